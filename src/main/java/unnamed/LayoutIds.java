package unnamed;

/**
 * The layouts of the live-view screens, as the code names them.
 */
public final class LayoutIds {
    public static final int alarm_output_activity = R.layout.alarm_output_activity;
    public static final int alarm_output_item = R.layout.alarm_output_item;
    public static final int alarm_output_landscape_dialog = R.layout.alarm_output_landscape_dialog;
    public static final int alarm_output_portrait_dialog = R.layout.alarm_output_portrait_dialog;
    public static final int intercom_landscape_layout = R.layout.intercom_landscape_layout;
    public static final int intercom_portrait_layout = R.layout.intercom_portrait_layout;
    public static final int live_noise_cancelling_level_page = R.layout.live_noise_cancelling_level_page;
    public static final int live_talk_type_dialog = R.layout.live_talk_type_dialog;
    public static final int ptz_ability_layout = R.layout.ptz_ability_layout;
    public static final int supplement_light_set_page = R.layout.supplement_light_set_page;
}
