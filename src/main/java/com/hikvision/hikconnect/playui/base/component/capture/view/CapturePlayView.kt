package com.hikvision.hikconnect.playui.base.component.capture.view

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import unnamed.ComponentListener

/**
 * A window's overlay that shows the picture its player took last, with the file's path, in the
 * capture layout; the subclass gives the layout's views.
 */
abstract class CapturePlayView(playView: LivePlayView) : ComponentPlayView(playView), ComponentListener {

    /** The overlay's layout; setting it inflates it. */
    var contentViewId: Int = 0
        set(value) {
            field = value
            setContentView(value)
        }

    private var shownPath: String? = null

    abstract fun getCaptureImage(): ImageView
    abstract fun getCaptureImageLayout(): ViewGroup
    abstract fun getCaptureLayout(): ViewGroup
    abstract fun getCaptureTip(): TextView
    abstract fun getCaptureWaterMark(): ImageView
    abstract fun getRecordIcon(): ImageView

    fun inflateLayout(layoutId: Int) {
        contentViewId = layoutId
    }

    /** Follows the controller the component gave while the overlay is on the window. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        controller?.addComponentListener(this)
    }

    override fun onDetachedFromWindow() {
        controller?.removeComponentListener(this)
        super.onDetachedFromWindow()
    }

    override fun onComponentChanged(controller: LiveController) = refresh()

    /** The file the overlay shows: the player's last picture. */
    protected open fun shownFile(): String? = controller?.player?.lastCapturePath

    protected open fun tipText(path: String): String = context.getString(R.string.vis_capture_saved, path)

    protected open fun refresh() {
        val path = shownFile()
        if (path == null || path == shownPath) return
        shownPath = path
        getCaptureImage().setImageBitmap(BitmapFactory.decodeFile(path))
        getCaptureTip().text = tipText(path)
        getCaptureLayout().visibility = View.VISIBLE
    }
}
