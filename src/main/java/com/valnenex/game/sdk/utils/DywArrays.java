/*
 * Linear search using equals; an empty array or an absent value returns false.
 */
package com.valnenex.game.sdk.utils;

public class DywArrays {
    public static boolean contain(String[] array, String value) {
        for (String item : array) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
