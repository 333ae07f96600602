/*
 * Passes messages to a weakly held listener, so pending messages don't keep it alive; after it is
 * collected, messages are dropped.
 */
package app.util.weakhandler;

import android.os.Handler;
import android.os.Message;

import app.log.LogUtils;

import java.lang.ref.WeakReference;

/**
 * 基于弱引用原理 Handler
 */
public class WeakHandler extends Handler {
    public WeakReference<MessageListener> listener;

    public interface MessageListener {
        void onMessage(Message message);
    }

    public WeakHandler(MessageListener listener) {
        // Binds to the creating thread's looper, so that thread needs one.
        super();
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (listener == null) {
                return;
            }
            // 回调消息
            MessageListener messageListener = listener.get();
            if (messageListener == null) {
                return;
            }
            // Listener exceptions are logged, not rethrown; the early returns skip
            // super.handleMessage.
            messageListener.onMessage(msg);
        } catch (Exception exception) {
            LogUtils.printException(exception);
        }
        super.handleMessage(msg);
    }
}
