package app.model.ad;

/**
 * 数据模型标记接口
 */
public interface Parcelable {
}
