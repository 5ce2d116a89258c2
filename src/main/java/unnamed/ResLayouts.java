package unnamed;

/**
 * The layouts of the door-station (entrance) screens, as the code names them.
 */
public final class ResLayouts {
    public static final int activity_face_capture_entrance_component = R.layout.activity_face_capture_entrance_component;
    public static final int dialog_nearest_location = R.layout.dialog_nearest_location;
    public static final int activity_attendance_statistics = R.layout.activity_attendance_statistics;
}
