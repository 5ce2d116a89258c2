package unnamed;

/**
 * Resource ids (id) of the home area's pages, as their code names them.
 */
public final class CommonIdRes {
    public static final int channel_favorite_nameedit = R.id.channel_favorite_nameedit;

    private CommonIdRes() {
    }
}
