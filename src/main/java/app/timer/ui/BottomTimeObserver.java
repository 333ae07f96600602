/*
 * Shows the remaining cooldown on the panel's third button as text formatted from whole seconds.
 */
package app.timer.ui;

import androidx.lifecycle.Observer;

import app.core.common.time.TimeFormatter;

public class BottomTimeObserver implements Observer {

    public final CreditPanel panel;

    public BottomTimeObserver(CreditPanel creditPanel) {
        panel = creditPanel;
    }

    @Override
    public void onChanged(Object o) {
        long remainMillis = (long) o;
        // Integer division truncates, so 90500 ms becomes 90 seconds before formatting.
        long remainSeconds = remainMillis / 1000L;
        panel.thirdButton.setText(TimeFormatter.format(remainSeconds));
    }
}
