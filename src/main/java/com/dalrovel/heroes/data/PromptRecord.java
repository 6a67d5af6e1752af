package com.dalrovel.heroes.data;

/**
 * Holds a prompt message with its button data and priority.
 */
public final class PromptRecord {
    public int buttonCount;
    public int priority;
    public String message;
    public int promptId;
    public String buttonLabel;
}
