/*
 * Holds one int field per string resource, each set to the id of the R.string entry with the same
 * name. Callers reach those strings through this class. The class has only static fields.
 * hc_public_cancel and hc_public_confirm hold the same values as the fields of the same name in
 * the sibling classes.
 */
package unnamed;

/**
 * The texts of the add-device screens, as the code names them.
 */
public final class StringRes3 {
    /**
     * The ax2 fields and the device_upgrade tips come first, followed by the shared hc_public
     * texts.
     */
    public static final int ax2_add_forceupgrade_tips = R.string.ax2_add_forceupgrade_tips;
    public static final int ax2_add_hybrid_alert = R.string.ax2_add_hybrid_alert;
    public static final int device_upgrade_danger_tips = R.string.device_upgrade_danger_tips;
    public static final int device_upgrade_normal_tips = R.string.device_upgrade_normal_tips;
    public static final int hc_add_open_location_provide_enable_tips = R.string.hc_add_open_location_provide_enable_tips;
    public static final int hc_public_cancel = R.string.hc_public_cancel;
    public static final int hc_public_confirm = R.string.hc_public_confirm;
    public static final int hc_public_on = R.string.hc_public_on;
    public static final int hc_public_permission_not_yet = R.string.hc_public_permission_not_yet;
    public static final int title_select_device_type = R.string.title_select_device_type;
    /**
     * From here on the fields are not in alphabetical order.
     */
    public static final int add_device = R.string.add_device;
    public static final int auto_wifi_line_connect = R.string.auto_wifi_line_connect;
    public static final int w2s_introduce_step_2 = R.string.w2s_introduce_step_2;
    public static final int add_chime_title = R.string.add_chime_title;
    /**
     * The spelling assosiated matches the resource name and must stay as it is.
     */
    public static final int add_chime_assosiated_title = R.string.add_chime_assosiated_title;
    public static final int wireless_ipc = R.string.wireless_ipc;
    /**
     * The reset-related texts continue through to hc_add_reset_device at the end.
     */
    public static final int ipc_reset_introduce1 = R.string.ipc_reset_introduce1;
    public static final int thermal_reset_device_tip = R.string.thermal_reset_device_tip;
    public static final int reset_device_offline = R.string.reset_device_offline;
    public static final int set_device_wifi_network_need_reset_the_device = R.string.set_device_wifi_network_need_reset_the_device;
    public static final int already_reset = R.string.already_reset;
    public static final int hc_public_next_button_txt = R.string.hc_public_next_button_txt;
    public static final int hc_add_reset_device = R.string.hc_add_reset_device;
}
