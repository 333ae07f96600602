/*
 * Switches the panel's third button between a claimable state and a waiting state, driven by a
 * boolean pushed to it by LiveData.
 */
package app.timer.ui;

import androidx.lifecycle.Observer;

import cn.melnevio.partytool.R;

public class BottomButtonStateObserver implements Observer {

    public final CreditPanel panel;

    public BottomButtonStateObserver(CreditPanel creditPanel) {
        panel = creditPanel;
    }

    @Override
    public void onChanged(Object o) {
        // The value must be a Boolean; null or any other type throws here, on the unboxing or on
        // the cast.
        boolean canGetCredit = (boolean) o;
        if (canGetCredit) {
            panel.thirdButton.setClickable(true);
            panel.thirdButton.setBackgroundResource(R.drawable.ripple_voice_reverse);
            panel.thirdButton.setText("获取");
        } else {
            panel.thirdButton.setClickable(false);
            // The text is not reset in this branch; only the true branch writes the fixed label.
            panel.thirdButton.setBackgroundResource(R.drawable.ripple_btn);
        }
    }
}
