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
}
