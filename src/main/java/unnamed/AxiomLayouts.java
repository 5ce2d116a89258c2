/*
 * Each constant is set from the R.layout field of the same name, so it holds whatever id R carries
 * when this class is initialized. The class has only these fields and no methods; nothing here
 * inflates or checks a layout, and the order of the fields changes no value.
 */
package unnamed;

/**
 * Layouts of the alarm panel (axiom2) settings screens.
 */
public final class AxiomLayouts {
    /**
     * A field's name is also the resource name its initializer reads, so a layout renamed in the
     * resources must be renamed here as well or the class no longer compiles.
     */
    public static final int activity_common_message_axiom2_compoment = R.layout.activity_common_message_axiom2_compoment;
    public static final int activity_common_voice_axiom2_compoment = R.layout.activity_common_voice_axiom2_compoment;
    public static final int activity_important_push_axiom2_component = R.layout.activity_important_push_axiom2_component;
    public static final int activity_wifi_add_axiom2_component = R.layout.activity_wifi_add_axiom2_component;
    public static final int activity_wifi_change_axiom2_component = R.layout.activity_wifi_change_axiom2_component;
    public static final int activity_wifi_info_axiom2_component = R.layout.activity_wifi_info_axiom2_component;
    public static final int activity_wireless_receiver_select_axiom2_component = R.layout.activity_wireless_receiver_select_axiom2_component;
    /**
     * Row, dialog and footer layouts sit beside the screen layouts. Only the names tie a row to
     * its screen, as adapter_wifi_change does to activity_wifi_change.
     */
    public static final int adapter_wifi_change_axiom2_component = R.layout.adapter_wifi_change_axiom2_component;
    public static final int dialog_action_sheet_list_axiom2_component = R.layout.dialog_action_sheet_list_axiom2_component;
    public static final int item_area_type_select_dialog_axiom2_component = R.layout.item_area_type_select_dialog_axiom2_component;
    public static final int item_important_push_axiom2_component = R.layout.item_important_push_axiom2_component;
    public static final int item_receiver_select_axiom2_component = R.layout.item_receiver_select_axiom2_component;
    public static final int layout_add_wifi_footer_axiom2_component = R.layout.layout_add_wifi_footer_axiom2_component;
    /**
     * Distinct layout resources get distinct ids from R, so these constants can be compared to
     * tell layouts apart.
     */
    public static final int activity_one_key_alarm_axiom2_component = R.layout.activity_one_key_alarm_axiom2_component;
    public static final int fragment_onekeyalarm_mode_axiom2_component = R.layout.fragment_onekeyalarm_mode_axiom2_component;
    // External devices and wired add (axiom2 jobs 1-6)
    public static final int activity_extension_setting_axiom2_component = R.layout.activity_extension_setting_axiom2_component;
    /**
     * These fields follow the same one-to-one pattern, and none of them is derived from another.
     */
    public static final int activity_repeater_manual_match_axiom2_component = R.layout.activity_repeater_manual_match_axiom2_component;
    public static final int activity_repeater_matched_device_axiom2_component = R.layout.activity_repeater_matched_device_axiom2_component;
    public static final int activity_transmitter_ext_dev_axiom2_component = R.layout.activity_transmitter_ext_dev_axiom2_component;
    public static final int activity_transmitter_multi_setting_axiom2_component = R.layout.activity_transmitter_multi_setting_axiom2_component;
    public static final int layout_empty_transmitter_ext_dev_axiom2_component = R.layout.layout_empty_transmitter_ext_dev_axiom2_component;
    public static final int activity_push_time_setting_axiom2_component = R.layout.activity_push_time_setting_axiom2_component;
    public static final int activity_select_day_axiom2_component = R.layout.activity_select_day_axiom2_component;
    public static final int activity_email_push_axiom2_component = R.layout.activity_email_push_axiom2_component;
    public static final int fragment_email_push_axiom2_component = R.layout.fragment_email_push_axiom2_component;
    public static final int activity_device_upgrade_axiom2_component = R.layout.activity_device_upgrade_axiom2_component;
    public static final int item_device_upgrade_axiom2_component = R.layout.item_device_upgrade_axiom2_component;
    public static final int activity_linked_ext_device_axiom2_component = R.layout.activity_linked_ext_device_axiom2_component;
    public static final int item_linked_ext_device_axiom2_component = R.layout.item_linked_ext_device_axiom2_component;
    /**
     * Like every field here, these are public static final, so any class can read them and none
     * can be reassigned at run time.
     */
    public static final int activity_base_ext_status_device_axiom2_component = R.layout.activity_base_ext_status_device_axiom2_component;
    public static final int header_external_device_axiom2_component = R.layout.header_external_device_axiom2_component;
    public static final int footer_external_device_axiom2_component = R.layout.footer_external_device_axiom2_component;
    public static final int item_ext_status_axiom2_component = R.layout.item_ext_status_axiom2_component;
    /**
     * This name ends in axstatus instead of the suffix the others carry, and it is kept exactly as
     * the resource names it.
     */
    public static final int activity_ext_device_setting_axstatus = R.layout.activity_ext_device_setting_axstatus;
}
