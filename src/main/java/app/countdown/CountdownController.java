/*
 * Creates CountdownTimer instances and binds each one to a view's window attachment, cancelling
 * the timer on the first detach.
 */
package app.countdown;

import android.view.View;

/**
 * Makes timers and ties each to a view, so that it stops when the view leaves the window.
 */
public class CountdownController {

    public CountdownTimer createTimer(long intervalMs, boolean tickAtStart) {
        return new CountdownTimer(intervalMs, tickAtStart);
    }

    public void attach(View view, final CountdownTimer timer) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelling drops the pending step, so no tick or finish reaches the listener
                // after the view is gone.
                timer.cancel();
                // The hook is removed after the first detach, so a view attached again later is
                // not watched, and the view no longer holds the timer.
                v.removeOnAttachStateChangeListener(this);
            }
        });
    }
}
