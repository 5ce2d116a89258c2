package unnamed;

/**
 * The styles of the account and local-management screens, as the code names them.
 */
public final class StyleIds {
    public static final int Base_Dialog_HikConnect = R.style.Base_Dialog_HikConnect;
}
