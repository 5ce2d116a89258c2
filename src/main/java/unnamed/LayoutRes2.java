/*
 * Collects the layout ids of the account, reset, chime, add-device and migration screens, each
 * field holding the id of the R.layout entry of the same name, for callers that read them
 * statically.
 */
package unnamed;

/**
 * The layouts of the account, local-management and add-device screens, as the code names them.
 */
public final class LayoutRes2 {
    /**
     * The field names match the resource names one to one. A layout removed from resources leaves
     * its field unable to compile, which keeps the pairs in step.
     */
    public static final int fragment_reset_entrance_introduce = R.layout.fragment_reset_entrance_introduce;
    public static final int fragment_reset_wireless_ipc_introduce = R.layout.fragment_reset_wireless_ipc_introduce;
    public static final int activity_chime_install_hint = R.layout.activity_chime_install_hint;
    public static final int current_chime_info_activity = R.layout.current_chime_info_activity;
    public static final int w2s_line_prepare_activity = R.layout.w2s_line_prepare_activity;
    public static final int activity_add_device_upgrade = R.layout.activity_add_device_upgrade;
    public static final int activity_device_sub_type_choose = R.layout.activity_device_sub_type_choose;
    public static final int migration_agreement_fragment = R.layout.migration_agreement_fragment;
    public static final int migration_statement_fragment = R.layout.migration_statement_fragment;
    public static final int policy_update_activity = R.layout.policy_update_activity;
    public static final int auto_wifi_reset_introduce = R.layout.auto_wifi_reset_introduce;
    /**
     * New layouts of these screens are added as one more field of the same form.
     */
    public static final int activity_ap_net_config_fail_simple = R.layout.activity_ap_net_config_fail_simple;
}
