/*
 * Stores and loads values under string keys whose prefix chooses the backend: keys starting with
 * "file" go to the engine's file cache, and keys starting with "sp" go to shared preferences.
 * Writes turn the value into JSON with Gson, then either hand it to the encrypting FileStore or
 * wrap it through the SpecParser before storing. Reads take the stored text, parse it into a
 * CacheSpec and deserialize it, going to FileStore when the spec is flagged encrypted. The
 * constructor fills in default collaborators and shares them back through CacheContext.
 */
package app.cache;

import android.text.TextUtils;
import android.util.Log;

import app.CacheStorage;
import app.cache.engine.EngineInitializer;
import app.cache.engine.impl.FileCacheImpl;
import app.cache.parser.DefaultSpecParser;
import app.cache.parser.SpecParser;
import app.cache.secure.FileStore;
import app.cache.serializer.GsonSerializer;
import app.cache.serializer.Serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CacheManager {

    public CacheContext cacheContext;
    public Serializer serializer;
    public SpecParser parser;
    public FileStore fileStore;

    public CacheManager(CacheContext cacheContext) {
        this.cacheContext = cacheContext;
        if (this.cacheContext.serializer == null) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            this.cacheContext.serializer = new GsonSerializer(gson);
        }
        serializer = this.cacheContext.serializer;

        if (this.cacheContext.parser == null) {
            this.cacheContext.parser = new DefaultSpecParser();
        }
        parser = this.cacheContext.parser;

        if (this.cacheContext.fileStore == null) {
            this.cacheContext.fileStore = new FileStore(this.cacheContext.context);
            // A FileStore created here is kept only when its crypto reports it is available; with
            // a null fileStore, encrypted reads return null and encrypted writes return false. A
            // FileStore supplied by the caller is used as is.
            this.fileStore = this.cacheContext.fileStore.crypto.isAvailable() ? this.cacheContext.fileStore : null;
        } else {
            this.fileStore = this.cacheContext.fileStore;
        }
    }

    /**
     * Reads the value stored under the given key ("file..." or "sp...").
     */
    public <T> T get(String key) {
        T t = null;
        String loadString = null;

        if (TextUtils.isEmpty(key)) {
            return t;
        }

        // Keys with neither prefix leave loadString null, so the method returns null below.
        if (key.startsWith("file")) {
            FileCacheImpl fileCacheImpl = EngineInitializer.fileCache;
            if (fileCacheImpl == null) {
                // Without an initialized file engine the key reads as empty and the method returns
                // null.
                loadString = "";
            }
            else {
                File dataFile = fileCacheImpl.fileStore.getFile(key);
                if (dataFile.exists() == true) {
                    BufferedReader bufferedReader = null;
                    try {
                        bufferedReader = new BufferedReader(new FileReader(dataFile));
                        StringBuilder content = new StringBuilder();
                        String line;
                        while((line = bufferedReader.readLine()) != null) {
                            // readLine drops line separators, so multi-line content is joined into
                            // a single line before the corruption and header checks.
                            content.append(line);
                        }
                        String contentString = content.toString();
                        if (CacheStorage.isCorrupted(contentString) == false) {
                            // 正确能加载到内容，就不再删除了
                            loadString = content.toString();
                            if (loadString != null) {
                                if (CacheStorage.hasHeader(loadString.getBytes()) == true) {
                                    // When a header is present, everything up to and including the
                                    // first space is removed; text with no space is kept whole,
                                    // since indexOf gives -1 and the substring then starts at 0.
                                    loadString = loadString.substring( loadString.indexOf(' ')+1, loadString.length() );
                                }
                            }
                        }
                        else {
                            // 格式错误的内容直接删除
                            try { bufferedReader.close(); } catch (IOException e) { e.printStackTrace(); }
                            // The reader is closed before the file is deleted, and the second
                            // close in the finally block has no further effect.
                            dataFile = fileCacheImpl.fileStore.getFile(key);
                            dataFile.delete();
                        }
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    finally {
                        if (bufferedReader != null) {
                            try { bufferedReader.close(); } catch (IOException e) { e.printStackTrace(); }
                        }
                    }
                }
            }
        }
        else if (key.startsWith("sp")) {
            loadString = CacheStorage.getPreferences(cacheContext.context, key).getString(key, null);
        }

        if (TextUtils.isEmpty(loadString)) {
            return t;
        }

        // The parser turns the stored text into a CacheSpec; a null result means the text was not
        // understood, and null is returned.
        CacheSpec cacheSpec = parser.parse(loadString);
        if (cacheSpec == null) {
            return t;
        }

        if (cacheSpec.encrypted) {
            if (fileStore == null) {
                return t;
            }
            try {
                // For encrypted entries the spec's key field is passed to FileStore along with the
                // cache key, and the decrypted text is deserialized.
                t = serializer.deserialize(fileStore.readEncrypted(key, cacheSpec.key), cacheSpec);
            } catch (Exception e) {
                e.printStackTrace();
                return t;
            }
            return t;
        } else {
            String source = cacheSpec.key;
            try {
                // A failed deserialization is caught and gives null.
                t = serializer.deserialize(source, cacheSpec);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return t;
        }
    }

    /**
     * Stores the value under the given key ("file..." or "sp...").
     * @param encrypted 加密标记
     */
    public <T> boolean put(String key, T value, boolean encrypted) {
        if (TextUtils.isEmpty(key) || (!key.startsWith("file") && !key.startsWith("sp"))) {
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
        }

        // Serialization always goes through the Gson inside the serializer, so this requires the
        // serializer to be a GsonSerializer; any other serializer set in CacheContext causes a
        // ClassCastException here.
        String source = ((GsonSerializer)serializer).gson.toJson(value);
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        if (encrypted) {
            if (fileStore == null) {
                return false;
            }
            try {
                // Encrypted values are written straight to FileStore without the parser's format
                // step, and the method returns here for both backends.
                fileStore.writeEncrypted(key, source);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        else {
            // Unencrypted values are wrapped by the parser with the false flag and the original
            // object, producing the text that get later parses back.
            source = parser.format(encrypted, source, value);
            if (TextUtils.isEmpty(source)) {
                return false;
            }
        }

        if (key.startsWith("file")) {
            if (EngineInitializer.fileCache != null && TextUtils.isEmpty(key) == false && source != null) {
                try {
                    if (EngineInitializer.fileCache.write(key, source) == true) {
                        Log.d("CacheManager", key + " write FileCache success");
                        return true;
                    }
                    else {
                        Log.e("CacheManager", key + " write FileCache failed");
                        return false;
                    }
                }
                catch(Throwable e) {
                    Log.e("CacheManager", key + " write FileCache exception ", e);
                    return false;
                }
            }
            else {
                return false;
            }
        }
        else if (key.startsWith("sp")) {
            // commit writes synchronously and its boolean result becomes the method's result; for
            // example, a key like "spToken" lands in whichever preferences file CacheStorage picks
            // for that key.
            return CacheStorage.getPreferences(cacheContext.context, key).edit().putString(key, String.valueOf(source)).commit();
        }
        return false;
    }
}
