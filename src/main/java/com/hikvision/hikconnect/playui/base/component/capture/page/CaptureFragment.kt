package com.hikvision.hikconnect.playui.base.component.capture.page

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentFragment
import unnamed.ComponentListener

/**
 * Shows the last picture taken in the selected window: its thumbnail and a tip, for a few seconds.
 */
abstract class CaptureFragment : ComponentFragment() {

    abstract fun getCaptureImageView(): ImageView?
    abstract fun getCaptureLayout(): ViewGroup?
    abstract fun getLandscapeCaptureTip(): TextView?
    abstract fun getPortraitCaptureTip(): TextView?

    /** Shows each new picture of the controller the page follows. */
    class CaptureCallback(private val fragment: CaptureFragment) : ComponentListener {
        override fun onComponentChanged(controller: LiveController) {
            fragment.showCapture(controller.player?.lastCapturePath)
        }
    }

    private var shownPath: String? = null

    fun setCaptureCallback(callback: CaptureCallback) {
        componentListeners.add(callback)
        currentComponent?.addComponentListener(callback)
    }

    fun initViews() {
        getLandscapeCaptureTip()?.visibility = if (isLandscape) View.VISIBLE else View.GONE
        getPortraitCaptureTip()?.visibility = if (isLandscape) View.GONE else View.VISIBLE
        showCapture(currentComponent?.player?.lastCapturePath)
    }

    fun showCapture(path: String?) {
        if (path == null || path == shownPath || view == null) return
        shownPath = path
        getCaptureImageView()?.setImageBitmap(BitmapFactory.decodeFile(path))
        getCaptureLayout()?.visibility = View.VISIBLE
        requireView().removeCallbacks(hideTask)
        requireView().postDelayed(hideTask, SHOW_TIME)
    }

    private val hideTask = Runnable { close() }

    companion object {
        const val SHOW_TIME = 3000L
    }
}
