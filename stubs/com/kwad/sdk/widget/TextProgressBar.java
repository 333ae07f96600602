// Stand-in for the ad SDK's progress button: a horizontal ProgressBar that keeps its text.
package com.kwad.sdk.widget;

import android.content.Context;
import android.widget.ProgressBar;

public class TextProgressBar extends ProgressBar {
    public String text;

    public TextProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    /** Shows the text with the bar at the given progress. */
    public void a(String text, int progress) {
        this.text = text;
        setProgress(progress);
        setContentDescription(text);
    }
}
