/*
 * Collects the string ids of the old main live page and its fullscreen page, each copied from the
 * R.string entry of the same name. They are read as static fields.
 */
package unnamed;

/**
 * Strings of the old main live page and its fullscreen page.
 */
public final class LiveMainStrings {
    /**
     * These are the strings of the page's more menu: setting, new version and stop all.
     */
    public static final int livemain_more_setting = R.string.livemain_more_setting;
    public static final int livemain_more_new_version = R.string.livemain_more_new_version;
    public static final int livemain_more_stop_all = R.string.livemain_more_stop_all;
    /**
     * Capture through alarm output are the labels of the playing window's actions.
     */
    public static final int livemain_capture = R.string.livemain_capture;
    public static final int livemain_record = R.string.livemain_record;
    public static final int livemain_sound = R.string.livemain_sound;
    public static final int livemain_window_mode = R.string.livemain_window_mode;
    public static final int livemain_ptz = R.string.livemain_ptz;
    public static final int livemain_intercom = R.string.livemain_intercom;
    public static final int livemain_alarm_output = R.string.livemain_alarm_output;
    /**
     * Play through fisheye name the window and navigation controls and the idle state of a window,
     * following the names of the resources they copy.
     */
    public static final int livemain_play = R.string.livemain_play;
    public static final int livemain_replay = R.string.livemain_replay;
    public static final int livemain_close_window = R.string.livemain_close_window;
    public static final int livemain_previous = R.string.livemain_previous;
    public static final int livemain_next = R.string.livemain_next;
    public static final int livemain_setting = R.string.livemain_setting;
    public static final int livemain_not_playing = R.string.livemain_not_playing;
    public static final int livemain_back = R.string.livemain_back;
    public static final int livemain_fisheye = R.string.livemain_fisheye;
}
