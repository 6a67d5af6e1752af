package com.dalrovel.heroes.data;

/**
 * Holds a note with its id and a start and end day.
 */
public final class NoteRecord {
    public int startDay;
    public String title;
    public String body;
    public int endDay;
    public int noteId;
}
