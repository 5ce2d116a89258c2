package unnamed;

/**
 * The view ids of the live pages.
 */
public final class LivePlayIds {
    public static final int arrow_down = R.id.arrow_down;
    public static final int arrow_left = R.id.arrow_left;
    public static final int arrow_left_down = R.id.arrow_left_down;
    public static final int arrow_left_up = R.id.arrow_left_up;
    public static final int arrow_right = R.id.arrow_right;
    public static final int arrow_right_down = R.id.arrow_right_down;
    public static final int arrow_right_up = R.id.arrow_right_up;
    public static final int arrow_up = R.id.arrow_up;
    public static final int background_layout = R.id.background_layout;
    public static final int capture_image = R.id.capture_image;
    public static final int capture_layout = R.id.capture_layout;
    public static final int capture_water_mark = R.id.capture_water_mark;
    public static final int close_button = R.id.close_button;
    public static final int cyc_button = R.id.cyc_button;
    public static final int fisheye_button = R.id.fisheye_button;
    public static final int fullscreen_button = R.id.fullscreen_button;
    public static final int hundred_picker_view = R.id.hundred_picker_view;
    public static final int landscape_capture_tip = R.id.landscape_capture_tip;
    public static final int landscape_title_bar = R.id.landscape_title_bar;
    public static final int one_picker_view = R.id.one_picker_view;
    public static final int panorama180_button = R.id.panorama180_button;
    public static final int panorama360_button = R.id.panorama360_button;
    public static final int place_ceiling_button = R.id.place_ceiling_button;
    public static final int place_wall_button = R.id.place_wall_button;
    public static final int play_icon = R.id.play_icon;
    public static final int play_layout = R.id.play_layout;
    public static final int play_status_text = R.id.play_status_text;
    public static final int play_view = R.id.play_view;
    public static final int portrait_capture_tip = R.id.portrait_capture_tip;
    public static final int ptz_button = R.id.ptz_button;
    public static final int ptz_down = R.id.ptz_down;
    public static final int ptz_left = R.id.ptz_left;
    public static final int ptz_preset_container = R.id.ptz_preset_container;
    public static final int ptz_preset_del = R.id.ptz_preset_del;
    public static final int ptz_preset_get = R.id.ptz_preset_get;
    public static final int ptz_preset_set = R.id.ptz_preset_set;
    public static final int ptz_right = R.id.ptz_right;
    public static final int ptz_up = R.id.ptz_up;
    public static final int rate_text = R.id.rate_text;
    public static final int root_layout = R.id.root_layout;
    public static final int scale_text = R.id.scale_text;
    public static final int sem_button = R.id.sem_button;
    public static final int ten_picker_view = R.id.ten_picker_view;
    public static final int total_text = R.id.total_text;
    public static final int traffic_layout = R.id.traffic_layout;
    public static final int traffic_text = R.id.traffic_text;
    public static final int window_mode_1 = R.id.window_mode_1;
    public static final int window_mode_12 = R.id.window_mode_12;
    public static final int window_mode_16 = R.id.window_mode_16;
    public static final int window_mode_4 = R.id.window_mode_4;
    public static final int window_mode_9 = R.id.window_mode_9;
    public static final int portrait_title_bar = R.id.portrait_title_bar;
    public static final int page_container = R.id.page_container;
    public static final int traffic_container = R.id.traffic_container;
    public static final int live_capture_button = R.id.live_capture_button;
    public static final int live_record_button = R.id.live_record_button;
    public static final int live_sound_button = R.id.live_sound_button;
    public static final int live_ptz_button = R.id.live_ptz_button;
    public static final int live_fisheye_button = R.id.live_fisheye_button;
    public static final int live_window_mode_button = R.id.live_window_mode_button;
}
