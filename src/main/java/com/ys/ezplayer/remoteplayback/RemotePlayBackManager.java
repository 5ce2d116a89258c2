/*
 * Remote playback control: one MediaPlayback is built for a channel, together with a
 * RemoteFileSearch, and calls are forwarded to them; a FECMediaPlayer is optional. Call
 * setDeviceCamera before capture, record or getSubordinateDeviceInfo, because it converts the
 * device and camera and copies the channel number from the camera. The file being played is set
 * under the instance lock, together with the player's file list. Capture and record create their
 * target files and remove them if creation or the player call fails. Sound opening is queued on
 * the play executor, and a static weak reference closes the previous manager's sound.
 */
package com.ys.ezplayer.remoteplayback;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;

import com.hikvision.hikconnect.ysplayer.api.error.PlayerException;
import com.hikvision.hikconnect.ysplayer.api.model.IFECMediaPlayer;
import com.hikvision.hikconnect.ysplayer.api.model.RemoteFileSearch;
import com.hikvision.hikconnect.ysplayer.api.model.RemotePlayBackFile;
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam;
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam;
import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile;
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo;
import com.ys.ezplayer.common.GlobalHolder;
import com.ys.ezplayer.common.StreamClientManager;
import com.ys.ezplayer.log.sdk.AppPlaybackMasterEvent;
import com.ys.ezplayer.realplay.FECMediaPlayer;
import com.ys.ezplayer.realplay.IEZFECMediaPlayer;
import com.ys.ezplayer.utils.LogHelper;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import unnamed.ClientTask;
import unnamed.FileNameUtils;
import unnamed.StringBuilderFactory;

public class RemotePlayBackManager {
    private static final String TAG = "RemotePlayBackManager";
    private IMediaPlayback mMediaPlayback = null;
    private IEZFECMediaPlayer mFECMediaPlayer = null;
    private RemoteFileSearch mRemoteFileSearch = null;
    /**
     * Stays -1 until setDeviceCamera copies the camera's channel; the constructor argument goes
     * only to MediaPlayback.
     */
    private int mChannelNo = -1;
    /**
     * Set only by setAbort and never reset here.
     */
    private boolean mAbort = false;
    private RemotePlayBackHelper.PlayState mCurrentState = RemotePlayBackHelper.PlayState.STOP_STAGE;
    private Handler mHandler = null;
    /**
     * Read and written under this manager's monitor, in getRemotePlayBackFile and setFileInfo.
     */
    private RemotePlayBackFile mRemotePlayBackFile = null;
    private DeviceParam deviceInfo;
    private DeviceParam subordinateDeviceInfo; //子设备信息
    private CameraParam cameraInfo;
    /**
     * The object passed to setDeviceCamera, kept as it was before conversion.
     */
    private Object rawDeviceInfo;

    private boolean mIsFEC = false;
    // 当前开声音的client
    private static WeakReference<RemotePlayBackManager> lastPlaySoundManagerRef;

    public RemotePlayBackManager(Context context, int channelNo) {
        this(context, channelNo,false);
    }

    public RemotePlayBackManager(Context context, int channelNo, boolean isFEC) {
        // Each manager starts with its own search. setRemoteFileSearch can replace it, and
        // setAbort aborts whichever one is current.
        mRemoteFileSearch = new RemoteFileSearch();
        mIsFEC = isFEC;
        mMediaPlayback = new MediaPlayback(context, channelNo);
        if (mIsFEC) {
            mFECMediaPlayer = new FECMediaPlayer();
            mMediaPlayback.setFECMediaPlayer(mFECMediaPlayer);
        }
    }

    /**
     * Logs when the delete fails but never throws, so cleanup always continues to the next file.
     */
    private void deletFile(File file) {
        if (!file.delete()) {
            LogHelper.e(TAG, "pictureFile delete failed");
        }
    }

    /**
     * If another manager still holds the sound, it is closed first; this manager is recorded only
     * when its own openSound succeeds.
     */
    private void openSoundNow() {
        RemotePlayBackManager lastPlaySoundManager;
        if (lastPlaySoundManagerRef != null &&
                (lastPlaySoundManager = lastPlaySoundManagerRef.get()) != null) {
            if (lastPlaySoundManager != this) {
                lastPlaySoundManager.mMediaPlayback.closeSound();
            }
        }
        if (mMediaPlayback.openSound()) {
            lastPlaySoundManagerRef = new WeakReference<RemotePlayBackManager>(this);
        }
    }


    public boolean adjustPlaySpeed(int speed) {
        return mMediaPlayback.adjustPlaySpeed(speed);
    }

    public void autoNext(boolean enable) {
        mMediaPlayback.setAutoPlayNext(enable);
    }

    public boolean capture(String path) {
        return mMediaPlayback.capture(path);
    }

    public String capturePicture() throws PlayerException {
        String mJpgPath = null;
        String mThumbPath = null;
        /** 获取当前时间戳,用于文件名 */
        long timemills = System.currentTimeMillis();
        if (cameraInfo == null) {
            throw new PlayerException(400001);
        }
        String[] captureFilePath = cameraInfo.getCaptureFilePath(timemills);
        if (captureFilePath[0] == null){
            throw new PlayerException(400001);
        }
        if (captureFilePath[1] == null){
            throw new PlayerException(400001);
        }
        mJpgPath = FileNameUtils.withSuffix(captureFilePath[0],".jpg");
        mThumbPath = FileNameUtils.withSuffix(captureFilePath[1],".jpg");
        File jpgFile = new File(mJpgPath);
        boolean succ = true;
        // Here a false return from createNewFile also counts as failure, because succ takes its
        // result.
        if (!jpgFile.exists()) {
            try {
                succ = jpgFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                succ = false;
            }
        }
        File thumbFile = new File(mThumbPath);
        if (!thumbFile.exists()) {
            try {
                // The "&& succ" keeps an earlier failure. For example, if the jpg creation
                // returned false and the thumbnail succeeded, succ stays false and both files are
                // deleted with 400042.
                succ = thumbFile.createNewFile() && succ;
            } catch (IOException e) {
                e.printStackTrace();
                succ = false;
            }
        }
        if (!succ) {
            deletFile(jpgFile);
            if (!thumbFile.delete()) {
                LogHelper.e(TAG, "thumbnailFile delete failed");
            }
            throw new PlayerException(400042);
        }
        // If the player cannot write the images, both files are removed and 400007 is thrown; on
        // success the camera is told, with the same timestamp.
        if (!mMediaPlayback.capturePicture(mJpgPath, mThumbPath)) {
            deletFile(jpgFile);
            deletFile(thumbFile);
            throw new PlayerException(400007);
        } else {
            cameraInfo.onCaptureSuccess(mJpgPath, mThumbPath, timemills);
            return mJpgPath;
        }
    }


    public void closeSound() {
        // Closes at once on the calling thread, whereas openSound queues its work.
        mMediaPlayback.closeSound();
    }

    public CameraParam getCameraInfo() {
        return this.cameraInfo;
    }

    public int getChannelNo() {
        return mChannelNo;
    }

    public RemotePlayBackHelper.PlayState getCurrentState() {
        return mCurrentState;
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
        return mMediaPlayback.getOSDTime();
    }

    public IMediaPlayback getPlayBack() {
        return mMediaPlayback;
    }

    public AppPlaybackMasterEvent getPlayBackReportInfo() {
        return mMediaPlayback.getPlayBackReportInfo();
    }

    public int getPlaySpeed() {
        return mMediaPlayback.getPlaySpeed();
    }

    public int getPlayStatus() {
        return mMediaPlayback.getPlayStatus();
    }

    public int getPlayType() {
        return mMediaPlayback.getPlayType();
    }

    public Object getRawDeviceInfo() {
        return rawDeviceInfo;
    }

    public RemoteFileSearch getRemoteFileSearch() {
        return mRemoteFileSearch;
    }

    public RemotePlayBackFile getRemotePlayBackFile() {
        RemotePlayBackFile remotePlayBackFile;
        // Reading under the same lock as setFileInfo means the caller never sees a file that is
        // only partly set.
        synchronized (this) {
            remotePlayBackFile = mRemotePlayBackFile;
        }
        return remotePlayBackFile;
    }

    public String getSimplePlayInfo() {
        // A missing deviceInfo gives an empty net type instead of failing. The result reads
        // "net:<nat>|<netType>", then "stream:<type>", then the video size.
        return StringBuilderFactory.create("net:").append((StreamClientManager.getInstance()).getCurrentNatType()).append("|")
                .append(deviceInfo==null?"":deviceInfo.getNetType()).append("\n")
                .append("stream:").append(mMediaPlayback.getPlayTypeString()).append("\n")
                .append(mMediaPlayback.getVideoSizeString()).toString();
    }

    public int getStartTimeOffset() {
        return mMediaPlayback.getStartTimeOffset();
    }

    public int getStopTimeOffset() {
        return mMediaPlayback.getStopTimeOffset();
    }

    public long getStreamFlow() {
        return mMediaPlayback.getStreamFlow();
    }

    public DeviceParam getSubordinateDeviceInfo() {
        // Falls back to the main device while no subordinate device is set.
        return subordinateDeviceInfo==null?deviceInfo:subordinateDeviceInfo;
    }

    public boolean isAbort() {
        return mAbort;
    }

    public boolean isPlayByNetSDK() {
        return mMediaPlayback.isPlayByNetSDK();
    }

    public boolean isSoundOpen() {
        return mMediaPlayback.isSoundOpen();
    }

    public void openSound() {
        if (mMediaPlayback != null) {
            // The work is queued on the shared executor, so the sound may not be open yet when
            // this returns.
            GlobalHolder.getPlayExecutor().execute(
                    new ClientTask(this,2)
            );
        }
    }

    public void pausePlay() throws PlayerException {
        mMediaPlayback.pause();
    }

    public void resumePlay() throws PlayerException {
        mMediaPlayback.resume();
    }


    public void setAbort() {
        // The flag is set first, then the file search is aborted, then the player.
        mAbort = true;
        mRemoteFileSearch.setAbort();
        mMediaPlayback.setAbort();
    }

    public void setCurrentState(RemotePlayBackHelper.PlayState playState) {
        mCurrentState = playState;
    }

    public void setDeviceCamera(Object deviceObj, Object cameraObj) {
        rawDeviceInfo = deviceObj;
        deviceInfo = GlobalHolder.convertDevice(deviceObj);
        cameraInfo = GlobalHolder.convertCamera(cameraObj);
        // convertCamera must return a non-null camera. Its channel number overrides the -1 default
        // and is passed to the player together with subordinateDeviceInfo as it stands.
        mChannelNo = cameraInfo.getChannelNo();
        mMediaPlayback.setDeviceCamera(deviceInfo, cameraInfo, mChannelNo, subordinateDeviceInfo);
    }

    public void setDisplayRegion(boolean z, RectF rectF, RectF rectF2) {
        mMediaPlayback.setDisplayRegion(z, rectF, rectF2);
    }

    public void setFileInfo(RemotePlayBackFile file, List<RemoteFileInfo> remoteFileInfo,
                            List<PlayCloudFile> cloudFiles) {
        synchronized (this) {
            // The field and the player's file info are set under one lock, so
            // getRemotePlayBackFile sees them change together.
            mRemotePlayBackFile = file;
            mMediaPlayback.setFileInfo(file, remoteFileInfo, cloudFiles);
        }
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
        mMediaPlayback.setHandler(handler);
    }

    public void setHcNetLogInfo(int screenCount) {
        mMediaPlayback.setScreenCount(screenCount);
    }

    /**
     * 设置降噪等级
     * @param level 降噪等级，值大于0的时候会开启降噪
     * @return 设置成功返回true，否则返回false
     */
    public boolean setNoiseCancellingLevel(int level){
        // A level of 2 gives setANRParam(true, 2); a level of 0 or below gives setANRParam(false,
        // 0).
        return level>0 ? mMediaPlayback.setANRParam(true ,level) : mMediaPlayback.setANRParam(false,0);
    }

    public void setOpenSound(boolean open) {
        mMediaPlayback.setSoundOpen(open);
    }

    public void setPlaySurface(Object playSurface) {
        mMediaPlayback.setPlaySurface(playSurface);
    }

    public void setPosInfo(boolean open){
        // true maps to sub-type 1 and false to 0.
        mMediaPlayback.setPosInfoSubType(open?1:0);
    }

    public void setRemoteFileSearch(RemoteFileSearch remoteFileSearch) {
        // Replaces the search created in the constructor; later setAbort calls abort this new one.
        mRemoteFileSearch = remoteFileSearch;
    }

    public void setStreamFlow() {
        GlobalHolder.globalParam.onTrafficStatistics(getStreamFlow());
    }

    public void startPlayback() throws PlayerException {
        mMediaPlayback.start();
    }

    /**
     * 设备录像
     * @throws PlayerException
     */
    public String startRecord() throws PlayerException {
        LogHelper.d(TAG, "startRecord");
        String mMp4Path = null;
        String mMp4ThumbPath = null;
        /** 获取当前时间戳,用于文件名 */
        long timemills = System.currentTimeMillis();
        if (cameraInfo == null) {
            throw new PlayerException(400001);
        }
        String[] recordFilePath = cameraInfo.getRecordFilePath(timemills);
        // Index 0 is the video path and index 1 the thumbnail path; if either is null the call
        // fails with 400001.
        if (recordFilePath[0] == null){
            throw new PlayerException(400001);
        }
        if (recordFilePath[1] == null){
            throw new PlayerException(400001);
        }
        mMp4Path = FileNameUtils.withSuffix(recordFilePath[0], ".mp4");
        mMp4ThumbPath = FileNameUtils.withSuffix(recordFilePath[1],".jpeg");
        File recordFile = new File(mMp4Path);
        boolean succ = true;
        if (!recordFile.exists()) {
            try {
                // As in capturePicture, a false return or an IOException from createNewFile marks
                // failure, and a file that already exists is kept.
                succ = recordFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                succ = false;
            }
        }
        File thumbFile = new File(mMp4ThumbPath);
        if (!thumbFile.exists()) {
            try {
                succ = thumbFile.createNewFile() && succ;
            } catch (IOException e) {
                e.printStackTrace();
                succ = false;
            }
        }
        // If either file could not be made, both paths are deleted and 400042 is thrown.
        if (!succ) {
            deletFile(recordFile);
            deletFile(thumbFile);
            throw new PlayerException(400042);
        }
        LogHelper.d(TAG, "try");
        try {
            // If the player refuses to record, both files are deleted and the player's exception
            // is rethrown unchanged.
            mMediaPlayback.startRecord(mMp4Path, mMp4ThumbPath);
        } catch (PlayerException e) {
            deletFile(recordFile);
            deletFile(thumbFile);
            throw e;
        }
        cameraInfo.onRecordStartSuccess(mMp4Path,mMp4ThumbPath,timemills);
        // Only the thumbnail path is returned; the video path reaches the camera through
        // onRecordStartSuccess.
        return mMp4ThumbPath;
    }

    public void stopAllPlay() {
        mMediaPlayback.stop();
    }

    public void stopRecord() {
        LogHelper.d(TAG, "stopRecord");
        mMediaPlayback.stopRecord();
    }


    public boolean switchToHard(boolean z) {
        // Returns the player's own result for the decoder switch.
        return mMediaPlayback.switchToHard(z);
    }

    public static void openSoundOn(RemotePlayBackManager manager) {
        // Static entry point that opens sound at once on the given manager, passing through
        // openSoundNow's check against the previous owner.
        manager.openSoundNow();
    }
}
