/*
 * Room database holding the voice folder and saved challenge tables. getInstance opens it lazily
 * as one process-wide instance, and DAO callers reach it through that method.
 */
package cn.melnevio.common.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.context.AppContext;
import app.data.dao.VoiceFileDao;
import app.data.dao.VoiceReverseDao;
import app.db.AppMigrations;

/**
 * The app's database: the voice folders and the saved challenges.
 */
public abstract class DatabaseManager extends RoomDatabase {
    public static final String DATABASE_NAME = "voice_reverse.db";
    public static DatabaseManager instance;

    /**
     * Synchronized so two threads cannot both see null and build two instances.
     * AppContext.appContext must already be set when this first runs, as PartyToolApplication does
     * in onCreate.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(AppContext.appContext, DatabaseManager.class, DATABASE_NAME)
                    .addMigrations(AppMigrations.getMigrations())
                    .build();
        }
        return instance;
    }

    public abstract VoiceFileDao getVoiceFileDao();

    public abstract VoiceReverseDao getVoiceReverseDao();
}
