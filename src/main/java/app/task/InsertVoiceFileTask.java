/*
 * Runnable that stores one newly created voice folder in the database. It builds a VoiceFileEntity
 * with the current time and a duration of 0, and inserts it inside a Room transaction.
 */
package app.task;

import cn.melnevio.common.db.DatabaseManager;

import app.data.dao.VoiceFileDao;
import app.data.dao.VoiceFileDao_Impl;
import app.data.entity.VoiceFileEntity;

public class InsertVoiceFileTask implements Runnable {
    public final String savePath;
    public final String fileName;

    /**
     * The dialog argument is not stored; only the name and the absolute folder path are kept.
     */
    public InsertVoiceFileTask(VoiceFileCreateDialog voiceFileCreateDialog, String fileName, String savePath) {
        this.fileName = fileName;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        VoiceFileDao voiceFileDao = DatabaseManager.getInstance().getVoiceFileDao();
        VoiceFileEntity[] entities = {new VoiceFileEntity(fileName, System.currentTimeMillis(), savePath, 0)};
        // The cast to the generated VoiceFileDao_Impl gives direct access to its database and
        // insertion adapter. It throws ClassCastException if the DAO is any other implementation.
        VoiceFileDao_Impl voiceFileDaoImpl = (VoiceFileDao_Impl) voiceFileDao;
        voiceFileDaoImpl.__db.beginTransaction();
        try {
            voiceFileDaoImpl.__insertionAdapterOfVoiceFileEntity.insert(entities);
            // Marking success before endTransaction commits the insert. If insert throws, the
            // finally block ends the transaction without that mark and the row is rolled back.
            voiceFileDaoImpl.__db.setTransactionSuccessful();
        } finally {
            voiceFileDaoImpl.__db.endTransaction();
        }
    }
}
