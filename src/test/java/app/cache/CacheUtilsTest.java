/*
 * Robolectric tests for the cache layer: persistence, key checks, damage handling and the
 * encrypted path. Values are written through CacheUtils under the sp_test_ and file_test_
 * prefixes. A fresh CacheManager and FileCacheImpl are then built to show that the values come
 * back from storage and not from memory. Other tests show that malformed keys throw, that a
 * tampered file reads as null and is removed, and that an encrypted entry round-trips through a
 * map-backed FileStore subclass.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.CacheStorage;
import app.cache.engine.EngineInitializer;
import app.cache.engine.impl.FileCacheImpl;
import app.cache.parser.SpecParser;
import app.cache.secure.FileStore;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {
    /**
     * Value type with equals and hashCode over both fields, so the read-back object can match with
     * assertEquals even though it is a different instance.
     */
    public static class Note {
        public String title;
        public int count;

        public Note(String title, int count) {
            this.title = title;
            this.count = count;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Note && Objects.equals(((Note) o).title, title) && ((Note) o).count == count;
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, count);
        }
    }

    @Test
    public void valuesUnderSpAndFileKeysSurviveARestart() {
        Note note = new Note("派对", 3);
        // The same three values go under each prefix, so each storage path is checked with a long,
        // a non-ASCII string and an object.
        String[] prefixes = {"sp_test_", "file_test_"};
        for (String prefix : prefixes) {
            assertTrue(CacheUtils.put(prefix + "long", 42L));
            assertTrue(CacheUtils.put(prefix + "text", "倒放 challenge"));
            assertTrue(CacheUtils.put(prefix + "note", note));
        }

        // As after a restart: a new manager over a new context, and a new file engine.
        CacheContext context = new CacheContext(RuntimeEnvironment.getApplication());
        // Replacing the static manager and file engine drops anything the old ones held in memory.
        CacheUtils.manager = new CacheManager(context);
        EngineInitializer.fileCache = new FileCacheImpl(context.fileStore);
        for (String prefix : prefixes) {
            assertEquals(42L, CacheUtils.getLong(prefix + "long", 0));
            assertEquals("倒放 challenge", CacheUtils.get(prefix + "text"));
            assertEquals(note, CacheUtils.get(prefix + "note"));
        }
        // Missing keys give the caller's default under both prefixes.
        assertEquals(7L, CacheUtils.getLong("sp_test_missing", 7));
        assertEquals(7L, CacheUtils.getLong("file_test_missing", 7));
    }

    @Test
    public void invalidKeysThrowAndDamagedFilesReadAsNullAndAreDeleted() throws Exception {
        // An empty key and a key without a known prefix are both rejected by throwing, not by
        // returning false.
        assertThrows(IllegalArgumentException.class, () -> CacheUtils.put("", 1L));
        assertThrows(IllegalArgumentException.class, () -> CacheUtils.put("balance", 1L));

        assertTrue(CacheUtils.put("file_damaged", "hello"));
        File file = EngineInitializer.fileCache.fileStore.getFile("file_damaged");
        // Changes one character of the stored file in place, so its content no longer matches what
        // was written.
        Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("hello", "hellp"));
        assertNull(CacheUtils.get("file_damaged"));
        // The damaged file is deleted on read, so a later get finds nothing instead of the same
        // bad data.
        assertFalse(file.exists());
    }

    @Test
    public void encryptedEntriesGoThroughAWorkingStore() {
        Context app = RuntimeEnvironment.getApplication();
        Map<String, String> sealed = new HashMap<>();
        CacheContext context = new CacheContext(app);
        // writeEncrypted keeps the source in the map under its key, and readEncrypted looks the
        // payload up in that map. So a read returns a value only when the payload names a key
        // written earlier.
        context.fileStore = new FileStore(app) {
            @Override
            public String readEncrypted(String key, String payload) {
                return sealed.get(payload);
            }

            @Override
            public void writeEncrypted(String key, String source) {
                sealed.put(key, source);
            }
        };
        CacheManager manager = new CacheManager(context);
        // The put with its flag set must report success with the map-backed store in place.
        assertTrue(manager.put("sp_secret", 42L, true));

        // The entry under the key points at the sealed payload.
        SpecParser parser = context.parser;
        // commit writes synchronously, so the preference holds the formatted entry before the get
        // below.
        CacheStorage.getPreferences(app, "sp_secret").edit()
                .putString("sp_secret", parser.format(true, "sp_secret", 42L)).commit();
        // The get must resolve through the store's readEncrypted and yield the original Long.
        assertEquals(Long.valueOf(42L), manager.get("sp_secret"));
    }
}
