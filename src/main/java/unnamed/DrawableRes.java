/*
 * Collects drawable resource ids used by the home area's pages as constants, so callers can refer
 * to them by these names. Each field copies the R.drawable id of the same name.
 */
package unnamed;

/**
 * Resource ids (drawable) of the home area's pages, as their code names them.
 */
public final class DrawableRes {
    public static final int home_add = R.drawable.home_add;
    public static final int home_card_mode = R.drawable.home_card_mode;
    public static final int home_list_mode = R.drawable.home_list_mode;
    public static final int home_search = R.drawable.home_search;
    public static final int iocn_playback_index2 = R.drawable.iocn_playback_index2;
    public static final int title_faq = R.drawable.title_faq;
    public static final int title_key_web = R.drawable.title_key_web;
    public static final int title_phone_call = R.drawable.title_phone_call;

    /**
     * The private constructor keeps this holder of static constants from being instantiated.
     */
    private DrawableRes() {
    }
    public static final int entrance_restart = R.drawable.entrance_restart;
    public static final int thermal_reset = R.drawable.thermal_reset;
    public static final int ipc_reset = R.drawable.ipc_reset;
}
