/*
 * A plain holder for a cloud recording's fields. Callers fill it through the setters and read the
 * values back unchanged; nothing is checked or derived, so unset strings stay null and unset
 * numbers stay zero.
 */
package com.hikvision.hikconnect.ysplayer.api.model.playback;

/**
 * A recording kept in the cloud: its camera, time span, server (ip:port), storage format and
 * encryption.
 */
public class PlayCloudFile {
    private String serial;
    private int channelNo;
    private long startMillis;
    private long stopMillis;
    /**
     * Holds the server that the class comment gives as ip:port. DeviceParam.getCloudFileDetail is
     * the method documented to fill in the server, so this field can be empty until that call
     * returns 0.
     */
    private String downLoadPath;
    private int storageVersion;
    private int videoType;
    private int crypt;
    /**
     * The checksum DeviceParam.getValidCloudPassword takes, to pick the verify code from the
     * device's history whose md5md5 matches it.
     */
    private String keyChecksum;

    public String getSerial() { return serial; }
    public void setSerial(String serial) { this.serial = serial; }
    public int getChannelNo() { return channelNo; }
    public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    public long getStartMillis() { return startMillis; }
    public void setStartMillis(long startMillis) { this.startMillis = startMillis; }
    public long getStopMillis() { return stopMillis; }
    public void setStopMillis(long stopMillis) { this.stopMillis = stopMillis; }
    public String getDownLoadPath() { return downLoadPath; }
    public void setDownLoadPath(String downLoadPath) { this.downLoadPath = downLoadPath; }
    public int getStorageVersion() { return storageVersion; }
    public void setStorageVersion(int storageVersion) { this.storageVersion = storageVersion; }
    public int getVideoType() { return videoType; }
    public void setVideoType(int videoType) { this.videoType = videoType; }
    public int getCrypt() { return crypt; }
    public void setCrypt(int crypt) { this.crypt = crypt; }
    public String getKeyChecksum() { return keyChecksum; }
    public void setKeyChecksum(String keyChecksum) { this.keyChecksum = keyChecksum; }
}
