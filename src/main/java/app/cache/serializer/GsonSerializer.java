/*
 * Rebuilds a stored JSON payload with the given Gson into the class named by CacheSpec.valueType;
 * the result is cast unchecked to the caller's type.
 */
package app.cache.serializer;

import app.cache.CacheSpec;

import com.google.gson.Gson;

public class GsonSerializer implements Serializer {
    public final Gson gson;

    public GsonSerializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> T deserialize(String source, CacheSpec spec) {
        return (T) gson.fromJson(source, spec.valueType);
    }
}
