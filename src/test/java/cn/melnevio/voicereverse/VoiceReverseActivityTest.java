/*
 * Robolectric tests of the reverse-challenge screen for one folder. The author and the challenger
 * each record through the AudioRecord shadow and reverse their take after a confirm dialog that
 * costs credit. The pair is then saved, and all four files are played from the record tab. The
 * microphone is an AtomicReference that the shadow source drains once, so record knows the samples
 * were consumed when it reads null again. Every MediaPlayer source lasts 100 ms, so
 * playedAndFinish can end playback by idling 200 ms. setUp clears the DatabaseManager, AudioPlayer
 * and PlayConfirmDialog statics so no state crosses tests.
 */
package cn.melnevio.voicereverse;

import static cn.melnevio.voicereverse.VoiceFileActivityTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.CacheUtils;
import app.data.entity.VoiceEntity;
import app.main.voice.record.AudioPlayer;
import app.main.voice.record.Recorder;
import app.voice.confirm.PlayConfirmDialog;
import app.voice.file.ui.record.RecordAdapter;
import cn.melnevio.common.db.DatabaseManager;
import cn.melnevio.partytool.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VoiceReverseActivityTest {
    /**
     * Key under which CacheUtils holds the credit balance; the tests read and overwrite it
     * directly.
     */
    static final String BALANCE = "sp_key_zy_common_current_remain_credit";
    /** Eight stereo 16-bit frames, bytes 0 to 31. */
    static final byte[] SAMPLES = new byte[32];

    final AtomicReference<byte[]> microphone = new AtomicReference<>();
    File folder;
    VoiceReverseActivity activity;

    @Before
    public void setUp() {
        DatabaseManager.instance = null;
        AudioPlayer.instance = null;
        PlayConfirmDialog.showing = false;
        // Each byte holds its own index, so any wrong byte order in the reversed file shows up in
        // the array comparison.
        for (int i = 0; i < SAMPLES.length; i++) {
            SAMPLES[i] = (byte) i;
        }
        // The microphone hands over what the test puts in, once.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                // getAndSet(null) hands the data over only once; later reads return 0, which the
                // recording stub's loop answers with a short sleep.
                byte[] data = microphone.getAndSet(null);
                if (data == null) {
                    return 0;
                }
                // Copies the whole array, so the buffer must be at least 32 bytes; the recording
                // stub's buffer is never below 2048.
                System.arraycopy(data, 0, buffer, offset, data.length);
                return data.length;
            }
        });
        // Every source reports a 100 ms duration with no preparation delay, so a play is over
        // within the 200 ms that playedAndFinish idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Recordings and their reversed copies are expected directly in this folder.
        folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "party");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceReverseActivity.class)
                .putExtra(VoiceReverseActivity.EXTRA_FILE_PATH, folder.getAbsolutePath());
        activity = Robolectric.buildActivity(VoiceReverseActivity.class, intent).setup().get();
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    /** Records the samples with the record button and returns the recorded file. */
    File record(int button) throws Exception {
        microphone.set(SAMPLES);
        tap(button);
        // Waits until the recording thread has drained the microphone and Recorder reports
        // recording before stopping, so the samples are in the file.
        await(() -> microphone.get() == null && Recorder.getInstance().recording);
        // The second tap stops; the recording stub joins its thread before reporting STOP and
        // FINISH, so the header is complete when filePath is read.
        tap(button);
        return new File(Recorder.getInstance().filePath);
    }

    /** Taps reverse and answers the confirm dialog. */
    void reverse(int button, int answer) {
        tap(button);
        // The dialog's tag is its class's canonical name; answer is the id of its OK or cancel
        // view.
        PlayConfirmDialog dialog = (PlayConfirmDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(PlayConfirmDialog.class.getCanonicalName());
        dialog.getView().findViewById(answer).performClick();
        idle(Duration.ZERO);
    }

    /** Where the player is playing from, after letting it finish. */
    static String playedAndFinish() {
        // Taken before the 200 ms idle, which is twice every source's 100 ms length, so the player
        // must have stopped by the assertion below.
        String played = shadowOf(AudioPlayer.getInstance().mediaPlayer).getDataSource().toString();
        idle(Duration.ofMillis(200));
        assertFalse(AudioPlayer.getInstance().isPlaying());
        return played;
    }

    static byte[] data(File wav) throws Exception {
        byte[] bytes = Files.readAllBytes(wav.toPath());
        // Drops the 44-byte WAV header the recording stub writes, leaving only the PCM data.
        return Arrays.copyOfRange(bytes, 44, bytes.length);
    }

    /**
     * Reverses whole 4-byte frames while keeping each frame's bytes in order. For 32 bytes, frame
     * 0 (bytes 0 to 3) lands at 28 to 31, and frame 7 lands at 0 to 3.
     */
    static byte[] reversedFrames(byte[] samples) {
        byte[] reversed = new byte[samples.length];
        for (int frame = 0; frame < samples.length / 4; frame++) {
            System.arraycopy(samples, frame * 4, reversed, samples.length - (frame + 1) * 4, 4);
        }
        return reversed;
    }

    @Test
    public void challengeIsRecordedReversedPaidSavedAndPlayedFromTheRecordTab() throws Exception {
        // The author's take must sit in the screen's folder and hold exactly the samples fed in.
        File author = record(R.id.btn_author_record);
        assertEquals(folder, author.getParentFile());
        assertArrayEquals(SAMPLES, data(author));

        reverse(R.id.btn_author_reverse, R.id.tv_voice_ok);
        // The shown balance falls from the starting 1000 to 900 after the author's reverse, and
        // the challenger's reverse below leaves 850.
        assertEquals("900", activity.rightText.getText().toString());
        // Reversed files sit beside their original, named with a reverse_ prefix.
        File authorReversed = new File(folder, "reverse_" + author.getName());
        assertArrayEquals(reversedFrames(SAMPLES), data(authorReversed));
        // Confirming the reverse also starts playing the reversed file at once.
        assertEquals(DataSource.toDataSource(authorReversed.getAbsolutePath()).toString(), playedAndFinish());

        File answer = record(R.id.btn_challenger_record);
        reverse(R.id.btn_challenger_reverse, R.id.tv_voice_ok);
        assertEquals(850L, CacheUtils.getLong(BALANCE, 0));
        File answerReversed = new File(folder, "reverse_" + answer.getName());
        playedAndFinish();

        // Saving stores the pair, and the record tab (tab 1) lists it once its background load
        // ends.
        tap(R.id.btn_challenge_save);
        ((BottomNavigationBar) activity.findViewById(R.id.bnb_voice_reverse)).selectTab(1);
        idle(Duration.ZERO);
        RecyclerView list = activity.findViewById(R.id.rv_voice_record);
        await(() -> list.getChildCount() == 1);
        assertEquals(activity.getString(R.string.activity_voice_tittle_record), activity.middleTitle.getText().toString());
        View row = list.getChildAt(0);
        TextView name = row.findViewById(R.id.tv_item_record_name);
        String saveName = name.getText().toString();
        int[] buttons = {R.id.btn_normal_play, R.id.btn_normal_reverse, R.id.btn_challenge_play, R.id.btn_challenge_reverse};
        File[] files = {author, authorReversed, answer, answerReversed};
        // The four buttons play, in order, the author's original, the author's reversed take, the
        // challenger's original and the challenger's reversed take. While one plays, the row's
        // name shows the playing label, then returns to the saved name.
        for (int i = 0; i < buttons.length; i++) {
            row.findViewById(buttons[i]).performClick();
            assertEquals("播放中", name.getText().toString());
            assertEquals(DataSource.toDataSource(files[i].getAbsolutePath()).toString(), playedAndFinish());
            assertEquals(saveName, name.getText().toString());
        }
    }

    @Test
    public void reversingWithoutEnoughCreditRecordingWhilePlayingAndCancelAreRefused() throws Exception {
        File author = record(R.id.btn_author_record);
        // Cancelling charges nothing; reading with a default of 1000 passes whether the balance is
        // unset or still 1000.
        reverse(R.id.btn_author_reverse, R.id.tv_voice_cancel);
        assertEquals(1000L, CacheUtils.getLong(BALANCE, 1000));

        // With only 40 credits, the reverse is refused with the credit-limit toast, leaves no
        // reversed file and takes no credit.
        CacheUtils.put(BALANCE, 40L);
        reverse(R.id.btn_author_reverse, R.id.tv_voice_ok);
        assertEquals(activity.getString(R.string.credit_limit), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(folder, "reverse_" + author.getName()).exists());
        assertEquals(40L, CacheUtils.getLong(BALANCE, 0));

        CacheUtils.put(BALANCE, 1000L);
        // With credit restored, the reverse plays, and recording is refused with a toast while the
        // player runs.
        reverse(R.id.btn_author_reverse, R.id.tv_voice_ok);
        assertTrue(AudioPlayer.getInstance().isPlaying());
        tap(R.id.btn_challenger_record);
        assertEquals(activity.getString(R.string.toast_please_stop_play), ShadowToast.getTextOfLatestToast());
        assertFalse(Recorder.getInstance().recording);
        // The 100 ms playback ends within this idle, so the next recording may start.
        idle(Duration.ofMillis(200));

        microphone.set(SAMPLES);
        tap(R.id.btn_challenger_record);
        assertTrue(Recorder.getInstance().recording);
        // While recording, reverse is refused with the stop-recording toast, and stopping
        // afterwards still yields a file path.
        tap(R.id.btn_author_reverse);
        assertEquals(activity.getString(R.string.toast_please_stop_recording), ShadowToast.getTextOfLatestToast());
        tap(R.id.btn_challenger_record);
        assertNotNull(Recorder.getInstance().filePath);
    }

    @Test
    public void aRecycledRowNoLongerGreysThePlayButtonsOfARecordThatHasItsFiles() {
        // Binds one row first to an entity without voice paths, then to one with both, as
        // RecyclerView does when it recycles a row. Every play button must then carry the
        // color_3C3885 background, so nothing from the first binding is left on it.
        RecordAdapter adapter = new RecordAdapter();
        VoiceEntity spoken = new VoiceEntity();
        spoken.normalVoicePath = "author.wav";
        spoken.answerVoicePath = "answer.wav";
        adapter.records.addAll(Arrays.asList(new VoiceEntity(), spoken));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        int[] buttons = {R.id.btn_normal_play, R.id.btn_normal_reverse, R.id.btn_challenge_play, R.id.btn_challenge_reverse};
        for (int button : buttons) {
            GradientDrawable background = (GradientDrawable) row.itemView.findViewById(button).getBackground();
            assertEquals(activity.getColor(R.color.color_3C3885), background.getColor().getDefaultColor());
        }
    }
}
