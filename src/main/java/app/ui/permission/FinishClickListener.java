/*
 * Finishes the activity it was built with, whichever view was clicked.
 */
package app.ui.permission;

import android.view.View;

import com.kwad.sdk.page.VideoWebViewActivity;

/**
 * 点击关闭页面的监听
 */
public class FinishClickListener implements View.OnClickListener {
    public final VideoWebViewActivity activity;

    public FinishClickListener(VideoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
