package com.ys.ezplayer.streamer.player.function

import android.graphics.RectF
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.ys.ezplayer.error.NoException
import com.ys.ezplayer.procedure.Procedure

/** Capture of a player: the picture path (".jpg" added). */
interface CaptureFunction {
    fun capturePicture(filePath: String?, thumbnailPath: String?): Procedure<String, PlayerException>
}

/** Record of a player: {video path, thumbnail path}; stop says whether the video is kept. */
interface RecordFunction {
    fun startRecord(filePath: String?, thumbnailPath: String?): Procedure<Array<String>, PlayerException>

    fun stopRecord(): Procedure<Boolean, NoException>
}

/** Sound of a player. */
interface SoundFunction {
    fun isSoundOpen(): Boolean

    fun setSoundOpen(open: Boolean): Procedure<Unit, NoException>
}

/** Zoom of a player: shows the part of the picture that current is of original. */
interface ZoomFunction {
    fun setDisplayRegion(enable: Boolean, original: RectF?, current: RectF?): Procedure<Unit, NoException>
}
