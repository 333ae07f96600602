/*
 * No-op CountdownTimer.TickListener whose tick and finish callbacks both do nothing.
 */
package app.credit.data;

import android.view.View;

import app.countdown.CountdownTimer;

public class DefaultTickListener implements CountdownTimer.TickListener {

    @Override
    public void onTick(View view, long millisUntilFinished) {
    }

    @Override
    public void onFinish(View view) {
    }
}
