package unnamed

import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/** The door stations' statuses by serial: online (0) / offline (1), and the door's lock status. */
object EntranceStatusCache {
    val deviceStatusMap: MutableMap<String, Int> = ConcurrentHashMap()
    val entranceStatusMap: MutableMap<String, Int> = ConcurrentHashMap()
}

/**
 * 1: a door station came online: reads its access-control work status through the cloud's ISAPI
 * pass-through and keeps the first door's lock status.
 */
class DeviceStatusTask(private val deviceInfo: DeviceInfoEx, private val id: Int) : Runnable {
    override fun run() {
        val serial = deviceInfo.deviceSerial
        val request = RequestBody.create(
            MediaType.parse("text/plain; charset=utf-8"),
            "GET /ISAPI/AccessControl/AcsWorkStatus?format=json\r\n"
        )
        val reply = runCatching { ISAPIFactory.isApi().transfer(serial, request).blockingFirst().string() }.getOrNull() ?: return
        if (!reply.startsWith("HTTP/1.1 200")) return
        val status = runCatching {
            JSONObject(reply.substringAfter("\r\n\r\n")).getJSONObject("AcsWorkStatus")
                .getJSONArray("doorLockStatus").getInt(0)
        }.getOrNull() ?: return
        EntranceStatusCache.entranceStatusMap[serial] = status
    }
}
