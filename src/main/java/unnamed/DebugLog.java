package unnamed;

/**
 * Debug log of a message and the number that follows it.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(StringBuilder message, int value, String tag) {
        Logger.debug(tag, message.append(value).toString());
    }
}
