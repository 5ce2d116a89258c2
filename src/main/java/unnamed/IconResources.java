/*
 * Re-exports router page drawable ids under their resource names, so Java code can reach them
 * through this one class.
 */
package unnamed;

/** The router pages' drawables, as the code names them. */
public final class IconResources {
    /**
     * Each value is the R.drawable constant of the same name, so it follows the resource build.
     */
    public static final int com_shape_psd_strong_line = R.drawable.com_shape_psd_strong_line;
    public static final int com_shape_psd_weak_line = R.drawable.com_shape_psd_weak_line;
    public static final int hik_router_icon_blacklist = R.drawable.hik_router_icon_blacklist;
    public static final int home_card_setting = R.drawable.home_card_setting;
    public static final int titlebarbgdraw = R.drawable.titlebarbgdraw;
}
