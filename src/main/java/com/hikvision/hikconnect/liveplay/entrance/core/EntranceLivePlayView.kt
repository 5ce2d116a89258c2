/*
 * Extends the live play view so that after the base class handles a status change, the play icon
 * is hidden for every status except ENCRYPT, which leaves the icon as it was. A null controller
 * also falls into the hiding branch.
 */
package com.hikvision.hikconnect.liveplay.entrance.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.core.PlayStatus
import unnamed.LivePlayIds

class EntranceLivePlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LivePlayView(context, attrs, defStyleAttr) {

    override fun onStatusChanged() {
        super.onStatusChanged()
        when (playController?.playStatus) {
            PlayStatus.ENCRYPT -> {

            }
            else -> {
                this.findViewById<ImageButton>(LivePlayIds.play_icon).visibility = View.GONE
            }
        }
    }

}
