/*
 * Copies view ids from the generated R.id class into fields of the same name, so that code can
 * refer to them through this class. Each field is just the R.id value; nothing is checked or built
 * here. Several names (content_layout, title_bar, view_pager) are the same R.id entries that the
 * other id classes hold, so they compare equal wherever they are used.
 */
package unnamed;

/**
 * The view ids of the app's screens, as the code names them.
 */
public final class IdResources {
    public static final int already_sent_tip_tv = R.id.already_sent_tip_tv;
    public static final int area_code_tv = R.id.area_code_tv;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_skip = R.id.btn_skip;
    public static final int camera_list_layout = R.id.camera_list_layout;
    public static final int cancellation_btn = R.id.cancellation_btn;
    /**
     * Three separate close ids follow; each finds only a view declared with that exact name, so
     * they are not interchangeable.
     */
    public static final int close_btn = R.id.close_btn;
    public static final int close_button = R.id.close_button;
    public static final int close_image_view = R.id.close_image_view;
    public static final int complete_btn = R.id.complete_btn;
    public static final int content_layout = R.id.content_layout;
    /**
     * email_et and email_et_layout are different entries, so a lookup by one never returns the
     * view declared with the other; the same holds for the password and phone pairs.
     */
    public static final int email_et = R.id.email_et;
    public static final int email_et_layout = R.id.email_et_layout;
    public static final int et_nike_name = R.id.et_nike_name;
    public static final int fingerprint_image = R.id.fingerprint_image;
    public static final int fingerprints_login_tip = R.id.fingerprints_login_tip;
    public static final int get_ver_code_btn = R.id.get_ver_code_btn;
    public static final int guest_login = R.id.guest_login;
    public static final int guest_login_help = R.id.guest_login_help;
    public static final int login_by_password = R.id.login_by_password;
    public static final int name_del = R.id.name_del;
    public static final int next_btn = R.id.next_btn;
    public static final int password_et = R.id.password_et;
    public static final int password_et_layout = R.id.password_et_layout;
    public static final int phone_et = R.id.phone_et;
    public static final int phone_et_layout = R.id.phone_et_layout;
    /**
     * qr_hc_img and qr_image are distinct entries, despite the shared prefix.
     */
    public static final int qr_hc_img = R.id.qr_hc_img;
    public static final int qr_image = R.id.qr_image;
    public static final int register_email_layout = R.id.register_email_layout;
    public static final int register_phone_input_tip_tv = R.id.register_phone_input_tip_tv;
    public static final int register_phone_layout = R.id.register_phone_layout;
    public static final int resend_tv = R.id.resend_tv;
    public static final int retry_iv = R.id.retry_iv;
    public static final int retry_layout = R.id.retry_layout;
    public static final int retry_tv = R.id.retry_tv;
    public static final int switch_register_type_btn = R.id.switch_register_type_btn;
    public static final int title_alert_tv = R.id.title_alert_tv;
    public static final int title_bar = R.id.title_bar;
    public static final int title_bar_right_save = R.id.title_bar_right_save;
    /**
     * The three tv_launch_privacy_policy ids share a prefix but are distinct entries for
     * separately declared views.
     */
    public static final int tv_launch_privacy_policy_agree = R.id.tv_launch_privacy_policy_agree;
    public static final int tv_launch_privacy_policy_content = R.id.tv_launch_privacy_policy_content;
    public static final int tv_launch_privacy_policy_not_agree = R.id.tv_launch_privacy_policy_not_agree;
    public static final int ver_code_et_layout = R.id.ver_code_et_layout;
    public static final int view_pager = R.id.view_pager;
    public static final int wait_tv = R.id.wait_tv;
}
