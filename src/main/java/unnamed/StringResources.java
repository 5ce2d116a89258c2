package unnamed;

/**
 * The strings of the app's screens, as the code names them.
 */
public final class StringResources {
    public static final int add_modify_alias_name = R.string.add_modify_alias_name;
    public static final int auth_login_not_support = R.string.auth_login_not_support;
    public static final int change_fail = R.string.change_fail;
    public static final int check_code_limit = R.string.check_code_limit;
    public static final int email_info_is_invalidate = R.string.email_info_is_invalidate;
    public static final int email_not_match_user_name = R.string.email_not_match_user_name;
    public static final int get_security_code_fail = R.string.get_security_code_fail;
    public static final int hc_public_operational_fail = R.string.hc_public_operational_fail;
    public static final int i_know = R.string.i_know;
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
}
