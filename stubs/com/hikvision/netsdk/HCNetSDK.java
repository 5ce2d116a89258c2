// Stands in for the device's local network SDK: asking a logged-in channel for a key frame.
package com.hikvision.netsdk;

public class HCNetSDK {
    private static final HCNetSDK INSTANCE = new HCNetSDK();

    public static HCNetSDK getInstance() { return INSTANCE; }

    public boolean NET_DVR_MakeKeyFrame(int userId, int channel) { return userId >= 0; }

    public boolean NET_DVR_MakeKeyFrameSub(int userId, int channel) { return userId >= 0; }
}
