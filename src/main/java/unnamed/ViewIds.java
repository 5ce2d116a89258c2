package unnamed;

/**
 * View ids named by the alarm-host pages.
 */
public final class ViewIds {
    public static final int title_bar = R.id.title_bar;
    public static final int recycler_view = R.id.recycler_view;
}
