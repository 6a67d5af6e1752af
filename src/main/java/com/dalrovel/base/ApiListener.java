/*
 * An empty interface; ApiClient keeps one but calls no method on it.
 */
package com.dalrovel.base;

public interface ApiListener {

}
