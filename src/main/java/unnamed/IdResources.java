package unnamed;

/**
 * Resource ids (id) of the home area's pages, as their code names them.
 */
public final class IdResources {
    public static final int camera_list_layout = R.id.camera_list_layout;
    public static final int title_bar = R.id.title_bar;

    private IdResources() {
    }
}
