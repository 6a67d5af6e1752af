package com.dalrovel.heroes.data;

/**
 * The result of an equip action: a tip, whether the package must be cleared, and a code.
 */
public final class ActionResult {
    /**
     * A new instance starts as false, null and 0 until it is filled in.
     */
    public boolean needClearPack;
    public String tip;
    public int code;
}
