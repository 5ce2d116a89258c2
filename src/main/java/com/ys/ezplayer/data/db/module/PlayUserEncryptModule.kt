package com.ys.ezplayer.data.db.module

import com.ys.ezplayer.param.model.internal.PlayVtduInfo

/** The record classes of the user's database. */
class PlayUserEncryptModule {
    val classes: List<Class<*>> = listOf(PlayVtduInfo::class.java)
}
