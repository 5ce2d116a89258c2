/*
 * Holds one int field per string resource, each set to the id of the R.string entry with the same
 * name. Callers reach those strings through this class. The class has only static fields and no
 * methods. Names such as i_know, skip, hc_public_ok and kModifySucc also appear in the sibling id
 * classes. Because both copies read the same R.string field, they hold the same ids.
 */
package unnamed;

/**
 * The strings of the app's screens, as the code names them.
 */
public final class StringResources {
    /**
     * An alphabetical run from add_modify_alias_name to verification_has_been_send_to.
     */
    public static final int add_modify_alias_name = R.string.add_modify_alias_name;
    public static final int auth_login_not_support = R.string.auth_login_not_support;
    public static final int change_fail = R.string.change_fail;
    public static final int check_code_limit = R.string.check_code_limit;
    public static final int email_info_is_invalidate = R.string.email_info_is_invalidate;
    public static final int email_not_match_user_name = R.string.email_not_match_user_name;
    public static final int get_security_code_fail = R.string.get_security_code_fail;
    public static final int hc_public_operational_fail = R.string.hc_public_operational_fail;
    public static final int i_know = R.string.i_know;
    /**
     * The spelling invaild is part of the resource name and must match it.
     */
    public static final int invaild_security_code_tip = R.string.invaild_security_code_tip;
    public static final int kErrorDeviceNameNull = R.string.kErrorDeviceNameNull;
    public static final int kModifySucc = R.string.kModifySucc;
    public static final int kPhoneNumRegisted = R.string.kPhoneNumRegisted;
    public static final int offline_warn_text = R.string.offline_warn_text;
    public static final int phone_number_not_match_user_name = R.string.phone_number_not_match_user_name;
    public static final int register_para_exception = R.string.register_para_exception;
    public static final int register_phone_illeagel = R.string.register_phone_illeagel;
    public static final int register_phone_used = R.string.register_phone_used;
    public static final int register_user_name_exist = R.string.register_user_name_exist;
    public static final int register_verify_code_is_incorrect = R.string.register_verify_code_is_incorrect;
    public static final int select_option = R.string.select_option;
    public static final int selected = R.string.selected;
    public static final int verification_has_been_send_to = R.string.verification_has_been_send_to;
    /**
     * A second run starts here. The spelling sensitity is kept from the resource name.
     */
    public static final int detection_sensitity_middle = R.string.detection_sensitity_middle;
    public static final int hc_public_cancel = R.string.hc_public_cancel;
    public static final int hc_public_ok = R.string.hc_public_ok;
    /**
     * The hik_router fields come in pairs and sets, such as add and add title, or cancel and sure.
     * Each one is a separate resource, so the title and the confirm texts are read independently.
     */
    public static final int hik_router_blacklist_add = R.string.hik_router_blacklist_add;
    public static final int hik_router_blacklist_add_title = R.string.hik_router_blacklist_add_title;
    public static final int hik_router_blacklist_cancel = R.string.hik_router_blacklist_cancel;
    public static final int hik_router_blacklist_sure = R.string.hik_router_blacklist_sure;
    public static final int hik_router_connection_terminal = R.string.hik_router_connection_terminal;
    public static final int hik_router_control_device_success = R.string.hik_router_control_device_success;
    public static final int hik_router_control_failed = R.string.hik_router_control_failed;
    public static final int hik_router_network_set_exit_content = R.string.hik_router_network_set_exit_content;
    public static final int hik_router_network_set_exit_title = R.string.hik_router_network_set_exit_title;
    public static final int hik_router_not_login = R.string.hik_router_not_login;
    public static final int hik_router_pwd_not_same = R.string.hik_router_pwd_not_same;
    public static final int hik_router_pwd_too_weak = R.string.hik_router_pwd_too_weak;
    public static final int hik_router_remove_blacklist = R.string.hik_router_remove_blacklist;
    public static final int hik_router_remove_blacklist_cancel = R.string.hik_router_remove_blacklist_cancel;
    public static final int hik_router_remove_blacklist_sure = R.string.hik_router_remove_blacklist_sure;
    public static final int hik_router_remove_blacklist_title = R.string.hik_router_remove_blacklist_title;
    public static final int inactive = R.string.inactive;
    /**
     * Other texts follow, still each tied to its own R.string field.
     */
    public static final int kErrorApplicationPasswordWrong = R.string.kErrorApplicationPasswordWrong;
    public static final int kStrong = R.string.kStrong;
    public static final int kWeak = R.string.kWeak;
    public static final int login_fail_network_exception = R.string.login_fail_network_exception;
    public static final int skip = R.string.skip;
    public static final int the_device_not_online = R.string.the_device_not_online;
    /**
     * The two limit texts, up and down, are added after skip and the_device_not_online, outside
     * the alphabetical run.
     */
    public static final int hik_router_limit_up = R.string.hik_router_limit_up;
    public static final int hik_router_limit_down = R.string.hik_router_limit_down;
}
