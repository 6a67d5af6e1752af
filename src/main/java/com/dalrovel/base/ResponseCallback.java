/*
 * Receives a reply as raw text; BaseApiRequestDelegate parses it as JSON.
 */
package com.dalrovel.base;

public interface ResponseCallback {
    public void onResponse(String result);
}
