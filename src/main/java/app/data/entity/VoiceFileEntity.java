package app.data.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index on savePath means no two rows may share the same folder path.
 */
@Entity(tableName = "voice_file_entity", indices = {@Index(value = "savePath", unique = true)})
public class VoiceFileEntity {
    public VoiceFileEntity(String fileName, long createTime, String savePath, int duration) {
        this.fileName = fileName;
        this.createTime = createTime;
        this.savePath = savePath;
        this.duration = duration;
    }

    // The constructor leaves this at 0, so Room assigns the id when the row is inserted.
    @PrimaryKey(autoGenerate = true)
    public int autoId;
    public String fileName;
    public long createTime;
    public String savePath;
    public int duration;
}
