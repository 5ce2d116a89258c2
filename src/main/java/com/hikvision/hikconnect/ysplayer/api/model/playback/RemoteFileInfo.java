package com.hikvision.hikconnect.ysplayer.api.model.playback;

import java.util.Calendar;

/**
 * A recording kept on the device: its time span and whether it is encrypted (with the checksum of
 * its password).
 */
public class RemoteFileInfo {
    private Calendar startTime;
    private Calendar stopTime;
    private int isCrypt;
    private String checkSum;

    public Calendar getStartTime() { return startTime; }
    public void setStartTime(Calendar startTime) { this.startTime = startTime; }
    public Calendar getStopTime() { return stopTime; }
    public void setStopTime(Calendar stopTime) { this.stopTime = stopTime; }
    public int getIsCrypt() { return isCrypt; }
    public void setIsCrypt(int isCrypt) { this.isCrypt = isCrypt; }
    public String getCheckSum() { return checkSum; }
    public void setCheckSum(String checkSum) { this.checkSum = checkSum; }
}
