package unnamed;

/**
 * Resource ids (layout) of the home area's pages, as their code names them.
 */
public final class LayoutResources {
    public static final int camera_list_home_aty = R.layout.camera_list_home_aty;

    private LayoutResources() {
    }
}
