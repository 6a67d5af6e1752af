package com.dalrovel.heroes.view;

/**
 * Used only as an owner type for TabSwitchListener and has no members.
 */
public final class EmptySlotView {
}
