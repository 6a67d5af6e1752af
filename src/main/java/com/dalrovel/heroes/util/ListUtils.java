package com.dalrovel.heroes.util;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListUtils {

    /**
     * Returns a new list holding the elements of the given list that are not equal to the value.
     */
    public static ArrayList removeValue(ArrayList arr, Integer val) {
        ArrayList newarr = new ArrayList();

        for (Iterator itr = arr.iterator(); itr.hasNext(); ) {
            // The cast fails on a non-Integer element, and a null element throws when equals is
            // called on it.
            Integer arrInt = (Integer) itr.next();
            if (!arrInt.equals(val)) {
                newarr.add(arrInt);
            }

        }
        // The input list is never modified, and an empty input gives an empty list.
        return newarr;
    }
}
