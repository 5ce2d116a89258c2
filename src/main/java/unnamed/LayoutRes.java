package unnamed;

/**
 * Resource ids (layout) of the home area's pages, as their code names them.
 */
public final class LayoutRes {
    public static final int camera_list_expand_list_live_fragment = R.layout.camera_list_expand_list_live_fragment;
    public static final int camera_list_home_aty = R.layout.camera_list_home_aty;
    public static final int camera_list_home_fragment = R.layout.camera_list_home_fragment;
    public static final int activity_line_switch = R.layout.activity_line_switch;

    private LayoutRes() {
    }
}
