/*
 * Shows each new string from the observed LiveData as the activity's right toolbar text.
 */
package app.viewmodel;

import androidx.lifecycle.Observer;

public class StringObserver implements Observer<String> {
    public final ViewModelActivity activity;

    public StringObserver(final ViewModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final String s) {
        this.activity.setRightText(s);
    }
}
