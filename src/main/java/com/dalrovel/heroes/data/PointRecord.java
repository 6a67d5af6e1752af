package com.dalrovel.heroes.data;

/**
 * Plain data holder for an x and y position.
 */
public final class PointRecord {
    public int posX;
    public int posY;
}
