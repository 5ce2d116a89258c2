package unnamed;

/**
 * The animations of the live pages.
 */
public final class AnimIds {
    public static final int slide_in_bottom = R.anim.slide_in_bottom;
    public static final int slide_out_bottom = R.anim.slide_out_bottom;
}
