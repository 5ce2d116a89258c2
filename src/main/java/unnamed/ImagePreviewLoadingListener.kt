package unnamed

import android.graphics.Bitmap
import android.view.View
import com.hikvision.hikconnect.msg.utils.picture.CommonImagePreviewActivity
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

/**
 * Keeps the picture that the image preview loaded, so that download can save it.
 */
class ImagePreviewLoadingListener(private val activity: CommonImagePreviewActivity) : SimpleImageLoadingListener() {

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        activity.bitmap = loadedImage
    }
}
