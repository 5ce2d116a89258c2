package com.hikvision.hikconnect.ysplayer.api.model;

import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile;
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo;

import java.util.Calendar;

/**
 * What a playback plays: from startTime to stopTime, in a recording of the device (remoteFileInfo)
 * or of the cloud (cloudFile); index is the file's place in its list.
 */
public class RemotePlayBackFile {
    private Calendar startTime;
    private Calendar stopTime;
    private PlayCloudFile cloudFile;
    private RemoteFileInfo remoteFileInfo;
    private int index;

    public Calendar getStartTime() { return startTime; }
    public void setStartTime(Calendar startTime) { this.startTime = startTime; }
    public Calendar getStopTime() { return stopTime; }
    public void setStopTime(Calendar stopTime) { this.stopTime = stopTime; }
    public PlayCloudFile getCloudFile() { return cloudFile; }
    public void setCloudFile(PlayCloudFile cloudFile) { this.cloudFile = cloudFile; }
    public RemoteFileInfo getRemoteFileInfo() { return remoteFileInfo; }
    public void setRemoteFileInfo(RemoteFileInfo remoteFileInfo) { this.remoteFileInfo = remoteFileInfo; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
}
