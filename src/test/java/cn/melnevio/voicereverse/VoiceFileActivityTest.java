/*
 * Robolectric tests of the voice-folder screen. The first reaches the screen from the home
 * screen's voice-reverse entry, creates two folders through the create dialog, and checks three
 * things: the list shows both with names and timestamps, the folders exist on disk, and tapping a
 * row opens VoiceReverseActivity with that folder's path. The second drives the dialog through its
 * error cases. The helpers share the main looper: await polls it while background work finishes,
 * and submit either reuses an open dialog or opens a new one through the add button.
 */
package cn.melnevio.voicereverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.task.VoiceFileCreateDialog;
import cn.melnevio.common.db.DatabaseManager;
import cn.melnevio.home.HomeActivity;
import cn.melnevio.partytool.R;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceFileActivityTest {
    VoiceFileActivity activity;

    @Before
    public void freshDatabase() {
        // Clears the static instance so this test does not reuse one left behind by an earlier
        // test.
        DatabaseManager.instance = null;
    }

    /**
     * Runs the main looper until the condition holds, while the database works in the background.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 500 rounds of 5 ms real sleep plus 10 ms of looper time. A
        // condition that never holds therefore fails below after about 2.5 s of wall time and 5 s
        // of simulated time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // The real sleep gives background threads time to post their results, since idling the
            // looper does not advance them.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checked once more so that a timeout fails here instead of letting the caller carry on
        // with the condition false.
        assertTrue(condition.getAsBoolean());
    }

    static File folder(String name) {
        // The folder the activity is expected to create under the public Music directory; for
        // example, folder("trip") is Music/voice_reverse_fun/trip.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "voice_reverse_fun/" + name);
    }

    /**
     * Returns the dialog so a test can check whether it closed, or retry in the same dialog.
     */
    VoiceFileCreateDialog submit(VoiceFileCreateDialog dialog, String name) {
        if (dialog == null) {
            activity.findViewById(R.id.tv_voice_file_add).performClick();
            // Showing the dialog is a fragment transaction, which only runs once the main looper
            // is idled, so the lookup by the tag "cool" comes after.
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (VoiceFileCreateDialog) activity.getSupportFragmentManager().findFragmentByTag("cool");
        }
        dialog.fileNameInput.setText(name);
        dialog.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void gameTabListsCreatesAndOpensFolders() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_main_voice_reverse).performClick();
        // The intent HomeActivity started is passed on, so the activity is built as it would be
        // when opened from home.
        activity = Robolectric.buildActivity(VoiceFileActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // files is filled by the load, so the count of zero means something only after it is
        // non-null.
        await(() -> activity.adapter.files != null);
        assertEquals(0, activity.adapter.getItemCount());

        // isAdded being false means the dialog closed itself after accepting the name.
        assertFalse(submit(null, "party").isAdded());
        assertFalse(submit(null, "trip").isAdded());
        RecyclerView list = activity.findViewById(R.id.rv_voice_file);
        // Rows are read only once both are laid out; party is expected at index 0 and trip at 1.
        await(() -> list.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(i == 0 ? "party" : "trip", ((TextView) list.getChildAt(i).findViewById(R.id.tv_voice_file_name)).getText().toString());
            String time = ((TextView) list.getChildAt(i).findViewById(R.id.tv_voice_file_create_time)).getText().toString();
            // The creation time must read as yyyy-MM-dd HH:mm:ss, and the actual text becomes the
            // failure message.
            assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
        assertTrue(folder("trip").isDirectory());

        // Tapping the second row, trip, must start VoiceReverseActivity with that folder's
        // absolute path as the extra.
        list.getChildAt(1).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoiceReverseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(folder("trip").getAbsolutePath(), open.getStringExtra(VoiceReverseActivity.EXTRA_FILE_PATH));
    }

    @Test
    public void dialogKeepsOpenWithItsErrorForEmptyExistingAndUncreatableNames() throws Exception {
        activity = Robolectric.buildActivity(VoiceFileActivity.class).setup().get();
        // An empty name keeps the dialog open with the empty-name error, and the same dialog then
        // accepts party and closes.
        VoiceFileCreateDialog dialog = submit(null, "");
        assertEquals(activity.getString(R.string.voice_file_error_file_name_null), dialog.errorText.getText().toString());
        assertTrue(dialog.isAdded());
        assertFalse(submit(dialog, "party").isAdded());

        // party now exists, so a fresh dialog shows the already-exists error instead of closing.
        dialog = submit(null, "party");
        assertEquals(activity.getString(R.string.voice_file_error_file_exit), dialog.errorText.getText().toString());
        // A plain file named blocker means blocker/inner cannot be made as a directory, which is
        // how the creation-failure error is reached.
        assertTrue(folder("blocker").createNewFile());
        submit(dialog, "blocker/inner");
        assertEquals(activity.getString(R.string.voice_file_error_file_create_fail), dialog.errorText.getText().toString());
        assertTrue(dialog.isAdded());

        dialog.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        // Cancel must both remove the fragment and clear the static isShowing flag.
        assertFalse(VoiceFileCreateDialog.isShowing);
    }
}
