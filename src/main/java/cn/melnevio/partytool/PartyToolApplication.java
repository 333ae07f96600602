/*
 * Runs once per process before any screen and sets the shared statics that later code reads: the
 * application context, the utility library, the cache manager with its file engine, and the
 * recorder.
 */
package cn.melnevio.partytool;

import android.app.Application;

import app.cache.CacheContext;
import app.cache.CacheManager;
import app.cache.CacheUtils;
import app.cache.engine.EngineInitializer;
import app.cache.engine.impl.FileCacheImpl;
import app.context.AppContext;
import app.main.voice.record.Recorder;

import com.blankj.utilcode.util.Utils;

/**
 * Sets up the parts the screens share: the context, the cache and its file engine, the recorder.
 */
public class PartyToolApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, since DatabaseManager.getInstance reads it.
        AppContext.appContext = this;
        Utils.init(this);
        CacheContext cacheContext = new CacheContext(this);
        CacheUtils.manager = new CacheManager(cacheContext);
        // The file engine shares the cache context's file store, so both work on the same files;
        // CacheUtilsTest rebuilds them the same way to act as a restart.
        EngineInitializer.fileCache = new FileCacheImpl(cacheContext.fileStore);
        Recorder.getInstance().init(this);
    }
}
