package unnamed;

/**
 * The pictures of the live-view screens, as the code names them.
 */
public final class DrawableIds {
    public static final int switch_off_btn = R.drawable.switch_off_btn;
    public static final int switch_on_btn = R.drawable.switch_on_btn;
    public static final int entrance_restart = R.drawable.entrance_restart;
}
