/*
 * Base streamer that turns player SDK error and info callbacks into recovery steps or handler
 * messages. onError filters the callback and sends the remaining cases through onDetailError. That
 * method picks a recovery for each detail code: refreshing VTM info, resetting tokens, stopping,
 * restarting after a delay, or logging in to the device again. Each recovery runs on playExecutor
 * or the remote executor and ends in restart() or sendPlayFailMsg. Once setAbort sets stopStatus,
 * callbacks, restart and the relogin and token tasks return early. A handler must be set through
 * setHandler, or every message is logged and dropped.
 */
package com.ys.ezplayer.player

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.ez.player.EZMediaPlayer
import com.ez.stream.InitParam
import com.ez.stream.JsonUtils
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.ys.ezplayer.arouter.impl.PlayerCommonApi
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.common.StreamClientManager
import com.ys.ezplayer.utils.LogHelper
import com.ys.ezplayer.utils.Utils
import java.util.concurrent.ExecutorService

/**
 * restart() calls stop() and start(), which this class does not define. Subclasses must also
 * provide sendPlayFailMsg, the single path by which every failure here is reported.
 */
abstract class Streamer(
    context: Context,
    private val streamerType: Int
) : IStreamer {
    @JvmField
    val context: Context = context.applicationContext
    @JvmField
    val streamClientManager: StreamClientManager = StreamClientManager.getInstance()
    @JvmField
    val playExecutor: ExecutorService = GlobalHolder.getPlayExecutor()!!
    @JvmField
    var stopStatus = false
    private var handler: Handler? = null
    @JvmField
    var deviceInfo: DeviceParam? = null
    @JvmField
    var cameraInfo: CameraParam? = null
    @JvmField
    var sdkInitParam: InitParam? = null
    @JvmField
    var isLoginDevice = false
    /**
     * Set by the relogin task to whether login() returned an id other than -1.
     */
    @JvmField
    var isLoginedDevice = false
    /**
     * tokenSet, relogined and retryed are one-shot guards. Once set, the matching detail codes are
     * reported instead of retried.
     */
    private var tokenSet = false
    private var relogined = false
    @JvmField
    var retryed = false
    private var playType = 0
    /**
     * Counts VTM refresh attempts. When it reaches 3, refreshVtmInfo reports the error instead of
     * refreshing.
     */
    private var refreshVtmInfoCount = 0

    companion object {
        /**
         * The tasks below take the streamer as a parameter and run only on the executors the
         * instance methods submit them to.
         */
        @JvmStatic
        private fun checkLoginDeviceTask(streamer: Streamer) {
            // 检查设备是否登陆
            streamer.deviceInfo?.checkLoginDevice()
        }

        @JvmStatic
        private fun onDetailErrorRestartTask(streamer: Streamer) {
            try {
                // Pauses one second on the worker thread before the restart. If interrupted, the
                // trace is printed and the restart still happens.
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            streamer.restart()
        }

        @JvmStatic
        private fun onDetailErrorStopTask(streamer: Streamer) {
            // Runs the same stop-then-message-120 pair that restart() runs before start().
            streamer.stop()
            streamer.sendMessage(120)
        }

        @JvmStatic
        private fun refreshVtmInfoRestartTask(streamer: Streamer) {
            streamer.restart()
        }

        @JvmStatic
        private fun reloginDeviceTask(streamer: Streamer) {
            val deviceInfo = streamer.deviceInfo
            if (streamer.stopStatus || deviceInfo == null) return
            // Reported if login() returns -1 without throwing. A PlayerException replaces it with
            // its own code.
            var errorCode = 330000
            // The login id and the logged-in flag are cleared first, so a failed attempt leaves
            // the streamer marked as not logged in.
            deviceInfo.setLoginId(-1)
            streamer.isLoginedDevice = false
            var loginID = -1
            try {
                loginID = deviceInfo.login()
                streamer.isLoginedDevice = loginID != -1
            } catch (e: PlayerException) {
                LogHelper.w("PlayerComponent", e)
                errorCode = e.errorCode
            }
            if (loginID != -1) {
                streamer.restart()
            } else {
                streamer.sendPlayFailMsg(errorCode)
            }
        }

        @JvmStatic
        private fun setTokensTask(streamer: Streamer, restart: Boolean) {
            if (streamer.stopStatus) {
                return
            }

            var success = false
            // Locks the shared StreamClientManager singleton, so one streamer's clear-then-set
            // cannot interleave with another streamer's.
            synchronized(streamer.streamClientManager) {
                try {
                    val tokenList = streamer.deviceInfo?.getTokenList(50)
                    LogHelper.d("PlayerComponent") {
                        "setTokens deviceInfo getTokenList. tokenList=${JsonUtils.toJson(tokenList)}"
                    }

                    // A null deviceInfo gives a null list. A null or empty list, or any exception,
                    // leaves success false, so failure is reported as 260008. The clearTokens and
                    // setTokens results are only logged.
                    if (!tokenList.isNullOrEmpty()) {
                        var result = streamer.streamClientManager.ezStreamClientManager.clearTokens()
                        LogHelper.d("PlayerComponent") { "setTokens ezStreamClientManager clearTokens result=" + result }

                        result = streamer.streamClientManager.ezStreamClientManager.setTokens(tokenList.toTypedArray())
                        LogHelper.d("PlayerComponent") { "setTokens ezStreamClientManager setTokens result=" + result }
                        success = true
                    }
                } catch (e: Exception) {
                    LogHelper.d("PlayerComponent") { "setTokens onError" }
                    LogHelper.w("PlayerComponent", e)
                }
            }

            // onInfo passes restart=false for MEDIA_INFO_NEED_TOKENS. The detail-error paths pass
            // true.
            if (success) {
                if (restart) streamer.restart()
            } else {
                streamer.sendPlayFailMsg(260008)
            }
        }
    }

    fun getStreamerType(): Int {
        return streamerType
    }

    override fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    override fun getHandler(): Handler? {
        return handler
    }

    /**
     * 重新登录设备
     */
    private fun reloginDevice() {
        playExecutor.execute { reloginDeviceTask(this) }
    }

    /**
     * 检查设备是否登录
     */
    fun checkLoginDevice() {
        GlobalHolder.getRemoteExecutor()
            .execute { checkLoginDeviceTask(this) }
    }

    override fun setDeviceCamera(deviceInfo: DeviceParam, cameraInfo: CameraParam) {
        this.deviceInfo = deviceInfo
        this.cameraInfo = cameraInfo
        // The login flag depends only on whether the device parameter has a login name and
        // password.
        isLoginDevice = deviceInfo.hasLoginNameAndPassword
    }

    open fun getDeviceID(): String {
        // Falls back to the text "null" so log lines still format when no device is set.
        return deviceInfo?.deviceSerial ?: "null"
    }

    open fun getChannelNo(): Int {
        return cameraInfo?.channelNo ?: -1
    }

    override fun isPlayByNetSDK(): Boolean {
        return getPlayType() == 7
    }

    override fun setAbort() {
        stopStatus = true
    }

    /**
     * 错误回调
     *
     * @param error 参考[EZMediaPlayer.MediaError]
     * @param detailErrorCode 失败错误码
     */
    open fun onError(error: EZMediaPlayer.MediaError?, detailErrorCode: Int) {
        if (stopStatus) return
        // Detail code 0 is routed to sendVoiceTalkRealSuccessMsg, which does nothing unless a
        // subclass overrides it.
        if (detailErrorCode == 0) {
            sendVoiceTalkRealSuccessMsg()
            return
        }
        LogHelper.d("PlayerComponent") {
            "${getDeviceID()}/${getChannelNo()} onError error:$error, detailErrorCode:$detailErrorCode"
        }
        // Timeout, secret-key and out-of-memory errors have fixed outcomes. Every other error,
        // including a null one, has its code converted by convertSdkError and then goes through
        // onDetailError.
        when (error) {
            EZMediaPlayer.MediaError.MEDIA_ERROR_TIMEOUT ->
                sendPlayFailMsg(260015)

            EZMediaPlayer.MediaError.MEDIA_ERROR_SECRET_KEY -> {
                sendMessage(112)
            }

            EZMediaPlayer.MediaError.MEDIA_ERROR_OUTOF_MEMORY ->
                sendPlayFailMsg(269999)

            else -> handleDetailError(
                PlayerCommonApi.getInstance().convertSdkError(detailErrorCode)
            )
        }
    }

    /**
     * 处理详细错误码
     *
     * @param detailErrorCode 详细错误码
     */
    private fun handleDetailError(detailErrorCode: Int) {
        // A false result means no recovery was started, so the converted code is reported as the
        // failure.
        if (!onDetailError(detailErrorCode)) {
            sendPlayFailMsg(detailErrorCode)
        }
    }

    /**
     * 拿到信息回调
     *
     * @param info 参考[EZMediaPlayer.MediaInfo]
     */
    open fun onInfo(info: EZMediaPlayer.MediaInfo?) {
        if (stopStatus) return
        LogHelper.d("PlayerComponent") { "${getDeviceID()}/${getChannelNo()} onInfo info:$info" }
        // Each switch case stores its play type: P2P→1, direct reverse→6, private stream→0, direct
        // inner→2, direct outer→3. Other info values are ignored.
        when (info) {
            EZMediaPlayer.MediaInfo.MEDIA_INFO_NEED_TOKENS -> setTokens(false)
            EZMediaPlayer.MediaInfo.MEDIA_INFO_SWITCH_TO_P2P -> handlePlayTypeSwitch(1)
            EZMediaPlayer.MediaInfo.MEDIA_INFO_SWITCH_TO_DIRECT_REVERSE -> handlePlayTypeSwitch(
                6
            )

            EZMediaPlayer.MediaInfo.MEDIA_INFO_SWITCH_TO_PRIVATE_STREAM -> handlePlayTypeSwitch(
                0
            )

            EZMediaPlayer.MediaInfo.MEDIA_INFO_SWITCH_TO_DIRECT_INNER -> handlePlayTypeSwitch(
                2
            )

            EZMediaPlayer.MediaInfo.MEDIA_INFO_SWITCH_TO_DIRECT_OUTER -> handlePlayTypeSwitch(
                3
            )

            else -> {}
        }
    }

    /**
     * 处理取流类型切换
     *
     * @param playType 取流类型
     */
    private fun handlePlayTypeSwitch(playType: Int) {
        // Storing the type first means getPlayType and isPlayByNetSDK already show the new path
        // when message 113 is handled.
        setPlayType(playType)
        Utils.debugToast(context) {
            "${getDeviceID()}/${getChannelNo()} 取流切换：$playType"
        }
        sendMessage(113, playType)
    }

    /**
     * 错误详细码解析
     *
     * @param detailErrorCode 错误详细码
     * @return 是否已经继续处理[sendPlayFailMsg]。如果继续处理，不必外部发送[sendPlayFailMsg]，否则应发送[sendPlayFailMsg]
     */
    open fun onDetailError(detailErrorCode: Int): Boolean {
        return when (detailErrorCode) {
            // These codes trigger a VTM refresh. The result is always true because refreshVtmInfo
            // reports the failure itself once its attempts run out.
            241006,
            241007,
            241008,
            241009,
            245530 -> {
                refreshVtmInfo(detailErrorCode)
                true
            }

            245411,
            260007,
            360014 -> {
                // Only the first occurrence of these codes resets tokens and restarts. Later
                // occurrences return false and are reported. The flag is set when the task is
                // queued, not when it finishes.
                if (!tokenSet) {
                    setTokens(true)
                    tokenSet = true
                    true
                } else false
            }

            260008 -> {
                // No guard here. If the token task fails, it reports 260008 straight through
                // sendPlayFailMsg, not back through onDetailError, so it cannot loop on this
                // branch.
                setTokens(true)
                true
            }

            260021 -> {
                // Message 112 is sent at once. The stop and message 120 follow later on the play
                // executor.
                sendMessage(112)
                playExecutor.execute { onDetailErrorStopTask(this) }
                true
            }

            330005 -> {
                val deviceInfo = deviceInfo
                // Applies only to local devices and only once. A second 330005, or one from a
                // non-local device, is reported.
                if (deviceInfo?.isLocal == true && !retryed) {
                    retryed = true
                    playExecutor.execute { onDetailErrorRestartTask(this) }
                    true
                } else {
                    false
                }
            }

            330102,
            330154 ->
                if (!relogined) {
                    reloginDevice()
                    relogined = true
                    true
                } else false

            else -> false
        }
    }

    /**
     * 发送语音对讲成功消息
     */
    open fun sendVoiceTalkRealSuccessMsg() {}

    /**
     * 发送播放错误回调
     */
    abstract fun sendPlayFailMsg(errorCode: Int)

    open fun setPlayType(playType: Int) {
        this.playType = playType
    }

    override fun getPlayType(): Int {
        return playType
    }

    /**
     * 刷新VTM信息
     */
    fun refreshVtmInfo(errorCode: Int) {
        val cameraInfo = cameraInfo
        // Example: the first three calls raise the count to 1, 2 and 3. The fourth call sees 3 and
        // reports errorCode. A null cameraInfo reports at once.
        if (cameraInfo == null || refreshVtmInfoCount >= 3) {
            sendPlayFailMsg(errorCode)
            return
        }
        refreshVtmInfoCount++
        LogHelper.d("PlayerComponent") {
            "${getDeviceID()}/${getChannelNo()} refreshVtmInfo:$refreshVtmInfoCount"
        }
        // The update runs on the remote executor, and the restart is handed to the play executor.
        GlobalHolder.getRemoteExecutor().execute {
            try {
                deviceInfo?.updateVtmInfo(cameraInfo.channelNo)
                // If the camera's VTM IP and port still match those in sdkInitParam, a restart
                // would reach the same address, so the error is reported. With a null sdkInitParam
                // the code always restarts.
                if (sdkInitParam != null && TextUtils.equals(
                        cameraInfo.vtmIp,
                        sdkInitParam?.szVtmIP
                    ) &&
                    cameraInfo.vtmPort == sdkInitParam?.iVtmPort
                ) {
                    sendPlayFailMsg(errorCode)
                } else {
                    playExecutor.execute { refreshVtmInfoRestartTask(this) }
                }
            } catch (e: Exception) {
                LogHelper.w("PlayerComponent", e)
                sendPlayFailMsg(errorCode)
            }
        }
    }

    /**
     * 重来
     */
    @Synchronized
    fun restart() {
        // @Synchronized serializes restarts fired by different tasks. The abort check sits inside
        // the lock.
        if (stopStatus) return
        stop()
        sendMessage(120)
        // Only a PlayerException from start() is turned into a failure report. Other exceptions
        // propagate to the caller.
        try {
            start()
        } catch (e: PlayerException) {
            sendPlayFailMsg(e.errorCode)
        }
    }

    fun sendMessage(message: Int, obj: Any?) {
        sendMessage(message, 0, 0, obj)
    }

    @JvmOverloads
    fun sendMessage(message: Int, arg1: Int = 0, arg2: Int = 0, obj: Any? = null) {
        // With no handler set, the message is logged and dropped rather than queued.
        val handler = getHandler() ?: run {
            LogHelper.e("PlayerComponent", "sendMessage mHandler is null:$message")
            return
        }
        val msg = handler.obtainMessage()
        msg.what = message
        msg.arg1 = arg1
        msg.arg2 = arg2
        msg.obj = obj
        handler.sendMessage(msg)
    }

    /**
     * 设置token到sdk
     *
     * @param restart 设置成功后是否重新取流
     */
    fun setTokens(restart: Boolean) {
        // The new Exception is not thrown. It only records the caller's stack in the log.
        LogHelper.e("PlayerComponent", "setTokens enter", Exception())
        playExecutor.execute { setTokensTask(this, restart) }
    }
}
