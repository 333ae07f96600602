package app.cache.serializer;

import app.cache.CacheSpec;

import e.g.b.j;

public class GsonSerializer implements Serializer {
    public final j gson;

    public GsonSerializer(j gson) {
        this.gson = gson;
    }

    @Override
    public <T> T deserialize(String source, CacheSpec spec) {
        return (T) gson.a(source, spec.valueType);
    }
}
