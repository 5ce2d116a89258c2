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
}
