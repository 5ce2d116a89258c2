package unnamed;

/**
 * Resource ids (drawable) of the motion area and cloud plan pages, as their code names them.
 */
public final class MotionDrawableRes {
    public static final int icon_cloud_plan30 = R.drawable.icon_cloud_plan30;
    public static final int icon_cloud_plan7 = R.drawable.icon_cloud_plan7;
    public static final int motion_detection_bg = R.drawable.motion_detection_bg;
    public static final int title_save = R.drawable.title_save;

    private MotionDrawableRes() {
    }
}
