/*
 * reported is transient, so it reads false after Java deserialization.
 */
package app.model.ad;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 基础数据模型
 */
public class BaseModel implements Parcelable, Serializable {
    // 是否上报过
    public transient boolean reported;

    public BaseModel() {
        new HashMap<>();
    }
}
