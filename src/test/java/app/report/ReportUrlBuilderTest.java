/*
 * Checks how a report URL is chosen from the ad's action info by type. Type 1 uses playUrl, 31
 * uses the template with __ACTION__ filled, and 2 uses fallbackUrl. Given extData, the JSON is
 * URL-encoded and appended as a query parameter.
 */
package app.report;

import static org.junit.Assert.assertEquals;

import app.model.ad.AdInfo;
import app.model.ad.AdTemplate;
import app.report.url.ReportUrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportUrlBuilderTest {

    @Test
    public void typeChoosesTheUrlAndExtDataJoinsTheQuery() throws Exception {
        AdInfo info = new AdInfo();
        info.actionInfo.playUrl = "http://ad.example/play";
        info.actionInfo.fallbackUrl = "http://ad.example/fallback?x=1";
        info.actionInfo.urlTemplate = "http://ad.example/report?a=__ACTION__&b=__ACTION__";
        AdTemplate template = new AdTemplate();
        template.itemList = new ArrayList<>(List.of(info));

        assertEquals("http://ad.example/play", new ReportUrlBuilder(template, 1, null).buildUrl());
        // Without extData, nothing is appended to the filled template.
        assertEquals("http://ad.example/report?a=31&b=__ACTION__", new ReportUrlBuilder(template, 31, null).buildUrl());
        // The fallback URL already has a query, so extData joins with &. Inside the encoded JSON
        // the space becomes + and & becomes %26.
        assertEquals("http://ad.example/fallback?x=1&extData=%7B%22k%22%3A%22v+w%26%22%7D",
                new ReportUrlBuilder(template, 2, new JSONObject().put("k", "v w&")).buildUrl());
        info.actionInfo.playUrl = null;
        // When the chosen URL is null the result is null, even with extData.
        assertEquals(null, new ReportUrlBuilder(template, 1, new JSONObject().put("k", 1)).buildUrl());
    }
}
