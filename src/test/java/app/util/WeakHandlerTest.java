/*
 * Checks that the weak handler hands messages to its listener through the main looper and drops
 * them once the listener's weak reference is cleared.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import app.util.weakhandler.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeakHandlerTest {

    @Test
    public void messagesReachTheListenerOnlyWhileItLives() {
        List<Integer> received = new ArrayList<>();
        WeakHandler.MessageListener listener = message -> received.add(message.what);
        WeakHandler handler = new WeakHandler(listener);
        handler.sendEmptyMessage(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(7), received);

        // As when the listener has been collected.
        handler.listener.clear();
        handler.sendMessage(Message.obtain(handler, 8));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(7), received);
    }
}
