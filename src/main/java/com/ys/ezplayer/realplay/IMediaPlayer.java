package com.ys.ezplayer.realplay;

import com.ys.ezplayer.log.sdk.AppLivePlayMasterEvent;
import com.ys.ezplayer.player.IPlayer;

/**
 * The live-view player behind RealPlayerManager.
 */
public interface IMediaPlayer extends IPlayer {

    AppLivePlayMasterEvent getRealPlayReportInfo();

    /** How the stream is reached, for the play info text. */
    String getPlayTypeString();

    /** The picture size as "width*height". */
    default String getVideoSizeString() {
        return getVideoWidth() + "*" + getVideoHeight();
    }

    /** Noise cancelling on or off at the level. */
    boolean setANRParam(boolean enable, int value);

    void setPlayModeAndWindow(int playMode, int windowID);

    void setFECMediaPlayer(IEZFECMediaPlayer fecMediaPlayer);
}
