/*
 * Live-view control: one MediaPlayer is built from the application context, and most calls are
 * forwarded to it. A FECMediaPlayer is attached either at construction or later through enableFEC.
 * Call setDeviceCamera before capturePicture, startRecord or getSimplePlayInfo, because those read
 * the converted device and camera parameters. Capture and record first create their target files,
 * then hand the paths to the player; on failure they delete both files and throw a PlayerException
 * code, and on success they report back to the camera parameters. Sound opening and closing is
 * queued on the shared play executor, and a static weak reference records the manager that last
 * opened sound so opening another closes it.
 */
package com.ys.ezplayer.realplay;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;

import com.hikvision.hikconnect.ysplayer.api.error.PlayerException;
import com.hikvision.hikconnect.ysplayer.api.model.IFECMediaPlayer;
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam;
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam;
import com.ys.ezplayer.common.GlobalHolder;
import com.ys.ezplayer.common.StreamClientManager;
import com.ys.ezplayer.log.sdk.AppLivePlayMasterEvent;
import com.ys.ezplayer.utils.LogHelper;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;

import unnamed.FileNameUtils;
import unnamed.LayoutPostRunnable;
import unnamed.PlayStatusTask;
import unnamed.StringBuilderFactory;

public class RealPlayerManager {
    private static final String TAG = "RealPlayerManager";
    /**
     * Created once in the constructor and never reassigned, so every forwarding method can use it
     * without a null check.
     */
    private IMediaPlayer mMediaPlayer = null;
    /**
     * Stays null unless FEC was requested in the constructor or enableFEC was called.
     */
    private IEZFECMediaPlayer mFECMediaPlayer = null;
    private DeviceParam deviceInfo;
    private CameraParam cameraInfo;
    private Context mContext = null;
    /**
     * Becomes true only in setAbort and is never reset here, so an aborted manager keeps reporting
     * it through getStopStatus.
     */
    private boolean mStopStatus = false;
    private Handler mHandler = null;
    /**
     * Only stored here; callers move it between stages with setRealPlayStage.
     */
    private RealPlayerHelper.PlayStage mRealPlayStage = RealPlayerHelper.PlayStage.STOP_STAGE;

    private boolean mIsFEC = false;
    // 当前开声音的client
    private static WeakReference<RealPlayerManager> lastPlaySoundManagerRef;

    public RealPlayerManager(Context context) {
        this(context, false);
    }

    public RealPlayerManager(Context context, boolean isFEC) {
        LogHelper.d(TAG, "Live isFEC :" + isFEC);
        // Keeping the application context means the player does not hold a shorter-lived Activity
        // context.
        mContext = context.getApplicationContext();
        mIsFEC = isFEC;
        mMediaPlayer = new MediaPlayer(mContext);
        if (mIsFEC) {
            mFECMediaPlayer = new FECMediaPlayer();
            mMediaPlayer.setFECMediaPlayer(mFECMediaPlayer);
        }
    }

    /**
     * Runs on the calling thread; the static closeSoundOn is the route other code uses to reach
     * it.
     */
    private void closeSoundNow() {
        mMediaPlayer.closeSound();
    }


    /**
     * Writes straight to the caller's path, with none of the file creation or cleanup that
     * capturePicture does.
     */
    public boolean capture(String path) {
        return mMediaPlayer.capture(path);
    }

    /**
     * 设备截屏
     * @return 截屏路径
     * @throws PlayerException 截屏异常
     */
    public String capturePicture() throws PlayerException {
        String mJpgPath = null;
        String mThumbPath = null;
/** 获取当前时间戳,用于文件名 */
        long timemills = System.currentTimeMillis();
        // A null camera means setDeviceCamera has not run, and that is reported as 400001 before
        // any file is touched.
        if (cameraInfo == null) {
            throw new PlayerException(400001);
        }
        // While hardware decoding is active the capture is refused with 400037, before any file is
        // created.
        if (isHard()){
            throw new PlayerException(400037);
        }
        // Index 0 is the picture path and index 1 the thumbnail path; if either is null the call
        // fails with 400001.
        String[] captureFilePath = cameraInfo.getCaptureFilePath(timemills);
        if (captureFilePath[0] == null){
            throw new PlayerException(400001);
        }
        if (captureFilePath[1] == null){
            throw new PlayerException(400001);
        }
        mJpgPath = FileNameUtils.withSuffix(captureFilePath[0], ".jpg");
        mThumbPath = FileNameUtils.withSuffix(captureFilePath[1], ".jpg");;
        File jpgFile = new File(mJpgPath);
        boolean succ = true;
        // A file that already exists is reused. Only an IOException from createNewFile marks
        // failure here; a false return value is ignored.
        if (!jpgFile.exists()) {
            try {
                jpgFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                succ = false;
            }
        }
        File thumbFile = new File(mThumbPath);
        if (!thumbFile.exists()) {
            try {
                thumbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                succ = false;
            }
        }
        // If either creation threw, both files are deleted, including one that existed beforehand,
        // and 400042 is thrown.
        if (!succ) {
            if (!jpgFile.delete()) {
                LogHelper.e(TAG, "pictureFile.delete fail");
            }
            if (!thumbFile.delete()) {
                LogHelper.e(TAG, "thumbnailFile.delete fail");
            }
            throw new PlayerException(400042);
        }
        // The player writes into the prepared files. If it returns false, both files are removed
        // and 400007 is thrown.
        if (!mMediaPlayer.capturePicture(mJpgPath, mThumbPath)) {
            if (!jpgFile.delete()) {
                LogHelper.e(TAG, "pictureFile.delete fail");
            }
            if (!thumbFile.delete()) {
                LogHelper.e(TAG, "thumbnailFile.delete fail");
            }
            throw new PlayerException(400007);
        } else {
            // The success callback receives the same timestamp that was used to build the paths.
            cameraInfo.onCaptureSuccess(mJpgPath, mThumbPath, timemills);
            return mJpgPath;
        }
    }

    public void clearToken() {
        // The tokens live in the shared StreamClientManager singleton, so clearing them affects
        // every manager, not only this one.
        StreamClientManager.getInstance().clearTokens();
    }

    public void closeSound() {
        // Only queues the work, so the sound may still be on when this returns.
        GlobalHolder.getPlayExecutor().execute(new LayoutPostRunnable(this, 25));
    }

    /**
     * 开启纠删码
     */
    public void enableFEC(){
        // Each call builds a new FEC player and hands it to the media player; a reference obtained
        // earlier from getFECMediaPlayer is no longer the one held here.
        LogHelper.d(TAG, "enableFEC");
        mIsFEC = true;
        mFECMediaPlayer = new FECMediaPlayer();
        mMediaPlayer.setFECMediaPlayer(mFECMediaPlayer);
    }


    public CameraParam getCameraInfo() {
        return this.cameraInfo;
    }

    public DeviceParam getDeviceInfo() {
        return deviceInfo;
    }

    public IFECMediaPlayer getFECMediaPlayer() {
        return mFECMediaPlayer;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public Calendar getOSDTime() {
        return mMediaPlayer.getOSDTime();
    }

    public int getPlayStatus() {
        return mMediaPlayer.getPlayStatus();
    }

    public int getPlayType() {
        return mMediaPlayer.getPlayType();
    }


    public AppLivePlayMasterEvent getRealPlayReportInfo() {
        return mMediaPlayer.getRealPlayReportInfo();
    }

    public RealPlayerHelper.PlayStage getRealPlayStage() {
        return mRealPlayStage;
    }

    public IMediaPlayer getRealPlayer() {
        return mMediaPlayer;
    }

    public String getSimplePlayInfo() {
        // deviceInfo is read without a null check, so this needs setDeviceCamera first. The result
        // reads "net:<nat>|<netType>", then "stream:<type>", then the video size line.
        return StringBuilderFactory.create("net:")
                .append(StreamClientManager.getInstance().getCurrentNatType()).append("|")
                .append(deviceInfo.getNetType()).append("\n")
                .append("stream:").append(mMediaPlayer.getPlayTypeString()).append("\n")
                .append(mMediaPlayer.getVideoSizeString()).toString();
    }

    public boolean getStopStatus() {
        return mStopStatus;
    }

    public long getStreamFlow() {
        return mMediaPlayer.getStreamFlow();
    }

    public boolean isHard() {
        return mMediaPlayer.isHard();
    }

    public boolean isPlayByNetSDK() {
        return mMediaPlayer.isPlayByNetSDK();
    }

    public boolean isSoundOpen() {
        return mMediaPlayer.isSoundOpen();
    }

    private void openSoundNow() {
        RealPlayerManager lastPlaySoundManager;
        // If a different manager still holds the sound, its player is closed first so only one
        // manager plays audio.
        if (lastPlaySoundManagerRef != null &&
                (lastPlaySoundManager = lastPlaySoundManagerRef.get()) != null) {
            if (lastPlaySoundManager != this) {
                lastPlaySoundManager.mMediaPlayer.closeSound();
            }
        }
        // The weak reference is replaced only when opening succeeded; the class lock is the same
        // one stopPlay uses to clear it.
        if (mMediaPlayer.openSound()) {
            synchronized (RealPlayerManager.class) {
                lastPlaySoundManagerRef = new WeakReference<RealPlayerManager>(this);
            }
        }
    }

    public void openSound() {
        // Queued on the shared play executor, like closeSound, so this returns before the sound is
        // opened.
        GlobalHolder.getPlayExecutor().execute(new PlayStatusTask(this, 18));
    }

    public void setAbort() {
        // The flag is set before the player is aborted, so getStopStatus already reports true
        // while the abort runs.
        mStopStatus = true;
        mMediaPlayer.setAbort();
    }

    public void setDeviceCamera(Object deviceObj, Object cameraObj) {
        // Both raw objects are converted through GlobalHolder and stored before the player
        // receives the converted pair.
        this.deviceInfo = GlobalHolder.convertDevice(deviceObj);
        this.cameraInfo = GlobalHolder.convertCamera(cameraObj);
        mMediaPlayer.setDeviceCamera(this.deviceInfo, this.cameraInfo);
    }

    public void setDisplayRegion(boolean bit, RectF rectF, RectF rectF2) {
        mMediaPlayer.setDisplayRegion(bit, rectF, rectF2);
    }

    public void setHandler(Handler mHandler) {
        // The same handler is kept here and given to the player, so getHandler returns the handler
        // the player posts to.
        this.mHandler = mHandler;
        this.mMediaPlayer.setHandler(mHandler);
    }

    public void setHcNetLogInfo(int screenCount) {
        // The screen count is passed to the player's setScreenCount.
        mMediaPlayer.setScreenCount(screenCount);
    }

    /**
     * 设置降噪等级
     * @param level 降噪等级，值大于0的时候会开启降噪
     * @return 设置成功返回true，否则返回false
     */
    public boolean setNoiseCancellingLevel(int level){
        // A level of 3 gives setANRParam(true, 3); a level of 0 or -2 gives setANRParam(false, 0),
        // which turns noise cancelling off.
        return level>0?mMediaPlayer.setANRParam(true ,level):mMediaPlayer.setANRParam(false,0);
    }

    public void setPlayModeAndWindow(int playMode, int PlayWindow) {
        LogHelper.d(TAG, "playMode : " + playMode + ", PlayWindow : " + PlayWindow);
        mMediaPlayer.setPlayModeAndWindow(playMode, PlayWindow);
    }

    public void setPlaySurface(Object surface) {
        mMediaPlayer.setPlaySurface(surface);
    }

    public void setPosInfo(boolean open){
        // true maps to sub-type 1 and false to 0.
        mMediaPlayer.setPosInfoSubType(open?1:0);
    }
    //设置OSD文字烧录字体的文件路径
    public void setPosInfoOverlayFontPath(String path){
        mMediaPlayer.setPosInfoOverlayFontPath(path);
    }

    public void setRealPlayStage(RealPlayerHelper.PlayStage playStage) {
        mRealPlayStage = playStage;
    }

    public void setSoundOpen(boolean open) {
        mMediaPlayer.setSoundOpen(open);
    }

    public void setStreamFlow() {
        // Reports the player's current stream flow to the global traffic statistics.
        GlobalHolder.globalParam.onTrafficStatistics(getStreamFlow());
    }

    public void startRealPlay() throws PlayerException {
        mMediaPlayer.start();
    }

    /**
     * 设备录像
     * @throws PlayerException 录像异常
     * @return String[] 录像文件路径和缩略图路径
     */
    public String[] startRecord() throws PlayerException {
        String mMp4Path;
        String mMp4ThumbPath;
        /** 获取当前时间戳,用于文件名 */
        long timemills = System.currentTimeMillis();
        if (cameraInfo == null) {
            throw new PlayerException(400001);
        }
        // Index 0 is the video path and index 1 the thumbnail path; if either is null the call
        // fails with 400001.
        String[] recordFilePath = cameraInfo.getRecordFilePath(timemills);
        if (recordFilePath[0] == null){
            throw new PlayerException(400001);
        }
        if (recordFilePath[1] == null){
            throw new PlayerException(400001);
        }
        // The video gets ".mp4" and its thumbnail ".jpeg", while capturePicture uses ".jpg" for
        // both.
        mMp4Path = FileNameUtils.withSuffix(recordFilePath[0], ".mp4");
        mMp4ThumbPath = FileNameUtils.withSuffix(recordFilePath[1], ".jpeg");
        File recordFile = new File(mMp4Path);
        boolean succ = true;
        // As in capturePicture, only an IOException counts as a creation failure, and a file that
        // already exists is reused.
        if (!recordFile.exists()) {
            try {
                recordFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                succ = false;
            }
        }

        File thumbFile = new File(mMp4ThumbPath);
        if (!thumbFile.exists()) {
            try {
                thumbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                succ = false;
            }
        }
        if (!succ) {
            if (!recordFile.delete()) {
                LogHelper.e(TAG, "pictureFile.delete fail");
            }
            if (!thumbFile.delete()) {
                LogHelper.e(TAG, "thumbnailFile.delete fail");
            }
            throw new PlayerException(400042);
        }
        // If the player refuses to record, both prepared files are deleted and the player's own
        // exception is rethrown unchanged.
        try {
            mMediaPlayer.startRecord(mMp4Path, mMp4ThumbPath);
        } catch (PlayerException e) {
            if (!recordFile.delete()) {
                LogHelper.e(TAG, "pictureFile.delete fail");
            }
            if (!thumbFile.delete()) {
                LogHelper.e(TAG, "thumbnailFile.delete fail");
            }
            throw e;
        }
        cameraInfo.onRecordStartSuccess(mMp4Path, mMp4ThumbPath, timemills);
        // Returns a two-element array: the video path, then the thumbnail path.
        return new String[]{mMp4Path, mMp4ThumbPath};
    }

    public void stopPlay() {
        // The static sound owner is cleared only if it is this manager, under the class lock,
        // before the player stops. Another manager opening sound later then finds no owner to
        // close.
        synchronized (RealPlayerManager.class) {
            if (lastPlaySoundManagerRef != null && lastPlaySoundManagerRef.get() != null &&
                    lastPlaySoundManagerRef.get() == this) {
                lastPlaySoundManagerRef.clear();
                lastPlaySoundManagerRef = null;
            }
        }
        mMediaPlayer.stop();
    }

    public void stopRecord() {
        mMediaPlayer.stopRecord();
    }


    public void switchToHard(boolean bit) {
        mMediaPlayer.switchToHard(bit);
    }

    /**
     * Static entry points that run the private sound operations at once on the given manager; a
     * null manager throws NullPointerException.
     */
    public static void closeSoundOn(RealPlayerManager manager) {
        manager.closeSoundNow();
    }

    public static void openSoundOn(RealPlayerManager manager) {
        manager.openSoundNow();
    }
}
