package com.ys.ezplayer.data.db.module

import com.ys.ezplayer.param.model.PlayP2pConfigInfo
import com.ys.ezplayer.param.model.internal.PlayNatType

/** The record classes of the shared database. */
class PlayGlobalEncryptModule {
    val classes: List<Class<*>> = listOf(PlayNatType::class.java, PlayP2pConfigInfo::class.java)
}
