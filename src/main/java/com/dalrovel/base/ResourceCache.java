package com.dalrovel.base;

public final class ResourceCache {
    /**
     * Never assigned in this class, so clear() only releases sounds if this field is set
     * elsewhere.
     */
    private static SoundManager soundManager;
    public static EmptyHolder[] items;
    public ResourceCache(){

    }

    /**
     * Drops the cached items first, then releases the sounds if a sound manager is set.
     */
    public static void clear(){
        items = null;
        if(soundManager != null)soundManager.releaseAll();
    }
}
