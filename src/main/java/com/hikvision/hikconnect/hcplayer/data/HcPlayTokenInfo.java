/*
 * Keeps a playback token and the time it was created as a Realm record, and formats a short
 * version of it for display.
 */
package com.hikvision.hikconnect.hcplayer.data;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.u06;

/**
 * <p>
 * 类说明:存储播放的密钥
 */
@RealmClass
public class HcPlayTokenInfo implements RealmModel {
    public long time;
    @u06
    public String token;
    /**
     * Marked ignored so Realm does not store the formatter; only printString uses it.
     */
    @Ignore
    public final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public HcPlayTokenInfo() {
        time = System.currentTimeMillis();
    }

    public HcPlayTokenInfo(String token) {
        time = System.currentTimeMillis();
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTime() {
        return time;
    }

    public String printString() {
        // A token longer than 8 characters is cut to the five characters at indices 3 to 7, so a
        // 12-character token shows only that middle part; a shorter token is shown in full.
        String t = token.length() > 8 ? token.substring(3, 8) : token;
        return "[" + t + "," +
                format.format(time) + "]";
    }
}
