/*
 * Reads and writes a camera channel's motion grid through ISAPI GET and PUT, converting between
 * the device's hex string and an array with one byte per cell, in row order. rxGet runs on the io
 * scheduler. put blocks the calling thread until the device answers. toGridMap and fromGridMap
 * share rowBytes, so both sides agree on a row's width.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.isapi.DeviceSerial
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.isapi.exception.BaseISAPIException
import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.MotionAreaResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * A camera channel's motion-detection area over ISAPI (/ISAPI/System/Video/inputs/channels/{ch}/
 * motionDetection): gridMap holds each row's cells as bits, first column highest, a row filling
 * whole bytes, in hex. A camera that has no area yet gives absent.
 */
class MotionAreaRequest(private val deviceSerial: String, private val channelNo: Int) {

    class MotionDetection : ProguardFree {
        var enabled = true
        var sensitivityLevel = 1
        var rowGranularity = 0
        var columnGranularity = 0
        var gridMap: String? = null
    }

    class MotionDetectionResp : ProguardFree {
        var MotionDetection: MotionDetection? = null
    }

    interface MotionApi {
        @GET("/ISAPI/System/Video/inputs/channels/{channel}/motionDetection?format=json")
        fun get(@DeviceSerial deviceSerial: String, @Path("channel") channel: Int): Observable<MotionDetectionResp>

        @PUT("/ISAPI/System/Video/inputs/channels/{channel}/motionDetection?format=json")
        fun put(@DeviceSerial deviceSerial: String, @Path("channel") channel: Int, @Body body: MotionDetectionResp): Observable<BaseResponseStatusResp>
    }

    private val api get() = ISAPIFactory.emitter().create(MotionApi::class.java)

    /**
     * Cells are decoded with the row and column counts from the same response, so the array size
     * matches what the device reported.
     */
    fun rxGet(): Observable<Optional<MotionAreaResult>> = api.get(deviceSerial, channelNo)
        .map { resp ->
            val m = resp.MotionDetection ?: return@map Optional.absent<MotionAreaResult>()
            Optional.of(MotionAreaResult(fromGridMap(m.gridMap.orEmpty(), m.rowGranularity, m.columnGranularity),
                m.rowGranularity, m.columnGranularity, m.sensitivityLevel))
        }
        .onErrorResumeNext { e: Throwable ->
            if (e is BaseISAPIException && e.errorCode == 404) Observable.just(Optional.absent()) else Observable.error(e)
        }
        .subscribeOn(Schedulers.io())

    /** Stores the area (one byte per cell), keeping the sensitivity. */
    fun put(columns: Int, rows: Int, cells: ByteArray, sensitivityLevel: Int) {
        api.put(deviceSerial, channelNo, MotionDetectionResp().apply {
            // enabled keeps its default of true, because only the area and the sensitivity are set
            // here.
            MotionDetection = MotionDetection().apply {
                this.sensitivityLevel = sensitivityLevel
                rowGranularity = rows
                columnGranularity = columns
                gridMap = toGridMap(cells, rows, columns)
            }
        }).blockingFirst()
    }

    companion object {
        /**
         * Bytes per row, rounded up. For example, 22 columns need (22+7)/8 = 3 bytes, and the last
         * 2 bits stay unused.
         */
        private fun rowBytes(columns: Int) = (columns + 7) / 8

        /**
         * cells must hold rows*columns entries. Only a value of exactly 1 sets a bit. For example,
         * a 10-column row with cells 0 and 9 set gives the bytes 0x80 and 0x40, written "8040".
         */
        fun toGridMap(cells: ByteArray, rows: Int, columns: Int): String {
            val out = StringBuilder()
            for (r in 0 until rows) {
                val bytes = IntArray(rowBytes(columns))
                for (c in 0 until columns) if (cells[r * columns + c].toInt() == 1) bytes[c / 8] = bytes[c / 8] or (0x80 shr (c % 8))
                bytes.forEach { out.append(String.format("%02x", it)) }
            }
            return out.toString()
        }

        fun fromGridMap(gridMap: String, rows: Int, columns: Int): ByteArray {
            val cells = ByteArray(rows * columns)
            val perRow = rowBytes(columns)
            for (r in 0 until rows) for (c in 0 until columns) {
                // Offset of the two hex digits that hold this cell. With 10 columns (2 bytes a
                // row), row 1, column 9 reads from (1*2+1)*2 = 6.
                val at = (r * perRow + c / 8) * 2
                // A string that is too short, or a pair that is not hex, reads as 0, leaving those
                // cells unset instead of failing.
                val byte = gridMap.substring(minOf(at, gridMap.length), minOf(at + 2, gridMap.length)).toIntOrNull(16) ?: 0
                if (byte and (0x80 shr (c % 8)) != 0) cells[r * columns + c] = 1
            }
            return cells
        }
    }
}
