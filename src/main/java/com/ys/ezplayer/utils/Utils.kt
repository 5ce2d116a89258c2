package com.ys.ezplayer.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.ez.stream.InitParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.ys.ezplayer.common.GlobalHolder
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.Calendar

/**
 * The player module's helpers: hashes, files, thumbnails, play type names and the stream error
 * report.
 */
object Utils {
    private const val THUMBNAIL_WIDTH = 320

    @JvmStatic
    fun sha256(text: String?): String = hex(MessageDigest.getInstance("SHA-256").digest((text ?: "").toByteArray()))

    /** md5 of the md5 text, as devices store an encrypted password. */
    @JvmStatic
    fun md5md5(text: String?): String = md5(md5(text ?: ""))

    private fun md5(text: String): String = hex(MessageDigest.getInstance("MD5").digest(text.toByteArray()))

    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun isIpV4(ip: String?): Boolean {
        val parts = ip?.split('.') ?: return false
        return parts.size == 4 && parts.all { p -> p.isNotEmpty() && p.length <= 3 && p.all { it.isDigit() } && p.toInt() <= 255 }
    }

    /** Creates the file (and its folder) when missing; false when it cannot. */
    @JvmStatic
    fun createFile(path: String?): Boolean {
        path ?: return false
        val file = File(path)
        return try {
            file.parentFile?.mkdirs()
            file.exists() || file.createNewFile()
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun deleteFile(path: String?) {
        if (path != null) File(path).delete()
    }

    @JvmStatic
    fun isFileEmpty(path: String?): Boolean = path == null || File(path).length() == 0L

    /** Scales the picture down to a thumbnail and writes it as JPEG; false when there is none. */
    @JvmStatic
    fun decodeThumbnail(bitmap: Bitmap?, thumbnailPath: String?): Boolean {
        if (bitmap == null || thumbnailPath == null || bitmap.width <= 0) return false
        val height = maxOf(1, bitmap.height * THUMBNAIL_WIDTH / bitmap.width)
        val thumb = Bitmap.createScaledBitmap(bitmap, THUMBNAIL_WIDTH, height, true)
        return try {
            FileOutputStream(thumbnailPath).use { thumb.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        } catch (e: Exception) {
            LogHelper.w("Utils", e)
            false
        }
    }

    /** Copies an asset of the app to the same relative path on external storage, once. */
    @JvmStatic
    fun copyFileFromAssets(context: Context, assetPath: String) {
        val target = File(Environment.getExternalStorageDirectory(), assetPath)
        if (target.exists()) return
        try {
            context.assets.open(assetPath).use { input ->
                target.parentFile?.mkdirs()
                FileOutputStream(target).use { input.copyTo(it) }
            }
        } catch (e: Exception) {
            LogHelper.w("Utils", "no asset $assetPath")
        }
    }

    /** Keeps the region inside the video: moved back in where it passes an edge, cut to its size. */
    @JvmStatic
    fun judgeRect(videoRect: Rect, region: Rect) {
        if (region.width() > videoRect.width()) { region.left = videoRect.left; region.right = videoRect.right }
        if (region.height() > videoRect.height()) { region.top = videoRect.top; region.bottom = videoRect.bottom }
        if (region.left < videoRect.left) region.offset(videoRect.left - region.left, 0)
        if (region.right > videoRect.right) region.offset(videoRect.right - region.right, 0)
        if (region.top < videoRect.top) region.offset(0, videoRect.top - region.top)
        if (region.bottom > videoRect.bottom) region.offset(0, videoRect.bottom - region.bottom)
    }

    /**
     * The app's play type of the SDK's client type: 0 private stream (VTDU), 1 P2P, 2 direct inner,
     * 3 direct outer, 6 reverse direct, 7 device login (net SDK); -1 none.
     */
    @JvmStatic
    fun convertPlayType(clientType: Int): Int = when (clientType) {
        0, 1, 2, 3 -> clientType
        4 -> 6
        5 -> 7
        else -> -1
    }

    @JvmStatic
    fun getPlayTypeString(playType: Int, initParam: InitParam?): String = when (playType) {
        0 -> "VTDU"
        1 -> "P2P" + (initParam?.let { "v" + it.iP2PVersion } ?: "")
        2 -> "内网直连"
        3 -> "外网直连"
        6 -> "反向直连"
        7 -> "NetSDK"
        else -> "未知"
    }

    /** Shows the text on the main thread, only in the debug configuration. */
    @JvmStatic
    fun debugToast(context: Context, text: () -> String) {
        if (!GlobalHolder.isInit() || !GlobalHolder.configParam.debug) return
        val message = text()
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }

    /** Logs a failed stream link of the device as a stream error event. */
    @JvmStatic
    fun reportStreamError(business: String, function: String, statistics: JSONObject, deviceParam: DeviceParam?, initParam: InitParam?) {
        val error = statistics.optInt("err", statistics.optInt("error", 0))
        if (error == 0) return
        val record = JSONObject()
            .put("systemName", "app_stream_error")
            .put("business", business)
            .put("function", function)
            .put("serial", deviceParam?.deviceSerial)
            .put("cn", initParam?.iChannelNumber ?: -1)
            .put("err", error)
        GlobalHolder.globalParam.onDcLog(arrayOf(record.toString()))
    }

    @JvmStatic
    fun convertTimeMillisToCalendar(timeMillis: Long): Calendar = Calendar.getInstance().apply { this.timeInMillis = timeMillis }
}
