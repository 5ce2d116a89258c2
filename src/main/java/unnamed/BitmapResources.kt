package unnamed

import android.graphics.Bitmap

/**
 * The picture a page hands to the image preview (CommonImagePreviewActivity with
 * "com.hikvision.hikconnectEXTRA_IMAGE_BITMAP") when it has no URL.
 */
object BitmapResources {
    @JvmStatic
    var previewBitmap: Bitmap? = null
}
