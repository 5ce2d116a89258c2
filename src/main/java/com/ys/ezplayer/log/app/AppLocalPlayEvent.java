/*
 * A log event named app_local_play that Gson serialises under the short keys in @SerializedName.
 * It describes one direct-connection play session: how it connected, which device channel and
 * screen, the result and error code, and the start, first-display and stop times as HH:mm:ss:SSS
 * strings. The start time is stamped on construction, and callers set the display and stop times
 * from millisecond timestamps.
 */
package com.ys.ezplayer.log.app;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ys.ezplayer.log.PlayerEvent;

import java.text.SimpleDateFormat;
import java.util.Locale;

@Keep
public class AppLocalPlayEvent extends PlayerEvent {

    /**
     * 局域网直连直播
     */
    public final static int LOCAL_LIVEVIEW = 1;

    /**
     * 局域网直连回放
     */
    public final static int LOCAL_PLAYBACK = 2;

    /**
     * HC直连直播
     */
    public final static int HC_LIVEVIEW = 3;

    /**
     * HC直连回放
     */
    public final static int HC_PLAYBACK = 4;

    /**
     * SimpleDateFormat is not thread-safe and every event shares this one instance, so each format
     * call locks on it; for example, 09:05:03.042 local time gives "09:05:03:042".
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault());

    /**
     * @see #LOCAL_LIVEVIEW
     */
    @SerializedName("via")
    public int via;

    @SerializedName("serial")
    public String deviceSerial;

    @SerializedName("cn")
    public int channelNo;

    @SerializedName("screen")
    public int screen;

    @SerializedName("display_t")
    public String displayTime;

    @SerializedName("resolution")
    public String resolution = "0*0";

    @SerializedName("rc")
    public int resultCode;//0:成功，1：失败

    @SerializedName("err")
    public int error;

    @SerializedName("start_t")
    public String startTime;

    @SerializedName("stop_t")
    public String stopTime;

    public AppLocalPlayEvent() {
        super("app_local_play");
        synchronized (dateFormat) {
            startTime = dateFormat.format(System.currentTimeMillis());
        }
    }

    public void setDisplayTime(long time) {
        synchronized (dateFormat) {
            this.displayTime = dateFormat.format(time);
        }
    }

    public void setStopTime(long time) {
        synchronized (dateFormat) {
            this.stopTime = dateFormat.format(time);
        }
    }

    /**
     * Calls the no-argument constructor first, so the event name and start time are set before the
     * session fields.
     */
    public AppLocalPlayEvent(int via, String deviceSerial, int channelNo, int screen) {
        this();
        this.via = via;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.screen = screen;
    }
}
