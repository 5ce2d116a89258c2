package unnamed;

/**
 * The animations of the account and local-management screens, as the code names them.
 */
public final class AnimRes {
    public static final int fade_down = R.anim.fade_down;
}
