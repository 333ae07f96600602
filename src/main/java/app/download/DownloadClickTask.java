/*
 * Runnable handed to the permission requester; when run, it opens the presenter's ad page using
 * the application context.
 */
package app.download;

import app.context.AppContext;
import app.jump.AdJumper;

public class DownloadClickTask implements Runnable {
    public final DownloadPresenter presenter;

    public DownloadClickTask(DownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        AdJumper.openAdPage(AppContext.appContext, presenter.adInfo);
    }
}
