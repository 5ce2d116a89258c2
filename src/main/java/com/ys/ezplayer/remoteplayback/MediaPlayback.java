/*
 * Plays back recorded video for one camera channel, from device storage or from cloud storage, on
 * top of the base Player. Callers give the current file and the neighbouring file lists through
 * setFileInfo and the device and camera through setDeviceCamera. They then call start, which
 * builds an InitParam, checks the password against the file checksum and creates an EZMediaPlayer
 * or EZFECMediaPlayer. SDK callbacks (handlePlaySuccess, onDetailError, completion) and user
 * actions (pause, resume, seek, speed, noise reduction) act on that player. When a file ends or
 * certain errors arrive, work moves to playExecutor, which stops the player, picks the next file
 * by OSD time or list index and starts again. Listeners get sendMessage codes, and playback
 * statistics are merged into JSON logs.
 */
package com.ys.ezplayer.remoteplayback;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ez.player.EZFECMediaPlayer;
import com.ez.player.EZMediaPlayer;
import com.ez.stream.InitParam;
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException;
import com.hikvision.hikconnect.ysplayer.api.model.RemotePlayBackFile;
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam;
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam;
import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile;
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo;
import com.ys.ezplayer.arouter.impl.PlayerCommonApi;
import com.ys.ezplayer.common.GlobalHolder;
import com.ys.ezplayer.common.InitParamConverter;
import com.ys.ezplayer.common.NetworkHelper;
import com.ys.ezplayer.common.StreamClientManager;
import com.ys.ezplayer.error.PasswordErrorException;
import com.ys.ezplayer.log.app.AppLocalPlayEvent;
import com.ys.ezplayer.log.sdk.AppPlaybackMasterEvent;
import com.ys.ezplayer.log.sdk.AppPlaybackSubEvent;
import com.ys.ezplayer.player.Player;
import com.ys.ezplayer.realplay.IEZFECMediaPlayer;
import com.ys.ezplayer.utils.CasUtils;
import com.ys.ezplayer.utils.JsonUtils;
import com.ys.ezplayer.utils.LogHelper;
import com.ys.ezplayer.utils.Utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.LayoutPostRunnable;
import unnamed.ListHelper;
import unnamed.PlayNextFileRunnable;
import unnamed.SetTicketRunnable;
import unnamed.StringBuilderFactory;
import unnamed.StringConcatenator;

public class MediaPlayback extends Player implements IMediaPlayback {
    private static final String TAG = "MediaPlayback";
    /**
     * One map for all instances, read and written only inside the two static synchronized cache
     * methods; it lets later getInetAddress calls for the same host skip DNS.
     */
    private static HashMap<String, String> mInetAddressMap = new HashMap<>();
    /**
     * Picks the stop-time offset in getStopTimeOffset and the label in getPlayTypeString, turns on
     * the OSD end check in handlePlaySuccess (mode 2) and is reported as pbp in statistics.
     */
    private int mPlayBackMode;
    private StreamClientManager mStreamClientManager;
    private EZMediaPlayer.OnCompletionListener mOnCompletionListener;
    private DeviceParam subordinateDeviceInfo;
    /**
     * Neighbouring device and cloud files. Together with the index of mRemotePlayBackFile they let
     * checkPlayNextFile and getNextPlayBackFile move on when a file ends; either list may be null.
     */
    private List<RemoteFileInfo> mFileList = null;
    private List<PlayCloudFile> mCloudFileList = null;
    /**
     * The file being played. Its cloud file takes precedence over its remote file info throughout,
     * and it is replaced when a next file is chosen.
     */
    private RemotePlayBackFile mRemotePlayBackFile = null;
    /**
     * Returned by getChannelNo only while the current file carries remote file info.
     */
    private int mChannelNo = -1;
    /**
     * Plain password that matched the file checksum; it is cleared at every key check and passed
     * to the player after creation.
     */
    private String mSecretKey = null;
    /**
     * Set on the first ticket refresh and never cleared in this class, so each instance refreshes
     * the ticket at most once.
     */
    private boolean mSetTicketed = false;
    /**
     * Requested speed. It is kept even without a player, so it goes into iPlaybackSpeed at the
     * next start and is re-applied after success on device streams.
     */
    private int mPlaybackRate = 1;
    /**
     * Set when a file ends or a next file is scheduled. In mode 2 it makes handlePlaySuccess check
     * whether the OSD time already reached the end, and a negative check clears it.
     */
    private boolean mCompleted = false;
    /**
     * Stored like mPlaybackRate: applied to the SDK in handlePlaySuccess even when it was set
     * while no player existed.
     */
    private int mNoiseCancellingLevel = 0;
    /**
     * When false, completion stops playback and reports a finish instead of moving to the next
     * file.
     */
    private boolean autoNext = false;
    private AppPlaybackMasterEvent mPlayBackReportInfo;

    /**
     * The completion listener is built once here and attached to each new player in start; speed
     * and noise level survive restarts because they live in fields.
     */
    public MediaPlayback(Context context, int playBackMode) {
        super(context, 2);
        mPlayBackMode = playBackMode;
        mStreamClientManager = StreamClientManager.getInstance();
        mPlayBackReportInfo = new AppPlaybackMasterEvent();
        initPlayerCallback();
    }

    // Stored as "ip|timestamp"
    private static synchronized void cacheInetAddress(String szSerial, String ip) {
        // Overwrites any earlier entry, so each successful lookup restarts the one-day lifetime
        // from the current System.currentTimeMillis.
        mInetAddressMap.put(szSerial, StringConcatenator.concat(ip, "|").append(System.currentTimeMillis()).toString());
    }

    // Cached addresses are valid for one day
    private static synchronized String getCacheInetAddress(String szSerial) {
        String ipAndTime = mInetAddressMap.get(szSerial);
        if (!TextUtils.isEmpty(ipAndTime)) {
            // An entry must split into exactly two parts on '|'. A malformed entry, an unparsable
            // timestamp or an expired entry all fall through to removal.
            String[] split = ipAndTime.split("\\|");
            if (split != null && split.length == 2) {
                try {
                    long time = Long.parseLong(split[1]);
                    // 24 * 60 * 60 * 1000 = 86,400,000 ms. An entry cached at time T is returned
                    // up to T + 86,399,999 and dropped from then on.
                    if (System.currentTimeMillis() - time < 24 * 60 * 60 * 1000) {
                        return split[0];
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Missing, malformed and expired entries all end here, so a stale entry is removed at the
        // first read after it expires and the caller resolves the host again.
        mInetAddressMap.remove(szSerial);
        return null;
    }

    public static String getInetAddress(String szUrl) {
        if (TextUtils.isEmpty(szUrl)) {
            return null;
        }

        String serial = szUrl.replace("http://", "");
        String result = getCacheInetAddress(serial);
        if (!TextUtils.isEmpty(result)) {
            return result;
        }

        InetAddress[] inetAddress = null;
        int retry = 0;
        // At most two lookup rounds. A getAllByName that throws is only printed, and a round that
        // yields nothing leads to the second attempt.
        while (retry < 2) {
            retry++;
            try {
                inetAddress = InetAddress.getAllByName(serial);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (inetAddress != null) {
                String ipv6 = null;
                // The first IPv4 address with a non-empty host address is taken at once; the first
                // such IPv6 address is kept only as a fallback. Example: results [IPv6 A, IPv4 B]
                // give B, and results [IPv6 A, IPv6 C] give A.
                for (InetAddress address : inetAddress) {
                    if (!TextUtils.isEmpty(address.getHostAddress())) {
                        if (address instanceof Inet4Address) {
                            result = address.getHostAddress();
                            break;
                        }
                        if (ipv6 == null) {
                            ipv6 = address.getHostAddress();
                        }
                    }
                }
                // Taking the IPv6 fallback ends the retry loop.
                if (TextUtils.isEmpty(result) && ipv6 != null) {
                    result = ipv6;
                    break;
                }
            }
        }
        // Only a non-empty result is cached, so a failed resolution is tried again on the next
        // call.
        if (!TextUtils.isEmpty(result)) {
            cacheInetAddress(serial, result);
            return result;
        }
        return null;
    }

    @Override
    public void setFECMediaPlayer(IEZFECMediaPlayer iEzfecMediaPlayer) {
        // When this is set before start, start creates an EZFECMediaPlayer and hands it to this
        // wrapper; otherwise it creates a plain EZMediaPlayer.
        fecMediaPlayer = iEzfecMediaPlayer;
    }

    @Override
    public void setFileInfo(RemotePlayBackFile remotePlayBackFile, List<RemoteFileInfo> fileList, List<PlayCloudFile> cloudFileList) {
        // Takes effect at the next start. A null remote file info on remotePlayBackFile selects
        // stream source 3, which isPlayingCloud reads as cloud; otherwise the source is 2.
        mRemotePlayBackFile = remotePlayBackFile;
        mFileList = fileList;
        mCloudFileList = cloudFileList;
    }

    @Override
    public void setDeviceCamera(DeviceParam deviceInfo, CameraParam cameraInfo, int iChanelNo, DeviceParam subordinateDeviceInfo) {
        // Call order matters: getDeviceInfo and getChannelNo below read mRemotePlayBackFile, so
        // calling setFileInfo first decides which device's net type and which channel the report
        // records.
        super.setDeviceCamera(deviceInfo, cameraInfo);
        this.subordinateDeviceInfo = subordinateDeviceInfo;
        mChannelNo = iChanelNo;
        mPlayBackReportInfo.setDnt(getDeviceInfo().getNetType());
        mPlayBackReportInfo.setSn(cameraInfo.getDeviceSerial());
        mPlayBackReportInfo.setCn(getChannelNo());
    }

    private void initPlayerCallback() {
        mOnCompletionListener = new EZMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(EZMediaPlayer player) {
                // Status goes to 0 on every completion, including one that arrives during a stop.
                setPlayStatus(0);
                // A completion after a stop request does nothing more.
                if (stopStatus) {
                    return;
                }
                if (!autoNext) {
                    playFinished();
                    return;
                }
                LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " onCompletion");
                // With extra 0, any finish that sendPlayFinishMsg sends on this path uses message
                // 106.
                playNextFile(0);
            }
        };
    }

    private void setPlayerCallback() {
        // Must run after setEzMediaPlayer in start, so the listener is on the new player before
        // start is called on it.
        getEzMediaPlayer().setCompletionListener(mOnCompletionListener);
    }

    private void createEZMediaPlayer() throws Exception {
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " createEZMediaPlayer mPlayBackMode:" + mPlayBackMode + ", LastLoginStatus:" + (deviceInfo != null && deviceInfo.getLastLoginStatus()));
        // Cleared first, so if building fails nothing from the previous file remains.
        sdkInitParam = null;
        // The NetSDK login path needs both a device and a camera; without them the param comes
        // from the file and global settings through getStreamInitParam.
        if (getDeviceInfo() != null && cameraInfo != null) {
            int loginId;
            // Local devices must log in. A PlayerException is logged and rethrown, and start turns
            // it into error 9000000.
            if (deviceInfo.isLocal()) {
                try {
                    loginId = deviceInfo.login();
                    isLoginedDevice = loginId != -1;
                } catch (PlayerException ex) {
                    LogHelper.w(TAG, ex);
                    throw ex;
                }
            } else if (isLoginDevice) {
                loginId = -1;
                if (deviceInfo.getLastLoginStatus()) {
                    try {
                        loginId = deviceInfo.login();
                        isLoginedDevice = loginId != -1;
                    } catch (PlayerException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // When the last login failed, checkLoginDevice is called instead of a login,
                    // and loginId stays -1.
                    checkLoginDevice();
                }
            } else {
                loginId = -1;
            }
            // Stream source 3 when the file has no remote file info, otherwise 2; isPlayingCloud
            // later tests for 3.
            sdkInitParam = InitParamConverter.convertStreamInitParam(getDeviceInfo(), cameraInfo, mRemotePlayBackFile.getRemoteFileInfo() == null ? 3 : 2);
            // -1 means no NetSDK session, so only the channel is set. With a session the user id
            // and NetSDK channel are added: local devices use the channel as is, and other devices
            // map it through getLanChannelNo with isIPChan.
            if (loginId == -1) {
                sdkInitParam.iChannelNumber = getChannelNo();
            } else {
                LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + "Login NetSDK Success. loginID = " + loginId);
                sdkInitParam.iNetSDKUserId = loginId;
                sdkInitParam.iChannelNumber = getChannelNo();
                sdkInitParam.iNetSDKChannelNumber = deviceInfo.isLocal() ? getChannelNo() : deviceInfo.getLanChannelNo(getChannelNo(), isIPChan);
            }
        } else {
            sdkInitParam = getStreamInitParam(mRemotePlayBackFile.getRemoteFileInfo() == null ? 3 : 2);
            String relateSession = deviceInfo != null ? deviceInfo.getRelateSession() : null;
            // An empty or missing relate session is sent as the literal text "NULL".
            sdkInitParam.szClientSession = TextUtils.isEmpty(relateSession) ? "NULL" : relateSession;
        }
        if (sdkInitParam != null) {
            // Writing the stored rate here makes a speed chosen while stopped apply from the first
            // frame.
            sdkInitParam.iPlaybackSpeed = mPlaybackRate;
        }
    }

    /**
     * Preconditions: a file must be set and no player may exist, otherwise error 400001. stop
     * drops the player, so start may follow stop.
     */
    public synchronized void start(String password) throws PlayerException {
        if (mRemotePlayBackFile == null || getEzMediaPlayer() != null) {
            throw new PlayerException(400001);
        }

        // stopStatus is checked again after login, after the key check and after the OSD update,
        // so a stop requested during start ends it early. Only the check after the key check also
        // logs out a NetSDK session opened here.
        if (stopStatus) {
            return;
        }

        if (!NetworkHelper.getInstance().isAvailable()) {
            throw new PlayerException(400012);
        }

        mPlayBackReportInfo.setStartTime();
        LogHelper.d(TAG, () -> getDeviceID() + "/" + getChannelNo() + " startPlay start time:" + System.currentTimeMillis());
        // Message 102 goes out before the player is created, whether or not start later succeeds.
        sendMessage(102, 0);

        try {
            createEZMediaPlayer();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new PlayerException(9000000);
        }

        // Must follow createEZMediaPlayer, because it writes cloud server, storage version and
        // video type into the new sdkInitParam.
        setCloudServerInfo();
        if (sdkInitParam != null) {
            // getSubordinateDeviceInfo falls back to deviceInfo, so the password argument is used
            // only when neither device param is set. A checksum mismatch throws
            // PasswordErrorException before any player exists.
            boolean isSetSuccess = getSubordinateDeviceInfo() != null ? setPlayerSecretKey(getSubordinateDeviceInfo()) : setPlayerSecretKey(password);
            if (!isSetSuccess) {
                throw new PasswordErrorException();
            }
        }

        // A NetSDK user id of 0 or more starts a local-play event, of type 2 for local devices and
        // 4 otherwise.
        if (sdkInitParam.iNetSDKUserId > -1) {
            appLocalPlayEvent = new AppLocalPlayEvent(getDeviceInfo().isLocal() ? 2 : 4, getDeviceID(), getChannelNo(), getScreenCount());
        }

        if (stopStatus) {
            if (isLoginedDevice) {
                deviceInfo.logout();
                isLoginedDevice = false;
            }
            return;
        }

        // Start and stop times are converted to CAS text for the param. The stop time stays that
        // of the whole span, because each next file copies it forward.
        String szStartTime = CasUtils.convertCasTime(mRemotePlayBackFile.getStartTime());
        String szStopTime = CasUtils.convertCasTime(mRemotePlayBackFile.getStopTime());
        sdkInitParam.szStartTime = szStartTime;
        sdkInitParam.szStopTime = szStopTime;

        // The FEC variant is used only when a FEC wrapper was set, and the wrapper receives the
        // new player with argument 2.
        if (fecMediaPlayer != null) {
            EZFECMediaPlayer mediaPlayer = new EZFECMediaPlayer(mStreamClientManager.getEzStreamClientManager(), sdkInitParam);
            setEzMediaPlayer(mediaPlayer);
            fecMediaPlayer.setEZFECMediaPlayer(mediaPlayer, 2);
        } else {
            EZMediaPlayer mediaPlayer = new EZMediaPlayer(mStreamClientManager.getEzStreamClientManager(), sdkInitParam);
            setEzMediaPlayer(mediaPlayer);
        }

        setPlayerCallback();

        // Bitrate, resolution and frame-rate conversion apply only when the camera supplies a
        // convert stream param.
        if (cameraInfo != null && cameraInfo.getConvertStreamParam() != null) {
            getEzMediaPlayer().setPlaybackConvert(cameraInfo.getConvertStreamParam().getBitrate(), cameraInfo.getConvertStreamParam().getResolution(), cameraInfo.getConvertStreamParam().getFrameRate());
        }

        // Passes on the plain password matched in setPlayerSecretKey. With no encryption
        // mSecretKey stays null and nothing is set.
        if (!TextUtils.isEmpty(mSecretKey)) {
            getEzMediaPlayer().setSecretKey(mSecretKey);
        }

        LogHelper.d(TAG, "startTime:" + szStartTime + ", stopTime:" + szStopTime);

        // Seeded with the file start time; seekCloudPlayback updates it the same way.
        setOSDTime(mRemotePlayBackFile.getStartTime());
        if (stopStatus) {
            return;
        }

        // Status 1 means started with no success yet. stop uses it to mark an interrupted
        // local-play event, and handlePlaySuccess moves it to 2.
        startPlayTime = SystemClock.elapsedRealtime();
        setPlayStatus(1);
        LogHelper.d(TAG, "EzMediaPlayer start play." + sdkInitParam + (deviceInfo != null ? deviceInfo.getDeviceSerial() : getDeviceID()) + "-" + (cameraInfo != null ? cameraInfo.getCameraId() : ""));
        setPosInfoConfig();
        // Listener, conversion and key are all set before this call, so they are in place when the
        // stream begins.
        getEzMediaPlayer().start();
        setMakeKeyFrame();
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " startPlay done");

    }

    @Override
    public synchronized void start() throws PlayerException {
        // Without a device param and a password, a file that is encrypted and has a checksum
        // cannot pass the key check.
        start(null);
    }

    /**
     * Returns true when the file needs no key or when the password's double MD5 matches its
     * checksum, ignoring case. Returns false on a mismatch or when the file or param is missing.
     * On a match szPermanetkey gets the checksum and mSecretKey the plain password.
     */
    private boolean setPlayerSecretKey(String password) {
        if (mRemotePlayBackFile != null && sdkInitParam != null) {
            // Both keys are cleared first, so a key from an earlier file never carries over to an
            // unencrypted one.
            mSecretKey = null;
            sdkInitParam.szPermanetkey = null;
            PlayCloudFile cloudFile = mRemotePlayBackFile.getCloudFile();
            RemoteFileInfo fileInfo = mRemotePlayBackFile.getRemoteFileInfo();
            // A cloud file decides on its own: when it is present, the remote file info is not
            // checked even if it is encrypted.
            if (cloudFile != null) {
                if (cloudFile.getCrypt() != 0 && !TextUtils.isEmpty(cloudFile.getKeyChecksum())) {
                    String szPasswordMd5 = Utils.md5md5(password);
                    if (!TextUtils.isEmpty(password) && szPasswordMd5.equalsIgnoreCase(cloudFile.getKeyChecksum())) {
                        sdkInitParam.szPermanetkey = cloudFile.getKeyChecksum();
                        mSecretKey = password;
                    } else {
                        return false;
                    }
                }
            } else if (fileInfo != null && fileInfo.getIsCrypt() != 0 && !TextUtils.isEmpty(fileInfo.getCheckSum())) {
                String szPasswordMd5 = Utils.md5md5(password);
                if (!TextUtils.isEmpty(password) && szPasswordMd5.equalsIgnoreCase(fileInfo.getCheckSum())) {
                    sdkInitParam.szPermanetkey = fileInfo.getCheckSum();
                    mSecretKey = password;
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * For cloud files it tries the device password, then the cloud password; for device files, the
     * device password, then the local password. The first whose double MD5 matches the checksum,
     * ignoring case, becomes mSecretKey, and the checksum becomes szPermanetkey.
     */
    private boolean setPlayerSecretKey(DeviceParam deviceParam) {
        if (deviceParam != null && mRemotePlayBackFile != null && sdkInitParam != null) {
            mSecretKey = null;
            sdkInitParam.szPermanetkey = null;
            PlayCloudFile cloudFile = mRemotePlayBackFile.getCloudFile();
            RemoteFileInfo fileInfo = mRemotePlayBackFile.getRemoteFileInfo();
            if (cloudFile != null) {
                if (cloudFile.getCrypt() != 0 && !TextUtils.isEmpty(cloudFile.getKeyChecksum())) {
                    String password = deviceParam.getPassword();
                    String szPasswordMd5 = Utils.md5md5(password);
                    String szCloudPassword = deviceParam.getCloudPassword();
                    String szCloudPasswordMd5 = Utils.md5md5(szCloudPassword);
                    if (!TextUtils.isEmpty(password) && szPasswordMd5 != null && szPasswordMd5.equalsIgnoreCase(cloudFile.getKeyChecksum())) {
                        sdkInitParam.szPermanetkey = cloudFile.getKeyChecksum();
                        mSecretKey = password;
                    } else if (!TextUtils.isEmpty(szCloudPassword) && szCloudPasswordMd5 != null && szCloudPasswordMd5.equalsIgnoreCase(cloudFile.getKeyChecksum())) {
                        sdkInitParam.szPermanetkey = cloudFile.getKeyChecksum();
                        mSecretKey = szCloudPassword;
                    } else {
                        // Last resort for cloud files: the device param is asked for a stored
                        // cloud password that matches the checksum. An empty answer means no
                        // match, and start then throws PasswordErrorException.
                        String validCloudPassword = deviceParam.getValidCloudPassword(cloudFile.getKeyChecksum());
                        if (TextUtils.isEmpty(validCloudPassword)) {
                            return false;
                        }
                        sdkInitParam.szPermanetkey = cloudFile.getKeyChecksum();
                        mSecretKey = validCloudPassword;
                    }
                }
            } else if (fileInfo != null) {
                if (fileInfo.getIsCrypt() != 0 && !TextUtils.isEmpty(fileInfo.getCheckSum())) {
                    String password = deviceParam.getPassword();
                    String szPasswordMd5 = Utils.md5md5(password);
                    String szLocalPassword = deviceParam.getLocalPassword();
                    String szLocalPasswordMd5 = Utils.md5md5(szLocalPassword);
                    if (!TextUtils.isEmpty(password) && szPasswordMd5.equalsIgnoreCase(fileInfo.getCheckSum())) {
                        sdkInitParam.szPermanetkey = fileInfo.getCheckSum();
                        mSecretKey = password;
                    } else if (!TextUtils.isEmpty(szLocalPassword) && szLocalPasswordMd5.equalsIgnoreCase(fileInfo.getCheckSum())) {
                        sdkInitParam.szPermanetkey = fileInfo.getCheckSum();
                        mSecretKey = szLocalPassword;
                    } else {
                        return false;
                    }
                } else if (fileInfo.getIsCrypt() == 0) {
                    if ((deviceParam.isLocal() || deviceParam.isEncrypt()) && deviceParam.getPassword() != null) {
                        sdkInitParam.szPermanetkey = deviceParam.getEncryptPwd();
                        mSecretKey = deviceParam.getPassword();
                    }
                }
            }
            // True also covers unencrypted files, files without a checksum, and device params that
            // have no password for an unencrypted file.
            return true;
        }
        return false;
    }

    @Override
    public synchronized void stop() {
        // A stop while status is 1 (started, no success yet) marks the local-play event with
        // result 1 and error -2 before it is submitted below.
        if (getPlayStatus() == 1 && appLocalPlayEvent != null) {
            appLocalPlayEvent.resultCode = 1;
            appLocalPlayEvent.error = -2;
        }
        setPlayStatus(0);
        // Without a player only the status changes.
        if (getEzMediaPlayer() == null) {
            return;
        }
        Calendar osdTime = getOSDTime();
        LogHelper.d(TAG, new StringBuilder().append(getDeviceID()).append("/").append(getChannelNo()).append(" stopPlay:").append(osdTime != null ? osdTime.toString() : "end").toString());
        // Recording stops first, then the player, then the NetSDK logout. Statistics are read
        // before setEzMediaPlayer(null) because they come from the player, and dropping the player
        // lets start run again.
        stopRecord();
        getEzMediaPlayer().stop();
        if (isLoginedDevice && getDeviceInfo() != null) {
            getDeviceInfo().logout();
        }
        getPlayStatistics(getEzMediaPlayer().getRootStatistics(), getEzMediaPlayer().getSubStatistics());
        setEzMediaPlayer(null);
        submitAppLocalPlayEvent();
        super.stop();
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " stopPlay release");
    }

    @Override
    public synchronized void pause() throws PlayerException {
        if (getEzMediaPlayer() == null) {
            throw new PlayerException(400001);
        }
        if (stopStatus) {
            return;
        }

        Calendar osdTime = getOSDTime();

        // Cloud streams use the cloud pause call and turn a nonzero SDK return into a
        // PlayerException; for device streams the result of pausePlayback is not checked.
        if (isPlayingCloud()) {
            LogHelper.d(TAG, new StringBuilder().append(getDeviceID()).append("/").append(getChannelNo()).append(" pauseCloudPlayback:").append(osdTime != null ? osdTime.toString() : "end").toString());
            int iRet = getEzMediaPlayer().pauseCloudPlayback();
            if (iRet != 0) {
                throw new PlayerException(PlayerCommonApi.getInstance().convertSdkError(iRet));
            }
        } else {
            LogHelper.d(TAG, new StringBuilder().append(getDeviceID()).append("/").append(getChannelNo()).append(" pause:").append(osdTime != null ? osdTime.toString() : "end").toString());
            getEzMediaPlayer().pausePlayback();
        }
    }

    @Override
    public synchronized void resume() throws PlayerException {
        if (getEzMediaPlayer() == null) {
            throw new PlayerException(400001);
        }
        if (stopStatus) {
            return;
        }

        // Same split as pause: only the cloud call has its return code checked.
        if (isPlayingCloud()) {
            LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " resumeCloudPlayback");
            int iRet = getEzMediaPlayer().resumeCloudPlayback();
            if (iRet != 0)
                throw new PlayerException(PlayerCommonApi.getInstance().convertSdkError(iRet));
        } else {
            LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " resume");
            getEzMediaPlayer().resumePlayback();
        }
    }

    @Override
    public void seekCloudPlayback(Calendar seekTime) throws PlayerException {
        if (getEzMediaPlayer() == null) {
            throw new PlayerException(400001);
        }
        if (stopStatus) {
            return;
        }
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " seekCloudPlayback:" + seekTime);
        int iReturn = getEzMediaPlayer().seekCloudPlayback(CasUtils.convertCasTime(seekTime));
        if (iReturn != 0) {
            throw new PlayerException(PlayerCommonApi.getInstance().convertSdkError(iReturn));
        }
        // The OSD time moves only after the SDK accepts the seek, so a failed seek leaves it
        // unchanged.
        setOSDTime(seekTime);
    }

    @Override
    public int getStartTimeOffset() {
        // Fixed 12000 for every mode, unlike the stop offset.
        return 12000;
    }

    @Override
    public int getStopTimeOffset() {
        int mOffset = 0;
        // Example: mode 2 adds 2000 ms, so an OSD time of 10:00:00.000 gives a next play time of
        // 10:00:02.000 in getNextPlayTime. Modes 0 and 3 and any unknown mode use 10000.
        switch (mPlayBackMode) {
            case 1:
                mOffset = 500;
                break;
            case 2:
                mOffset = 2000;
                break;
            case 4:
                mOffset = 0;
                break;
            default:
                mOffset = 10000;
                break;
        }
        return mOffset;
    }

    @Override
    public void setAutoPlayNext(boolean autoNext) {
        // Read at each completion, so a change applies from the next file end.
        this.autoNext = autoNext;
    }

    @Override
    public String getPlayTypeString() {
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " getPlayType:" + getPlayType());
        // Modes outside 0–4 keep the unknown label "未知->". The text after the arrow comes from
        // Utils.getPlayTypeString with the current play type and param.
        String strTypeString = "未知->";
        switch (mPlayBackMode) {
            case 0:
                strTypeString = "时间轴回放->";
                break;
            case 1:
                strTypeString = "列表回放->";
                break;
            case 2:
                strTypeString = "消息回放->";
                break;
            case 3:
                strTypeString = "HC回放->";
                break;
            case 4:
                strTypeString = "云存储回放->";
                break;
            default:
                break;
        }
        strTypeString = StringBuilderFactory.create(strTypeString).append(Utils.getPlayTypeString(getPlayType(), sdkInitParam)).toString();
        return strTypeString;
    }

    @Override
    public void handlePlaySuccess(EZMediaPlayer mPlayer) {
        // retryed is reset on every success, so error 245402 gets one next-file attempt per
        // successful start.
        retryed = false;
        // Captured before the status becomes 2: lastState != 2 means this is the first success
        // since start.
        int lastState = getPlayStatus();
        setPlayStatus(2);
        setPlayType(convertPlayType());
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " handlePlaySuccess client type:" + getPlayType() + ", mCompleted:" + mCompleted + ", playStatus:" + lastState);

        LogHelper.d(TAG, mPlayer.getVideoWidth() + ":" + mPlayer.getVideoHeight());

        boolean isFinish = false;
        // Only mode 2 checks the OSD end, and only after a completion or on a first success. A
        // finish returns before speed and noise settings are applied.
        if (mPlayBackMode == 2 && (mCompleted || lastState != 2)) {
            isFinish = isOSDTimeFinish();
        }

        if (isFinish) {
            sendPlayFinishMsg(0);
            return;
        } else {
            // The stored speed is re-applied only for device streams and only when it is not 1;
            // cloud streams got it through iPlaybackSpeed when the param was built.
            if (!isPlayingCloud() && mPlaybackRate != 1) {
                adjustPlaySpeed(mPlaybackRate);
            }
            // A level of 0 or below turns noise reduction off explicitly and stores that level.
            if (mNoiseCancellingLevel > 0) {
                setANRParam(true, mNoiseCancellingLevel);
            } else {
                setANRParam(false, 0);
            }
            sendMessage(104, getVideoWidth(), getVideoHeight());

            Calendar osdTime = getOSDTime();
            LogHelper.d(TAG, new StringBuilder().append(getDeviceID()).append("/").append(getChannelNo()).append(" handlePlaySuccess:").append(osdTime != null ? osdTime.toString() : "start").toString());
        }

        // The local-play event is kept only for NetSDK playback and is dropped otherwise, so
        // nothing is submitted for it later.
        if (isPlayByNetSDK()) {
            if (appLocalPlayEvent != null) {
                appLocalPlayEvent.setDisplayTime(System.currentTimeMillis());
                appLocalPlayEvent.resolution = mPlayer.getVideoWidth() + "*" + mPlayer.getVideoHeight();
            }
        } else {
            appLocalPlayEvent = null;
        }
    }

    @Override
    public boolean onDetailError(int iErrorCode) {
        // 240029 and 380355–380357 end playback with extra 0, which means message 106.
        switch (iErrorCode) {
            case 240029:
            case 380355:
            case 380356:
            case 380357: {
                sendPlayFinishMsg(0);
                return true;
            }
            // One next-file attempt per success cycle; a second 245402 before handlePlaySuccess
            // resets retryed goes to the base handler.
            case 245402: {
                if (!retryed) {
                    playNextFile(iErrorCode);
                    retryed = true;
                    return true;
                }
                break;
            }
            // One ticket refresh per instance; after that 380422 goes to the base handler.
            case 380422: {
                if (!mSetTicketed) {
                    setTicket();
                    mSetTicketed = true;
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return super.onDetailError(iErrorCode);
    }

    @Override
    public boolean adjustPlaySpeed(int iSpeedSize) {
        // Without a player, or after a stop request, the rate is only stored and true is returned;
        // it reaches the SDK through iPlaybackSpeed at the next start.
        if (getEzMediaPlayer() == null || stopStatus) {
            mPlaybackRate = iSpeedSize;
            return true;
        }
        // On failure mPlaybackRate keeps the old rate, and message 217 still reports it, so
        // listeners see the rate actually in force.
        if (getEzMediaPlayer().setPlaybackRate(iSpeedSize)) {
            mPlaybackRate = iSpeedSize;
            LogHelper.d(TAG, StringBuilderFactory.create("adjustPlaySpeed success:").append(mPlaybackRate).toString());
            sendMessage(217, mPlaybackRate);
            return true;
        } else {
            LogHelper.d(TAG, StringBuilderFactory.create("adjustPlaySpeed fail:").append(mPlaybackRate).toString());
            sendMessage(217, mPlaybackRate);
            return false;
        }
    }

    @Override
    public int getPlaySpeed() {
        return mPlaybackRate;
    }

    @Override
    public boolean setANRParam(boolean enable, int iLevel) {
        // Same pattern as adjustPlaySpeed: while stopped the level is only stored, and
        // handlePlaySuccess applies it later.
        if (getEzMediaPlayer() == null || stopStatus) {
            LogHelper.d(TAG, "setANRParam success on stop: enable=" + enable + ", level=" + iLevel);
            mNoiseCancellingLevel = iLevel;
            return true;
        }

        if (getEzMediaPlayer().setANRLevel(enable, iLevel) == 0) {
            LogHelper.d(TAG, "setANRParam success: enable=" + enable + ", level=" + iLevel);
            mNoiseCancellingLevel = iLevel;
            return true;
        }
        LogHelper.d(TAG, "setANRParam fail: enable=" + enable + ", level=" + iLevel);
        return false;
    }

    @Override
    public AppPlaybackMasterEvent getPlayBackReportInfo() {
        return mPlayBackReportInfo;
    }

    @Override
    public String getDeviceID() {
        // Device serial when a device param applies, otherwise the cloud file's serial, else an
        // empty string; it feeds logs and szDevSerial.
        if (getDeviceInfo() != null) {
            return getDeviceInfo().getDeviceSerial();
        } else {
            if (mRemotePlayBackFile != null && mRemotePlayBackFile.getCloudFile() != null) {
                return mRemotePlayBackFile.getCloudFile().getSerial();
            }
        }
        return "";
    }

    @Override
    public int getChannelNo() {
        // Priority: the channel given to setDeviceCamera while a device file plays, then the
        // camera's channel, then the cloud file's channel, else 0.
        if (mRemotePlayBackFile != null && mRemotePlayBackFile.getRemoteFileInfo() != null) {
            return mChannelNo;
        } else if (cameraInfo != null) {
            return cameraInfo.getChannelNo();
        } else if (mRemotePlayBackFile != null && mRemotePlayBackFile.getCloudFile() != null) {
            return mRemotePlayBackFile.getCloudFile().getChannelNo();
        } else {
            return 0;
        }
    }

    /**
     * Used when no device and camera pair is available. Stream type 1 and inhibit 0 are fixed, and
     * channel count is added only when a device param exists.
     */
    private InitParam getStreamInitParam(int streamSource) {
        InitParam paramInfo = new InitParam();
        paramInfo.iStreamInhibit = 0;
        paramInfo.szHardwareCode = GlobalHolder.globalParam.getHardwareCode();
        paramInfo.iStreamSource = streamSource;
        paramInfo.iStreamType = 1;
        paramInfo.iChannelNumber = getChannelNo();
        paramInfo.szDevSerial = getDeviceID();
        paramInfo.iClnType = GlobalHolder.globalParam.getAppType();
        if (getDeviceInfo() != null) {
            paramInfo.iChannelCount = getDeviceInfo().getChannelNumber();
        }
        paramInfo.szLid = GlobalHolder.globalParam.getDcLogLifecycleId();
        // The report's serial and channel are overwritten with the values actually sent, replacing
        // those stored in setDeviceCamera.
        mPlayBackReportInfo.setSn(paramInfo.szDevSerial);
        mPlayBackReportInfo.setCn(paramInfo.iChannelNumber);
        return paramInfo;
    }

    private DeviceParam getDeviceInfo() {
        // Device files always use the main device param; any other file uses the subordinate one
        // when it is present.
        if (mRemotePlayBackFile != null && mRemotePlayBackFile.getRemoteFileInfo() != null)
            return deviceInfo;

        return getSubordinateDeviceInfo();
    }

    private DeviceParam getSubordinateDeviceInfo() {
        return subordinateDeviceInfo == null ? deviceInfo : subordinateDeviceInfo;
    }

    /**
     * Called from handlePlaySuccess. When the player has no OSD time yet and a handler exists, it
     * returns false now and re-checks once after 1000 ms, then either sends the finish message or
     * clears mCompleted.
     */
    private boolean isOSDTimeFinish() {
        if (getEzMediaPlayer() == null) {
            return false;
        }
        EZMediaPlayer.EZOSDTime mOSDTime = getEzMediaPlayer().getOSDTime();
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " isOSDTimeFinish:" + mOSDTime);
        if (mOSDTime == null && getHandler() != null) {
            // OSD time not available yet, check again later
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed check does nothing if the player was dropped or a stop was
                    // requested in the meantime.
                    if (getEzMediaPlayer() == null || stopStatus) {
                        return;
                    }
                    EZMediaPlayer.EZOSDTime mOSDTime = getEzMediaPlayer().getOSDTime();
                    LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " isOSDTimeFinish:" + mOSDTime);
                    if (isOSDTimeFinish(mOSDTime)) {
                        sendPlayFinishMsg(0);
                    } else {
                        mCompleted = false;
                    }
                }
            }, 1000L);
            return false;
        }

        if (mOSDTime != null && isOSDTimeFinish(mOSDTime)) {
            return true;
        }
        // A not-finished result clears mCompleted, so in mode 2 later successes skip the check
        // until the next completion sets it again.
        mCompleted = false;
        return false;
    }

    private boolean isOSDTimeFinish(EZMediaPlayer.EZOSDTime mOSDTime) {
        return false;
    }

    private boolean isPlayingCloud() {
        // Stream source 3 is chosen in createEZMediaPlayer when the file has no remote file info.
        return sdkInitParam != null && sdkInitParam.iStreamSource == 3;
    }

    @Override
    public void sendPlayFailMsg(int error) {
        // Records the error on the local-play event for NetSDK playback (dropping the event
        // otherwise), aborts, stamps the report stop time and sends message 105 with the error.
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " mPlayBackMode:" + mPlayBackMode);
        if (isPlayByNetSDK()) {
            if (appLocalPlayEvent != null) {
                appLocalPlayEvent.resultCode = 1;
                appLocalPlayEvent.error = error;
            }
        } else {
            appLocalPlayEvent = null;
        }
        setAbort();
        mPlayBackReportInfo.setStopTime();
        sendMessage(105, error);
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " sendPlayFailMsg:" + error);
    }

    private void playFinished() {
        // Set before the work is queued, so a success that arrives afterwards runs the mode 2 OSD
        // end check.
        mCompleted = true;
        // The stop runs on playExecutor rather than inside the completion callback;
        // runPlayFinished is the static entry that forwards to doPlayFinished.
        playExecutor.execute(new LayoutPostRunnable(this, 26));
    }

    public static void runPlayFinished(MediaPlayback mediaPlayback) {
        mediaPlayback.doPlayFinished();
    }

    private void doPlayFinished() {
        // Early exit without the lock; the stop and the finish message then run under the instance
        // lock that start, stop, pause and resume also hold.
        if (stopStatus) {
            return;
        }
        synchronized (this) {
            stop();
            sendPlayFinishMsg(0);
        }
    }

    private void playNextFile(int extra) {
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " playNextFile:" + extra);
        mCompleted = true;
        // Queued on playExecutor like playFinished; runPlayNextFile is the static entry that
        // forwards to doPlayNextFile.
        playExecutor.execute(new PlayNextFileRunnable(this, extra, 2));
    }

    public static void runPlayNextFile(MediaPlayback mediaPlayback, int extra) {
        mediaPlayback.doPlayNextFile(extra);
    }

    private void doPlayNextFile(int extra) {
        if (stopStatus) {
            return;
        }
        // stop drops the player first, which start requires. checkPlayNextFile may replace
        // mRemotePlayBackFile, and start then plays the replacement. A PlayerException from start
        // is reported through sendPlayFailMsg with its code.
        synchronized (this) {
            stop();
            if (checkPlayNextFile(extra)) {
                try {
                    start();
                } catch (PlayerException ex) {
                    sendPlayFailMsg(ex.getErrorCode());
                }
            }
        }
    }

    private boolean checkPlayNextFile(int extra) {
        // The current file's kind decides the search: cloud when a cloud file is set, device
        // otherwise; with neither, playback finishes.
        PlayCloudFile cloudFile = mRemotePlayBackFile.getCloudFile();
        RemoteFileInfo fileInfo = mRemotePlayBackFile.getRemoteFileInfo();
        if (cloudFile != null) {
            // A time-based choice comes first; if there is none, the next list entry by index.
            // Example: index 2 in a 4-entry list picks entry 3 from its own start, while index 3
            // is the last, so playback finishes with the message sendPlayFinishMsg derives from
            // extra.
            RemotePlayBackFile playBackFile = getNextPlayBackFile(true);
            if (playBackFile == null) {
                int index = mRemotePlayBackFile.getIndex();
                if (mCloudFileList != null && mCloudFileList.size() != 0 && index < mCloudFileList.size() - 1) {
                    LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " checkPlayNextFile cloud index:" + (index + 1));
                    playBackFile = new RemotePlayBackFile();
                    PlayCloudFile playCloudFile = mCloudFileList.get(index + 1);
                    playBackFile.setCloudFile(playCloudFile);
                    playBackFile.setIndex(index + 1);
                    playBackFile.setStartTime(Utils.convertTimeMillisToCalendar(playCloudFile.getStartMillis()));
                    playBackFile.setStopTime(mRemotePlayBackFile.getStopTime());
                } else {
                    LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " checkPlayNextFile CloudFileList null");
                    sendPlayFinishMsg(extra);
                    return false;
                }
            } else {
                // A time-based pick from the device list while a cloud file played ends playback
                // here.
                if (playBackFile.getCloudFile() == null) {
                    LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " checkPlayNextFile CloudFile null");
                    sendPlayFinishMsg(extra);
                    return false;
                }
            }
            return checkNextPlayFileTime(playBackFile);
        } else if (fileInfo != null) {
            RemotePlayBackFile playBackFile = getNextPlayBackFile(false);
            if (playBackFile == null) {
                int index = mRemotePlayBackFile.getIndex();
                if (mFileList != null && mFileList.size() != 0 && index < mFileList.size() - 1) {
                    LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " checkPlayNextFile file index:" + (index + 1));
                    playBackFile = new RemotePlayBackFile();
                    RemoteFileInfo file = mFileList.get(index + 1);
                    playBackFile.setRemoteFileInfo(file);
                    playBackFile.setStartTime(file.getStartTime());
                    playBackFile.setIndex(index + 1);
                    playBackFile.setStopTime(mRemotePlayBackFile.getStopTime());
                } else {
                    LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " checkPlayNextFile FileList null");
                    sendPlayFinishMsg(extra);
                    return false;
                }
            } else {
                // Mirror of the cloud case: a pick from the cloud list while a device file played
                // ends playback.
                if (playBackFile.getRemoteFileInfo() == null) {
                    LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " checkPlayNextFile RemoteFileInfo null");
                    sendPlayFinishMsg(extra);
                    return false;
                }
            }
            return checkNextPlayFileTime(playBackFile);
        } else {
            LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " checkPlayNextFile File null");
            sendPlayFinishMsg(extra);
            return false;
        }
    }

    /**
     * Finds what to play from the next play time in three stages. First it keeps the current file
     * if that file ends after the time. Next it looks for a file whose start-inclusive,
     * stop-exclusive range holds the time, in the preferred list and then the other. Last, if the
     * time falls within a list's span, it takes the first file starting at or after the time. The
     * overall stop time carries over, and null means nothing matched.
     */
    private RemotePlayBackFile getNextPlayBackFile(boolean isCloudFile) {
        Calendar startTime = getNextPlayTime();
        if (startTime == null) {
            return null;
        }

        RemotePlayBackFile info = new RemotePlayBackFile();
        PlayCloudFile cloudFile = mRemotePlayBackFile.getCloudFile();
        RemoteFileInfo remoteInfo = mRemotePlayBackFile.getRemoteFileInfo();
        Calendar stopTime = mRemotePlayBackFile.getStopTime();

        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " getNextPlayBackFile startTime:" + startTime.toString());

        // Current file first, with remote info before cloud file. Example: mode 2, OSD 10:00:00
        // and a file stopping at 10:30:00 give next time 10:00:02, so the same file resumes there
        // with its index unchanged.
        if (remoteInfo != null && remoteInfo.getStopTime().getTimeInMillis() > startTime.getTimeInMillis()) {
            info.setStartTime(startTime);
            info.setRemoteFileInfo(remoteInfo);
            info.setStopTime(stopTime);
            info.setIndex(mRemotePlayBackFile.getIndex());
            return info;
        }
        if (cloudFile != null && Utils.convertTimeMillisToCalendar(cloudFile.getStopMillis()).getTimeInMillis() > startTime.getTimeInMillis()) {
            info.setStartTime(startTime);
            info.setStopTime(stopTime);
            info.setCloudFile(cloudFile);
            info.setIndex(mRemotePlayBackFile.getIndex());
            return info;
        }

        if (isCloudFile) {
            if (mCloudFileList != null && mCloudFileList.size() > 0) {
                for (int i = 0; i < mCloudFileList.size(); i++) {
                    PlayCloudFile playCloudFile = mCloudFileList.get(i);
                    if (Utils.convertTimeMillisToCalendar(playCloudFile.getStartMillis()).getTimeInMillis() <= startTime.getTimeInMillis() && startTime.getTimeInMillis() < Utils.convertTimeMillisToCalendar(playCloudFile.getStopMillis()).getTimeInMillis()) {
                        info.setStartTime(startTime);
                        info.setStopTime(stopTime);
                        info.setCloudFile(playCloudFile);
                        info.setIndex(i);
                        return info;
                    }
                }
            }
            if (mFileList != null && mFileList.size() > 0) {
                for (int i = 0; i < mFileList.size(); i++) {
                    RemoteFileInfo file = mFileList.get(i);
                    if (file.getStartTime().getTimeInMillis() <= startTime.getTimeInMillis() && startTime.getTimeInMillis() < file.getStopTime().getTimeInMillis()) {
                        info.setStartTime(startTime);
                        info.setRemoteFileInfo(file);
                        info.setStopTime(stopTime);
                        info.setIndex(i);
                        return info;
                    }
                }
            }
        } else {
            if (mFileList != null && mFileList.size() > 0) {
                for (int i = 0; i < mFileList.size(); i++) {
                    RemoteFileInfo file = mFileList.get(i);
                    if (file.getStartTime().getTimeInMillis() <= startTime.getTimeInMillis() && startTime.getTimeInMillis() < file.getStopTime().getTimeInMillis()) {
                        info.setStartTime(startTime);
                        info.setRemoteFileInfo(file);
                        info.setStopTime(stopTime);
                        info.setIndex(i);
                        return info;
                    }
                }
            }
            if (mCloudFileList != null && mCloudFileList.size() > 0) {
                for (int i = 0; i < mCloudFileList.size(); i++) {
                    PlayCloudFile playCloudFile = mCloudFileList.get(i);
                    if (Utils.convertTimeMillisToCalendar(playCloudFile.getStartMillis()).getTimeInMillis() <= startTime.getTimeInMillis() && startTime.getTimeInMillis() < Utils.convertTimeMillisToCalendar(playCloudFile.getStopMillis()).getTimeInMillis()) {
                        info.setStartTime(startTime);
                        info.setStopTime(stopTime);
                        info.setCloudFile(playCloudFile);
                        info.setIndex(i);
                        return info;
                    }
                }
            }
        }

        // Span test: a list qualifies when the time is at or after its first file's start and
        // before the stop of the element that ListHelper.get returns for argument 1.
        boolean containCloud = true;
        boolean containFile = true;

        if (isCloudFile) {
            containCloud = mCloudFileList != null && mCloudFileList.size() > 0;
            if (containCloud) {
                Calendar firstStartTime = Utils.convertTimeMillisToCalendar(mCloudFileList.get(0).getStartMillis());
                Calendar lastEndTime = Utils.convertTimeMillisToCalendar(((PlayCloudFile) ListHelper.get(mCloudFileList, 1)).getStopMillis());
                containCloud = (firstStartTime.getTimeInMillis() <= startTime.getTimeInMillis() && lastEndTime.getTimeInMillis() > startTime.getTimeInMillis());
            }

            containFile = mFileList != null && mFileList.size() > 0;
            if (containFile) {
                Calendar firstStartTime = mFileList.get(0).getStartTime();
                Calendar lastEndTime = ((RemoteFileInfo) ListHelper.get(mFileList, 1)).getStopTime();
                containFile = (firstStartTime.getTimeInMillis() <= startTime.getTimeInMillis() && lastEndTime.getTimeInMillis() > startTime.getTimeInMillis());
            }
        } else {
            containFile = mFileList != null && mFileList.size() > 0;
            if (containFile) {
                Calendar firstFileStartTime = mFileList.get(0).getStartTime();
                Calendar lastFileEndTime = ((RemoteFileInfo) ListHelper.get(mFileList, 1)).getStopTime();
                containFile = (firstFileStartTime.getTimeInMillis() <= startTime.getTimeInMillis() && lastFileEndTime.getTimeInMillis() > startTime.getTimeInMillis());
            }

            containCloud = mCloudFileList != null && mCloudFileList.size() > 0;
            if (containCloud) {
                Calendar firstFileStartTime = Utils.convertTimeMillisToCalendar(mCloudFileList.get(0).getStartMillis());
                Calendar lastFileEndTime = Utils.convertTimeMillisToCalendar(((PlayCloudFile) ListHelper.get(mCloudFileList, 1)).getStopMillis());
                containCloud = (firstFileStartTime.getTimeInMillis() <= startTime.getTimeInMillis() && lastFileEndTime.getTimeInMillis() > startTime.getTimeInMillis());
            }
        }

        // Cloud is tried first whenever its span qualifies, whichever kind is preferred, and the
        // chosen file starts at its own start, skipping the gap. Example: time 10:00:02, no file
        // containing it, and cloud files starting 09:50 and 10:00:05 pick the 10:00:05 file.
        if (containCloud) {
            for (int i = 0; i < mCloudFileList.size(); i++) {
                PlayCloudFile playCloudFile = mCloudFileList.get(i);
                Calendar fileStartTime = Utils.convertTimeMillisToCalendar(playCloudFile.getStartMillis());
                if (startTime.getTimeInMillis() <= fileStartTime.getTimeInMillis()) {
                    info.setStartTime(fileStartTime);
                    info.setCloudFile(playCloudFile);
                    info.setStopTime(stopTime);
                    info.setIndex(i);
                    return info;
                }
            }
        } else if (containFile) {
            for (int i = 0; i < mFileList.size(); i++) {
                RemoteFileInfo remoteFileInfo = mFileList.get(i);
                if (startTime.getTimeInMillis() <= remoteFileInfo.getStartTime().getTimeInMillis()) {
                    info.setStartTime(remoteFileInfo.getStartTime());
                    info.setRemoteFileInfo(remoteFileInfo);
                    info.setStopTime(stopTime);
                    info.setIndex(i);
                    return info;
                }
            }
        }
        return null;
    }

    private Calendar getNextPlayTime() {
        Calendar startTime;
        // The stored osdTime is copied into a new Calendar, so adding the offset leaves the field
        // as it was; otherwise getOSDTime supplies the base.
        if (osdTime != null) {
            startTime = Calendar.getInstance();
            startTime.setTimeInMillis(osdTime.getTimeInMillis());
        } else {
            startTime = getOSDTime();
        }
        if (startTime != null) {
            startTime.add(Calendar.MILLISECOND, getStopTimeOffset());
        }
        return startTime;
    }

    /**
     * Accepts a candidate whose start is strictly after the current file's start and not after its
     * stop. Example: current start 10:00:00, candidate 10:00:05 and stop 11:00:00 pass, while a
     * candidate at 10:00:00 gets message 106. Either way the candidate becomes
     * mRemotePlayBackFile.
     */
    private boolean checkNextPlayFileTime(RemotePlayBackFile info) {
        if (info == null || (info.getCloudFile() == null && info.getRemoteFileInfo() == null)) {
            LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " checkNextPlayFileTime File null");
            sendMessage(106, 0);
            return false;
        }

        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " checkNextPlayFileTime old start time:" + mRemotePlayBackFile.getStartTime().toString());
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " checkNextPlayFileTime start time:" + info.getStartTime().toString());
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " checkNextPlayFileTime stop time:" + info.getStopTime().toString());
        if (mRemotePlayBackFile.getStartTime().getTimeInMillis() < info.getStartTime().getTimeInMillis() && info.getStartTime().getTimeInMillis() <= info.getStopTime().getTimeInMillis()) {
            mRemotePlayBackFile = info;
        } else {
            LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " checkNextPlayFileTime time error");
            mRemotePlayBackFile = info;
            sendMessage(106, 0);
            return false;
        }

        return true;
    }

    private void sendPlayFinishMsg(int extra) {
        // Extra 0 always gives 106. A nonzero extra, such as 245402 passed through playNextFile,
        // gives 106 only when the next play time is past the overall stop time and 105 otherwise,
        // including when no time is known. Example: stop 11:00:00 with next time 11:00:02 gives
        // 106, and next time 10:40:00 gives 105.
        int msgType = 106;
        if (extra != 0) {
            Calendar startTime = getNextPlayTime();
            if (startTime != null && startTime.getTimeInMillis() > mRemotePlayBackFile.getStopTime().getTimeInMillis()) {
                msgType = 106;
            } else {
                msgType = 105;
            }
        }

        // Order: abort, stamp the report stop time, submit the local-play event, then notify
        // listeners.
        setAbort();
        mPlayBackReportInfo.setStopTime();
        submitAppLocalPlayEvent();
        sendMessage(msgType, extra);
        LogHelper.d(TAG, getDeviceID() + "/" + getChannelNo() + " sendPlayFinishMsg:" + msgType);
    }

    private void getPlayStatistics(String rootRe, String[] subRe) {
        // Slot 0 is kept for the root record and sub records follow. Example: two sub strings give
        // an array of three, and null gives an array of one holding only the root.
        int subSize = subRe == null ? 1 : subRe.length + 1;
        final String[] statistics = new String[subSize];
        if (subRe != null) {
            System.arraycopy(subRe, 0, statistics, 1, subRe.length);
        }
        final AppPlaybackMasterEvent appPlaybackMasterEvent = mPlayBackReportInfo.clone();
        // JSON merging and logging run on the global local executor; nothing is logged for local
        // devices or when the root statistics are null.
        GlobalHolder.getLocalExecutor().execute(() -> {
            if ((deviceInfo == null || !deviceInfo.isLocal()) && rootRe != null) {
                appPlaybackMasterEvent.setPbp(mPlayBackMode);
                appPlaybackMasterEvent.setStopTime();
                statistics[0] = JsonUtils.combineJson(appPlaybackMasterEvent, rootRe);
                for (int i = 1; i < statistics.length; i++) {
                    statistics[i] = JsonUtils.combineJson(new AppPlaybackSubEvent(), statistics[i]);
                }
                GlobalHolder.globalParam.onDcLog(statistics);
            }
        });
    }

    private void setCloudServerInfo() {
        if (mRemotePlayBackFile == null || sdkInitParam == null) {
            return;
        }
        PlayCloudFile cloudFile = mRemotePlayBackFile.getCloudFile();
        if (cloudFile == null) {
            return;
        }
        String szCloudServer = cloudFile.getDownLoadPath();// ip:port
        // When the cloud file has no download path, the device param is asked for the file detail;
        // a return of 0 leads to reading the path again from the same cloud file.
        if (TextUtils.isEmpty(szCloudServer) && deviceInfo != null && deviceInfo.getCloudFileDetail(cloudFile, getChannelNo()) == 0) {
            szCloudServer = cloudFile.getDownLoadPath();
        }
        if (!TextUtils.isEmpty(szCloudServer)) {
            // Only a value with exactly one colon is used; more colons leave the server fields
            // unset. A non-IPv4 host is resolved through getInetAddress and its one-day cache, and
            // the port is set only when it is all digits. Example: "host:6000" resolves the host
            // and sets port 6000.
            String[] strings = szCloudServer.split(":");
            if (strings.length == 2) {
                if (!Utils.isIpV4(strings[0])) {
                    sdkInitParam.szCloudServerIP = getInetAddress(strings[0]);
                } else {
                    sdkInitParam.szCloudServerIP = strings[0];
                }
                if (TextUtils.isDigitsOnly(strings[1])) {
                    sdkInitParam.iCloudServerPort = Integer.parseInt(strings[1]);
                }
            }
        }
        // With no list, the current file sets storage version and video type; with one entry, that
        // entry does. With more entries, the first entry's values apply only when its storage
        // version equals that of the ListHelper.get(list, 1) entry; otherwise the param keeps its
        // own values.
        if (mCloudFileList == null) {
            sdkInitParam.iStorageVersion = (cloudFile.getStorageVersion());
            sdkInitParam.iVideoType = (cloudFile.getVideoType());
        } else if (mCloudFileList.size() == 1) {
            sdkInitParam.iStorageVersion = (mCloudFileList.get(0).getStorageVersion());
            sdkInitParam.iVideoType = (mCloudFileList.get(0).getVideoType());
        } else if (mCloudFileList.get(0).getStorageVersion() == ((PlayCloudFile) ListHelper.get(mCloudFileList, 1)).getStorageVersion()) {
            sdkInitParam.iStorageVersion = (mCloudFileList.get(0).getStorageVersion());
            sdkInitParam.iVideoType = (mCloudFileList.get(0).getVideoType());
        }
    }

    private void setTicket() {
        // Runs on playExecutor; runSetTicket is the static entry that forwards to doSetTicket.
        playExecutor.execute(new SetTicketRunnable(this, 1));
    }

    public static void runSetTicket(MediaPlayback mediaPlayback) {
        mediaPlayback.doSetTicket();
    }

    private void doSetTicket() {
        if (stopStatus) {
            return;
        }

        try {
            // Tickets are stored globally under the serial, a '-', then the channel, so channel 3
            // gives a key ending in "-3". A null ticket leaves any existing entry unchanged.
            String szCameraKey = cameraInfo.getDeviceSerial() + "-" + cameraInfo.getChannelNo();
            String szTicket = deviceInfo.getCloudPlaybackTicket(cameraInfo.getChannelNo());
            if (szTicket != null) {
                GlobalHolder.getCloudPlaybackTickets().put(szCameraKey, szTicket);
            }
        } catch (Exception ex) {
            // A failed ticket fetch is only logged, and the restart below is still attempted.
            LogHelper.w(TAG, ex);
        }
        try {
            if (stopStatus) {
                return;
            }
            // A stop requested during the fetch skips the restart; a failing restart reports
            // 380422 through sendPlayFailMsg.
            restart();
        } catch (Exception ex) {
            ex.printStackTrace();
            sendPlayFailMsg(380422);
        }
    }
}
