/*
 * Wraps an EZMediaPlayer for one device channel and handles display surfaces, sound, snapshots,
 * recording, OSD time, display-region cropping and play-event logging on top of Streamer. The
 * player is attached and detached only through the ezMediaPlayer property. Its setter registers
 * the info, error and delay listeners and can open a raw stream dump file. Player callbacks go
 * through onInfo and onError. A start-playing event sets playStatus to 2, and that setter then
 * applies any surface that was cached while playback was starting. Surface and refresh work is
 * posted to playExecutor. setDisplay, setPendingDisplay, the sound methods and the recording
 * methods all lock on this instance.
 */
package com.ys.ezplayer.player

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder
import com.ez.player.EZMediaPlayer
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.netsdk.HCNetSDK
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.log.app.AppLocalPlayEvent
import com.ys.ezplayer.realplay.IEZFECMediaPlayer
import com.ys.ezplayer.utils.LogHelper
import com.ys.ezplayer.utils.TransformUtils
import com.ys.ezplayer.utils.Utils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

abstract class Player(context: Context, streamerType: Int) : Streamer(context, streamerType), IPlayer {
    companion object {
        const val POS_OVERLAY_FONT_PATH = "font/cambria.ttc"
    }

    override var screenCount = 0

    /**
     * The setter acts only on a real change. Moving to 2 (set by handlePlaySuccess) posts
     * setPendingDisplay, so a surface cached while the status was 1 is attached once frames flow.
     */
    override var playStatus: Int = 0
        set(value) {
            if (field != value) {
                field = value
                if (field == 2) {
                    playExecutor.execute { setPendingDisplay() }
                }
            }
        }
    /**
     * This is the surface most recently given by setPlaySurface. setPendingDisplay reapplies it
     * when nothing is pending, and isSurfaceValid checks it.
     */
    private var playSurface: Any? = null
    /**
     * This holds a surface that setDisplay could not attach yet because there was no player or
     * playback was starting. setPendingDisplay consumes it once.
     */
    private var pendingPlaySurface: Any? = null
    var ezMediaPlayer: EZMediaPlayer? = null
        set(value) {
            val ezMpTmp = field
            if (ezMpTmp != null && value != null) {
                throw IllegalStateException("can't set EZMediaPlayer twice")
            }
            field = value
            onSetEZMediaPlayer(ezMpTmp, value)
        }
    @JvmField var appLocalPlayEvent: AppLocalPlayEvent? = null
    override var videoWidth = 0
    override var videoHeight = 0
    @JvmField var isSoundOpened = true
    @JvmField var isIPChan = false
    @JvmField var startPlayTime: Long = 0
    @JvmField var fecMediaPlayer: IEZFECMediaPlayer? = null
    @JvmField var recordFilePath: String? = null
    @JvmField var thumbnailPath: String? = null
    @JvmField var osdTime: Calendar? = null

    /**
     * The callback does nothing after stop. When cameraInfo is null its level counts as 0, so no
     * message is sent in that case.
     */
    private val onDelayListener = EZMediaPlayer.OnDelayListener { _, delayTime ->
        if (stopStatus) {
            return@OnDelayListener
        }
        if((cameraInfo?.videoLevel ?: 0) >= 2) {
            sendMessage(119,
                delayTime)
        }
    }

    /**
     * This is open only while saveRawPlayStream is enabled and a player is attached.
     * onSetEZMediaPlayer creates it and closes it.
     */
    private var streamOutputStream: FileOutputStream? = null
    private val onStreamDataListener = EZMediaPlayer.OnStreamDataListener { dataType, data, len ->
        if(stopStatus) {
            return@OnStreamDataListener
        }
        // Only data types 1 and 2 are written. The write runs on localExecutor and reads
        // streamOutputStream inside the task, so a stream that was closed and nulled in the
        // meantime is skipped.
        if (dataType == 1 || dataType == 2) {
            GlobalHolder.localExecutor.execute {
                val out = streamOutputStream
                if (out != null && !stopStatus && data != null) {
                    try {
                        out.write(data, 0, len)
                        out.flush()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * The size is always cached. Message 107 goes out only while playStatus is 2, because before
     * that handlePlaySuccess reports the size with message 104.
     */
    private fun handleVideoSizeChanged(mp: EZMediaPlayer) {
        videoWidth = mp.videoWidth
        videoHeight = mp.videoHeight
        if (playStatus == 2) {
            sendMessage(
                107,
                videoWidth,
                videoHeight
            )
        }
    }

    /**
     * This is the surface currently handed to the native player. setDisplay compares against it by
     * identity, so the same surface is never attached twice.
     */
    private var sdkPlaySurface: Any? = null
    /**
     * This tracks whether playSound was actually called on the player. It is separate from
     * isSoundOpened, which is the requested state.
     */
    private var sdkSoundOpen = false

    private fun onSetEZMediaPlayer(ezMpTmp: EZMediaPlayer?, ezMp: EZMediaPlayer?) {
        // Both flags are reset because a newly attached player has no surface and no sound yet.
        sdkSoundOpen = false
        sdkPlaySurface = null
        if (ezMpTmp != null) {
            ezMpTmp.release()
            if (GlobalHolder.configParam.saveRawPlayStream) {
                ezMpTmp.setOnStreamDataListener(null)
                try {
                    streamOutputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                streamOutputStream = null
            }
        }
        if (ezMp != null) {
            ezMp.setDelayListener(onDelayListener)
            ezMp.setOnInfoListener { _, info ->
                onInfo(info)
                true
            }
            ezMp.setOnErrorListener { _, error, detailErrorCode ->
                onError(error, detailErrorCode)
                true
            }
            // This reattaches any cached surface to the new player right away.
            setPendingDisplay()
            // 保存原始播放流
            val curGlobalHolder = GlobalHolder
            if (curGlobalHolder.configParam.saveRawPlayStream) {
                // The name joins the app file path, a Temp folder, LivePlay or Playback (by
                // streamer type), the device, the channel and the current millis, so every attach
                // gets its own file.
                val streamFile = File(
                    curGlobalHolder.globalParam.appFilePath + "/Temp/" + (if (getStreamerType() == 1) "LivePlay" else "Playback") +
                            "StreamData_" + getDeviceID() + '_' + getChannelNo() + '_' + System.currentTimeMillis()
                )
                if (!streamFile.parentFile.exists()) {
                    streamFile.parentFile.mkdirs()
                }
                try {
                    // If opening fails, the stream stays null and the listener still gets set. Its
                    // writes are then skipped by the null check.
                    streamOutputStream = FileOutputStream(streamFile)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                ezMp.setOnStreamDataListener(onStreamDataListener)
            }
        }
    }

    @Synchronized
    private fun setPendingDisplay() {
        // A pending surface wins over playSurface and is cleared once used. This method shares
        // this instance's lock with setDisplay.
        val surface = pendingPlaySurface
        if (surface != null) {
            pendingPlaySurface = null
            setDisplay(surface)
        } else {
            val surfaceCache = playSurface
            if (surfaceCache != null) {
                setDisplay(surfaceCache)
            }
        }
    }

    /**
     * This returns null when no player is attached. When the player reports no OSD time, the last
     * value kept from earlier calls or from setOSDTime is returned instead.
     */
    override fun getOSDTime(): Calendar? {
        val ezMediaPlayer = ezMediaPlayer ?: return null
        val ezOSDTime = ezMediaPlayer.osdTime
        if (ezOSDTime == null && osdTime == null) {
            return null
        }
        if (osdTime == null) {
            osdTime = Calendar.getInstance()
        }
        if (ezOSDTime != null) {
            // The player's month is 1-based and Calendar's is 0-based. For example, a reported
            // month of 3 becomes Calendar month 2 (March). The indexed assignment maps to
            // Calendar.set(year, month, day, hour, minute, second).
            osdTime!![ezOSDTime.year, ezOSDTime.month - 1, ezOSDTime.day, ezOSDTime.hour, ezOSDTime.min] =
                ezOSDTime.sec
        }
        // A clone is returned so callers cannot change the cached Calendar.
        return osdTime!!.clone() as Calendar
    }

    fun setOSDTime(osdTime: Calendar?) {
        if (osdTime == null) {
            return
        }
        if (this.osdTime == null) {
            this.osdTime = Calendar.getInstance()
        }
        LogHelper.d("PlayerComponent") { "${getDeviceID()}/${getChannelNo()} setOSDTime:$osdTime" }
        // Only the instant is copied, so the caller's Calendar object is not kept.
        this.osdTime!!.timeInMillis = osdTime.timeInMillis
    }

    fun convertPlayType(): Int {
        // With no player, -1 is passed to Utils.convertPlayType.
        return Utils.convertPlayType(ezMediaPlayer?.clientType ?: -1)
    }

    override fun getStreamFlow(): Long {
        val player = ezMediaPlayer
        // The traffic count is reported only while playing. Otherwise it is 0.
        return if (player != null && playStatus == 2) {
            player.streamFlow
        } else 0
    }

    /**
     * This runs on MEDIA_INFO_START_PLAYING from onInfo.
     */
    open fun handlePlaySuccess(mp: EZMediaPlayer) {
        if (getStreamerType() == 1) {
            Utils.debugToast(context) {
                ("${getDeviceID()}/${getChannelNo()}" + " 播放出流时间：" + (SystemClock.elapsedRealtime() - startPlayTime))
            }
        }
        retryed = false
        // The previous status is kept only for the log line, because the next line overwrites it.
        val playStatus = playStatus
        this.playStatus = 2
        setPlayType(convertPlayType())
        LogHelper.d("PlayerComponent", "${getDeviceID()}/${getChannelNo()} handlePlaySuccess client type:${getPlayType()}, playStatus:$playStatus")
        sendMessage(
            104,
            videoWidth,
            videoHeight
        )
        // The local play event is kept and filled in only for NetSDK playback. Otherwise it is
        // dropped, so submitAppLocalPlayEvent has nothing to send.
        if (isPlayByNetSDK()) {
            val appLocalPlayEvent = appLocalPlayEvent
            if (appLocalPlayEvent != null) {
                appLocalPlayEvent.setDisplayTime(System.currentTimeMillis())
                appLocalPlayEvent.resolution = "${mp.videoWidth}*${mp.videoHeight}"
            }
        } else {
            appLocalPlayEvent = null
        }
    }

    override fun setSoundOpen(isSoundOpen: Boolean) {
        isSoundOpened = isSoundOpen
    }

    /**
     * A SurfaceTexture is wrapped in a new Surface and a SurfaceHolder gives its own. Any other
     * type, or no surface, counts as invalid.
     */
    fun isSurfaceValid(): Boolean {
        val surfaceCache = playSurface ?: return false
        var surface: Surface? = null
        if (surfaceCache is SurfaceTexture) {
            surface = Surface(surfaceCache)
        } else if (surfaceCache is SurfaceHolder) {
            surface = surfaceCache.surface
        }
        return surface != null && surface.isValid
    }

    @Synchronized
    fun setDisplay(surface: Any?) {
        LogHelper.d("PlayerComponent") { "${getDeviceID()}/${getChannelNo()} setDisplay $surface" }
        val player = ezMediaPlayer
        // 未创建播放器或正在起播时，先缓存待显示的surface
        if (player == null || (playStatus == 1) && (surface != null)) {
            pendingPlaySurface = surface
            return
        }
        if (sdkPlaySurface === surface) {
            return
        }
        if (surface != null) {
            // The old surface is detached before the new one is attached.
            if (sdkPlaySurface != null) {
                player.setDisplay(null)
            }
            // SurfaceTexture goes through setDisplayEx and SurfaceHolder through setDisplay. Other
            // types attach nothing but are still recorded below.
            if (surface is SurfaceTexture) {
                player.setDisplayEx(surface)
            } else if (surface is SurfaceHolder) {
                player.setDisplay(surface)
            }
        } else {
            player.setDisplay(null)
        }
        sdkPlaySurface = surface
        // The player is refreshed only while playing, so the newly attached surface gets a frame.
        if (sdkPlaySurface != null && playStatus == 2) {
            refreshPlay()
        }
        LogHelper.d("PlayerComponent") { "${getDeviceID()}/${getChannelNo()} setDisplay end" }
    }

    override fun setAbort() {
        super.setAbort()
        fecMediaPlayer?.setAbort()
    }

    override fun openSound(): Boolean {
        synchronized(this) {
            var playSound = true
            // While any talk state is active, sound is kept off and the method returns false.
            // isSoundOpened is still set to true below, so the wish to hear sound is remembered.
            if (!GlobalHolder.talkStates.isEmpty()) {
                LogHelper.d("PlayerComponent", "isVoiceTalking, openSound fail")
                playSound = false
            }
            var player = ezMediaPlayer
            if (player != null) {
                if (!player.isPlaying || stopStatus) {
                    return false
                }
                // The native call is made only when its state actually has to flip. That keeps
                // repeated calls harmless.
                if (playSound && !sdkSoundOpen) {
                    player.playSound()
                    sdkSoundOpen = true
                } else if (!playSound && sdkSoundOpen) {
                    player.stopSound()
                    sdkSoundOpen = false
                }
                LogHelper.d("PlayerComponent", "openSound playSound:$playSound")
                // 设置为启动声音
                isSoundOpened = true
                return playSound
            }
        }
        return false
    }

    //关闭声音
    override fun closeSound(): Boolean {
        synchronized(this) {
            val ezMediaPlayer = ezMediaPlayer
            if (ezMediaPlayer == null || !ezMediaPlayer.isPlaying) {
                return false
            }
            LogHelper.d("PlayerComponent", "stopSound")
            if (sdkSoundOpen) {
                ezMediaPlayer.stopSound()
                sdkSoundOpen = false
            }
            isSoundOpened = false
            return true
        }
    }

    override fun capturePicture(filePath: String, thumbnailPath: String): Boolean {
        // A thumbnail is made only when the capture succeeded and a thumbnail path was given. It
        // is decoded from the full captured file.
        if (capture(filePath) && !TextUtils.isEmpty(thumbnailPath)) {
            val map = BitmapFactory.decodeFile(filePath)
            return Utils.decodeThumbnail(map, thumbnailPath)
        }
        return false
    }

    override fun capture(filePath: String): Boolean {
        var ret: Boolean
        val player = ezMediaPlayer
        if (player != null) {
            val ezRet = player.capture(filePath)
            LogHelper.d("PlayerComponent", "capture path:$filePath result:$ezRet")
            // A native return code of 0 means success.
            ret = ezRet == 0
        } else {
            ret = false
        }
        return ret
    }

    @Throws(PlayerException::class)
    @Synchronized
    override fun startRecord(filePath: String, thumbnailPath: String) {
        val player = ezMediaPlayer
        if (player == null || player.isRecording) {
            // This is thrown when there is no player or a recording is already running. After stop
            // it returns quietly instead.
            throw PlayerException(400002)
        }
        if (stopStatus) {
            return
        }

        // 录像开始时抓一张图作为缩略图
        capture(thumbnailPath)
        // Recording goes to a .tmp file named after the target in the external cache dir.
        // stopRecord converts it into filePath.
        val ezRet = player.startRecordingEx("${context.externalCacheDir}/${File(filePath).name}.tmp")
        LogHelper.d("PlayerComponent", "startRecord path:$filePath result:$ezRet")

        // The paths are stored whatever the native result was. stopRecord needs them and clears
        // them afterwards.
        this.thumbnailPath = thumbnailPath
        this.recordFilePath = filePath
    }

    @Synchronized
    override fun stop() {

    }

    @Synchronized
    override fun stopRecord() {
        val player = ezMediaPlayer
        if (player != null && player.isRecording) {
            val fileName = File(recordFilePath).name
            player.stopRecordingEx()
            val src = "${context.externalCacheDir}/$fileName.tmp"
            // 录到临时文件，转码为mp4后得到实际录像
            var isSuccess = true
            // An empty temp file means nothing was recorded, so the temp file, the target file and
            // the thumbnail are all removed.
            if (Utils.isFileEmpty(src)) {
                isSuccess = false
                Utils.deleteFile(src)
                Utils.deleteFile(recordFilePath)
                Utils.deleteFile(thumbnailPath)
            } else {
                TransformUtils.transToMp4(src, recordFilePath!!, true)
            }
            // This second check also catches a conversion that produced an empty or missing MP4.
            if (Utils.isFileEmpty(recordFilePath)) {
                isSuccess = false
                Utils.deleteFile(src)
                Utils.deleteFile(recordFilePath)
                Utils.deleteFile(thumbnailPath)
            }

            // cameraInfo gets the paths even on failure, with isSuccess false and the files
            // already deleted.
            cameraInfo?.onRecordStop(recordFilePath!!, thumbnailPath!!, isSuccess)
            thumbnailPath = null
            recordFilePath = null
        }
    }

    /**
     * playSurface is updated on the caller's thread, while the native attach runs on playExecutor.
     * After stop, a null surface is attached instead.
     */
    override fun setPlaySurface(surface: Any?) {
        fecMediaPlayer?.setPlaySurface(surface)
        playSurface = surface
        playExecutor.execute { setDisplay(if (stopStatus) null else surface) }
    }

    fun refreshPlay() {
        val player = ezMediaPlayer
        if (player == null || stopStatus) {
            return
        }
        // The player and the stop flag are checked again inside the task because either can change
        // before it runs.
        playExecutor.execute {
            if (ezMediaPlayer != null && !stopStatus) {
                ezMediaPlayer!!.refreshPlay()
            }
        }
    }

    fun setMakeKeyFrame() {
        playExecutor.execute {
            val initParam = sdkInitParam ?: return@execute
            // A user id of -1 or lower skips the call. Stream type 1 asks for a main-stream key
            // frame, type 2 a sub-stream one, and any other type does nothing.
            if (initParam.iNetSDKUserId > -1 && !stopStatus) {
                if (initParam.iStreamType == 1) {
                    HCNetSDK.getInstance().NET_DVR_MakeKeyFrame(
                            initParam.iNetSDKUserId,
                            initParam.iChannelNumber
                    )
                } else if (initParam.iStreamType == 2) {
                    HCNetSDK.getInstance().NET_DVR_MakeKeyFrameSub(
                            initParam.iNetSDKUserId,
                            initParam.iChannelNumber
                    )
                }
            }
        }
    }

    override fun onInfo(msgId: EZMediaPlayer.MediaInfo?) {
        super.onInfo(msgId)
        when(msgId) {
            EZMediaPlayer.MediaInfo.MEDIA_INFO_VIDEO_SIZE_CHANGED -> {
                ezMediaPlayer?.let { handleVideoSizeChanged(it) }
            }
            EZMediaPlayer.MediaInfo.MEDIA_INFO_START_PLAYING -> {
                ezMediaPlayer?.let { handlePlaySuccess(it) }
            }
            EZMediaPlayer.MediaInfo.MEDIA_INFO_PLAY_PREPARED -> {
                // Sound is reopened on prepare only if it was requested, so a user's earlier mute
                // stays in effect.
                if (isSoundOpened) openSound()
            }
            else -> {}
        }
    }

    override fun onDetailError(detailErrorCode: Int): Boolean {
        // Code 330004 triggers one restart per instance. isIPChan stays true afterwards, so a
        // second occurrence goes to the superclass handling.
        if ((detailErrorCode == 330004) && !isIPChan && !stopStatus) {
            isIPChan = true
            playExecutor.execute { restart() }
            return true
        }
        return super.onDetailError(detailErrorCode)
    }

    override fun onError(error: EZMediaPlayer.MediaError?, detailErrorCode: Int) {
        // The status is reset before the superclass handles the error.
        playStatus = 0
        super.onError(error, detailErrorCode)
        if (error == EZMediaPlayer.MediaError.MEDIA_ERROR_SECRET_KEY) {
            playExecutor.execute {
                stop()
                sendMessage(120)
            }
        }
    }

    override fun switchToHard(switchToHard: Boolean): Boolean {
        val ezMediaPlayer = ezMediaPlayer
        if (stopStatus || ezMediaPlayer == null) {
            return false
        }
        // deviceInfo must be non-null here. Switching is allowed only for local devices when
        // hardDecodeFirst is set, and otherwise returns false.
        if (deviceInfo!!.isLocal && GlobalHolder.configParam.hardDecodeFirst) {
            return ezMediaPlayer.switchToHard(switchToHard)
        }
        return false
    }

    override fun isSoundOpen(): Boolean {
        return isSoundOpened
    }

    override fun isHard(): Boolean {
        val ezMediaPlayer = ezMediaPlayer
        return ezMediaPlayer?.isHard ?: false
    }

    override fun setPosInfoOverlayFontPath(overlayFontPath: String) {
        ezMediaPlayer?.setOverlayFontPath(overlayFontPath)
    }

    override fun setPosInfoSubType(enable: Int) {
        // The same flag is passed to both the private POS info and the subtitle setting.
        ezMediaPlayer?.setPrivatePosInfo(enable)
        ezMediaPlayer?.setSubText(enable)
    }

    /**
     * This needs an attached player, because ezMediaPlayer!! throws otherwise. The font is first
     * copied from the assets, then the player is pointed at that relative path under the external
     * storage root.
     */
    fun setPosInfoConfig() {
        val context = context
        val posOverlayFontPath = POS_OVERLAY_FONT_PATH
        Utils.copyFileFromAssets(context, posOverlayFontPath)
        // 文字字体
        ezMediaPlayer!!.setOverlayFontPath(
                Environment.getExternalStorageDirectory().path + "/" + posOverlayFontPath)
        // 文字背景的底色
        ezMediaPlayer!!.setPosBGRectColor(0, 0, 0, 0)
    }

    /**
     * This lock is separate from this instance's monitor, so region updates do not wait on
     * setDisplay or the recording methods.
     */
    private val setDisplayRegionLock = Any()
    /**
     * 按显示区域裁剪视频画面
     */
    override fun setDisplayRegion(enable: Boolean,
                                  wholeRect: RectF?,
                                  showRect: RectF?
    ) {
        synchronized(setDisplayRegionLock) {
            val localPlayer = ezMediaPlayer
            if (localPlayer == null || !localPlayer.isPlaying) {
                return
            }
            // 无效值则重置显示Region为全屏
            if (!enable) {
                localPlayer.setDisplayRegion(-1, -1, -1, -1)
                return
            }
            if (wholeRect == null || showRect == null) {
                return
            }
            // 硬解时不处理
            if (isHard()) {
                return
            }
            val videoWidth = ezMediaPlayer!!.videoWidth
            val videoHeight = ezMediaPlayer!!.videoHeight

            // 显示区域及预览区域的相关数据
            val scale = wholeRect!!.width() / showRect!!.width()
            val offsetX = (videoWidth.toDouble() * (wholeRect.left - showRect.left) / showRect.width()).toFloat()
            val offsetY = (videoHeight.toDouble() * (wholeRect.top - showRect.top) / showRect.height()).toFloat()

            // 视频解码数据的完整区域
            val videoRect = Rect()
            videoRect.left = 0
            videoRect.top = 0
            videoRect.right = videoWidth
            videoRect.bottom = videoHeight

            // 显示区域在视频解码数据的相对位置等信息
            val displayRegion = Rect()
            displayRegion.left = offsetX.toInt()
            displayRegion.top = offsetY.toInt()
            displayRegion.right = (offsetX + videoWidth * scale).toInt()
            displayRegion.bottom = (offsetY + videoHeight * scale).toInt()

            // 修正范围数值：可能会超过视频实际的范围
            Utils.judgeRect(videoRect, displayRegion)
            // 返回值代表有变化，需要重新refresh设置
            if (localPlayer.setDisplayRegion(
                    displayRegion.left.toLong(),
                    displayRegion.top.toLong(),
                    displayRegion.right.toLong(),
                    displayRegion.bottom.toLong()
                )
            ) {
                localPlayer.refreshPlay()
            }
        }
    }

    @Synchronized
    fun submitAppLocalPlayEvent() {
        // Each event is sent at most once: it gets a stop time, is passed to onDcLog, and is then
        // cleared.
        val event = appLocalPlayEvent ?: return
        event.setStopTime(System.currentTimeMillis())
        GlobalHolder.globalParam.onDcLog(event)
        appLocalPlayEvent = null
    }
}
