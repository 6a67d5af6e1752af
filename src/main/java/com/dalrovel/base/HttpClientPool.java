/*
 * Keeps up to six idle HttpClient objects in a static queue shared by all callers, and every
 * method is static.
 */
package com.dalrovel.base;

import java.util.LinkedList;
import java.util.Queue;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class HttpClientPool {

    private static final Queue clientPool = new LinkedList();
    private static int connectTimeout = 40000;
    private static int socketTimeout = 40000;

    public static HttpClientPool instance;
    private HttpClientPool() {
    }

    public static HttpClientPool getInstance() {
        if(instance == null) {
            instance = new HttpClientPool();
        }
        return instance;
    }
    /**
     * Under the queue's lock, the client is queued only while fewer than six are waiting; a
     * seventh is simply not kept.
     */
    public static void release(HttpClient client) {
        synchronized(HttpClientPool.clientPool) {
            if(HttpClientPool.clientPool.size() < 6) {
                HttpClientPool.clientPool.offer(client);
            }
        }
    }
    /**
     * Polls under the lock but builds any new client outside it. An empty queue gives a new
     * DefaultHttpClient with 40000 ms connect and read timeouts.
     */
    public static HttpClient acquire() {
        HttpClient client;
        synchronized(HttpClientPool.clientPool) {
            client = (HttpClient)HttpClientPool.clientPool.poll();
        }

        if(client == null) {
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, HttpClientPool.connectTimeout);
            HttpConnectionParams.setSoTimeout(httpParams, HttpClientPool.socketTimeout);
            client = new DefaultHttpClient(httpParams);
        }

        return client;
    }
}
