package unnamed

import android.view.View
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener

/**
 * Writes the progress of an image download to the debug log.
 */
class ImageLoaderListeners private constructor() : ImageLoadingProgressListener {

    override fun onProgressUpdate(imageUri: String?, view: View?, current: Int, total: Int) {
        Logger.d("ImageLoader", "$imageUri: $current/$total")
    }

    companion object {
        @JvmField
        val INSTANCE = ImageLoaderListeners()
    }
}
