/*
 * Wraps the ad's end-card view as a DownloadPresenter.DownloadCallback and keeps only the view
 * passed in.
 */
package app.tailframe;

import android.view.View;

import app.download.DownloadPresenter;

/**
 * The ad's end card, refreshed with the download state.
 */
public class TailFrameView implements DownloadPresenter.DownloadCallback {
    public final View view;

    public TailFrameView(View view) {
        this.view = view;
    }
}
