/*
 * Handles a tap on the panel's first button. If the one-minute cooldown is over, it stores the new
 * end time, starts the countdown on that button and awards a random credit in the range 1 to 2.
 */
package app.timer.ui;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.cache.CacheUtils;
import app.credit.data.RemainTimeManager;

public class OneMinuteClickListener implements View.OnClickListener {

    public final CreditPanel panel;

    public final AppCompatActivity activity;

    public OneMinuteClickListener(CreditPanel creditPanel, AppCompatActivity activity) {
        panel = creditPanel;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled before anything else runs; the button state observers in this
        // package make it clickable again when they receive true.
        v.setClickable(false);

        boolean timerStartedFlag = false;

        long remainTime = RemainTimeManager.TimerHolder.INSTANCE.getOneMinuteRemain();
        // Only a remaining time of exactly zero starts a new round; the stored end is
        // elapsedRealtime plus 60000 ms, which is 60 × 1000.
        if (remainTime == 0) {
            // store the moment the one minute cooldown ends
            CacheUtils.put("sp_key_zy_common_one_minute_remain", SystemClock.elapsedRealtime() + 1000L * 60L);
            timerStartedFlag = true;
        }

        if (timerStartedFlag) {
            RemainTimeManager.TimerHolder.INSTANCE.startOneMinuteTimer(panel.firstButton);
            panel.showCreditResult(activity, 1L, 2L);
        }
    }
}
