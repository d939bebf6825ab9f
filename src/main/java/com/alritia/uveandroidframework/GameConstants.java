package com.alritia.uveandroidframework;

/**
 * Lists for the cross-promotion and menu badge links. Their contents are kept from a reader, so
 * they stay empty here; gameTitles holds package and name pairs.
 */
class GameConstants {
    static String[] emptyListA = {};
    static String[] emptyListB = {};
    static String[] emptyListC = {};
    static String[] emptyListD = {};
    static String[][] gameTitles = {};
}
