/*
 * Contract for packing a serialized value with its metadata into the stored string and reading it
 * back as a CacheSpec.
 */
package app.cache.parser;

import app.cache.CacheSpec;

/**
 * Turns a serialized value into the one string that is stored, and back.
 */
public interface SpecParser {
    String format(boolean encrypted, String source, Object value);

    CacheSpec parse(String text);
}
