/*
 * Implements VoiceFileDao on a RoomDatabase, mapping VoiceFileEntity fields to voice_file_entity
 * columns under different names: autoId to id, createTime to createTimestamp and duration to
 * fileNum. getAllVoiceFile returns LiveData that runs a SELECT and turns each cursor row into an
 * entity. Room re-runs that query when the table is invalidated.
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

import app.data.entity.VoiceFileEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceFileDao_Impl implements VoiceFileDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfVoiceFileEntity;

  public VoiceFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoiceFileEntity = new EntityInsertionAdapter<VoiceFileEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an autoId of 0 as NULL, which lets SQLite assign the id for an
        // integer primary key. OR REPLACE overwrites any row that already has the same id.
        return "INSERT OR REPLACE INTO `voice_file_entity`(`id`,`fileName`,`createTimestamp`,`savePath`,`fileNum`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceFileEntity value) {
        // Placeholders are bound by position, so this order must follow the column list in
        // createQuery; null strings are bound as SQL NULL.
        stmt.bindLong(1, value.autoId);
        if (value.fileName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fileName);
        }
        stmt.bindLong(3, value.createTime);
        if (value.savePath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.savePath);
        }
        stmt.bindLong(5, value.duration);
      }
    };
  }

  public LiveData<List<VoiceFileEntity>> getAllVoiceFile() {
    final String _sql = "SELECT * FROM VOICE_FILE_ENTITY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"VOICE_FILE_ENTITY"}, new Callable<List<VoiceFileEntity>>() {
      @Override
      public List<VoiceFileEntity> call() throws Exception {
        // Each re-evaluation runs the statement again; the cursor is closed in finally even when a
        // missing column makes the index lookup throw.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimestamp");
          final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "fileNum");
          final List<VoiceFileEntity> _result = new ArrayList<VoiceFileEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VoiceFileEntity _item;
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final String _tmpSavePath;
            _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            // Four columns go through the constructor, and the id is set afterwards because the
            // constructor takes none.
            _item = new VoiceFileEntity(_tmpFileName,_tmpCreateTime,_tmpSavePath,_tmpDuration);
            _item.autoId = _cursor.getInt(_cursorIndexOfAutoId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement is released only when this callable is finalized, because the
        // LiveData may re-run it until then.
        _statement.release();
      }
    });
  }
}
