package com.ys.ezplayer.streamer

import com.ys.ezplayer.streamer.function.StreamerFunction
import com.ys.ezplayer.streamer.source.Source

/** A streamer as its functions see it. */
interface StreamerInternal {
    val source: Source

    /** Adds a function; it is told when the streamer prepares, starts and stops. */
    fun addFunction(function: StreamerFunction)
}
