/*
 * Supplies the concrete Room wiring for DatabaseManager. createOpenHelper builds the SQLite
 * helper, whose delegate creates or drops the two tables. createInvalidationTracker names the
 * tables whose changes observers hear about. Room calls both while building the database, and each
 * DAO getter builds its implementation once, from any thread.
 */
package cn.melnevio.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.VoiceFileDao;
import app.data.dao.VoiceFileDao_Impl;
import app.data.dao.VoiceReverseDao;
import app.data.dao.VoiceReverseDao_Impl;

/**
 * Written by hand in the form Room generates, since the build runs no annotation processor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseManager_Impl extends DatabaseManager {
  public volatile VoiceFileDao _voiceFileDao;

  public volatile VoiceReverseDao _voiceReverseDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. RoomOpenHelper weighs it against the version on disk,
    // together with the migrations given to the builder.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_file_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `createTimestamp` INTEGER NOT NULL, `savePath` TEXT, `fileNum` INTEGER NOT NULL)");
        // The unique index rejects two folder rows with the same savePath, while SQLite still
        // allows several NULL savePaths. How an insert reacts depends on the DAO's conflict
        // strategy.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_voice_file_entity_savePath` ON `voice_file_entity` (`savePath`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_reverse_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `normalVoicePath` TEXT, `normalReverseVoicePath` TEXT, `answerVoicePath` TEXT, `answerReverseVoicePath` TEXT, `createTimestamp` INTEGER NOT NULL, `savePath` TEXT, `saveName` TEXT, `isShow` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `voice_file_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `voice_reverse_entity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened handle for RoomDatabase and starts invalidation tracking; without this,
        // observers are not told of table changes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "voice_reverse_identity", "voice_reverse_identity");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only tables listed here notify observers, so a new table must be added here as well.
    return new InvalidationTracker(this, "voice_file_entity", "voice_reverse_entity");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `voice_file_entity`");
      _db.execSQL("DELETE FROM `voice_reverse_entity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after endTransaction whether or not the deletes succeeded. The checkpoint
      // flushes the write-ahead log. VACUUM runs only outside an enclosing transaction, because
      // SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VoiceFileDao getVoiceFileDao() {
    // Double-checked locking: the volatile field lets the unlocked first read see a fully built
    // DAO, and the second check inside the lock stops two threads from each creating one.
    if (_voiceFileDao == null) {
      synchronized (this) {
        if (_voiceFileDao == null) {
          _voiceFileDao = new VoiceFileDao_Impl(this);
        }
      }
    }
    return _voiceFileDao;
  }

  @Override
  public VoiceReverseDao getVoiceReverseDao() {
    if (_voiceReverseDao == null) {
      synchronized (this) {
        if (_voiceReverseDao == null) {
          _voiceReverseDao = new VoiceReverseDao_Impl(this);
        }
      }
    }
    return _voiceReverseDao;
  }
}
