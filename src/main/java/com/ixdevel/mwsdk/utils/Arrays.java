package com.ixdevel.mwsdk.utils;

public class Arrays {

    /**
     * Whether the array holds an element equal to the value.
     */
    public static <T> boolean contain(T[] array, T value) {
        for (T item : array) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
