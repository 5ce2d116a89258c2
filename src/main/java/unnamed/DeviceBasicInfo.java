package unnamed;

import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel;

import java.util.List;

/**
 * What every kind of device of the account tells about itself. Java getters, so that Kotlin
 * callers may read them as properties too (deviceSerial, enumModel, ...).
 */
public interface DeviceBasicInfo {
    String getDeviceSerial();

    /** The device's address on its own network. */
    String getDeviceIP();

    DeviceModel getEnumModel();

    /** Managed by an installer's tenant. */
    boolean isTenant();

    /** Whether that tenant lets the account use it. */
    boolean isEnable();

    /** The device's cameras as the device list holds them. */
    List<? extends CameraItem> getCameraListObj();

    int getCameraListSize();

    /** The cameras other than channel 0 (the device itself). */
    List<? extends CameraItem> getCameraListNoZero();
}
