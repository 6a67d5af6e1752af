package com.dalrovel.heroes.data;

import java.util.ArrayList;

/**
 * Holds a label and a raw list of entries.
 */
public final class ListRecord {
    public String label;
    public ArrayList entries;
}
