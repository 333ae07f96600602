// Stand-in for the Gson entry class under the short name the cache code calls; hands on to com.google.gson.
package e.g.b;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import e.g.b.c0.o;

import java.util.List;
import java.util.Map;

public final class j {
    public final Gson gson;

    /**
     * Takes the engine's settings in the order the cache code passes them; the ones that matter
     * for its values (nulls, HTML escaping, long policy) go to a GsonBuilder.
     */
    public j(o excluder, c_2 namingPolicy, Map instanceCreators, boolean serializeNulls,
             boolean complexMapKeys, boolean generateNonExecutableJson, boolean htmlSafe,
             boolean prettyPrinting, boolean lenient, boolean specialFloatingPointValues,
             x longPolicy, String datePattern, int dateStyle, int timeStyle,
             List<a0> factories, List<a0> hierarchyFactories, List<a0> allFactories) {
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) builder.serializeNulls();
        if (complexMapKeys) builder.enableComplexMapKeySerialization();
        if (generateNonExecutableJson) builder.generateNonExecutableJson();
        if (!htmlSafe) builder.disableHtmlEscaping();
        if (prettyPrinting) builder.setPrettyPrinting();
        if (lenient) builder.setLenient();
        if (specialFloatingPointValues) builder.serializeSpecialFloatingPointValues();
        builder.setLongSerializationPolicy(longPolicy == x.STRING ? LongSerializationPolicy.STRING : LongSerializationPolicy.DEFAULT);
        builder.setDateFormat(dateStyle, timeStyle);
        if (datePattern != null) builder.setDateFormat(datePattern);
        gson = builder.create();
    }

    /** toJson */
    public String a(Object value) {
        return gson.toJson(value);
    }

    /** fromJson */
    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
