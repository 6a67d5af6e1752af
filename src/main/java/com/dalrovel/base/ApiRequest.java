/*
 * Bundles a request path, its parameter map and the reply callback; cacheable is left false unless
 * set after construction.
 */
package com.dalrovel.base;

import java.util.HashMap;

public final class ApiRequest {

    public HashMap params;
    public String path;
    public ResponseCallback callback;
    public boolean cacheable;
    public ApiRequest(String path, HashMap params, ResponseCallback callback){
        this.path = path;
        this.params = params;
        this.callback = callback;
    }

}
