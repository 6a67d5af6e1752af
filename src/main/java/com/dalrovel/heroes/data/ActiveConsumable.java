package com.dalrovel.heroes.data;

/**
 * A consumable in use, with the seconds it has left.
 */
public final class ActiveConsumable {
    public int id;
    /**
     * Whole seconds; 0 after construction until a value is set.
     */
    public int secondsLeft;
}
