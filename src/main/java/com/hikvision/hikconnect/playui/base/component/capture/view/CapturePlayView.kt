package com.hikvision.hikconnect.playui.base.component.capture.view

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import unnamed.ComponentListener

/**
 * Overlay of a window showing its last picture: the thumbnail and a tip, for a few seconds.
 */
abstract class CapturePlayView(playView: LivePlayView) : ComponentPlayView(playView), ComponentListener {

    abstract fun getCaptureImage(): ImageView
    abstract fun getCaptureImageLayout(): ViewGroup
    abstract fun getCaptureLayout(): ViewGroup
    abstract fun getCaptureTip(): TextView
    abstract fun getCaptureWaterMark(): ImageView
    abstract fun getRecordIcon(): ImageView

    private var shownCapture: String? = null
    private val hideTask = Runnable { getCaptureLayout().visibility = View.GONE }

    override fun onControllerBound(old: LiveController?, new: LiveController?) {
        old?.removeComponentListener(this)
        new?.addComponentListener(this)
        shownCapture = new?.player?.lastCapturePath
    }

    override fun onComponentChanged(controller: LiveController) {
        val path = controller.player?.lastCapturePath ?: return
        if (path == shownCapture) return
        shownCapture = path
        getCaptureImage().setImageBitmap(BitmapFactory.decodeFile(path))
        getCaptureImageLayout().visibility = View.VISIBLE
        getCaptureLayout().visibility = View.VISIBLE
        removeCallbacks(hideTask)
        postDelayed(hideTask, SHOW_TIME)
    }

    companion object {
        const val SHOW_TIME = 3000L
    }
}
