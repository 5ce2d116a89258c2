package unnamed;

/**
 * The layouts of the account and local-management screens, as the code names them.
 */
public final class LayoutRes2 {
    public static final int migration_agreement_fragment = R.layout.migration_agreement_fragment;
    public static final int migration_statement_fragment = R.layout.migration_statement_fragment;
    public static final int policy_update_activity = R.layout.policy_update_activity;
}
