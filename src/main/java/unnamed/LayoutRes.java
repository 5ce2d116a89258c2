/*
 * Collects layout resource ids for the home area's pages under one holder, each field holding the
 * id of the R.layout entry with the same name. Callers read the static fields, so a layout is
 * referred to through this class rather than through R directly.
 */
package unnamed;

/**
 * Resource ids (layout) of the home area's pages, as their code names them.
 */
public final class LayoutRes {
    /**
     * Each field is paired with its resource by name. Removing or renaming the layout resource
     * stops this line from compiling until the field is changed with it.
     */
    public static final int camera_list_expand_list_live_fragment = R.layout.camera_list_expand_list_live_fragment;
    /**
     * Holds the same id as LayoutResources.camera_list_home_aty, since both copy
     * R.layout.camera_list_home_aty.
     */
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

    /**
     * These fields follow the same one-to-one pattern as those above the blank line. The gap only
     * separates the page layouts from the setting, cloud-plan and reset layouts.
     */
    public static final int activity_light_bright_setting = R.layout.activity_light_bright_setting;
    public static final int activity_light_setting = R.layout.activity_light_setting;
    public static final int area_drawing_activity = R.layout.area_drawing_activity;
    public static final int device_cloud_plan_bottom_item = R.layout.device_cloud_plan_bottom_item;
    public static final int device_cloud_plan_center_item = R.layout.device_cloud_plan_center_item;
    public static final int device_cloud_plan_top_item = R.layout.device_cloud_plan_top_item;
    public static final int fragment_reset_password_home = R.layout.fragment_reset_password_home;
    public static final int fragment_reset_password_wifi_error = R.layout.fragment_reset_password_wifi_error;
    /**
     * The private constructor keeps the class from being created. It holds nothing but static
     * fields.
     */
    private LayoutRes() {
    }
}
