package unnamed;

/**
 * Layouts named by the alarm-host pages.
 */
public final class Layouts {
    public static final int activity_relay_time_play_alarmhost = R.layout.activity_relay_time_play_alarmhost;
}
