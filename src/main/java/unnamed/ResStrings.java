/*
 * Copies string resource ids from R into constants of the same names. The constants are ids, not
 * texts: callers still resolve them through a Context or pass them to calls that take a resource
 * id. A new text needs both the resource and a line here.
 */
package unnamed;

/**
 * The texts of the door-station (entrance) screens, as the code names them.
 */
public final class ResStrings {
    public static final int face_capture = R.string.face_capture;
    public static final int capture_face_phone = R.string.capture_face_phone;
    public static final int capture_full_light = R.string.capture_full_light;
    public static final int capture_face_no_mask = R.string.capture_face_no_mask;
    public static final int capture_low_light = R.string.capture_low_light;
    public static final int capture_face_fuzzy = R.string.capture_face_fuzzy;
    public static final int capture_face_small = R.string.capture_face_small;
    public static final int capture_face_incomplete = R.string.capture_face_incomplete;
    public static final int capture_no_face_phone = R.string.capture_no_face_phone;
    public static final int attendance_scope = R.string.attendance_scope;
    public static final int attendance_distance = R.string.attendance_distance;
}
