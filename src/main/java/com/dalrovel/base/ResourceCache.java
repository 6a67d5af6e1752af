package com.dalrovel.base;

public final class ResourceCache {
    /**
     * Never assigned in this class, so clear() only releases sounds if this field is set
     * elsewhere.
     */
    private static SoundManager releaseListener;
    public static EmptyHolder[] items;
    public ResourceCache(){

    }

    /**
     * Drops the cached items first, then releases the sounds if a listener is set.
     */
    public static void clear(){
        items = null;
        if(releaseListener != null)releaseListener.releaseAll();
    }
}
