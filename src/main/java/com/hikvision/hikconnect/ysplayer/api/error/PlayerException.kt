package com.hikvision.hikconnect.ysplayer.api.error

/**
 * A player failure with the player's error code (400001 bad parameter, 400002 not playing,
 * 400007 capture failed, 400012 no network, 400042 no file, 9000000 unknown, or a stream SDK code).
 */
open class PlayerException(val errorCode: Int) : Exception("player error $errorCode")
