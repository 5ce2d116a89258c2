package com.hikvision.hikconnect.playback.linkagemessage.page

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The linked-alarm windows: on a phone one under the other, 16:9 across the width (a window fills
 * the screen in landscape); on a pad side by side, each half the width.
 */
class LinkageMessagePlaybackLayoutManager(private val context: Context) : LinearLayoutManager(
    context,
    if (context.resources.configuration.smallestScreenWidthDp >= 600) HORIZONTAL else VERTICAL,
    false
) {
    /** Sizes follow the orientation, so each window is sized anew as it is laid out. */
    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        child.layoutParams.apply {
            when {
                orientation == HORIZONTAL -> {
                    width = this@LinkageMessagePlaybackLayoutManager.width / 2
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                else -> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = this@LinkageMessagePlaybackLayoutManager.width * 9 / 16
                }
            }
        }
        super.measureChildWithMargins(child, widthUsed, heightUsed)
    }
}
