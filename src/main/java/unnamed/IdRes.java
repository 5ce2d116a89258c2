/*
 * Gives the home area's view ids under their resource names, each equal to its R.id constant. The
 * class has no state and no instances, so callers use only its static fields.
 */
package unnamed;

/**
 * Resource ids (id) of the home area's pages, as their code names them.
 */
public final class IdRes {
    /**
     * The business message banner's views: the arrow, the close icon, the container and the text.
     */
    public static final int business_arrow_right_iv = R.id.business_arrow_right_iv;
    public static final int business_close_iv = R.id.business_close_iv;
    public static final int business_msg_layout = R.id.business_msg_layout;
    public static final int business_msg_tv = R.id.business_msg_tv;
    /**
     * The container for the camera list.
     */
    public static final int camera_list_layout = R.id.camera_list_layout;
    /**
     * Confirm and reset text buttons.
     */
    public static final int certain_tv = R.id.certain_tv;
    public static final int reset_tv = R.id.reset_tv;
    /**
     * The title bar and its text and buttons, by position: left one to three, right one and two,
     * call, FAQ and web.
     */
    public static final int title_bar = R.id.title_bar;
    public static final int title_call_btn = R.id.title_call_btn;
    public static final int title_faq_btn = R.id.title_faq_btn;
    public static final int title_left_one_btn = R.id.title_left_one_btn;
    public static final int title_left_three_btn = R.id.title_left_three_btn;
    public static final int title_left_two_btn = R.id.title_left_two_btn;
    public static final int title_right_btn = R.id.title_right_btn;
    public static final int title_right_two_btn = R.id.title_right_two_btn;
    public static final int title_text = R.id.title_text;
    public static final int title_web_btn = R.id.title_web_btn;

    /**
     * The private constructor blocks instances; only the static fields are meant to be used.
     */
    private IdRes() {
    }
}
