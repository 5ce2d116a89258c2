package unnamed;

/**
 * The colours of the live pages.
 */
public final class LivePlayColors {
    public static final int black_a60 = R.color.black_a60;
    public static final int c5 = R.color.c5;
}
