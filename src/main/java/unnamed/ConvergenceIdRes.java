package unnamed;

/**
 * Resource ids (view) of the installer-service (convergence) pages, as their code names them.
 */
public final class ConvergenceIdRes {
    public static final int app_icon_iv = R.id.app_icon_iv;
    public static final int auth_confirm_btn = R.id.auth_confirm_btn;
    public static final int auth_login_tips_tv = R.id.auth_login_tips_tv;
    public static final int auth_login_tv = R.id.auth_login_tv;
    public static final int auth_reject_btn = R.id.auth_reject_btn;
    public static final int bind_title_tv = R.id.bind_title_tv;
    public static final int check_item_1_cb = R.id.check_item_1_cb;
    public static final int check_item_2_cb = R.id.check_item_2_cb;
    public static final int title_bar = R.id.title_bar;
    public static final int background_iv = R.id.background_iv;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_sure = R.id.btn_sure;
    public static final int card_saas_operation_layout = R.id.card_saas_operation_layout;
    public static final int iv_operation_close = R.id.iv_operation_close;
    public static final int iv_operation_pic = R.id.iv_operation_pic;
    public static final int iv_single_pic_operation_close = R.id.iv_single_pic_operation_close;
    public static final int iv_single_pic_operation_pic = R.id.iv_single_pic_operation_pic;
    public static final int tv_saas_operation_content = R.id.tv_saas_operation_content;
    public static final int tv_saas_operation_title = R.id.tv_saas_operation_title;
    public static final int titleBar = R.id.titleBar;
    public static final int tv_msg_content = R.id.tv_msg_content;
    public static final int dismiss_bind_account_btn = R.id.dismiss_bind_account_btn;
    public static final int open_contact_button = R.id.open_contact_button;
    public static final int close_contact_button = R.id.close_contact_button;
    public static final int contact_info_layout = R.id.contact_info_layout;
    public static final int single_company_layout = R.id.single_company_layout;
    public static final int more_company_info_layout = R.id.more_company_info_layout;
    public static final int site_detail_rental_mode_desc = R.id.site_detail_rental_mode_desc;
    public static final int site_remarks_layout = R.id.site_remarks_layout;
    public static final int company_logo = R.id.company_logo;
    public static final int company_name = R.id.company_name;
    public static final int company_key_tv = R.id.company_key_tv;
    public static final int company_description_tv = R.id.company_description_tv;
    public static final int web_site_content = R.id.web_site_content;
    public static final int email_address_content = R.id.email_address_content;
    public static final int company_phone_info_content = R.id.company_phone_info_content;
    public static final int company_contact_address_content = R.id.company_contact_address_content;
    public static final int pull_sv_convergence = R.id.pull_sv_convergence;
    public static final int tv_convergence_site = R.id.tv_convergence_site;
    public static final int rl_share_account_list = R.id.rl_share_account_list;
    public static final int tv_confirm = R.id.tv_confirm;
}
