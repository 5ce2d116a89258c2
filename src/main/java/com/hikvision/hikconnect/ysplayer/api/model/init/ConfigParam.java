package com.hikvision.hikconnect.ysplayer.api.model.init;

/**
 * The player's settings of the app (Java so Kotlin callers read them as properties).
 */
public interface ConfigParam {
    boolean getDumpLog();

    boolean getHardDecodeFirst();

    boolean getSaveRawPlayStream();

    boolean getSaveRawTalkStream();

    boolean getDebug();

    /** Seconds without data before a stream counts as timed out. */
    int getStreamTimeoutConfig();

    boolean getLog();
}
