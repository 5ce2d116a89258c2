package unnamed;

/**
 * The styles of the account and local-management screens, as the code names them.
 */
public final class StyleIds {
    public static final int Base_Dialog_HikConnect = R.style.Base_Dialog_HikConnect;
    public static final int BottomDialog = R.style.BottomDialog;
    public static final int RightDialog = R.style.RightDialog;
}
