/*
 * Base for streamer add-ons: each instance registers itself with its streamer on construction,
 * reads the streamer's source, and may override the empty prepare, start and stop hooks.
 */
package com.ys.ezplayer.streamer.function

import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.streamer.StreamerInternal
import com.ys.ezplayer.streamer.source.Source
import java.util.concurrent.ExecutorService

open class StreamerFunction(private val streamer: StreamerInternal) {

    val playExecutor: ExecutorService = GlobalHolder.getPlayExecutor()!!

    init {
        streamer.addFunction(this)
    }

    val source: Source
        get() = streamer.source

    internal open fun onPrepare() {
    }

    internal open fun onStart() {
    }

    internal open fun onStop() {
    }
}
