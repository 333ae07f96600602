/*
 * Checks file logging with external storage mounted. With file logging on, info and error lines go
 * to a per-day file under external storage. Each line starts with a month-day timestamp and
 * level/tag, and the message is stored encoded. A phone details line is also written, and a line
 * logged while file logging was off never appears. Writing happens off the test thread, so
 * awaitLine polls the file.
 */
package app.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.text.format.DateFormat;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {

    /**
     * Polls every 10 ms up to 500 times, about five seconds, and returns the whole content once it
     * contains text. A missing file counts as empty.
     */
    static String awaitLine(File file, String text) throws Exception {
        for (int i = 0; i < 500; i++) {
            String content = file.exists() ? new String(Files.readAllBytes(file.toPath())) : "";
            if (content.contains(text)) {
                return content;
            }
            Thread.sleep(10);
        }
        throw new AssertionError(text + " not in " + file);
    }

    @Test
    public void enabledFileLogAppendsEncodedLinesToTodaysFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LogUtils.logTag = "PartyTool";
        LogUtils.logDirName = "party";
        LogUtils.fileLogEnabled = false;
        LogUtils.logInfo("page", "quiet");
        LogUtils.fileLogEnabled = true;
        LogUtils.logInfo("page", "hello");
        LogUtils.logError("player", "oops");

        File file = new File(Environment.getExternalStorageDirectory(), "360Log/mobilesafe/party/com/kwad/sdk/log/undefined/"
                + DateFormat.format("yyyy-MM-dd", new Date()) + ".bin");
        // Waits for the last message logged, so the earlier lines have had time to be written.
        String content = awaitLine(file, " D/player: b29wcw==\n");
        assertTrue(content, content.startsWith(DateFormat.format("MM-dd", new Date()).toString()));
        assertTrue(content, content.contains("D/PartyTool: ---- Phone="));
        // Each line carries MM-dd HH:mm:ss, level and tag, then the encoded message. (?s) lets .*
        // cross newlines.
        assertTrue(content, content.matches("(?s).*\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d D/PartyTool: aGVsbG8=\n.*"));
        assertFalse(content, content.contains("cXVpZXQ="));
    }
}
