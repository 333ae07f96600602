/*
 * getFirstItem returns the first ad, or null when the list is null or empty.
 */
package app.model.ad;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * 广告模板数据模型
 */
public class AdTemplate extends BaseModel {
    // 广告信息
    public ArrayList<AdInfo> itemList;

    @Nullable
    public AdInfo getFirstItem() {
        if (itemList != null && itemList.size() > 0) {
            return itemList.get(0);
        }
        return null;
    }
}
