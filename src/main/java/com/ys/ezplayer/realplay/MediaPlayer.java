/*
 * Drives one live view of a device channel on top of the EZMediaPlayer stream engine. start() logs
 * in to the device when needed, builds the stream init parameters, and creates and starts a plain
 * or FEC engine. stop() stops the engine, logs out, queues the play statistics and the local play
 * event, then hands over to Player.stop(). The stopStatus flag is checked between slow steps, so a
 * stop issued during a start ends that start early.
 */
package com.ys.ezplayer.realplay;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ez.player.EZFECMediaPlayer;
import com.ez.player.EZMediaPlayer;
import com.ez.stream.InitParam;
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException;
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam;
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam;
import com.ys.ezplayer.common.GlobalHolder;
import com.ys.ezplayer.common.InitParamConverter;
import com.ys.ezplayer.common.NetworkHelper;
import com.ys.ezplayer.log.app.AppLocalPlayEvent;
import com.ys.ezplayer.log.sdk.AppLivePlayMasterEvent;
import com.ys.ezplayer.log.sdk.AppLivePlaySubEvent;
import com.ys.ezplayer.player.Player;
import com.ys.ezplayer.utils.JsonUtils;
import com.ys.ezplayer.utils.LogHelper;
import com.ys.ezplayer.utils.Utils;

import java.util.Calendar;

import org.json.JSONObject;

import unnamed.RestartPlayTask;

public class MediaPlayer extends Player implements IMediaPlayer {

    private static final String TAG = "MediaPlayer-JAVA";

    /**
     * 默认值
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * The last noise-cancelling level that setANRParam accepted, where 0 means off; it is
     * reapplied after each successful play.
     */
    private int mNoiseCancellingLevel = 0;

    /**
     * Report fields for the current session, filled by setDeviceCamera, setPlayModeAndWindow,
     * start() and the failure path; a copy of it is uploaded when play stops.
     */
    private AppLivePlayMasterEvent mRealPlayReportInfo = new AppLivePlayMasterEvent();

    public MediaPlayer(Context context) {
        super(context, 1);
    }

    /**
     * 检查正在p2p预览标志位
     */
    private void checkP2PPreviewing() {
        if (deviceInfo.isLocal()) {
            return;
        }
        // Polls every 500 ms, at most 5 times (about 2.5 s), while a P2P preview of the same
        // serial and channel is under way, and stops waiting early once a stop is requested.
        int count = 0;
        while (!stopStatus && count < 5 && streamClientManager.isP2PPreviewing(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo())) {
            LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " isP2PPreviewing waiting");
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            count++;
        }
    }

    private void createEZMediaPlayer() throws Exception {
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " createEZMediaPlayer, LastLoginStatus:" + deviceInfo.getLastLoginStatus());
        int netSdkUserId = -1;
        // Cleared first so that a failed or aborted attempt keeps no parameters from an earlier
        // play; a user id of -1 means no NetSDK login.
        sdkInitParam = null;
        if (deviceInfo.isLocal() || isLoginDevice) {
            if (deviceInfo.isLocal()) {
                try {
                    LogHelper.w(TAG, "local device start login.");
                    // A failed login on a local device is rethrown, so start() fails with it;
                    // isLoginedDevice records whether a logout is owed later.
                    netSdkUserId = deviceInfo.login();
                    LogHelper.w(TAG, "local device finish login. >>> " + netSdkUserId);
                    isLoginedDevice = netSdkUserId != -1;
                } catch (PlayerException e) {
                    LogHelper.w(TAG, "local device login on error.");
                    LogHelper.w(TAG, e);
                    throw e;
                }
            } else if (isLoginDevice) {
                // For a remote device, login is tried only when the last login succeeded; a
                // failure here is only printed, and play goes on without a NetSDK user id.
                if (deviceInfo.getLastLoginStatus()) {
                    try {
                        netSdkUserId = deviceInfo.login();
                        isLoginedDevice = netSdkUserId != -1;
                    } catch (PlayerException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    checkLoginDevice();
                }
            }
            sdkInitParam = InitParamConverter.convertStreamInitParam(deviceInfo, cameraInfo, DEFAULT_VALUE);
            // With a login id the stream goes through NetSDK: a local device uses the channel
            // number as it is, and a remote device maps it with getLanChannelNo and isIPChan.
            if (netSdkUserId > -1) {
                sdkInitParam.iNetSDKUserId = netSdkUserId;
                sdkInitParam.iChannelNumber = getChannelNo();
                sdkInitParam.iNetSDKChannelNumber = deviceInfo.isLocal() ? getChannelNo() : deviceInfo.getLanChannelNo(getChannelNo(), isIPChan);
            }
        }
        else {
            sdkInitParam = InitParamConverter.convertStreamInitParam(deviceInfo, cameraInfo, DEFAULT_VALUE);
        }

        // A stop requested during the slow login ends the setup here, logging out first so no
        // session is left open, and no engine is created.
        if (stopStatus) {
            if (isLoginedDevice) {
                deviceInfo.logout();
                isLoginedDevice = false;
            }
            return;
        }

        LogHelper.d(TAG, () -> "sdkInitParam " + sdkInitParam + " " + deviceInfo.getDeviceSerial() + "-" + cameraInfo.getChannelNo());
        // When a FEC player was set, the new engine is also handed to it, and this engine becomes
        // the one that start() and stop() drive.
        if (fecMediaPlayer != null) {
            EZFECMediaPlayer ezFecMediaPlayer = new EZFECMediaPlayer(streamClientManager.getEzStreamClientManager(), sdkInitParam);
            setEzMediaPlayer(ezFecMediaPlayer);
            fecMediaPlayer.setEZFECMediaPlayer(ezFecMediaPlayer, 1);
        } else {
            setEzMediaPlayer(new EZMediaPlayer(streamClientManager.getEzStreamClientManager(), sdkInitParam));
        }
        if (!TextUtils.isEmpty(deviceInfo.getPassword())) {
            getEzMediaPlayer().setSecretKey(deviceInfo.getPassword());
        }
    }

    private void getPlayStatistics(final String rootStatistics, final String[] subStatisitcs, final InitParam initParam) {
        // Slot 0 is kept for the root statistics; for example, two sub entries give an array of
        // three, with the sub entries at 1 and 2.
        final String[] allStatistics = new String[subStatisitcs != null ? subStatisitcs.length + 1 : 1];
        if (subStatisitcs != null) {
            System.arraycopy(subStatisitcs, 0, allStatistics, 1, subStatisitcs.length);
        }
        // The report is cloned now, on the calling thread, so later changes to mRealPlayReportInfo
        // for a new session don't reach this upload.
        final AppLivePlayMasterEvent livePlayMasterEvent = mRealPlayReportInfo.clone();
        GlobalHolder.getLocalExecutor().execute(() -> {
            if (deviceInfo.isLocal() || rootStatistics == null) {
                return;
            }

            livePlayMasterEvent.setNetStatus(NetworkHelper.getInstance().isAvailable() ? 1 : 0);
            livePlayMasterEvent.setStopTime();
            // Each entry is the engine's JSON merged with event fields: the master report for the
            // root, and a new AppLivePlaySubEvent for each sub entry.
            allStatistics[0] = JsonUtils.combineJson(livePlayMasterEvent, rootStatistics);
            for (int i = 1; i < allStatistics.length; i++) {
                allStatistics[i] = JsonUtils.combineJson(new AppLivePlaySubEvent(), allStatistics[i]);
            }
            GlobalHolder.globalParam.onDcLog(allStatistics);
            // The sub entries are parsed again to report stream errors by path. Direct entries are
            // reported only for via 0 (inner) or 1 (outer), then p2p and vtdu entries; any other
            // systemName is skipped, and a bad entry only logs a warning.
            if (allStatistics.length > 1) {
                for (int i = 1; i < allStatistics.length; i++) {
                    try {
                        String item = allStatistics[i];
                        JSONObject obj = new JSONObject(item);
                        String systemName = obj.optString("systemName");
                        if ("app_video_preview_direct".equals(systemName)) {
                            int via = obj.optInt("via");
                            if (via == 0 || via == 1) {
                                Utils.reportStreamError("business_real_play", via == 0 ? "function_directInner_stream" : "function_directOuter_stream", obj, deviceInfo, initParam);
                            }
                        } else if ("app_video_preview_p2p".equals(systemName)) {
                            Utils.reportStreamError("business_real_play", "function_p2p_stream", obj, deviceInfo, initParam);
                        } else if ("app_video_preview_vtdu".equals(systemName)) {
                            Utils.reportStreamError("business_real_play", "function_vtdu_stream", obj, deviceInfo, initParam);
                        }
                    } catch (Exception e) {
                        LogHelper.w(TAG, e);
                    }
                }
            }
        });
    }

    @Override
    public String getPlayTypeString() {
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " getPlayType:" + getPlayType());
        // Built from a location prefix, then a stream prefix only when init parameters exist
        // (stream type 2 gets its own), then the text Utils gives for the play type.
        String playType = deviceInfo.isLocal() ? "局域网-" : "云-";
        if (sdkInitParam != null) {
            playType += (sdkInitParam.iStreamType == 2 ? "子-" : "主-");
        }
        return playType + Utils.getPlayTypeString(getPlayType(), sdkInitParam);
    }

    @Override
    public AppLivePlayMasterEvent getRealPlayReportInfo() {
        return mRealPlayReportInfo;
    }

    @Override
    public void handlePlaySuccess(EZMediaPlayer player) {
        super.handlePlaySuccess(player);
        // Reapplies the stored level to the new engine: for example, a level of 3 set before play
        // gives setANRLevel(true, 3), while 0 turns noise cancelling off.
        if (mNoiseCancellingLevel > 0) {
            setANRParam(true, mNoiseCancellingLevel);
        } else {
            setANRParam(false, 0);
        }
    }

    @Override
    public boolean onDetailError(int error) {
        switch (error) {
            case 245451:
            case 330023:
            case 330028:
            case 330029:
            case 330091:
            case 330404:
            case 330410:
            case 330416:
            case 380053:
                // For these codes, a play on stream type 2 is switched to video level 2, the
                // change is posted, and play restarts on playExecutor, with the error counted as
                // handled. Any other case goes to Player.
                if (sdkInitParam != null && sdkInitParam.iStreamType == 2) {
                    cameraInfo.setVideoLevel(2);
                    sendMessage(114, 2, 1);
                    playExecutor.execute(new RestartPlayTask(this, 0));
                    return true;
                }
                break;
        }
        return super.onDetailError(error);
    }

    @Override
    public void sendPlayFailMsg(int errorCode) {
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo());
        // Only NetSDK plays keep the local event, marked failed with this code; for other plays it
        // is dropped, so stop() has nothing to submit.
        if (isPlayByNetSDK()) {
            if (appLocalPlayEvent != null) {
                appLocalPlayEvent.resultCode = 1;
                appLocalPlayEvent.error = errorCode;
            }
        } else {
            appLocalPlayEvent = null;
        }
        setAbort();

        mRealPlayReportInfo.setStopTime();
        mRealPlayReportInfo.setUserExit(0);

        sendMessage(105, errorCode);
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " sendPlayFailMsg:" + errorCode);
    }

    @Override
    public boolean setANRParam(boolean enable, int value) {
        // With no engine, or during a stop, the level is only stored and success is reported;
        // handlePlaySuccess applies it on the next play.
        if (getEzMediaPlayer() == null || stopStatus) {
            LogHelper.d(TAG, "setANRParam success on stop: enable=" + enable + ", level=" + value);
            mNoiseCancellingLevel = value;
            return true;
        }
        int ret = getEzMediaPlayer().setANRLevel(enable, value);
        if (ret == 0) {
            mNoiseCancellingLevel = value;
            LogHelper.d(TAG, "setANRParam success: enable=" + enable + ", level=" + value);
            return true;
        } else {
            LogHelper.d(TAG, "setANRParam fail: enable=" + enable + ", level=" + value);
            return false;
        }
    }

    @Override
    public void setDeviceCamera(DeviceParam deviceParam, CameraParam cameraParam) {
        super.setDeviceCamera(deviceParam, cameraParam);
        mRealPlayReportInfo.setDnt(deviceParam.getNetType());
        mRealPlayReportInfo.setSn(cameraParam.getDeviceSerial());
        mRealPlayReportInfo.setCn(cameraParam.getChannelNo());
        mRealPlayReportInfo.setVideoLevel(cameraParam.getVideoLevel());
    }

    @Override
    public void setFECMediaPlayer(IEZFECMediaPlayer fecMediaPlayer) {
        this.fecMediaPlayer = fecMediaPlayer;
    }

    @Override
    public void setPlayModeAndWindow(int playMode, int windowID) {
        mRealPlayReportInfo.setPm(playMode);
        mRealPlayReportInfo.setPw(windowID);
    }

    @Override
    public synchronized void start() throws PlayerException {
        // Does nothing once a stop was requested, and throws with no network before any login or
        // engine work begins.
        if (stopStatus) {
            return;
        }

        if (!NetworkHelper.getInstance().isAvailable()) {
            throw new PlayerException(400012);
        }

        mRealPlayReportInfo.setStartTime();

        LogHelper.d(TAG, () -> getDeviceID() + "/" + getChannelNo() + " startPlay time:" + System.currentTimeMillis());
        sendMessage(102, 0);
        try {
            createEZMediaPlayer();
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof PlayerException) {
                throw (PlayerException) e;
            }
            throw new PlayerException(9000000);
        }
        if (stopStatus) return;

        // An id above -1 is set only after a successful NetSDK login, so only such plays get a
        // local play event, typed by whether the device is local or remote.
        if (sdkInitParam.iNetSDKUserId > -1) {
            appLocalPlayEvent = new AppLocalPlayEvent(deviceInfo.isLocal() ? AppLocalPlayEvent.LOCAL_LIVEVIEW : AppLocalPlayEvent.HC_LIVEVIEW, getDeviceID(), getChannelNo(), getScreenCount());
        }
        checkP2PPreviewing();
        // Hardware decoding is asked for only when the config prefers it and the device is local
        // or a talk session is open.
        getEzMediaPlayer().setHard((deviceInfo.isLocal() || !GlobalHolder.getTalkStates().isEmpty()) && GlobalHolder.configParam.getHardDecodeFirst());
        if (stopStatus) return;
        startPlayTime = SystemClock.elapsedRealtime();
        LogHelper.d(TAG, () -> getDeviceID() + "/" + getChannelNo() + " startPlay core start");
        setPlayStatus(1);
        setPosInfoConfig();
        getEzMediaPlayer().start();
        setMakeKeyFrame();
        LogHelper.d(TAG, () -> getDeviceID() + "/" + getChannelNo() + " startPlay done");
    }

    @Override
    public synchronized void stop() {
        // Stopping while the play status is still 1 marks the local event failed with -2.
        if (getPlayStatus() == 1 && appLocalPlayEvent != null) {
            appLocalPlayEvent.resultCode = 1;
            appLocalPlayEvent.error = -2;
        }
        setPlayStatus(0);
        // Without an engine there is nothing to stop or report, and the method returns before
        // Player.stop().
        if (getEzMediaPlayer() == null) return;
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " stopPlay");
        Calendar osdTime = getOSDTime();
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " stopPlay:" + (osdTime != null ? osdTime.toString() : "end"));

        getEzMediaPlayer().stop();
        if (isLoginedDevice) {
            deviceInfo.logout();
        }

        // The statistics are read before the engine reference is cleared; the upload itself runs
        // later on the local executor.
        getPlayStatistics(getEzMediaPlayer().getRootStatistics(), getEzMediaPlayer().getSubStatistics(), sdkInitParam);
        setEzMediaPlayer(null);

        submitAppLocalPlayEvent();

        super.stop();
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " stopPlay release");
    }
}
