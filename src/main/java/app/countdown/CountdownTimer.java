/*
 * Runs a countdown by reposting one Runnable on a main-thread Handler. Each run measures the time
 * left against a fixed end time, so late runs do not add up to drift.
 */
package app.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Counts down the given milliseconds on SystemClock.elapsedRealtime(), ticking on the main thread.
 */
public class CountdownTimer {
    public interface TickListener {
        void onTick(View view, long millisUntilFinished);

        void onFinish(View view);
    }

    /**
     * Bound to the main looper, so posted ticks run on the main thread whichever thread calls
     * start.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long intervalMs;
    /**
     * When true the first tick comes at once, else after one interval.
     */
    public final boolean tickAtStart;
    /**
     * The pending step, or null when the timer is idle or finished; cancel uses it to remove the
     * posted callback.
     */
    public Runnable step;

    public CountdownTimer(long intervalMs, boolean tickAtStart) {
        this.intervalMs = intervalMs;
        this.tickAtStart = tickAtStart;
    }

    /**
     * No time left, such as 0, finishes at the first step.
     */
    public void start(final View view, long millisInFuture, final TickListener listener) {
        // Cancels any running countdown first, so a restart never leaves two steps posted.
        cancel();
        final long endTime = SystemClock.elapsedRealtime() + millisInFuture;
        step = new Runnable() {
            @Override
            public void run() {
                long left = endTime - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    // Cleared before onFinish, so a listener that calls start from onFinish keeps
                    // its new step.
                    step = null;
                    listener.onFinish(view);
                    return;
                }
                listener.onTick(view, left);
                // The wait shrinks near the end: with a 1000 ms interval and 300 ms left, the next
                // run comes after 300 ms and finishes the countdown.
                handler.postDelayed(this, Math.min(intervalMs, left));
            }
        };
        if (tickAtStart) {
            // Runs at once on the calling thread, not through the handler.
            step.run();
        } else {
            handler.postDelayed(step, intervalMs);
        }
    }

    public void cancel() {
        if (step != null) {
            handler.removeCallbacks(step);
            step = null;
        }
    }
}
