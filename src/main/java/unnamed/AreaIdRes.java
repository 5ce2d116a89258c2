/*
 * Copies the view ids of the device settings pages out of the generated R class into static
 * fields, so that their code can name each view through this holder. Each field holds the R.id
 * value of the same name and nothing else. Renaming or removing one of those resource ids breaks
 * compilation here. The class has no state and no behaviour beyond these constants.
 */
package unnamed;

/**
 * Resource ids (view) of the device settings pages, as their code names them.
 */
public final class AreaIdRes {
    /**
     * Ids in this first group are listed in no set order. Adding one only needs a matching id in
     * the app's resources.
     */
    public static final int sw_btn = R.id.sw_btn;
    /**
     * title_bar here and titlebar below are two distinct ids; use the one the layout actually
     * declares.
     */
    public static final int title_bar = R.id.title_bar;
    public static final int agnecy_storage_layout = R.id.agnecy_storage_layout;
    public static final int connect_camera_layout = R.id.connect_camera_layout;
    public static final int delete_device = R.id.delete_device;
    public static final int device_image = R.id.device_image;
    public static final int device_info_arrow = R.id.device_info_arrow;
    public static final int device_name = R.id.device_name;
    public static final int device_type_sn = R.id.device_type_sn;
    public static final int encrypt_button = R.id.encrypt_button;
    public static final int enctypt_hint_tv = R.id.enctypt_hint_tv;
    public static final int ll_wifi_topo = R.id.ll_wifi_topo;
    public static final int loading_progress = R.id.loading_progress;
    public static final int modify_password_layout = R.id.modify_password_layout;
    public static final int offline_prompt = R.id.offline_prompt;
    public static final int open_door_info = R.id.open_door_info;
    public static final int retry_btn = R.id.retry_btn;
    public static final int save_button = R.id.save_button;
    public static final int list_view = R.id.list_view;

    /**
     * This second group is sorted by name in character order, so uppercase letters come before
     * underscores, as displayView comes before display_main_layout.
     */
    public static final int area_draw_hint = R.id.area_draw_hint;
    public static final int bg_layout = R.id.bg_layout;
    public static final int content_layout = R.id.content_layout;
    public static final int device_name_tv = R.id.device_name_tv;
    public static final int displayView = R.id.displayView;
    public static final int display_main_layout = R.id.display_main_layout;
    public static final int edit_device_password = R.id.edit_device_password;
    public static final int ensure_btn = R.id.ensure_btn;
    public static final int go_set_wifi = R.id.go_set_wifi;
    public static final int horizontal_back_btn = R.id.horizontal_back_btn;
    public static final int horizontal_save_btn = R.id.horizontal_save_btn;
    public static final int loadingDisplayFailLayout = R.id.loadingDisplayFailLayout;
    public static final int loadingDisplayLayout = R.id.loadingDisplayLayout;
    public static final int ly_light_bright_setting = R.id.ly_light_bright_setting;
    public static final int ly_light_bright_setting_schedule = R.id.ly_light_bright_setting_schedule;
    public static final int ly_light_link = R.id.ly_light_link;
    public static final int ly_link_area = R.id.ly_link_area;
    public static final int noDisplayImageLayout = R.id.noDisplayImageLayout;
    public static final int pwd_status_cb = R.id.pwd_status_cb;
    public static final int query_motion_iv = R.id.query_motion_iv;
    public static final int seek_bar = R.id.seek_bar;
    public static final int start_priview_tv = R.id.start_priview_tv;
    public static final int switch_link = R.id.switch_link;
    public static final int tip_device_unbind_password = R.id.tip_device_unbind_password;
    public static final int tip_device_user_name = R.id.tip_device_user_name;
    public static final int tip_wifi_error = R.id.tip_wifi_error;
    public static final int titlebar = R.id.titlebar;
    /**
     * Private so that no instance is made; callers only read the static fields.
     */
    private AreaIdRes() {
    }
}
