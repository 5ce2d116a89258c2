/*
 * A play window view. It inflates its own layout, keeps the window's state and play controller,
 * and holds the lists through which overlays, zoom callbacks and fullscreen controllers follow the
 * player. onStatusChanged reads the controller's status and from it sets the status text and the
 * play button, then calls each overlay, zoom callback and fullscreen controller. onMeasure can
 * derive the height from the width through innerRatio.
 */
package com.hikvision.hikconnect.liveplay.base.core

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.LivePlayController
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import unnamed.DrawableResIds
import unnamed.FullscreenButtonController
import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.PtzActionListener
import unnamed.StringIds
import unnamed.ZoomCallback

/**
 * One play window: the picture surface, the status line and play button, and the overlays of the
 * components above them.
 */
open class LivePlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The surface the player draws on. */
    var playView: View? = null
        private set

    /** The state shown; set when the window is bound to a position. */
    var state: LivePlayState? = null

    /** The controller playing this window. */
    var playController: LivePlayController? = null

    var smallMode = false
        private set

    /** Height-to-width ratio of the picture, 0 to fill the window. */
    var innerRatio = 0f
        private set

    /**
     * Overlays in the order added; onStatusChanged calls them in that order.
     */
    val componentViews = ArrayList<ComponentPlayView>()
    val zoomCallbacks = ArrayList<ZoomCallback>()
    val fullscreenControllers = ArrayList<FullscreenButtonController>()
    var ptzActionListener: PtzActionListener? = null

    init {
        // Inflated into this view itself, so the layout's views become its children and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(LayoutIds.live_play_view, this, true)
        playView = findViewById(LivePlayIds.play_view)
        // The selected window shows a frame.
        foreground = context.getDrawable(DrawableResIds.live_window_frame)
        // The play button starts the bound controller; with no controller the click does nothing.
        findViewById<ImageButton>(LivePlayIds.play_icon).setOnClickListener {
            playController?.startPlay()
        }
    }

    fun setSmallMode(small: Boolean) {
        smallMode = small
    }

    fun setInnerRatio(ratio: Float) {
        innerRatio = ratio
        // Triggers a new measure, so onMeasure applies the new ratio.
        requestLayout()
    }

    fun addComponentView(view: ComponentPlayView) {
        componentViews.add(view)
        // Added last, so each new overlay is drawn above the surface and above earlier overlays.
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The player's status changed: the status line, the play button and the overlays follow. */
    open fun onStatusChanged() {
        // No controller counts as IDLE, which shows no text but does show the play button.
        val status = playController?.playStatus ?: PlayStatus.IDLE
        val text = findViewById<TextView>(LivePlayIds.play_status_text)
        text.text = when (status) {
            PlayStatus.LOADING -> context.getString(StringIds.live_play_loading)
            PlayStatus.FAILED -> context.getString(StringIds.live_play_failed)
            PlayStatus.ENCRYPT -> context.getString(StringIds.live_play_encrypted)
            else -> ""
        }
        // IDLE, PLAYING and STOPPED give empty text, which hides the line.
        text.visibility = if (text.text.isEmpty()) View.GONE else View.VISIBLE
        // The button shows for every status except LOADING and PLAYING.
        findViewById<ImageButton>(LivePlayIds.play_icon).visibility =
            if (status == PlayStatus.STOPPED || status == PlayStatus.FAILED || status == PlayStatus.IDLE ||
                status == PlayStatus.ENCRYPT) View.VISIBLE else View.GONE
        // Copies are iterated so a callback can change a list without breaking the loop. IDLE
        // calls no overlay hook.
        ArrayList(componentViews).forEach {
            when (status) {
                PlayStatus.LOADING -> it.onPlayStart()
                PlayStatus.PLAYING -> it.onPlaySuccess()
                PlayStatus.STOPPED, PlayStatus.FAILED, PlayStatus.ENCRYPT -> it.onPlayStop()
                else -> {}
            }
        }
        ArrayList(zoomCallbacks).forEach { it.onPlayStateChanged() }
        ArrayList(fullscreenControllers).forEach { it.refreshFullscreenButton() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // E.g. width 1080 and ratio 0.5625 give an exact height of 607. An UNSPECIFIED width has
        // no size to scale, so the given specs are kept.
        if (innerRatio > 0f && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = (width * innerRatio).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
