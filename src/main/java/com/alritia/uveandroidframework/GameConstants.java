package com.alritia.uveandroidframework;

/**
 * Lists for the cross-promotion and menu badge links. Their contents are kept from a reader, so
 * they stay empty here; the titles are package and name pairs.
 */
class GameConstants {
    static String[] decemberTitle = {};
    static String[] springTitle = {};
    static String[] novemberTitle = {};
    static String[] menuBadgeLinks = {};
    /**
     * Each entry is a package name then its title; empty lists leave every lookup empty.
     */
    static String[][] gameTitles = {};
}
