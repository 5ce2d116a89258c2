package unnamed;

/**
 * The view ids of the account and local-management screens, as the code names them.
 */
public final class IdRes2 {
    public static final int agree_btn = R.id.agree_btn;
    public static final int agreement_message_tv = R.id.agreement_message_tv;
    public static final int message_tv = R.id.message_tv;
    public static final int title_tv = R.id.title_tv;
    public static final int view_pager = R.id.view_pager;
}
