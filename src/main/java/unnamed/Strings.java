/*
 * Holds one int field per string resource, each set to the id of the R.string entry with the same
 * name. Callers reach those strings through this class. The class has only static fields.
 */
package unnamed;

/**
 * Strings of the message module (alarm panel message types), the alarm-host and custom audio pages.
 */
public final class Strings {
    public static final int ax2_module_schedule = R.string.ax2_module_schedule;
    /**
     * The host_msg fields pair an event kind with its restore text, such as alarm and alarm
     * restore, or error and error restore.
     */
    public static final int host_alarm = R.string.host_alarm;
    public static final int host_msg_alarm_restore = R.string.host_msg_alarm_restore;
    public static final int host_msg_error = R.string.host_msg_error;
    public static final int host_msg_error_restore = R.string.host_msg_error_restore;
    public static final int host_msg_operate = R.string.host_msg_operate;
    public static final int host_msg_operate_restore = R.string.host_msg_operate_restore;
    public static final int hc_settings = R.string.hc_settings;
    public static final int play_failed = R.string.play_failed;
    public static final int select_voice = R.string.select_voice;
}
