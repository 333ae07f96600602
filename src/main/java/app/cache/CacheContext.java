/*
 * Holds the Android context plus the serializer, file store and parser that CacheManager fills
 * with defaults when they are null.
 */
package app.cache;

import android.content.Context;

import app.cache.parser.SpecParser;
import app.cache.secure.FileStore;
import app.cache.serializer.Serializer;

public class CacheContext {
    public Context context;
    public Serializer serializer;
    public FileStore fileStore;
    public SpecParser parser;

    public CacheContext(Context context) {
        this.context = context;
    }
}
