/*
 * Holds one int field per string resource, each set to the id of the R.string entry with the same
 * name. Callers reach those strings through this class instead of through R directly. The private
 * constructor means the class is never instantiated, and all access goes through the static
 * fields. Blank lines split the fields into groups. Names are unique inside the class. Some also
 * appear in the sibling id classes, where they resolve to the same resource id, because every copy
 * reads the same R.string field.
 */
package unnamed;

/**
 * Resource ids (string) of the home area's pages, as their code names them.
 */
public final class StringRes {
    /**
     * First group. Within it the names run alphabetically from cameralist_network_error_tv2 to
     * tmt_device_disable.
     */
    public static final int cameralist_network_error_tv2 = R.string.cameralist_network_error_tv2;
    public static final int channel_not_selected = R.string.channel_not_selected;
    public static final int channel_select_max = R.string.channel_select_max;
    public static final int hc_public_cancel = R.string.hc_public_cancel;
    public static final int hc_public_certain = R.string.hc_public_certain;
    /**
     * Same id as the i_know fields of StringIds and StringResources, since each reads
     * R.string.i_know.
     */
    public static final int i_know = R.string.i_know;
    /**
     * Names with a k prefix are kept exactly as the resource is named; the prefix is part of the
     * name.
     */
    public static final int kErrorFavoriteNameNull = R.string.kErrorFavoriteNameNull;
    public static final int kFavoriteName = R.string.kFavoriteName;
    public static final int kSelectAtLeastOneChannel = R.string.kSelectAtLeastOneChannel;
    public static final int look_after = R.string.look_after;
    public static final int my_device = R.string.my_device;
    public static final int no_device_record_playback = R.string.no_device_record_playback;
    public static final int notify_close_hint = R.string.notify_close_hint;
    public static final int select_option = R.string.select_option;
    public static final int selected = R.string.selected;
    public static final int share_go_share_page = R.string.share_go_share_page;
    public static final int share_head_hint = R.string.share_head_hint;
    /**
     * Also declared in StringIds with the same right-hand side, so both fields hold one id.
     */
    public static final int tmt_device_disable = R.string.tmt_device_disable;
    /**
     * Second alphabetical run, starting again from a, from alarm_message_del_fail_txt to
     * tenant_device_cannot_delete. It sits in the first block, with no blank line between.
     */
    public static final int alarm_message_del_fail_txt = R.string.alarm_message_del_fail_txt;
    public static final int box_un_online_dont_delete_agency = R.string.box_un_online_dont_delete_agency;
    public static final int delete_hosted_device_alert = R.string.delete_hosted_device_alert;
    public static final int delete_success = R.string.delete_success;
    public static final int detail_del_device_btn_tip = R.string.detail_del_device_btn_tip;
    public static final int detail_safe_btn_company_tip = R.string.detail_safe_btn_company_tip;
    public static final int detail_safe_btn_tip = R.string.detail_safe_btn_tip;
    public static final int detail_safe_close_btn_tip = R.string.detail_safe_close_btn_tip;
    public static final int hc_btn_ensure = R.string.hc_btn_ensure;
    /**
     * Three different confirm-style ids are held here: hc_public_certain, hc_btn_ensure and
     * hc_public_ok. Later, hc_public_confirm adds a fourth. They are separate resources, so a
     * caller picking one gets that exact text.
     */
    public static final int hc_public_ok = R.string.hc_public_ok;
    public static final int tenant_device_cannot_delete = R.string.tenant_device_cannot_delete;

    // Installer-service (convergence) pages:
    public static final int account_bind_authlogin_failed = R.string.account_bind_authlogin_failed;
    /**
     * Alphabetical run under the group comment, ending with kPrompt.
     */
    public static final int account_bind_failed = R.string.account_bind_failed;
    public static final int account_bind_tip = R.string.account_bind_tip;
    public static final int account_bind_title_apply_title = R.string.account_bind_title_apply_title;
    /**
     * app_name points at the app's own name resource, the same id the rest of the app reads
     * through R.
     */
    public static final int app_name = R.string.app_name;
    public static final int auth_login_auth_hik_proconnect = R.string.auth_login_auth_hik_proconnect;
    public static final int auth_login_auth_hik_proconnect_content = R.string.auth_login_auth_hik_proconnect_content;
    public static final int auth_login_not_support = R.string.auth_login_not_support;
    public static final int auth_login_not_support_cross_area = R.string.auth_login_not_support_cross_area;
    public static final int hik_pro_connect_label = R.string.hik_pro_connect_label;
    public static final int kPrompt = R.string.kPrompt;

    /**
     * A group of bind and unbind texts, followed without a break by the entrance_event_type
     * fields.
     */
    public static final int account_bind_unbind_tip = R.string.account_bind_unbind_tip;
    public static final int hc_public_confirm = R.string.hc_public_confirm;
    public static final int hc_public_operational_fail = R.string.hc_public_operational_fail;
    public static final int msg_bind_installer_description = R.string.msg_bind_installer_description;
    public static final int msg_unbind_installer_name = R.string.msg_unbind_installer_name;
    public static final int unbind_installer_page_content = R.string.unbind_installer_page_content;
    /**
     * The entrance_event_type fields are in text order of the number in their names, not numeric
     * order. That is why 10039 comes before 1028, and 11024 before 20080. Each number maps to its
     * own R.string field with the same suffix.
     */
    public static final int entrance_event_type_10039 = R.string.entrance_event_type_10039;
    public static final int entrance_event_type_1028 = R.string.entrance_event_type_1028;
    public static final int entrance_event_type_1029 = R.string.entrance_event_type_1029;
    public static final int entrance_event_type_1032 = R.string.entrance_event_type_1032;
    public static final int entrance_event_type_1033 = R.string.entrance_event_type_1033;
    public static final int entrance_event_type_1034 = R.string.entrance_event_type_1034;
    public static final int entrance_event_type_1035 = R.string.entrance_event_type_1035;
    public static final int entrance_event_type_1036 = R.string.entrance_event_type_1036;
    public static final int entrance_event_type_1090 = R.string.entrance_event_type_1090;
    public static final int entrance_event_type_11024 = R.string.entrance_event_type_11024;
    public static final int entrance_event_type_11031 = R.string.entrance_event_type_11031;
    public static final int entrance_event_type_11064 = R.string.entrance_event_type_11064;
    public static final int entrance_event_type_11065 = R.string.entrance_event_type_11065;
    /**
     * The suffixes in this run are 20080, 20081, 20090, 20123 and 20126, in that order. A new
     * suffix must have a matching R.string entry, or the line will not compile.
     */
    public static final int entrance_event_type_20080 = R.string.entrance_event_type_20080;
    public static final int entrance_event_type_20081 = R.string.entrance_event_type_20081;
    public static final int entrance_event_type_20090 = R.string.entrance_event_type_20090;
    public static final int entrance_event_type_20123 = R.string.entrance_event_type_20123;
    public static final int entrance_event_type_20126 = R.string.entrance_event_type_20126;
    public static final int entrance_event_type_21024 = R.string.entrance_event_type_21024;
    public static final int entrance_event_type_21025 = R.string.entrance_event_type_21025;
    public static final int entrance_event_type_21026 = R.string.entrance_event_type_21026;
    public static final int entrance_event_type_21027 = R.string.entrance_event_type_21027;
    public static final int entrance_event_type_21031 = R.string.entrance_event_type_21031;
    public static final int entrance_event_type_21034 = R.string.entrance_event_type_21034;
    /**
     * The 30000 series runs through to 30049, still in text order.
     */
    public static final int entrance_event_type_30001 = R.string.entrance_event_type_30001;
    public static final int entrance_event_type_30008 = R.string.entrance_event_type_30008;
    public static final int entrance_event_type_30009 = R.string.entrance_event_type_30009;
    public static final int entrance_event_type_30021 = R.string.entrance_event_type_30021;
    public static final int entrance_event_type_30022 = R.string.entrance_event_type_30022;
    public static final int entrance_event_type_30027 = R.string.entrance_event_type_30027;
    public static final int entrance_event_type_30028 = R.string.entrance_event_type_30028;
    public static final int entrance_event_type_30038 = R.string.entrance_event_type_30038;
    public static final int entrance_event_type_30039 = R.string.entrance_event_type_30039;
    public static final int entrance_event_type_30049 = R.string.entrance_event_type_30049;

    /**
     * A separate group of fields, ordered alphabetically from cloud_plan to
     * reset_password_lan_failed.
     */
    public static final int cloud_plan = R.string.cloud_plan;
    public static final int kErrorApplicationPasswordNull = R.string.kErrorApplicationPasswordNull;
    public static final int kModifySucc = R.string.kModifySucc;
    public static final int light_bright_setting = R.string.light_bright_setting;
    public static final int light_setting = R.string.light_setting;
    public static final int not_opened = R.string.not_opened;
    public static final int reset_password_lan_failed = R.string.reset_password_lan_failed;
    /**
     * The private constructor blocks instances. The fields on either side of it are all static and
     * are set in the order they appear in the text. None of them depends on another, so that order
     * has no effect on their values.
     */
    private StringRes() {
    }
    /**
     * These fields are not kept in alphabetical order. Each one still takes its id from the
     * R.string field of the same name.
     */
    public static final int skip = R.string.skip;
    public static final int edit_device_policy = R.string.edit_device_policy;
    public static final int installer_shared_key = R.string.installer_shared_key;
    public static final int installer_shared_permission_tip_key = R.string.installer_shared_permission_tip_key;
    public static final int select_all = R.string.select_all;
    public static final int cancel_all = R.string.cancel_all;
    /**
     * permission_get_device_info and permission_preview sit next to config_permission, each with
     * its own id.
     */
    public static final int permission_get_device_info = R.string.permission_get_device_info;
    public static final int permission_preview = R.string.permission_preview;
    public static final int config_permission = R.string.config_permission;
    public static final int site_device_policy_arc = R.string.site_device_policy_arc;
    public static final int live_playback = R.string.live_playback;
    public static final int policy_attendance_service = R.string.policy_attendance_service;
    public static final int tmt_unknown_wear_mask = R.string.tmt_unknown_wear_mask;
    /**
     * The last field, network_anomaly, is declared like the others.
     */
    public static final int network_anomaly = R.string.network_anomaly;
}
