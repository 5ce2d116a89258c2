package unnamed;

/**
 * What every kind of camera (a channel of a device) tells about itself. Java getters, so that
 * Kotlin callers may read them as properties too.
 */
public interface CameraItem {
    String getDeviceSerial();

    int getChannelNo();

    /** For a camera of a shared device: 1 when the account may play its recordings. */
    int getRemotePlayPermission();
}
