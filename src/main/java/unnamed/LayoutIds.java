/*
 * Copies layout resource ids from the generated R.layout class into fields, so code can inflate or
 * set content views through this class. Almost every field carries the name of the layout it
 * copies. window_mode_portrait_layout is the exception: it resolves to
 * main_window_mode_portrait_layout, so both names load the same file. Values are plain resource
 * ints.
 */
package unnamed;

/**
 * The layouts of the live pages.
 */
public final class LayoutIds {
    /**
     * Four alarm-output layouts: the page, one list row, and separate dialogs for landscape and
     * portrait, so code choosing by orientation must pick between the last two.
     */
    public static final int alarm_output_activity = R.layout.alarm_output_activity;
    public static final int alarm_output_item = R.layout.alarm_output_item;
    public static final int alarm_output_landscape_dialog = R.layout.alarm_output_landscape_dialog;
    public static final int alarm_output_portrait_dialog = R.layout.alarm_output_portrait_dialog;
    public static final int call_live_play_fragment = R.layout.call_live_play_fragment;
    public static final int entrance_capture_layout = R.layout.entrance_capture_layout;
    public static final int entrance_fullscreen_view = R.layout.entrance_fullscreen_view;
    public static final int entrance_talking_fragment = R.layout.entrance_talking_fragment;
    public static final int fisheye_portrait_page = R.layout.fisheye_portrait_page;
    public static final int fullscreen_live_play_fragment = R.layout.fullscreen_live_play_fragment;
    public static final int fullscreen_play_view = R.layout.fullscreen_play_view;
    /**
     * Intercom has one layout per orientation; the caller chooses which one to inflate.
     */
    public static final int intercom_landscape_layout = R.layout.intercom_landscape_layout;
    public static final int intercom_portrait_layout = R.layout.intercom_portrait_layout;
    public static final int live_noise_cancelling_level_page = R.layout.live_noise_cancelling_level_page;
    public static final int live_fill_view = R.layout.live_fill_view;
    public static final int live_play_view = R.layout.live_play_view;
    public static final int live_talk_type_dialog = R.layout.live_talk_type_dialog;
    public static final int main_capture_layout = R.layout.main_capture_layout;
    public static final int main_live_play_activity = R.layout.main_live_play_activity;
    public static final int main_live_play_fragment = R.layout.main_live_play_fragment;
    public static final int main_traffic_portrait_layout = R.layout.main_traffic_portrait_layout;
    public static final int main_window_mode_portrait_layout = R.layout.main_window_mode_portrait_layout;
    /**
     * Four PTZ layouts: an ability layout, a play view, and a portrait layout with a separate
     * portrait preset layout.
     */
    public static final int ptz_ability_layout = R.layout.ptz_ability_layout;
    public static final int ptz_play_view = R.layout.ptz_play_view;
    public static final int ptz_portrait_layout = R.layout.ptz_portrait_layout;
    public static final int ptz_portrait_preset_layout = R.layout.ptz_portrait_preset_layout;
    public static final int recover_recent_live_fragment = R.layout.recover_recent_live_fragment;
    public static final int ring_title_land_layout = R.layout.ring_title_land_layout;
    public static final int ring_title_portrait_layout = R.layout.ring_title_portrait_layout;
    public static final int supplement_light_set_page = R.layout.supplement_light_set_page;
    public static final int title_landscape_layout = R.layout.title_landscape_layout;
    public static final int title_portrait_layout = R.layout.title_portrait_layout;
    public static final int traffic_landscape_layout = R.layout.traffic_landscape_layout;
    public static final int vis_message_container_portrait_page = R.layout.vis_message_container_portrait_page;
    public static final int vis_pritotal_fullscreen_live_play_activity = R.layout.vis_pritotal_fullscreen_live_play_activity;
    public static final int vis_record_play_view = R.layout.vis_record_play_view;
    public static final int window_mode_landscape_layout = R.layout.window_mode_landscape_layout;
    /**
     * Reads main_window_mode_portrait_layout, not a layout named window_mode_portrait_layout, so
     * this field equals main_window_mode_portrait_layout and changes to that file show under both
     * names.
     */
    public static final int window_mode_portrait_layout = R.layout.main_window_mode_portrait_layout;
    public static final int zoom_play_view = R.layout.zoom_play_view;
    public static final int activity_ipc_restart_hint = R.layout.activity_ipc_restart_hint;
}
