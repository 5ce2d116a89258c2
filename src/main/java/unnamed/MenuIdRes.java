package unnamed;

/**
 * The drawables of the account and local-management screens, as the code names them.
 */
public final class MenuIdRes {
    public static final int title_confirm = R.drawable.title_confirm;
}
