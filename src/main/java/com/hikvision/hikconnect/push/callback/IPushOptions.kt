package com.hikvision.hikconnect.push.callback

/**
 * The app's settings for the push channels: where their log events go.
 */
interface IPushOptions {
    val iPushLogCallback: IPushLogCallback?
}

/** Receives the push channels' log events. */
interface IPushLogCallback {
    fun log(event: IPushLogEvent)
}

/** A log event of a push channel. */
interface IPushLogEvent
