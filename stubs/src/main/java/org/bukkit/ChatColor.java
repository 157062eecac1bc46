// Stand-in for the Paper API's ChatColor: the colours the plug-in uses, written as legacy section codes.
package org.bukkit;

public enum ChatColor {
    /**
     * Bukkit's enum has every colour and format.
     */
    AQUA('b'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f'), BOLD('l'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
