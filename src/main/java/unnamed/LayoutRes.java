package unnamed;

/**
 * Resource ids (layout) of the home area's pages, as their code names them.
 */
public final class LayoutRes {
    public static final int camera_list_expand_list_live_fragment = R.layout.camera_list_expand_list_live_fragment;
    public static final int camera_list_home_aty = R.layout.camera_list_home_aty;
    public static final int camera_list_home_fragment = R.layout.camera_list_home_fragment;
    public static final int activity_line_switch = R.layout.activity_line_switch;
    public static final int layout_agency_device_setting_storage_version = R.layout.layout_agency_device_setting_storage_version;
    public static final int layout_device_setting_base_info = R.layout.layout_device_setting_base_info;
    public static final int layout_device_setting_delete = R.layout.layout_device_setting_delete;
    public static final int layout_device_setting_door_open = R.layout.layout_device_setting_door_open;
    public static final int layout_device_setting_entrance_password = R.layout.layout_device_setting_entrance_password;
    public static final int layout_device_setting_ipc_link = R.layout.layout_device_setting_ipc_link;
    public static final int layout_device_setting_video_encrypt = R.layout.layout_device_setting_video_encrypt;
    public static final int event_message_push_page = R.layout.event_message_push_page;

    private LayoutRes() {
    }
}
