package unnamed

import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.ezdatasource.db.Dao
import com.ys.ezdatasource.db.Query

/** Look-ups in the app's stores. */
object DeviceInfoRepository {
    /** The first record of the dao whose field equals the value, or null. */
    @JvmStatic
    fun findByField(field: String, value: Any?, dao: Dao<*>): Any? = dao.selectOne(Query().equalTo(field, value))

    /** The stored device of deviceSerial, else of fallbackSerial; null if neither is stored. */
    @JvmStatic
    fun getDeviceInfoExt(deviceSerial: String?, fallbackSerial: String?): DeviceInfoExt? =
        DeviceManager.getDevice<DeviceInfoExt>(deviceSerial).local() ?: DeviceManager.getDevice<DeviceInfoExt>(fallbackSerial).local()
}
