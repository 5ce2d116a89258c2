// Stands in for the native streaming SDK's player (a renderer fed by the device link): it "plays" a blank frame, captures and records small files.
// A playback (start and stop times in its parameters) shows the recording's time, its start plus what has played at its speed, and ends at its stop.
package com.ez.player;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class EZMediaPlayer {

    public enum MediaInfo {
        MEDIA_INFO_PLAY_PREPARED, MEDIA_INFO_START_PLAYING, MEDIA_INFO_VIDEO_SIZE_CHANGED, MEDIA_INFO_NEED_TOKENS,
        MEDIA_INFO_SWITCH_TO_P2P, MEDIA_INFO_SWITCH_TO_DIRECT_REVERSE, MEDIA_INFO_SWITCH_TO_PRIVATE_STREAM,
        MEDIA_INFO_SWITCH_TO_DIRECT_INNER, MEDIA_INFO_SWITCH_TO_DIRECT_OUTER
    }

    public enum MediaError { MEDIA_ERROR_TIMEOUT, MEDIA_ERROR_SECRET_KEY, MEDIA_ERROR_OUTOF_MEMORY, MEDIA_ERROR_GENERAL }

    public interface OnInfoListener { boolean onInfo(EZMediaPlayer player, MediaInfo info); }

    public interface OnErrorListener { boolean onError(EZMediaPlayer player, MediaError error, int detailErrorCode); }

    public interface OnDelayListener { void onDelay(EZMediaPlayer player, int delayTime); }

    public interface OnStreamDataListener { void onStreamData(int dataType, byte[] data, int len); }

    public interface OnCompletionListener { void onCompletion(EZMediaPlayer player); }

    public static class EZOSDTime {
        public int year, month, day, hour, min, sec;
    }

    /** The frame size the blank stream reports. */
    private static final int WIDTH = 1280, HEIGHT = 720;

    protected final InitParam initParam;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private boolean paused;
    private int playbackRate = 1;
    private boolean playing, sound, hard, recording, talking;
    private String recordPath;
    private long startedAt;
    private Object display;
    private String secretKey;
    /** A playback's span (ms; start -1: a live stream), what of it had played (ms) at the time since. */
    private long spanStart = -1, spanStop, played, since;
    private final Handler clock = new Handler(Looper.getMainLooper());
    private final Runnable end = this::complete;

    public EZMediaPlayer(EZStreamClientManager manager, InitParam initParam) {
        this.initParam = initParam;
    }

    /** device serial -> {error, detail code} the device answers its next stream request with. */
    private static final java.util.Map<String, Object[]> refusals = new java.util.HashMap<>();

    /** The device refuses its next stream request with the error (as a device or its server would). */
    public static synchronized void refuseNextStream(String serial, MediaError error, int detailErrorCode) {
        refusals.put(serial, new Object[]{error, detailErrorCode});
    }

    private static synchronized Object[] takeRefusal(String serial) {
        return serial == null ? null : refusals.remove(serial);
    }

    /**
     * Opens the stream: it is prepared and starts playing at once (blank frames), unless the device
     * refuses it.
     */
    public void start() {
        Object[] refusal = takeRefusal(initParam != null ? initParam.szDevSerial : null);
        if (refusal != null) {
            if (errorListener != null) errorListener.onError(this, (MediaError) refusal[0], (Integer) refusal[1]);
            return;
        }
        playing = true;
        startedAt = System.currentTimeMillis();
        if (initParam != null && initParam.szStartTime != null && initParam.szStopTime != null) {
            spanStart = casTime(initParam.szStartTime);
            spanStop = casTime(initParam.szStopTime);
            played = 0;
            since = SystemClock.elapsedRealtime();
            schedule();
        }
        if (infoListener != null) {
            infoListener.onInfo(this, MediaInfo.MEDIA_INFO_PLAY_PREPARED);
            infoListener.onInfo(this, MediaInfo.MEDIA_INFO_VIDEO_SIZE_CHANGED);
            infoListener.onInfo(this, MediaInfo.MEDIA_INFO_START_PLAYING);
        }
    }

    public void stop() { playing = false; sound = false; clock.removeCallbacks(end); }

    private static long casTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (java.text.ParseException e) {
            return -1;
        }
    }

    private double speed() { return playbackRate > 0 ? playbackRate : playbackRate < 0 ? -1.0 / playbackRate : 1; }

    /** What of the span has played by now (ms). */
    private long playedNow() {
        return played + (paused || !playing ? 0 : (long) ((SystemClock.elapsedRealtime() - since) * speed()));
    }

    /** Takes what played at the old speed or state in, before a change. */
    private void fold() { played = playedNow(); since = SystemClock.elapsedRealtime(); }

    /** The stream ends when the rest of the span has played. */
    private void schedule() {
        clock.removeCallbacks(end);
        if (spanStart >= 0 && playing && !paused) clock.postDelayed(end, (long) (Math.max(0, spanStop - spanStart - played) / speed()));
    }

    public void release() { stop(); talking = false; }

    public boolean isPlaying() { return playing; }

    public boolean isRecording() { return recording; }

    public boolean isHard() { return hard; }

    public void setHard(boolean hard) { this.hard = hard; }

    public boolean switchToHard(boolean hard) { this.hard = hard; return true; }

    public void playSound() { sound = true; }

    public void stopSound() { sound = false; }

    public boolean isSoundOn() { return sound; }

    public void setSecretKey(String key) { secretKey = key; }

    public int setANRLevel(boolean enable, int level) { return playing ? 0 : -1; }

    public int getVideoWidth() { return playing ? WIDTH : 0; }

    public int getVideoHeight() { return playing ? HEIGHT : 0; }

    public int getClientType() { return playing ? 1 : -1; }

    public long getStreamFlow() { return playing ? (System.currentTimeMillis() - startedAt) * 64 : 0; }

    public EZOSDTime getOSDTime() {
        if (!playing) return null;
        Calendar c = Calendar.getInstance();
        if (spanStart >= 0) c.setTimeInMillis(Math.min(spanStart + playedNow(), spanStop));
        EZOSDTime t = new EZOSDTime();
        t.year = c.get(Calendar.YEAR); t.month = c.get(Calendar.MONTH) + 1; t.day = c.get(Calendar.DAY_OF_MONTH);
        t.hour = c.get(Calendar.HOUR_OF_DAY); t.min = c.get(Calendar.MINUTE); t.sec = c.get(Calendar.SECOND);
        return t;
    }

    public String getRootStatistics() { return "{\"systemName\":\"app_video_preview_master\"}"; }

    public String[] getSubStatistics() { return new String[0]; }

    /** Writes the current (blank) frame as a JPEG; 0 on success. */
    public int capture(String path) {
        if (!playing) return -1;
        Bitmap frame = Bitmap.createBitmap(WIDTH / 8, HEIGHT / 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(path)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Starts writing the stream to path (the SDK's own container). */
    public boolean startRecordingEx(String path) {
        if (!playing || recording) return false;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(("EZREC " + WIDTH + "x" + HEIGHT + " " + System.currentTimeMillis() + "\n").getBytes());
        } catch (IOException e) {
            return false;
        }
        recordPath = path;
        recording = true;
        return true;
    }

    public boolean stopRecordingEx() {
        if (!recording) return false;
        try (FileOutputStream out = new FileOutputStream(recordPath, true)) {
            out.write(new byte[1024]);
        } catch (IOException ignored) {
        }
        recording = false;
        return true;
    }

    /** Opens the talk link to the device; 0 on success. */
    public int startVoiceTalk() { talking = true; return 0; }

    public int stopVoiceTalk() { talking = false; return 0; }

    public boolean isTalking() { return talking; }

    public void setDisplay(SurfaceHolder holder) { display = holder; }

    public void setDisplayEx(SurfaceTexture texture) { display = texture; }

    public boolean setDisplayRegion(long left, long top, long right, long bottom) { return playing; }

    public void refreshPlay() { }

    public void setOverlayFontPath(String path) { }

    public void setPosBGRectColor(int r, int g, int b, int a) { }

    public void setPrivatePosInfo(int enable) { }

    public void setSubText(int enable) { }

    public void setDelayListener(OnDelayListener l) { }

    public void setOnStreamDataListener(OnStreamDataListener l) { }

    public void setOnInfoListener(OnInfoListener l) { infoListener = l; }

    public void setOnErrorListener(OnErrorListener l) { errorListener = l; }

    public void setCompletionListener(OnCompletionListener l) { completionListener = l; }

    /** The recording played to its end (a playback's stream ends). */
    public void complete() {
        clock.removeCallbacks(end);
        playing = false;
        if (completionListener != null) completionListener.onCompletion(this);
    }

    public void pausePlayback() { fold(); paused = true; schedule(); }

    public void resumePlayback() { fold(); paused = false; schedule(); }

    public int pauseCloudPlayback() { if (!playing) return -1; pausePlayback(); return 0; }

    public int resumeCloudPlayback() { if (!playing) return -1; resumePlayback(); return 0; }

    public boolean isPaused() { return paused; }

    /** Moves a cloud playback to the time (CAS format); 0 on success. */
    public int seekCloudPlayback(String time) { return playing && time != null ? 0 : -1; }

    /** Playback speed (1 normal, 2/4/8 faster, negative slower); false when not playing. */
    public boolean setPlaybackRate(int rate) { if (!playing) return false; fold(); playbackRate = rate; schedule(); return true; }

    public int getPlaybackRate() { return playbackRate; }

    public void setPlaybackConvert(int bitrate, int resolution, int frameRate) { }
}
