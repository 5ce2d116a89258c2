package unnamed;

/**
 * Pictures of the message pages.
 */
public final class DrawableResIds {
    public static final int message_detail_load_failed = R.drawable.message_detail_load_failed;
}
