package com.ys.ezplayer.data.db

import com.ys.ezplayer.common.GlobalHolder

/**
 * Names of the player's databases: one shared by all users, one per user.
 */
object DbHelper {
    @JvmStatic
    fun getRealmName(global: Boolean, suffix: String): String =
        if (global) "ezplayer_global_$suffix.realm" else "ezplayer_${GlobalHolder.globalParam.userId}_$suffix.realm"
}
