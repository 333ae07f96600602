/*
 * Builds the report URL from the template's first ad. The action type picks a fixed URL or fills a
 * template, and optional extra JSON is appended URL-encoded as extData.
 */
package app.report.url;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.ad.AdInfo;
import app.model.ad.AdTemplate;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 埋点上报URL构建者
 */
public class ReportUrlBuilder {
    public AdTemplate model;
    // 上报类型
    public int type;
    // 扩展参数
    @Nullable
    public JSONObject extData;

    public ReportUrlBuilder(@NonNull AdTemplate model, int type, @Nullable JSONObject extData) {
        this.model = model;
        this.type = type;
        this.extData = extData;
    }

    public String buildUrl() {
        AdInfo info = model.getFirstItem();
        String url = null;
        // Any type other than 1 or 2 replaces the first __ACTION__ in urlTemplate, so type 31
        // turns "act=__ACTION__" into "act=31".
        switch (type) {
            case 1:
                url = info.actionInfo.playUrl;
                break;
            case 2:
                url = info.actionInfo.fallbackUrl;
                break;
            default:
                url = info.actionInfo.urlTemplate.replaceFirst("__ACTION__", String.valueOf(type));
                break;
        }
        // An empty or null URL is returned as is, with nothing appended.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (extData != null) {
            try {
                url = appendQuery(url,
                        "extData=" + URLEncoder.encode(extData.toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    public final String appendQuery(String originUrl, String query) {
        try {
            URI oldUri = new URI(originUrl);
            String oldQuery = oldUri.getRawQuery();
            String appendQueryAfterEncode;
            if (!TextUtils.isEmpty(oldQuery)) {
                appendQueryAfterEncode = oldQuery + "&" + query;
            } else {
                appendQueryAfterEncode = query;
            }
            // The parts are joined as they are: they are encoded already, and URI's
            // multi-argument constructor would encode each '%' a second time.
            String fragment = oldUri.getRawFragment();
            return oldUri.getScheme() + "://" + oldUri.getRawAuthority() + oldUri.getRawPath() + "?"
                    + appendQueryAfterEncode + (fragment == null ? "" : "#" + fragment);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return originUrl;
    }
}
