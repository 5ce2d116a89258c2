package com.hikvision.hikconnect.ysplayer.api.model.init

/**
 * Turns one of the app's device or camera records into the player's parameter.
 */
interface ParamConverter<S, T> {
    fun convert(source: S): T
}
