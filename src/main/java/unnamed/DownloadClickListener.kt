/*
 * Handles a tap by number. For 18 the owner is the image preview screen: its current bitmap is
 * written as a JPEG into the app's external pictures directory, and a toast reports whether that
 * worked. Any other number does nothing.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.msg.utils.picture.CommonImagePreviewActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The app's "download" click handlers, chosen by number.
 */
class DownloadClickListener(private val owner: Any, private val url: String, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // The image preview: saves the picture shown as a JPEG in the app's pictures folder.
            18 -> (owner as CommonImagePreviewActivity).run {
                val picture = bitmap
                // No bitmap is loaded yet, so failure is reported and nothing is written.
                if (picture == null) {
                    showToast(R.string.msg_image_save_failed)
                    return
                }
                // The name is the URL's last path segment without its query, or "image" when that
                // is empty, plus the time. For example ".../cam/p1.png?t=5" gives "p1.png_", then
                // the milliseconds, then ".jpg".
                val name = (url.substringAfterLast('/').substringBefore('?').ifEmpty { "image" }) + "_" + System.currentTimeMillis() + ".jpg"
                try {
                    // use closes the stream even when compress throws; 90 is the quality on the
                    // 0–100 scale.
                    FileOutputStream(File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), name)).use {
                        picture.compress(Bitmap.CompressFormat.JPEG, 90, it)
                    }
                    showToast(R.string.msg_image_saved)
                } catch (e: IOException) {
                    showToast(R.string.msg_image_save_failed)
                }
            }
        }
    }
}
