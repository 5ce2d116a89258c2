/*
 * Adds to a stream that is started and stopped what a shown picture needs: status and size fields,
 * OSD time and stream flow, sound switches, capture and recording to files, surface and decoder
 * choice, and display of a region of the picture.
 */
package com.ys.ezplayer.player

import android.graphics.RectF
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import java.util.Calendar

/**
 * A stream that is shown: status (0 stopped, 1 starting, 2 playing), picture, sound, capture and
 * record.
 */
interface IPlayer : IStreamer {
    var screenCount: Int
    var playStatus: Int
    var videoWidth: Int
    var videoHeight: Int

    fun getOSDTime(): Calendar?

    fun getStreamFlow(): Long

    fun setSoundOpen(isSoundOpen: Boolean)

    fun openSound(): Boolean

    fun closeSound(): Boolean

    fun isSoundOpen(): Boolean

    fun capturePicture(filePath: String, thumbnailPath: String): Boolean

    fun capture(filePath: String): Boolean

    /**
     * Unlike most calls here, which report through a Boolean, a failed start is thrown as a
     * PlayerException.
     */
    @Throws(PlayerException::class)
    fun startRecord(filePath: String, thumbnailPath: String)

    fun stopRecord()

    fun setPlaySurface(surface: Any?)

    fun switchToHard(switchToHard: Boolean): Boolean

    fun isHard(): Boolean

    fun setPosInfoOverlayFontPath(overlayFontPath: String)

    fun setPosInfoSubType(enable: Int)

    fun setDisplayRegion(enable: Boolean, wholeRect: RectF?, showRect: RectF?)
}
