package unnamed;

/**
 * Resource ids (layout) of the home area's pages, as their code names them.
 */
public final class CommonLayoutRes {
    public static final int channel_favorite_inputedit = R.layout.channel_favorite_inputedit;

    private CommonLayoutRes() {
    }
}
