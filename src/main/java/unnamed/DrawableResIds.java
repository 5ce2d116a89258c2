/*
 * Holds the drawable resource ids of the message pages as constants, each equal to the R.drawable
 * id of the same name.
 */
package unnamed;

/**
 * Pictures of the message pages.
 */
public final class DrawableResIds {
    public static final int message_detail_load_failed = R.drawable.message_detail_load_failed;
    public static final int live_window_frame = R.drawable.live_window_frame;
    /**
     * These eight arrows cover four straight and four diagonal directions: left, right, up, down,
     * then the diagonals.
     */
    public static final int arrow_left_list = R.drawable.arrow_left_list;
    public static final int arrow_right_list = R.drawable.arrow_right_list;
    public static final int arrow_up_list = R.drawable.arrow_up_list;
    public static final int arrow_down_list = R.drawable.arrow_down_list;
    public static final int arrow_left_down_list = R.drawable.arrow_left_down_list;
    public static final int arrow_right_down_list = R.drawable.arrow_right_down_list;
    public static final int arrow_left_up_list = R.drawable.arrow_left_up_list;
    public static final int arrow_right_up_list = R.drawable.arrow_right_up_list;
}
