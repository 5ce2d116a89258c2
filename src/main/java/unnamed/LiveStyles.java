package unnamed;

/**
 * The dialog styles of the live-view widgets, as the code names them.
 */
public final class LiveStyles {
    public static final int BottomDialog = R.style.BottomDialog;
}
