/*
 * Holds one int field per string resource, each set to the id of the R.string entry with the same
 * name. Callers reach those strings through this class. The class has only static fields and no
 * methods. Several names, such as login_fail, hc_public_cancel and hc_public_ok, also appear in
 * the sibling id classes with the same right-hand side and so the same value.
 */
package unnamed;

/**
 * The strings of the account and local-management screens, as the code names them.
 */
public final class StringRes2 {
    public static final int about_page_privacy_statement = R.string.about_page_privacy_statement;
    public static final int about_page_service_item = R.string.about_page_service_item;
    public static final int account_no_exit_hint = R.string.account_no_exit_hint;
    public static final int accurate_country_hint = R.string.accurate_country_hint;
    public static final int agreement_message_alert = R.string.agreement_message_alert;
    /**
     * The login_fail fields each name a different failure text: general, network, server, frozen
     * user and wrong password.
     */
    public static final int login_fail = R.string.login_fail;
    public static final int login_fail_network_exception = R.string.login_fail_network_exception;
    public static final int login_fail_server_exception = R.string.login_fail_server_exception;
    public static final int login_fail_user_freeze = R.string.login_fail_user_freeze;
    public static final int login_password_error = R.string.login_password_error;
    public static final int read_more = R.string.read_more;
    public static final int tran_failed = R.string.tran_failed;
    public static final int tran_success = R.string.tran_success;
    public static final int update_privacy_and_service = R.string.update_privacy_and_service;
    /**
     * line_link and line_link_fail are two separate resources.
     */
    public static final int line_link = R.string.line_link;
    public static final int line_link_fail = R.string.line_link_fail;
    public static final int hc_public_cancel = R.string.hc_public_cancel;
    public static final int hc_public_ok = R.string.hc_public_ok;
    public static final int motion_detection_has_not_selected = R.string.motion_detection_has_not_selected;
    public static final int query_motion_title = R.string.query_motion_title;
    /**
     * Each consumption mode has both a name id and a second id: low has a description, snap has a
     * title, and full power has a description. The mode and its matching text should be kept
     * together.
     */
    public static final int device_setting_consumption_mode_low_name = R.string.device_setting_consumption_mode_low_name;
    public static final int device_setting_consumption_mode_low_desc = R.string.device_setting_consumption_mode_low_desc;
    public static final int device_setting_consumption_mode_snap = R.string.device_setting_consumption_mode_snap;
    public static final int device_setting_consumption_mode_snap_title = R.string.device_setting_consumption_mode_snap_title;
    public static final int device_setting_consumption_mode_full_power = R.string.device_setting_consumption_mode_full_power;
    public static final int device_setting_consumption_mode_full_power_desc = R.string.device_setting_consumption_mode_full_power_desc;
}
