package unnamed;

/**
 * Resource ids (view) of the device settings pages, as their code names them.
 */
public final class AreaIdRes {
    public static final int sw_btn = R.id.sw_btn;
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

    private AreaIdRes() {
    }
}
