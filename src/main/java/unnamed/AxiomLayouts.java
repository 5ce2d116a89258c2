package unnamed;

/**
 * Layouts of the alarm panel (axiom2) settings screens.
 */
public final class AxiomLayouts {
    public static final int activity_common_message_axiom2_compoment = R.layout.activity_common_message_axiom2_compoment;
    public static final int activity_common_voice_axiom2_compoment = R.layout.activity_common_voice_axiom2_compoment;
    public static final int activity_important_push_axiom2_component = R.layout.activity_important_push_axiom2_component;
    public static final int dialog_action_sheet_list_axiom2_component = R.layout.dialog_action_sheet_list_axiom2_component;
    public static final int item_area_type_select_dialog_axiom2_component = R.layout.item_area_type_select_dialog_axiom2_component;
    public static final int item_important_push_axiom2_component = R.layout.item_important_push_axiom2_component;
}
