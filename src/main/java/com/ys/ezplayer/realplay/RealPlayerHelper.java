/*
 * Runs live-preview start and stop, snapshot, recording, video-level and voice-talk operations on
 * a shared executor instead of the calling thread, and reports each outcome by posting a Message
 * to the Handler the caller supplies. Callers use the one instance from getInstance. Start and
 * stop tasks for a preview coordinate through the PlayStage stored on the RealPlayerManager and
 * through a ReentrantLock per camera id, so a start and a stop for the same channel never call the
 * player at the same time. Stop methods set the manager's abort flag on the calling thread before
 * queueing any work. Start tasks check that flag at several points, so a stop that arrives while a
 * start is queued or running ends it in STOP_STAGE.
 */
package com.ys.ezplayer.realplay;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hikvision.hikconnect.ysplayer.api.error.PlayerException;
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam;
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam;
import com.ys.ezplayer.common.GlobalHolder;
import com.ys.ezplayer.common.NetworkHelper;
import com.ys.ezplayer.utils.LogHelper;
import com.ys.ezplayer.utils.Utils;
import com.ys.ezplayer.voicetalk.VoiceTalkManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every public task method wraps its work in a Runnable for playExecutor and returns at once, so
 * results reach the caller only through Handler messages.
 */
public class RealPlayerHelper {
    private static final String TAG = "RealPlayerHelper";
    /**
     * Set once by getInstance under the class lock and never cleared.
     */
    private static RealPlayerHelper mRealPlayerHelper;
    /**
     * One lock per camera id, created on first use and kept afterwards; the map itself is guarded
     * by synchronized(this) in lock().
     */
    private Map<String, ReentrantLock> locks = new HashMap<>();
    /**
     * All tasks go to this executor from GlobalHolder; whether two tasks can run at the same time
     * depends on that executor.
     */
    private Executor playExecutor;
    private Object setDisplayRegionLock;
    /**
     * Lifecycle of a preview or a voice talk: PLAY_STAGE while starting, PLAYING_STAGE once
     * started, EXIT_STAGE while stopping, STOP_STAGE when finished or failed. Start tasks go ahead
     * only when the stage is none of the first three listed here.
     */
    public enum PlayStage {
        PLAY_STAGE,
        PLAYING_STAGE,
        STOP_STAGE,
        EXIT_STAGE
    }

    private RealPlayerHelper() {
        this.playExecutor = GlobalHolder.getPlayExecutor();
        this.setDisplayRegionLock = new Object();
    }

    /**
     * On success posts 108 with arg1 0 and the returned file path as obj; on PlayerException posts
     * 109 with the error code in arg1. A null manager is ignored without any message.
     */
    public void capturePictureTask(final RealPlayerManager realPlayMgr) {
        if (realPlayMgr == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LogHelper.i("RealPlayerHelper", "capturePictureTask: " + realPlayMgr + " Thread start!");
                try {
                    String file = realPlayMgr.capturePicture();
                    sendMessage(realPlayMgr.getHandler(), 108, 0, file);
                } catch (PlayerException e) {
                    sendMessage(realPlayMgr.getHandler(), 109, e.getErrorCode());
                }

                LogHelper.i("RealPlayerHelper", "capturePictureTask: " + realPlayMgr + " Thread exist!");
            }
        };
        this.playExecutor.execute(runnable);
        LogHelper.i("RealPlayerHelper", "executorService.submit");
    }

    /**
     * Prepares the password before a start. It returns false with no message when there is no
     * device info. An encrypted cloud device with a wrong password gets message 112 and
     * STOP_STAGE. Example: encryptPwd equals md5md5("abc"), verifyCode is null and the stored
     * password is "abc", so the check passes and the cloud verify code becomes "abc"; with
     * verifyCode "" it fails, because an empty candidate never passes.
     */
    private boolean checkRealPlay(RealPlayerManager realPlayMgr, String verifyCode) {
        DeviceParam device = realPlayMgr.getDeviceInfo();
        if (device == null) {
            return false;
        }
        // For a local device a supplied code replaces both the password and the stored local code;
        // with no code, the stored local code is reused as the password.
        if (device.isLocal()) {
            if (verifyCode != null) {
                device.setPassword(verifyCode);
                device.setLocalVerifyCode(verifyCode);
            } else {
                device.setPassword(device.getLocalVerifyCode());
            }

            // Keeps the global record with the same serial in step, but only when the local
            // password that results is non-empty.
            DeviceParam cloudDeviceParam = GlobalHolder.globalParam.getDeviceInfo(device.getDeviceSerial());
            if (cloudDeviceParam != null && !TextUtils.isEmpty(device.getPassword())) {
                cloudDeviceParam.setPassword(device.getPassword());
                cloudDeviceParam.setCloudVerifyCode(device.getPassword());
            }
        } else if (device.isEncrypt() && device.getEncryptPwd() != null) {
            // A supplied code takes precedence; otherwise the password already on the device is
            // checked.
            String password = verifyCode;
            if (verifyCode == null) {
                password = device.getPassword();
            }

            // Compares the double-MD5 of the candidate with the stored hash; a null or empty
            // candidate always fails.
            if (password != null && !"".equals(password) && device.getEncryptPwd().equals(Utils.md5md5(password))) {
                device.setPassword(password);
                device.setCloudVerifyCode(password);
            } else {
                sendMessage(realPlayMgr.getHandler(), 112, 0, 0);
                realPlayMgr.setRealPlayStage(PlayStage.STOP_STAGE);
                LogHelper.i("RealPlayerHelper", "checkRealPlay: " + realPlayMgr + " Thread exist!");
                return false;
            }
        }

        // Devices that are neither local nor encrypted with a stored hash pass unchanged.
        return true;
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized RealPlayerHelper getInstance() {
        if (mRealPlayerHelper == null) {
            mRealPlayerHelper = new RealPlayerHelper();
        }

        return mRealPlayerHelper;
    }

    /**
     * Looks up or creates the lock inside this object's monitor, then acquires it outside the
     * monitor, so a thread waiting for one camera does not block lookups for other cameras. The
     * caller must unlock in a finally block.
     */
    private ReentrantLock lock(CameraParam cameraInfo) {
        ReentrantLock reentrantLock;
        synchronized (this) {
            String str = cameraInfo.getCameraId();
            reentrantLock = locks.get(str);
            if (reentrantLock == null) {
                reentrantLock = new ReentrantLock();
                locks.put(str, reentrantLock);
            }
        }
        reentrantLock.lock();
        return reentrantLock;
    }

    /**
     * Routes to the overload with an int arg2, giving arg2 0 and obj null. Calls such as
     * sendMessage(h, 112, 0, 0) also bind to the int overload, not the Object one.
     */
    private void sendMessage(Handler handler, int what, int errCode) {
        sendMessage(handler, what, errCode, 0);
    }

    /**
     * Forwards the region change to the manager on the executor and posts no message; a null
     * manager is ignored.
     */
    public void setDisplayRegionTask(final RealPlayerManager mRealPlayMgr, final boolean enable, final RectF modifiedRect, final RectF displayRegion) {
        if (mRealPlayMgr != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mRealPlayMgr.setDisplayRegion(enable, modifiedRect, displayRegion);
                }
            };
            this.playExecutor.execute(runnable);
            LogHelper.i("RealPlayerHelper", "setDisplayRegionTask: " + mRealPlayMgr + " executorService.submit");
        }
    }

    /**
     * Resolves the camera through GlobalHolder.convertCamera, then posts 114 with the level on
     * success or 115 with an error code. Example: current level 1 and requested 2 call
     * deviceParam.setVideoLevel(cameraId, 2), update the camera and post 114 with arg1 2. A
     * requested 1 makes no device call but still posts 114 with arg1 1.
     */
    public void setVideoModeTask(final DeviceParam deviceParam, final CameraParam cameraInfo, final Handler mainHandler, final int videoLevel) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                CameraParam cameraParam = GlobalHolder.convertCamera(cameraInfo);
                if (cameraParam == null) {
                    sendMessage(mainHandler, 115, 400001); // 错误的通道
                } else {
                    LogHelper.i("RealPlayerHelper", "setVideoModeTask: " + cameraParam + " Thread start!");

                    try {
                        // The cached level changes only after the device call returns, so a
                        // failure keeps the old value.
                        if (videoLevel != cameraParam.getVideoLevel()) {
                            deviceParam.setVideoLevel(cameraParam.getCameraId(), videoLevel);
                            cameraParam.setVideoLevel(videoLevel);
                        }

                        sendMessage(mainHandler, 114, videoLevel);
                    } catch (PlayerException e) {
                        // Error code 99995 is handled like success: the level is recorded locally
                        // and 114 is posted.
                        if (e.getErrorCode() == 99995) {
                            cameraParam.setVideoLevel(videoLevel);
                            sendMessage(mainHandler, 114, videoLevel);
                        } else {
                            sendMessage(mainHandler, 115, e.getErrorCode());
                        }
                    } catch (Exception e) { // 未知异常
                        sendMessage(mainHandler, 115, -1);
                    }

                    LogHelper.i("RealPlayerHelper", "setVideoModeTask: " + cameraParam + " Thread exist!");
                }
            }
        };

        this.playExecutor.execute(runnable);
        LogHelper.i("RealPlayerHelper", "executorService.submit");
    }

    /**
     * The user start time is recorded on the calling thread before queueing, so it includes any
     * time the task waits in the executor. A null manager is ignored.
     */
    public void startRealPlayTask(final RealPlayerManager realPlayMgr, final String validatePassword) {
        if (realPlayMgr == null) {
            return;
        }

        realPlayMgr.getRealPlayReportInfo().setUserStartTime();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // A start that arrives while the stage is PLAY_STAGE, PLAYING_STAGE or EXIT_STAGE
                // is dropped silently, with no message.
                if (realPlayMgr.getRealPlayStage() != PlayStage.PLAY_STAGE &&
                        realPlayMgr.getRealPlayStage() != PlayStage.PLAYING_STAGE &&
                        realPlayMgr.getRealPlayStage() != PlayStage.EXIT_STAGE) {
                    // The report field is 1 when a non-empty password was supplied, otherwise 0.
                    realPlayMgr.getRealPlayReportInfo().setVc((!TextUtils.isEmpty(validatePassword)) ? 1 : 0);
                    DeviceParam device = realPlayMgr.getDeviceInfo();
                    CameraParam cameraParam = realPlayMgr.getCameraInfo();
                    // The stage is marked PLAY_STAGE before the password check so that another
                    // start sees this one as busy. Every failure path below resets it to
                    // STOP_STAGE.
                    realPlayMgr.setRealPlayStage(PlayStage.PLAY_STAGE);

                    if (!checkRealPlay(realPlayMgr, validatePassword)) {
                        realPlayMgr.setRealPlayStage(PlayStage.STOP_STAGE);
                        LogHelper.i("RealPlayerHelper", (device != null ? device.getDeviceSerial() : null) + " startRealPlayTask: " + realPlayMgr + " Thread exist!");
                        return;
                    }

                    // The abort flag may already be set by a stop requested after queueing, in
                    // which case the task gives up before contacting the device.
                    if (realPlayMgr.getStopStatus()) {
                        realPlayMgr.setRealPlayStage(PlayStage.STOP_STAGE);
                        LogHelper.i("RealPlayerHelper", device.getDeviceSerial() + " startRealPlayTask: " + realPlayMgr + " Thread exist!");
                        return;
                    }

                    // 101 is posted before waiting for the camera lock.
                    sendMessage(realPlayMgr.getHandler(), 101, 0, 0);
                    ReentrantLock reentrantLock = null;
                    // Serialises startRealPlay with any stop for the same camera. Without camera
                    // info no lock is taken.
                    if (cameraParam != null) {
                        //摄像头同一时间只能起一个预览
                        reentrantLock = lock(cameraParam);
                    }

                    System.currentTimeMillis();

                    try {
                        if (cameraParam != null) {
                            LogHelper.d("RealPlayerHelper", device.getDeviceSerial() + "_" + cameraParam.getChannelNo() + " play");
                        }

                        realPlayMgr.startRealPlay(); // 开始预览
                        // A stop arrived during startRealPlay. A stop task waiting on the same
                        // lock then finds the stage is not EXIT_STAGE and still calls stopPlay.
                        if (realPlayMgr.getStopStatus()) {
                            realPlayMgr.setRealPlayStage(PlayStage.STOP_STAGE);
                            LogHelper.i("RealPlayerHelper", device.getDeviceSerial() + " startRealPlayTask: " + realPlayMgr + " Thread exist!");
                            return;
                        }

                        realPlayMgr.setRealPlayStage(PlayStage.PLAYING_STAGE);
                        // 103 is posted unless the player reports status 2.
                        if ((realPlayMgr.getRealPlayer()).getPlayStatus() != 2) {
                            sendMessage(realPlayMgr.getHandler(), 103, 0, 0);
                        }
                    } catch (PlayerException e) {
                        e.printStackTrace();
                        realPlayMgr.setRealPlayStage(PlayStage.STOP_STAGE);
                        sendMessage(realPlayMgr.getHandler(), 105, e.getErrorCode());
                        LogHelper.i("RealPlayerHelper", device.getDeviceSerial() + " startRealPlayTask: " + realPlayMgr + " Thread exist!");
                    } catch (Exception e) {
                        e.printStackTrace();
                        realPlayMgr.setRealPlayStage(PlayStage.STOP_STAGE);
                        sendMessage(realPlayMgr.getHandler(), 105, 0, 0);
                        LogHelper.i("RealPlayerHelper", device.getDeviceSerial() + " startRealPlayTask: " + realPlayMgr + " Thread exist!");
                    } finally {
                        if (reentrantLock != null) {
                            reentrantLock.unlock();
                        }
                    }
                }
            }
        };
        this.playExecutor.execute(runnable);
    }

    /**
     * Supplies arg2 0 and passes obj through, for results that carry a payload such as a file
     * path.
     */
    private void sendMessage(Handler handler, int what, int arg1, Object obj) {
        sendMessage(handler, what, arg1, 0, obj);
    }

    private void sendMessage(Handler handler, int what, int arg1, int arg2) {
        sendMessage(handler, what, arg1, arg2, null);
    }

    /**
     * A null handler drops the message after logging. This happens after stopRealPlayTask with
     * stopType 0, so results from a start still in flight are discarded.
     */
    private void sendMessage(Handler handler, int what, int arg1, int arg2,Object obj) {
        if (handler == null) {
            LogHelper.e("RealPlayerHelper", "sendMessage handler is null:" + what);

            return;
        }

        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * startRecord returns an array; its second element is posted as obj with 110. A
     * PlayerException posts 111 with the error code.
     */
    public void startRecordTask(final RealPlayerManager realPlayMgr) {
        if (realPlayMgr == null) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LogHelper.i("RealPlayerHelper", "startRecordTask: " + realPlayMgr + " Thread start!");

                try {
                    String[] file = realPlayMgr.startRecord();
                    sendMessage(realPlayMgr.getHandler(), 110, 0, file[1]);
                } catch (PlayerException e) {
                    sendMessage(realPlayMgr.getHandler(), 111, e.getErrorCode());
                }

                LogHelper.i("RealPlayerHelper", "startRecordTask: " + realPlayMgr + " Thread exist!");
            }
        };

        this.playExecutor.execute(runnable);
        LogHelper.i("RealPlayerHelper", "startRecordTask executorService.submit");
    }

    /**
     * Passes no preview managers, so no decoder switching happens.
     */
    public void startVoiceTalkTask(VoiceTalkManager voiceTalkManager) {
        startVoiceTalkTask(voiceTalkManager, null);
    }

    /**
     * Refuses at once on the calling thread when the device serial is already in GlobalHolder's
     * talk states, posting 117 with 400025, so a second talk on the same device is never queued.
     */
    public void startVoiceTalkTask(final VoiceTalkManager voiceTalkManager, final RealPlayerManager[] realPlayMgrs) {
        if (voiceTalkManager == null) {
            return;
        }

        DeviceParam deviceParam = voiceTalkManager.getDeviceInfo();
        if (GlobalHolder.getTalkStates().contains(deviceParam.getDeviceSerial())) {
            LogHelper.i("RealPlayerHelper", deviceParam.getDeviceSerial() + " startVoiceTalkTask: " + voiceTalkManager + " isVoiceTalking");
            sendMessage(voiceTalkManager.getHandler(), 117, 400025, 0);
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Raises the worker thread to Android's urgent-audio priority level (-19) for the
                // talk setup.
                android.os.Process.setThreadPriority(-19);
                if (voiceTalkManager.getVoiceTalkStage() != PlayStage.PLAY_STAGE && voiceTalkManager.getVoiceTalkStage() != PlayStage.PLAYING_STAGE && voiceTalkManager.getVoiceTalkStage() != PlayStage.EXIT_STAGE) { //判断启动和停止
                    voiceTalkManager.setVoiceTalkStage(PlayStage.PLAY_STAGE);
                    LogHelper.i("RealPlayerHelper", "startVoiceTalkTask: " + voiceTalkManager + " Thread start!");
                    // A stop requested between queueing and now ends the task before
                    // startVoiceTalk is called.
                    if (voiceTalkManager.getStopStatus()) {
                        voiceTalkManager.setVoiceTalkStage(PlayStage.STOP_STAGE);
                        LogHelper.i("RealPlayerHelper", "startVoiceTalkTask: " + voiceTalkManager + " Thread exist!");
                        return;
                    }

                    try {
                        // Managers are switched only after startVoiceTalk returns; if it throws,
                        // no decoder changes.
                        voiceTalkManager.startVoiceTalk();
                        voiceTalkManager.setVoiceTalkStage(PlayStage.PLAYING_STAGE);
                        sendMessage(voiceTalkManager.getHandler(), 116, 0);
                        if (realPlayMgrs != null) {
                            RealPlayerManager[] managers = realPlayMgrs;
                            int count = realPlayMgrs.length;

                            for(int index = 0; index < count; ++index) {
                                RealPlayerManager p = managers[index];
                                if (p != null) {
                                    p.switchToHard(true); //开启对讲时切换到硬解码
                                }
                            }
                        }
                    } catch (PlayerException e) {
                        // Either failure leaves STOP_STAGE and posts 117, with the error code in
                        // arg1 for a PlayerException and 0 otherwise.
                        voiceTalkManager.setVoiceTalkStage(PlayStage.STOP_STAGE);
                        sendMessage(voiceTalkManager.getHandler(), 117, e.getErrorCode());
                    } catch (Exception e) {
                        voiceTalkManager.setVoiceTalkStage(PlayStage.STOP_STAGE);
                        sendMessage(voiceTalkManager.getHandler(), 117, 0, 0);
                    }

                    LogHelper.i("RealPlayerHelper", "startVoiceTalkTask: " + voiceTalkManager + " Thread exist!");
                }
            }
        };

        this.playExecutor.execute(runnable);
        LogHelper.i("RealPlayerHelper", deviceParam.getDeviceSerial() + " startVoiceTalkTask executorService.submit");
    }

    /**
     * Returns at once if the manager is null or already aborted, so repeated stops queue only one
     * task. The report stop time and abort flag are set on the calling thread, which makes a
     * queued or running start abandon at its next check.
     */
    public void stopRealPlayTask(final RealPlayerManager realPlayMgr, final int stopType) {
        if (realPlayMgr == null || realPlayMgr.getStopStatus()) {
            LogHelper.i("RealPlayerHelper", "stopRealPlayTask has been stoped: " + realPlayMgr);
            return;
        }

        realPlayMgr.getRealPlayReportInfo().setStopTime();
        // stopType 0 detaches the handler first, so no further messages reach the caller from this
        // manager.
        if (stopType == 0) {
            realPlayMgr.setHandler(null);
        }

        realPlayMgr.setAbort();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                DeviceParam device = realPlayMgr.getDeviceInfo();
                CameraParam cameraParam = realPlayMgr.getCameraInfo();
                ReentrantLock reentrantLock = null;
                if (cameraParam != null) {
                    LogHelper.i("RealPlayerHelper", (device != null ? device.getDeviceSerial() : null) + "_" + (cameraParam).getChannelNo() + " stopRealPlayTask: " + realPlayMgr + " Thread start!");
                }

                // Taking the camera lock waits for an in-flight startRealPlay on the same camera
                // to finish before stopping it.
                try {
                    if (cameraParam != null) {
                        //只允许一个线程操作该通道
                        reentrantLock = lock(cameraParam);
                    }

                    // EXIT_STAGE means another stop is already underway; returning here still
                    // releases the lock in the finally block.
                    if (realPlayMgr.getRealPlayStage() == PlayStage.EXIT_STAGE) {
                        LogHelper.i("RealPlayerHelper", (device != null ? device.getDeviceSerial() : null) + " stopRealPlayTask: " + realPlayMgr + " Thread exist!");
                        return;
                    }
                    else {
                        realPlayMgr.setRealPlayStage(PlayStage.EXIT_STAGE);
                        if (cameraParam != null) {
                            LogHelper.i("RealPlayerHelper", (device != null ? device.getDeviceSerial() : null) + "_" + (cameraParam).getChannelNo() + " stopRealPlayTask: " + realPlayMgr + " stop all!");
                        }

                        // Stream flow is recorded only on a mobile network, and its failures are
                        // ignored so the stop still proceeds.
                        try { //设置流量
                            if (NetworkHelper.getInstance().isMobile()) {
                                realPlayMgr.setStreamFlow();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Failures of stopPlay are swallowed, so the stage always ends at
                        // STOP_STAGE.
                        try {
                            realPlayMgr.stopPlay();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        realPlayMgr.setRealPlayStage(PlayStage.STOP_STAGE);
                        if (cameraParam != null) {
                            LogHelper.i("RealPlayerHelper", (device != null ? device.getDeviceSerial() : null) + "_" + (cameraParam).getChannelNo() + " stopRealPlayTask: " + realPlayMgr + " Thread exist!");
                        }
                    }
                } finally {
                    if (reentrantLock != null) {
                        reentrantLock.unlock();
                    }
                }
            }
        };

        this.playExecutor.execute(runnable);
    }

    /**
     * Stops recording on the executor and posts no message; a null manager is ignored.
     */
    public void stopRecordTask(final RealPlayerManager realPlayMgr) {
        if (realPlayMgr == null) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LogHelper.i("RealPlayerHelper", "stopRecordTask: " + realPlayMgr + " Thread start!");
                realPlayMgr.stopRecord();
                LogHelper.i("RealPlayerHelper", "stopRecordTask: " + realPlayMgr + " Thread exist!");
            }
        };

        this.playExecutor.execute(runnable);
        LogHelper.i("RealPlayerHelper", "stopRecordTask executorService.submit");
    }

    /**
     * Stops the talk with no preview managers and no completion callback.
     */
    public void stopVoiceTalkTask(VoiceTalkManager voiceTalkManager) {
        stopVoiceTalkTask(voiceTalkManager, null, null);
    }

    public void stopVoiceTalkTask(VoiceTalkManager voiceTalkManager, Runnable finishRunnable) {
        stopVoiceTalkTask(voiceTalkManager, null, finishRunnable);
    }

    /**
     * Acts only when the manager is non-null and not already aborted. In that case the abort flag
     * is set and the talk status is cleared on the calling thread before queueing.
     */
    public void stopVoiceTalkTask(final VoiceTalkManager voiceTalkManager, final RealPlayerManager[] realPlayMgrs, final Runnable finishRunnable) {
        if (voiceTalkManager != null && !voiceTalkManager.getStopStatus()) {
            voiceTalkManager.setAbort(); //设置停止
            voiceTalkManager.setVoiceTalkStatus(false);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    LogHelper.i("RealPlayerHelper", "stopVoiceTalkTask: " + voiceTalkManager + " Thread start!");
                    int i = 0;

                    // Polls every 500 ms, up to 50 times (about 25 seconds), while a start is
                    // still in PLAY_STAGE. Example: if the start finishes after 1.2 seconds, the
                    // loop sleeps three times and then goes on.
                    for (int waitCount = 50; voiceTalkManager.getVoiceTalkStage() == PlayStage.PLAY_STAGE && i < waitCount; ++i) {
                        LogHelper.i("RealPlayerHelper", "stopVoiceTalkTask: " + voiceTalkManager + " waiting");
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // EXIT_STAGE means another stop is already running, so this one leaves without
                    // a message or callback.
                    if (voiceTalkManager.getVoiceTalkStage() == PlayStage.EXIT_STAGE) {
                        LogHelper.i("RealPlayerHelper", "stopVoiceTalkTask: alreadly stop" + voiceTalkManager + " Thread exist!");
                        return;
                    }

                    // EXIT_STAGE marks the stop in progress; errors from stopVoiceTalk are ignored
                    // so the stage still reaches STOP_STAGE.
                    voiceTalkManager.setVoiceTalkStage(PlayStage.EXIT_STAGE);
                    try {
                        voiceTalkManager.stopVoiceTalk();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    voiceTalkManager.setVoiceTalkStage(PlayStage.STOP_STAGE);
                    // The callback is posted to the main thread before 118 is sent and before the
                    // managers are switched, so it may run before those calls finish.
                    if (finishRunnable != null) {
                        new Handler(Looper.getMainLooper()).post(finishRunnable);
                    }

                    sendMessage(voiceTalkManager.getHandler(), 118, 0);
                    if (realPlayMgrs != null) { //当关闭对讲时需要切换到软解码
                        RealPlayerManager[] managers = realPlayMgrs;
                        int count = realPlayMgrs.length;

                        for(int index = 0; index < count; ++index) {
                            RealPlayerManager p = managers[index];
                            if (p != null) {
                                p.switchToHard(false);
                            }
                        }
                    }

                    LogHelper.i("RealPlayerHelper", "stopVoiceTalkTask: " + voiceTalkManager + " Thread exist!");
                }
            };

            this.playExecutor.execute(runnable);
            LogHelper.i("RealPlayerHelper", "stopVoiceTalkTask executorService.submit");
        } else {
            // When nothing is stopped, finishRunnable is never run.
            LogHelper.i("RealPlayerHelper", "stopVoiceTalkTask has been stoped: " + voiceTalkManager);
        }
    }

}
