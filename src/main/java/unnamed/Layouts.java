package unnamed;

/**
 * Layouts named by the alarm-host and custom audio pages.
 */
public final class Layouts {
    public static final int activity_relay_time_play_alarmhost = R.layout.activity_relay_time_play_alarmhost;
    public static final int activity_common_fragment = R.layout.activity_common_fragment;
    public static final int fragment_audio_config = R.layout.fragment_audio_config;
}
