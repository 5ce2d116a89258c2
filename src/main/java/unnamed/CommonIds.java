package unnamed;

/**
 * View ids shared by the list views.
 */
public final class CommonIds {
    public static final int recycler_view = R.id.recycler_view;
}
