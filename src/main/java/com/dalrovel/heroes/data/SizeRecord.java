package com.dalrovel.heroes.data;

/**
 * Plain data holder for a width and height.
 */
public final class SizeRecord {
    public int width;
    public int height;
}
