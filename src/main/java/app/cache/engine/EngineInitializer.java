/*
 * Static slot through which other code reaches the single FileCacheImpl.
 */
package app.cache.engine;

import app.cache.engine.impl.FileCacheImpl;

/**
 * Holds the file engine; the Application sets it, and "file..." keys fail while it is null.
 */
public class EngineInitializer {
    public static FileCacheImpl fileCache;
}
