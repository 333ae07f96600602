/*
 * Room row for one saved challenge. ChallengeFragment fills the four paths and leaves each
 * reversal path null until that reversal has been made.
 */
package app.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved challenge: the author's recording and the challenger's answer, each with its reversal.
 */
@Entity(tableName = "voice_reverse_entity")
public class VoiceEntity {
    // Left at 0, so the insert assigns the key.
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String normalVoicePath;
    public String normalReverseVoicePath;
    public String answerVoicePath;
    public String answerReverseVoicePath;
    public long createTimestamp;
    public String savePath;
    public String saveName;
    public boolean isShow;
}
