package unnamed;

/**
 * Resource ids (string) of the home area's pages, as their code names them.
 */
public final class StringResources {
    public static final int auth_login_not_support = R.string.auth_login_not_support;
    public static final int i_know = R.string.i_know;
    public static final int select_option = R.string.select_option;
    public static final int selected = R.string.selected;

    private StringResources() {
    }
}
