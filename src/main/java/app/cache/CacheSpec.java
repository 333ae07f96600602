package app.cache;

/**
 * Cache Spec Class (describes a cached entry: encryption flag, type code, stored content and value classes)
 */
public final class CacheSpec{

    public final boolean encrypted;
    public final char typeCode;
    public final String key;
    public final Class valueType;
    public final Class containerType;

    /**
     * encrypted must not be null; calling equals on it would throw NullPointerException.
     */
    public CacheSpec(String encrypted, char typeCode, String key, Class clsz, Class containerClsz) {
        this.encrypted = encrypted.equals("0");
        this.key = key;
        valueType = clsz;
        containerType = containerClsz;
        this.typeCode = typeCode;
    }
}
