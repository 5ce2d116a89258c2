package com.ys.ezplayer.log

import com.google.gson.annotations.SerializedName

/**
 * A statistics event of the player module, named by its system name.
 */
open class PlayerEvent(@SerializedName("systemName") val systemName: String)
