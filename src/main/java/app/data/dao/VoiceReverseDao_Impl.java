/*
 * Implements VoiceReverseDao on a RoomDatabase for the voice_reverse_entity table. insertAll
 * writes a batch of VoiceEntity objects through an insertion adapter inside one transaction.
 * getAllVoiceReverse exposes every row as LiveData that Room recomputes when the table is
 * invalidated. Field names match column names one to one, and isShow is stored as an integer flag.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.VoiceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceReverseDao_Impl implements VoiceReverseDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfVoiceEntity;

  public VoiceReverseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoiceEntity = new EntityInsertionAdapter<VoiceEntity>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders match the nine columns in order. nullif turns an id of 0 into NULL
        // so SQLite can assign one for an integer primary key, and OR REPLACE overwrites a row
        // with an existing id instead of failing.
        return "INSERT OR REPLACE INTO `voice_reverse_entity`(`id`,`normalVoicePath`,`normalReverseVoicePath`,`answerVoicePath`,`answerReverseVoicePath`,`createTimestamp`,`savePath`,`saveName`,`isShow`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceEntity value) {
        // String fields are bound as SQL NULL when null; the remaining fields go through bindLong.
        stmt.bindLong(1, value.id);
        if (value.normalVoicePath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.normalVoicePath);
        }
        if (value.normalReverseVoicePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.normalReverseVoicePath);
        }
        if (value.answerVoicePath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.answerVoicePath);
        }
        if (value.answerReverseVoicePath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.answerReverseVoicePath);
        }
        stmt.bindLong(6, value.createTimestamp);
        if (value.savePath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.savePath);
        }
        if (value.saveName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.saveName);
        }
        final int _tmp;
        // SQLite has no boolean type, so isShow is stored as 1 for true and 0 for false.
        _tmp = value.isShow ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
  }

  @Override
  public void insertAll(final VoiceEntity... entities) {
    // Throws when called inside a suspending transaction, where this blocking insert is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction. If any insert throws, setTransactionSuccessful is
      // skipped and the whole batch is rolled back. An empty array writes no rows.
      __insertionAdapterOfVoiceEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed; it commits only if it was marked
      // successful.
      __db.endTransaction();
    }
  }

  public LiveData<List<VoiceEntity>> getAllVoiceReverse() {
    final String _sql = "SELECT * FROM VOICE_REVERSE_ENTITY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches this table and re-runs the callable after writes to it, such as
    // insertAll.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VOICE_REVERSE_ENTITY"}, new Callable<List<VoiceEntity>>() {
      @Override
      public List<VoiceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name on each run, so the table's column order does not
          // matter; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNormalVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "normalVoicePath");
          final int _cursorIndexOfNormalReverseVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "normalReverseVoicePath");
          final int _cursorIndexOfAnswerVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "answerVoicePath");
          final int _cursorIndexOfAnswerReverseVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "answerReverseVoicePath");
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimestamp");
          final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
          final int _cursorIndexOfSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "saveName");
          final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
          final List<VoiceEntity> _result = new ArrayList<VoiceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VoiceEntity _item;
            _item = new VoiceEntity();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.normalVoicePath = _cursor.getString(_cursorIndexOfNormalVoicePath);
            _item.normalReverseVoicePath = _cursor.getString(_cursorIndexOfNormalReverseVoicePath);
            _item.answerVoicePath = _cursor.getString(_cursorIndexOfAnswerVoicePath);
            _item.answerReverseVoicePath = _cursor.getString(_cursorIndexOfAnswerReverseVoicePath);
            _item.createTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            _item.savePath = _cursor.getString(_cursorIndexOfSavePath);
            _item.saveName = _cursor.getString(_cursorIndexOfSaveName);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShow);
            // Any nonzero stored value reads back as true; for example 1 becomes true and 0
            // becomes false.
            _item.isShow = _tmp != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement is released once this callable is finalized, because the LiveData
        // may keep re-running it until then.
        _statement.release();
      }
    });
  }
}
