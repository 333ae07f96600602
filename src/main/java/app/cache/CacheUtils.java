/*
 * Static entry points that forward to a shared CacheManager, which must be assigned before use;
 * the plain put always writes unencrypted.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <p>缓存管理类</p>
 */
public class CacheUtils {

    /**
     * <p>When null, reads return null and writes return false.</p>
     */
    public static CacheManager manager;

    /**
     * 默认不带加密的缓存
     */
    public static <T> boolean put(String key, @NonNull T value) {
        return manager == null ? false : manager.put(key, value, false);
    }

    public static <T> T get(String key) {
        return manager == null ? null : manager.get(key);
    }

    public static long getLong(String key, @Nullable long defVal) {
        // The stored value must deserialize as a Long or this cast throws, and a missing entry
        // gives defVal.
        Long val = (Long) get(key);
        if (val == null) {
            return defVal;
        }
        return val;
    }

}
