package com.ys.ezplayer.remoteplayback;

import com.hikvision.hikconnect.ysplayer.api.error.PlayerException;
import com.hikvision.hikconnect.ysplayer.api.model.RemotePlayBackFile;
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam;
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam;
import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile;
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo;
import com.ys.ezplayer.log.sdk.AppPlaybackMasterEvent;
import com.ys.ezplayer.player.IPlayer;
import com.ys.ezplayer.realplay.IEZFECMediaPlayer;

import java.util.Calendar;
import java.util.List;

/**
 * The playback player behind RemotePlayBackManager: a recording of the device or the cloud.
 */
public interface IMediaPlayback extends IPlayer {

    void setFECMediaPlayer(IEZFECMediaPlayer fecMediaPlayer);

    /** The file to play and the lists it belongs to (for playing the next one). */
    void setFileInfo(RemotePlayBackFile file, List<RemoteFileInfo> fileList, List<PlayCloudFile> cloudFileList);

    void setDeviceCamera(DeviceParam deviceInfo, CameraParam cameraInfo, int channelNo, DeviceParam subordinateDeviceInfo);

    void pause() throws PlayerException;

    void resume() throws PlayerException;

    void seekCloudPlayback(Calendar seekTime) throws PlayerException;

    /** Milliseconds the timeline may start before the asked time. */
    int getStartTimeOffset();

    /** Milliseconds added to the current time when looking for the next file. */
    int getStopTimeOffset();

    void setAutoPlayNext(boolean autoNext);

    String getPlayTypeString();

    /** The picture size as "width*height". */
    default String getVideoSizeString() {
        return getVideoWidth() + "*" + getVideoHeight();
    }

    boolean adjustPlaySpeed(int speed);

    int getPlaySpeed();

    boolean setANRParam(boolean enable, int level);

    AppPlaybackMasterEvent getPlayBackReportInfo();
}
