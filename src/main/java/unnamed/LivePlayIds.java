package unnamed;

/**
 * The view ids of the live-view screens, as the code names them.
 */
public final class LivePlayIds {
    public static final int alarm_output_list_group_divider = R.id.alarm_output_list_group_divider;
    public static final int alarm_output_rv = R.id.alarm_output_rv;
    public static final int alarm_output_switch = R.id.alarm_output_switch;
    public static final int alarm_output_textview = R.id.alarm_output_textview;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int cb_supplement_light_auto = R.id.cb_supplement_light_auto;
    public static final int cb_supplement_light_close = R.id.cb_supplement_light_close;
    public static final int close_btn = R.id.close_btn;
    public static final int close_button = R.id.close_button;
    public static final int confirm_btn = R.id.confirm_btn;
    public static final int control_button = R.id.control_button;
    public static final int intercom_ring = R.id.intercom_ring;
    public static final int intercom_text = R.id.intercom_text;
    public static final int loop_min = R.id.loop_min;
    public static final int ptz_add_btn = R.id.ptz_add_btn;
    public static final int ptz_function_layout = R.id.ptz_function_layout;
    public static final int ptz_minus_btn = R.id.ptz_minus_btn;
    public static final int ptz_pop_length_add = R.id.ptz_pop_length_add;
    public static final int ptz_pop_length_subtract = R.id.ptz_pop_length_subtract;
    public static final int ptz_speed_bar = R.id.ptz_speed_bar;
    public static final int seekBar_supplement_light_limit = R.id.seekBar_supplement_light_limit;
    public static final int title_bar = R.id.title_bar;
    public static final int title_name_tv = R.id.title_name_tv;
    public static final int voicetalk_cancel_btn = R.id.voicetalk_cancel_btn;
    public static final int voicetalk_ipc_layout = R.id.voicetalk_ipc_layout;
    public static final int voicetalk_nvr_layout = R.id.voicetalk_nvr_layout;
}
