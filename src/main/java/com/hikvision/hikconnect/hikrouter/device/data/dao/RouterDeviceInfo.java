package com.hikvision.hikconnect.hikrouter.device.data.dao;

import com.hikvision.hikconnect.hikrouter.device.data.RouterDeviceInfoEx;

/**
 * A router the account added on this phone, as stored: its MAC, the administrator password, what
 * the router last told (serial, versions, set-up state, setting modules) and its status code
 * (0 logged in, 1 wrong password, -2 not activated, 3001 not reached, 10086 not logged in).
 */
public class RouterDeviceInfo {
    public String macAddress;
    public int onlineStatus = 10086;
    public String loginPwd;
    public String routerName = "";
    public String deviceSerial = "";
    public String firm;
    public String hard_ver;
    public String release_date;
    public String soft_ver = "";
    public String model = "";
    public int guideDone = -1;
    public boolean hasGuestSetting;
    public boolean hasLedSetting;
    public boolean hasWifiSignalSetting;

    public boolean isHasGuestSetting() {
        return hasGuestSetting;
    }

    public boolean isHasLedSetting() {
        return hasLedSetting;
    }

    public boolean isHasWifiSignalSetting() {
        return hasWifiSignalSetting;
    }

    public RouterDeviceInfoEx getRouterDeviceInfoEx() {
        return new RouterDeviceInfoEx(this);
    }
}
