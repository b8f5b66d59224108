/*
 * Implements Cache with no storage: get always returns null and every other method does nothing,
 * so every lookup through it misses.
 */
package x9;

import y9.Cache;

public class MemoryImageCache implements Cache {

    @Override
    public void clear() {
        
    }

    @Override
    public Entry get(String key) {
        return null;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void remove(String key) {
        
    }

    @Override
    public void put(String key, Entry data) {
        
    }

    @Override
    public void invalidate(String key, boolean needInit) {
        
    }
}
