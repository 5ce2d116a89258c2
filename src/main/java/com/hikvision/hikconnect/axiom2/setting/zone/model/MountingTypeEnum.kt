/*
 * Maps a curtain detector's mounting value from the panel, wall or ceiling, to the text the
 * screens show for it.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.model

import android.content.Context
import unnamed.R

/** How a curtain detector is mounted, with its text. */
enum class MountingTypeEnum(val type: String, val resId: Int) {
    WALL("wall", R.string.ax2_mounting_wall),
    CEILING("ceiling", R.string.ax2_mounting_ceiling);

    companion object {
        @JvmStatic
        fun getMountingTypeDesc(context: Context, type: String?): String =
            values().firstOrNull { it.type == type }?.let { context.getString(it.resId) } ?: (type ?: "")
    }
}
