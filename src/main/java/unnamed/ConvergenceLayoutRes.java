/*
 * Copies of the installer-service R.layout ids, each holding the same value as the field it names.
 * Inflating or setting either one as content gives the same layout. The class only holds values
 * and has no behaviour.
 */
package unnamed;

/**
 * Resource ids (layout) of the installer-service (convergence) pages, as their code names them.
 */
public final class ConvergenceLayoutRes {
    /**
     * These two layouts are the third-party authorisation page and the binding page.
     */
    public static final int activity_auth_login = R.layout.activity_auth_login;
    public static final int activity_bind_login = R.layout.activity_bind_login;
    /**
     * These are four variants of the notice dialog. SaasOperationBaseDialog serves all of them,
     * and its left button opens its URL through openLeftButton.
     */
    public static final int dialog_saas_operation_btn_picture = R.layout.dialog_saas_operation_btn_picture;
    public static final int dialog_saas_operation_credit_system = R.layout.dialog_saas_operation_credit_system;
    public static final int dialog_saas_operation_no_picture = R.layout.dialog_saas_operation_no_picture;
    public static final int dialog_saas_operation_single_picture = R.layout.dialog_saas_operation_single_picture;
    public static final int activity_installer_account_info = R.layout.activity_installer_account_info;
    public static final int fragment_convergence = R.layout.fragment_convergence;
    public static final int activity_multi_share = R.layout.activity_multi_share;
    public static final int view_convergence_service_function = R.layout.view_convergence_service_function;
    /**
     * This layout is the add-device-to-site guide page. ClickListener4 drives that page's next
     * button.
     */
    public static final int activity_add_device_to_site_guide = R.layout.activity_add_device_to_site_guide;
    public static final int edit_device_policy_layout = R.layout.edit_device_policy_layout;
    public static final int item_device_policy = R.layout.item_device_policy;
    public static final int fragment_auto_hosting_device = R.layout.fragment_auto_hosting_device;
}
