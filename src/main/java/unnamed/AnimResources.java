package unnamed;

/**
 * The animations of the account and local-management screens, as the code names them.
 */
public final class AnimResources {
    public static final int alpha_fake_fade = R.anim.alpha_fake_fade;
    public static final int fade_up = R.anim.fade_up;
}
