package com.dalrovel.heroes.data;

import java.util.ArrayList;

/**
 * Holds header, body and footer texts plus a raw list of lines.
 */
public final class TextGroup {
    public String header;
    public String body;
    public String footer;
    public ArrayList lines;
}
