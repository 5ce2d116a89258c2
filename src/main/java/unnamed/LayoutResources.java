/*
 * Collects the layout ids of the account, registration, area, login, migration and router screens,
 * each copied from the R.layout entry of the same name. The fields are static, so callers read
 * them without an instance.
 */
package unnamed;

/**
 * The layouts of the app's screens, as the code names them.
 */
public final class LayoutResources {
    /**
     * Each field keeps the exact name of its resource, even where that name is spelled oddly, so a
     * search for the resource finds its field.
     */
    public static final int account_cancellation_success_activity = R.layout.account_cancellation_success_activity;
    public static final int account_cancellation_verification_activity = R.layout.account_cancellation_verification_activity;
    public static final int activity_device_qrcode = R.layout.activity_device_qrcode;
    public static final int activity_set_nike_name = R.layout.activity_set_nike_name;
    public static final int area_selection_activity = R.layout.area_selection_activity;
    /**
     * Holds the same id as LayoutRes.camera_list_home_aty, because both read
     * R.layout.camera_list_home_aty. Either field can be used.
     */
    public static final int camera_list_home_aty = R.layout.camera_list_home_aty;
    public static final int dialog_check_skip_select_country = R.layout.dialog_check_skip_select_country;
    public static final int fingerprints_login_page = R.layout.fingerprints_login_page;
    public static final int guest_upgrade_activity = R.layout.guest_upgrade_activity;
    public static final int launch_privacy_policy_dialog = R.layout.launch_privacy_policy_dialog;
    public static final int migration_activity = R.layout.migration_activity;
    public static final int qr_dialog_layout = R.layout.qr_dialog_layout;
    public static final int register_account_activity = R.layout.register_account_activity;
    public static final int register_set_password_activity = R.layout.register_set_password_activity;
    public static final int register_verification_code_activity = R.layout.register_verification_code_activity;
    /**
     * The router screens and their dialog and row layouts begin here. They follow the same
     * one-field-per-resource pattern.
     */
    public static final int activity_router_activate = R.layout.activity_router_activate;
    public static final int activity_router_add_hint = R.layout.activity_router_add_hint;
    public static final int activity_router_detail = R.layout.activity_router_detail;
    public static final int activity_router_detail_phone = R.layout.activity_router_detail_phone;
    public static final int activity_router_get_wan_error = R.layout.activity_router_get_wan_error;
    public static final int activity_router_login = R.layout.activity_router_login;
    public static final int activity_router_progress = R.layout.activity_router_progress;
    public static final int activity_router_search = R.layout.activity_router_search;
    public static final int activity_router_set_terminal_name = R.layout.activity_router_set_terminal_name;
    public static final int dialog_router_limit = R.layout.dialog_router_limit;
    public static final int item_router_terminal = R.layout.item_router_terminal;
}
