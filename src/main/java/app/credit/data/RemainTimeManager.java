/*
 * Tracks three countdowns, of one, five and fifteen minutes, whose deadlines are stored in the
 * cache as SystemClock.elapsedRealtime values. Each getXRemain turns its deadline into the
 * milliseconds left and tells that countdown's Boolean listeners whether time has run out. Each
 * startXTimer reads the same value and runs a CountdownTimer on a button. That timer forwards
 * every tick's remaining milliseconds to the matching tick listeners and reports true to the
 * Boolean listeners on finish. Each countdown uses only its own cache key and listener lists.
 * Listeners must be added before a get or start call to receive what that call reports.
 */
package app.credit.data;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

import app.cache.CacheUtils;
import app.countdown.CountdownController;
import app.countdown.CountdownTimer;

import java.util.ArrayList;

/**
 * 倒计时管理
 */
public class RemainTimeManager {
    public RemainTimeManager(DefaultTickListener defaultTickListener) {
        new Intent();
    }

    public static class TimerHolder {
        /**
         * Shared instance, created on first access to INSTANCE; callers register on the listener
         * lists of this one object.
         */
        public static final RemainTimeManager INSTANCE = new RemainTimeManager(null);
    }

    /**
     * Finished-state listeners: each receives false while its countdown still has time left, and
     * true once the time has run out or the timer finishes.
     */
    public ArrayList<ValueListener<Boolean>> oneMinuteListeners = new ArrayList<>();
    public ArrayList<ValueListener<Boolean>> fiveMinuteListeners = new ArrayList<>();
    public ArrayList<ValueListener<Boolean>> fifteenMinuteListeners = new ArrayList<>();

    /**
     * Tick listeners receive the milliseconds left, passed straight through from each
     * CountdownTimer tick.
     */
    public ArrayList<ValueListener<Long>> oneMinuteTickListeners = new ArrayList<>();
    public ArrayList<ValueListener<Long>> fiveMinuteTickListeners = new ArrayList<>();
    public ArrayList<ValueListener<Long>> fifteenMinuteTickListeners = new ArrayList<>();

    /**
     * 启动15分钟计时
     */
    public void startFifteenMinuteTimer(View button) {
        // A new controller and timer are created on every call and are not stored in this class.
        CountdownController countdownController = new CountdownController();
        // Reading the remaining time also notifies the fifteen-minute finished listeners before
        // the timer starts: false if time is left, true if not. A deadline that has already passed
        // yields 0.
        long remainTime = getFifteenMinuteRemain();
        CountdownTimer.TickListener tickListener = new CountdownTimer.TickListener() {
            @Override
            public void onTick(View view, long millisUntilFinished) {
                for (int i = 0; i < fifteenMinuteTickListeners.size(); i++) {
                    ValueListener<Long> listener = fifteenMinuteTickListeners.get(i);
                    listener.onResult(millisUntilFinished);
                }
            }

            @Override
            public void onFinish(View view) {
                notifyFifteenMinuteListeners(true);
            }
        };

        CountdownTimer timer = countdownController
                .createTimer(1000L, true);
        countdownController.attach(button, timer);
        // Counts down from the value read from the stored deadline, so a restarted timer continues
        // toward the same deadline instead of starting a fresh full period.
        timer.start(button, remainTime, tickListener);
    }

    /**
     * 五分钟定时器
     */
    public void startFiveMinuteTimer(View button) {
        // Same flow as the fifteen-minute timer, using the five-minute key and listener lists.
        CountdownController countdownController = new CountdownController();
        long remainTime = getFiveMinuteRemain();
        CountdownTimer.TickListener tickListener = new CountdownTimer.TickListener() {
            @Override
            public void onTick(View view, long millisUntilFinished) {
                for (int i = 0; i < fiveMinuteTickListeners.size(); i++) {
                    ValueListener<Long> listener = fiveMinuteTickListeners.get(i);
                    listener.onResult(millisUntilFinished);
                }
            }

            @Override
            public void onFinish(View view) {
                notifyFiveMinuteListeners(true);
            }
        };

        CountdownTimer timer = countdownController
                .createTimer(1000L, true);
        countdownController.attach(button, timer);
        timer.start(button, remainTime, tickListener);
    }

    /**
     * 一分钟定时器
     */
    public void startOneMinuteTimer(View button) {
        // Same flow as the fifteen-minute timer, using the one-minute key and listener lists.
        CountdownController countdownController = new CountdownController();
        long remainTime = getOneMinuteRemain();
        CountdownTimer.TickListener tickListener = new CountdownTimer.TickListener() {
            @Override
            public void onTick(View view, long millisUntilFinished) {
                for (int i = 0; i < oneMinuteTickListeners.size(); i++) {
                    ValueListener<Long> listener = oneMinuteTickListeners.get(i);
                    listener.onResult(millisUntilFinished);
                }
            }

            @Override
            public void onFinish(View view) {
                notifyOneMinuteListeners(true);
            }
        };

        CountdownTimer timer = countdownController.createTimer(1000L, true);
        countdownController.attach(button, timer);
        timer.start(button, remainTime, tickListener);
    }

    /**
     * Example: a stored deadline of 900000 with elapsedRealtime at 300000 gives 600000 ms left and
     * notifies false. A missing key reads as 0, which is never ahead of the clock, so the method
     * notifies true and returns 0.
     */
    public long getFifteenMinuteRemain() {
        long fifteenMinuteRemain = CacheUtils.getLong("sp_key_zy_common_fifteen_minute_remain", 0L);
        long remainTime = fifteenMinuteRemain - SystemClock.elapsedRealtime();
        if (remainTime > 0) {
            notifyFifteenMinuteListeners(false);
            return remainTime;
        } else {
            notifyFifteenMinuteListeners(true);
            return 0;
        }
    }

    /**
     * Calls the listeners synchronously in the order they were added; both the get method and the
     * timer's onFinish reach this.
     */
    public void notifyFifteenMinuteListeners(Boolean value) {
        for (int i = 0; i < fifteenMinuteListeners.size(); i++) {
            ValueListener<Boolean> listener = fifteenMinuteListeners.get(i);
            listener.onResult(value);
        }
    }

    /**
     * Same rule as getFifteenMinuteRemain, applied to the five-minute key and listeners.
     */
    public long getFiveMinuteRemain() {
        long fiveMinuteRemain = CacheUtils.getLong("sp_key_zy_common_five_minute_remain", 0L);
        long remainTime = fiveMinuteRemain - SystemClock.elapsedRealtime();
        if (remainTime > 0) {
            notifyFiveMinuteListeners(false);
            return remainTime;
        } else {
            notifyFiveMinuteListeners(true);
            return 0;
        }
    }

    public void notifyFiveMinuteListeners(Boolean value) {
        for (int i = 0; i < fiveMinuteListeners.size(); i++) {
            ValueListener<Boolean> listener = fiveMinuteListeners.get(i);
            listener.onResult(value);
        }
    }

    /**
     * Same rule as getFifteenMinuteRemain, applied to the one-minute key and listeners.
     */
    public long getOneMinuteRemain() {
        long oneMinuteRemain = CacheUtils.getLong("sp_key_zy_common_one_minute_remain", 0L);
        long remainTime = oneMinuteRemain - SystemClock.elapsedRealtime();
        if (remainTime > 0) {
            notifyOneMinuteListeners(false);
            return remainTime;
        } else {
            notifyOneMinuteListeners(true);
            return 0;
        }
    }

    public void notifyOneMinuteListeners(Boolean value) {
        for (int i = 0; i < oneMinuteListeners.size(); i++) {
            ValueListener<Boolean> listener = oneMinuteListeners.get(i);
            listener.onResult(value);
        }
    }

    /**
     * One callback type serves both the Boolean finished flags and the Long tick values.
     */
    public interface ValueListener<TResult> {
        void onResult(@NonNull TResult value);
    }
}
