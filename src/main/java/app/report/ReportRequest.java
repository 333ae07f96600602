/*
 * Report input, fixed at construction; ReportTask casts the model to AdTemplate and hands all
 * three to ReportUrlBuilder.
 */
package app.report;

import app.model.ad.BaseModel;

import org.json.JSONObject;

public final class ReportRequest implements ReportCommand.ReportListener {
    public final BaseModel model;
    // 行为类型
    public final int type;
    public final JSONObject extData;

    public ReportRequest(BaseModel model, int type, JSONObject extData) {
        this.model = model;
        this.type = type;
        this.extData = extData;
    }
}
