/*
 * Copies drawable resource ids from R into constants under the same names, so other code reaches
 * them through this class. Each field only aliases an R.drawable id, so adding a picture means
 * adding both the drawable and a line here.
 */
package unnamed;

/**
 * The pictures of the door-station (entrance) screens, as the code names them.
 */
public final class ResDrawables {
    public static final int capture_face_tip_face_phone = R.drawable.capture_face_tip_face_phone;
    public static final int capture_face_tip_full_light = R.drawable.capture_face_tip_full_light;
    public static final int capture_face_tip_no_mask = R.drawable.capture_face_tip_no_mask;
    public static final int capture_face_error_low_light = R.drawable.capture_face_error_low_light;
    public static final int capture_face_error_fuzzy = R.drawable.capture_face_error_fuzzy;
    public static final int capture_face_error_small = R.drawable.capture_face_error_small;
    public static final int capture_face_error_imcomplete = R.drawable.capture_face_error_imcomplete;
    public static final int capture_face_error_no_face_phone = R.drawable.capture_face_error_no_face_phone;
}
