/*
 * Final class with no members; ResourceCache.items holds an array of it.
 */
package com.dalrovel.base;

public final class EmptyHolder {
}
