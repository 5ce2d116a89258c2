package unnamed;

/**
 * Colors of the message pages.
 */
public final class ColorResIds {
    public static final int black = R.color.black;
    public static final int black_white_bg = R.color.black_white_bg;
    public static final int c13 = R.color.c13;
}
