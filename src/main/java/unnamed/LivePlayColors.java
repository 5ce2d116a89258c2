package unnamed;

/**
 * The colours of the live-view screens, as the code names them.
 */
public final class LivePlayColors {
    public static final int c5 = R.color.c5;
}
