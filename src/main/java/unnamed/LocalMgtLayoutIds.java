package unnamed;

/**
 * The layouts of the account and local-management screens, as the code names them.
 */
public final class LocalMgtLayoutIds {
    public static final int help_improve_hc_dialog = R.layout.help_improve_hc_dialog;
    public static final int open_source_licence_page = R.layout.open_source_licence_page;
}
