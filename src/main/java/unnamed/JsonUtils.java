package unnamed;

/** JSON through the app's Gson; Java, so that callers decide whether a result may be null. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return com.hikvision.hikconnect.utils.JsonUtils.INSTANCE.fromJson(json, cls);
    }

    public static String toJson(Object obj) {
        return com.hikvision.hikconnect.utils.JsonUtils.INSTANCE.toJson(obj);
    }
}
