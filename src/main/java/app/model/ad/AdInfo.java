/*
 * Ad data model: action details for the download button, tail-frame text, items, and the download
 * state that DownloadPresenter reads and rewrites.
 */
package app.model.ad;

import androidx.annotation.NonNull;

import app.download.core.DownloadStatus;

import java.io.Serializable;
import java.util.ArrayList;

public class AdInfo implements Parcelable, Serializable {
    @NonNull
    public ActionInfo actionInfo = new ActionInfo();
    @NonNull
    public TailInfo tailInfo = new TailInfo();
    /**
     * Reset to 0 whenever status falls back to UNKNOWN.
     */
    public int progress;
    /**
     * After a download, this holds the local file path handed to the installer.
     */
    public String playUrl;
    public String fallbackUrl;
    @NonNull
    public ItemList itemList = new ItemList();
    @NonNull
    public ArrayList<Object> extraList = new ArrayList<>();
    /**
     * UNKNOWN is treated by the download button as not yet downloaded.
     */
    public DownloadStatus status = DownloadStatus.UNKNOWN;


    public boolean isDirectDownload() {
        // True only for action type 1.
        return actionInfo.type == 1;
    }

    /**
     * 广告行为信息
     */
    public static class ActionInfo implements Parcelable, Serializable {
        public int type;
        public String buttonText;
        public String packageName;
        public String urlTemplate;
        public String title;
        public String desc;
        public String url;
        public String playUrl;
        public String fallbackUrl;
    }

    public static class TailInfo implements Parcelable, Serializable {
        public String title;
        public String desc;
    }

    public static class ItemList implements Parcelable, Serializable {
        @NonNull
        public ArrayList<ItemEntry> items = new ArrayList<>();

        /**
         * Returns the first non-null entry whose id is 1, or null when none matches or the list is
         * empty.
         */
        public ItemEntry findActiveItem() {
            ItemEntry activeItem = null;
            for (ItemEntry entry : items) {
                if (entry != null && entry.id == 1) {
                    activeItem = entry;
                    break;
                }
            }
            return activeItem;
        }

        public static class ItemEntry implements Parcelable, Serializable {
            public int id;
            public int status;
        }
    }
}
