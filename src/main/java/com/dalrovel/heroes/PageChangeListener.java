/*
 * An empty interface that declares no methods or constants.
 */
package com.dalrovel.heroes;

public interface PageChangeListener {
}
