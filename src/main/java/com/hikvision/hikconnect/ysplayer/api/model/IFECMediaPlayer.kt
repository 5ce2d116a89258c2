package com.hikvision.hikconnect.ysplayer.api.model

/**
 * The fisheye-correcting player that shares a live player's stream.
 */
interface IFECMediaPlayer {
    /** The surface the corrected picture is drawn on (SurfaceTexture or SurfaceHolder). */
    fun setPlaySurface(surface: Any?)
}
