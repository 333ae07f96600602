/*
 * Switches the panel's second button between a claimable state and a waiting state, driven by a
 * boolean pushed to it by LiveData.
 */
package app.timer.ui;

import androidx.lifecycle.Observer;

import cn.melnevio.partytool.R;

public class MiddleButtonStateObserver implements Observer {

    public final CreditPanel panel;

    public MiddleButtonStateObserver(CreditPanel creditPanel) {
        panel = creditPanel;
    }

    @Override
    public void onChanged(Object o) {
        // The value must be a Boolean; null or any other type throws here, on the unboxing or on
        // the cast.
        boolean canGetCredit = (boolean) o;
        if (canGetCredit) {
            panel.secondButton.setClickable(true);
            panel.secondButton.setBackgroundResource(R.drawable.ripple_voice_reverse);
            panel.secondButton.setText("获取");
        } else {
            panel.secondButton.setClickable(false);
            // The text is not reset in this branch; only the true branch writes the fixed label.
            panel.secondButton.setBackgroundResource(R.drawable.ripple_btn);
        }
    }
}
