/*
 * Reads and saves one channel's motion area for the drawing page. getAreaInfo reads it
 * synchronously, through ISAPI or the cloud, into an AreaInfo grid; queryMotion runs that read
 * through AreaInfoCallable and AreaInfoConsumer. onAreaInfo turns a result into the grid or the
 * failure view. saveArea encodes the grid back. The ISAPI read keeps the device's sensitivity
 * level, and the ISAPI save sends it back unchanged.
 */
package com.hikvision.hikconnect.devicesetting.area

import android.util.Base64
import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.base.Optional
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.biz.device.IDeviceBiz
import io.reactivex.Observable
import unnamed.AreaDrawingView
import unnamed.AreaInfoCallable
import unnamed.AreaInfoConsumer
import unnamed.MotionAreaRequest
import unnamed.StringRes

/**
 * Reads and saves the motion area of the drawing page: over ISAPI when the device speaks it (the
 * page's supportIsapi), else through the cloud (one 32-bit mask per row, Base64).
 */
class AreaDrawingPresent(val view: AreaDrawingView) : BasePresenter(view) {

    /** A motion grid: one byte per cell (1 selected), rows first. */
    class AreaInfo(val selectArray: ByteArray, val width: Int, val height: Int)

    /**
     * This is read from the activity on each use. A view that is not an AreaDrawingActivity counts
     * as no ISAPI.
     */
    private val supportIsapi get() = (view as? AreaDrawingActivity)?.supportIsapi == true
    /**
     * Sent with every ISAPI save, so saving the area leaves the sensitivity as read. It stays 1
     * until an ISAPI read sets it.
     */
    private var sensitivityLevel = 1

    /** The device's area; a device that has none yet gives an empty grid; absent when it cannot be read. */
    fun getAreaInfo(deviceId: String, channelNo: Int): Optional<AreaInfo> = try {
        if (supportIsapi) {
            // blockingFirst holds the calling thread until the device answers, so this read
            // belongs off the main thread.
            val result = MotionAreaRequest(deviceId, channelNo).rxGet().blockingFirst()
            if (result.isPresent) {
                sensitivityLevel = result.get().sensitivityLevel
                // Here the ISAPI columns become the width and the rows the height.
                Optional.of(AreaInfo(result.get().mapArray, result.get().columnNum, result.get().rowNum))
            } else {
                // The device has no area yet, so this is an empty grid of 22 by 18 cells, all 396
                // unselected.
                Optional.of(AreaInfo(ByteArray(GRID_WIDTH * GRID_HEIGHT), GRID_WIDTH, GRID_HEIGHT))
            }
        } else {
            val model = ARouter.getInstance().navigation(IDeviceBiz::class.java)
                .queryMotionDetectArea(deviceId, channelNo).blockingFirst().data
            // The cloud sends 4 bytes per row, highest byte first. A width or height of 0 or less
            // falls back to 22 or 18.
            val masks = Base64.decode(model.area, Base64.DEFAULT)
            val width = if (model.width > 0) model.width else GRID_WIDTH
            val height = if (model.height > 0) model.height else GRID_HEIGHT
            Optional.of(AreaInfo(ByteArray(width * height) { i ->
                val row = i / width
                // Cell i lies in row i / width. A row whose 4 bytes are missing stays unselected.
                // Column c is bit c of the row mask, counting from the lowest bit. For example,
                // with width 22, cell 25 is row 1, column 3, taken from bit 3 of bytes 4 to 7.
                if (masks.size >= (row + 1) * 4) {
                    // The last three bytes are masked with 0xff, so a negative byte cannot spread
                    // ones into higher bits. The first byte's sign bits are shifted out by shl 24.
                    val mask = (masks[row * 4].toInt() shl 24) or (masks[row * 4 + 1].toInt() and 0xff shl 16) or
                        (masks[row * 4 + 2].toInt() and 0xff shl 8) or (masks[row * 4 + 3].toInt() and 0xff)
                    (mask shr (i % width) and 1).toByte()
                } else 0
            }, width, height))
        }
    } catch (e: Exception) {
        // Any exception, from the network or the parsing, gives absent, which onAreaInfo shows as
        // a load failure.
        Optional.absent()
    }

    fun onAreaInfo(info: Optional<AreaInfo>) {
        if (info.isPresent) {
            (view as? AreaDrawingActivity)?.isLoaded = true
            // Marks the page loaded before drawing the grid.
            view.recoverInitData(info.get().selectArray, info.get().width, info.get().height)
        } else {
            view.showDisplayFailure()
        }
    }

    /** Reads the device's area again. */
    fun queryMotion(deviceId: String, channelNo: Int, supportIsapi: Boolean) {
        // Wrapping the blocking read in fromCallable makes it run when subscribeAsync subscribes;
        // AreaInfoConsumer receives its result.
        subscribeAsync(Observable.fromCallable(AreaInfoCallable(deviceId, channelNo, this)), AreaInfoConsumer(this))
    }

    fun saveArea(deviceId: String, channelNo: Int, width: Int, height: Int, selectArray: ByteArray, supportIsapi: Boolean) {
        callWaiting(view, {
            // This parameter picks the path here, not the activity's supportIsapi property.
            if (supportIsapi) {
                MotionAreaRequest(deviceId, channelNo).put(width, height, selectArray, sensitivityLevel)
            } else {
                // This mirrors the cloud read: each row becomes a 32-bit mask with column c at bit
                // c, written highest byte first. For example, a row with only columns 0 and 2
                // selected gives mask 5 and bytes 0, 0, 0, 5.
                val masks = ByteArray(height * 4)
                for (row in 0 until height) {
                    var mask = 0
                    // Only cells equal to 1 set a bit.
                    for (c in 0 until width) if (selectArray[row * width + c].toInt() == 1) mask = mask or (1 shl c)
                    for (b in 0 until 4) masks[row * 4 + b] = (mask shr (24 - 8 * b)).toByte()
                }
                ARouter.getInstance().navigation(IDeviceBiz::class.java)
                    .setMotionDetectArea(deviceId, channelNo, Base64.encodeToString(masks, Base64.NO_WRAP), width, height).blockingFirst()
            }
            // The block ends in true once the request has returned without throwing. The next two
            // lambdas carry the success and failure toasts.
            true
        }, { (view as? BaseActivity)?.showToast(StringRes.kModifySucc) },
            { (view as? BaseActivity)?.showToast(StringRes.hc_public_operational_fail) })
    }

    companion object {
        /**
         * The grid size used when the device gives none.
         */
        const val GRID_WIDTH = 22
        const val GRID_HEIGHT = 18
    }
}
