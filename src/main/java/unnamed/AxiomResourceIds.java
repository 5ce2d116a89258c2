/*
 * Gives the alarm panel screens' title-bar buttons and pictures one set of int constants, each
 * equal to a generated resource id, so screens can refer to them from one place.
 */
package unnamed;

/**
 * Title-bar buttons and pictures of the alarm panel (axiom2) screens: texts or drawables.
 */
public final class AxiomResourceIds {
    public static final int autologin_off = R.drawable.autologin_off;
    public static final int autologin_on = R.drawable.autologin_on;
    public static final int axiom2_add_device = R.drawable.axiom2_add_device;
    public static final int axiom2_default_device = R.drawable.axiom2_default_device;
    /**
     * This id and title_edit are string resources; the rest of this class's ids are drawables.
     */
    public static final int title_check_update = R.string.title_check_update;
    public static final int title_confirm = R.drawable.title_confirm;
    public static final int title_edit = R.string.title_edit;
    public static final int title_save = R.drawable.title_save;
    public static final int title_setting = R.drawable.title_setting;
    public static final int title_setting_wifi_refresh = R.drawable.title_setting_wifi_refresh;
}
