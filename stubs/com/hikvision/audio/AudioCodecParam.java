// Stands in for the native audio codec library's parameters (a plain holder of the format the app sets).
package com.hikvision.audio;

public class AudioCodecParam {
    /** 0 PCM. */
    public int nCodecType;
    public int nSampleRate;
    public int nBitRate;
    /** Bytes per sample. */
    public int nBitWidth;
    public int nChannel;
}
