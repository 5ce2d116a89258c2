/*
 * Copies view ids from R into constants of the same names, for finding views on these screens.
 * Each constant only aliases R.id, so renaming a view id in a layout means updating its line here
 * too.
 */
package unnamed;

/**
 * The view ids of the door-station (entrance) screens, as the code names them.
 */
public final class ResIds {
    public static final int btn_start = R.id.btn_start;
    public static final int rv_capture = R.id.rv_capture;
    public static final int title_bar = R.id.title_bar;
    public static final int tv_example = R.id.tv_example;
    public static final int location_name = R.id.location_name;
    public static final int location_scope = R.id.location_scope;
    public static final int location_distance = R.id.location_distance;
    public static final int bt_i_know = R.id.bt_i_know;
    public static final int checkInRb = R.id.checkInRb;
    public static final int statisticsRb = R.id.statisticsRb;
    public static final int bottom_rg = R.id.bottom_rg;
    public static final int container = R.id.container;
}
