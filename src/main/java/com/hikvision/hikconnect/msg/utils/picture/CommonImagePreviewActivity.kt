/*
 * Full-screen image preview with black status and navigation bars. It shows either an image loaded
 * from a URL through Universal Image Loader or the bitmap held in BitmapResources.previewBitmap.
 * onCreate reads the URL and a boolean flag from the intent. A non-blank URL takes priority over
 * the flag, and when neither applies the image view stays empty. The download and back buttons are
 * wired in every case, and the download listener gets the URL, which is empty in the bitmap case.
 */
package com.hikvision.hikconnect.msg.utils.picture

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

import unnamed.AgreeClickListener
import unnamed.BitmapResources
import unnamed.ColorResIds
import unnamed.DownloadClickListener
import unnamed.DrawableResIds
import unnamed.ImageLoaderListeners
import unnamed.ImagePreviewLoadingListener
import unnamed.LayoutResIds
import unnamed.MsgIds

class CommonImagePreviewActivity : BaseActivity() {

    /**
     * Holds the bitmap shown in the bitmap case; stays null when the image comes from a URL.
     */
    var bitmap: Bitmap? = null

    companion object {
        const val defaultPosition = 0
    }

    override fun getNavBarColor(): Int = resources.getColor(ColorResIds.black)

    override fun getStatusBarColor(): Int = resources.getColor(ColorResIds.black)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResIds.activity_common_image_preview)
        // A missing URL extra becomes an empty string, so the blank check below passes it on to
        // the other branches.
        val imgUrl = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_URL") ?: ""
        val imgBitmap = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_IMAGE_BITMAP", false)
        when {
            imgUrl.isNotBlank() -> {
                // Caches in memory and on disk, and shows the load-failed drawable both for an
                // empty URI and when loading fails.
                val options = DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(DrawableResIds.message_detail_load_failed)
                    .showImageOnFail(DrawableResIds.message_detail_load_failed)
                    .showImageForEmptyUri(DrawableResIds.message_detail_load_failed)
                    .showImageOnFail(DrawableResIds.message_detail_load_failed)
                    .build()
                val iv = findViewById<ImageView>(MsgIds.iv_common_image_preview)
                // Loading runs asynchronously; the loading listener is built with this activity,
                // and the second listener is a shared instance.
                ImageLoader.getInstance().displayImage(imgUrl, iv, options,
                    ImagePreviewLoadingListener(
                        this
                    ), ImageLoaderListeners.INSTANCE)
            }
            imgBitmap -> {
                val iv = findViewById<ImageView>(MsgIds.iv_common_image_preview)
                findViewById<ImageView>(MsgIds.iv_common_image_preview_download).visibility = View.VISIBLE
                // The bitmap is read from a shared holder, not the intent, so it must be set there
                // before this activity starts; a null value leaves the view blank.
                bitmap = BitmapResources.previewBitmap
                iv.setImageBitmap(bitmap)
            }
            else -> {
                // Do Nothing
            }
        }
        // The download button is made visible in every case, including when no image was shown.
        findViewById<ImageView>(MsgIds.iv_common_image_preview_download).visibility = View.VISIBLE
        findViewById<ImageView>(MsgIds.iv_common_image_preview_download).setOnClickListener(
            DownloadClickListener(
                this,
                imgUrl,
                18
            )
        )
        findViewById<ImageView>(MsgIds.iv_back_common_img_preview).setOnClickListener(AgreeClickListener(this, 21))
    }
}
