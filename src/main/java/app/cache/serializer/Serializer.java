package app.cache.serializer;

import app.cache.CacheSpec;

/**
 * Reads a stored payload back into the value its spec names.
 */
public interface Serializer {
    <T> T deserialize(String source, CacheSpec spec);
}
