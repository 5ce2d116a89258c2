/*
 * Runs the incoming-call screen for an intercom device. It loads the device and a camera channel
 * from the fragment arguments, hands a single live source to the shared play layout, and rings and
 * vibrates according to the ringer mode until releaseAlerts runs. EventBus events finish the
 * screen when the call is ended or accepted elsewhere. When another preview opens the same device,
 * playback stops and pendingSerial records the device so onResume keeps it stopped.
 * adjustPortraitLayout sizes the portrait controls from the space left under the video, after view
 * creation and after each configuration change.
 */
package com.hikvision.hikconnect.liveplay.call.page

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.liveplay.call.CallComponentManager
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.page.layoutmanager.WindowModeLayoutManager
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.doorbell.CallerInfo
import com.hikvision.hikconnect.utils.Utils
import com.ys.devicemgr.DeviceManager

import java.io.IOException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AlertDialogHelper
import unnamed.AppConfig
import unnamed.CallPlayHelper
import unnamed.DeviceInfoRepository
import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.LiveSource
import unnamed.Logger
import unnamed.MediaListeners
import unnamed.PreviewChannelsEvent
import unnamed.RawIds
import unnamed.StringIds
import unnamed.VideoIntercomEvent

class CallLivePlayFragment : PlayFragment() {
    /**
     * True only when the NOTIFICATION_CALL_IS_ANSWER argument equals 1; a missing or other value
     * gives false.
     */
    private var isAnswered = false
    var answerButton: ImageButton? = null
    private var mediaPlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null
    private var rootView: View? = null
    /**
     * Set to deviceId once playback was stopped for a preview on this device; it starts empty, so
     * the first onResume takes the normal branch.
     */
    private var pendingSerial: String? = ""
    private var deviceId: String? = null
    var callerInfo: CallerInfo? = null
    private var deviceInfo: DeviceInfoEx? = null

    /**
     * Read from EXTRA_CHANNEL_NO with a default of 1. It is used for the local camera lookup, and
     * as the played channel only for caller devType 10, 11, 13 or 14.
     */
    private var channelNo: Int = 1

    /**
     * Video height per unit of width: adjustPortraitLayout multiplies the screen width by it to
     * get the video height, and statusBarOffset checks it.
     */
    private var ratio: Float = WindowMode.ONE.ratio

    /**
     * Usable only while the fragment has a view; without one the cast fails.
     */
    override val playLayout: PlayLayout
        get() {
            return view?.findViewById<View>(LivePlayIds.play_layout) as PlayLayout
        }

    override fun getVisibleHeight(): Int {
        return super.getVisibleHeight()
    }

    /**
     * Only Gravity.TOP selects the padded mode, with top padding of statusBarOffset and child
     * dragging off; any other value clears the padding and allows dragging.
     */
    override fun applyWindowInset(statusBarHeight: Int) {
        super.applyWindowInset(statusBarHeight)
        if (statusBarHeight == Gravity.TOP) {
            playLayout.setPadding(0, statusBarOffset, 0, 0)
            playLayout.canDragChild = false
        } else {
            playLayout.setPadding(0, 0, 0, 0)
            playLayout.canDragChild = true
        }
    }

    /**
     * Exact float comparison, so only a ratio of exactly 0.75 counts as standard.
     */
    private val isNotStandardRatio: Boolean
        get() = ratio != 3 / 4f


    /**
     * 50dp only when the activity exists, requested portrait and the ratio is exactly 0.75,
     * otherwise 0; at density 3 that is 150px.
     */
    private val statusBarOffset: Int
        get() {
            val activity = this.activity
            return if (activity == null || activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || this.isNotStandardRatio
            ) {
                0
            } else Utils.dp2px(activity, 50.0f)
        }

    /**
     * Picks the toast shown when a type-2 intercom event ends the screen: 2 gives the call-ended
     * text, 3 the talk-ended text, and any other value shows none.
     */
    var callState = 2

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The 50ms delay lets the new configuration be laid out before adjustPortraitLayout reads
        // measured heights and screen size.
        handler.postDelayed({
            adjustPortraitLayout()
        }, 50)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.call_live_play_fragment, container, false)
    }

    override fun onDestroyView() {
        // Pairs with the register in onViewCreated and stops the ring and vibration along with the
        // view.
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        releaseAlerts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: VideoIntercomEvent) {
        Logger.debug(TAG, "EventBus VideoIntercomEvent")
        // Only events whose serial matches this screen's device are handled.
        if (event.deviceSerial != deviceId) {
            return
        }
        // Type 2 ends the call and type 3 means it was already accepted; both finish the activity,
        // and other types do nothing.
        val type = event.type
        if (type == 2) {

            when (callState) {
                2 -> {
                    showToast(getString(StringIds.video_intercom_call_ended))
                }
                3 -> {
                    showToast(getString(StringIds.video_intercom_talk_ended))
                }
            }
            activity?.finish()
        } else if (type == 3) {
            showToast(getString(StringIds.video_intercom_call_accepted_already))
            activity?.finish()
        }
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

        val pendingSerial = this.pendingSerial
        // Normal path, when no preview has claimed this device: if the device loaded, the calling
        // status is hidden and the play controls are shown after 150ms.
        if (pendingSerial.isNullOrEmpty() || this.pendingSerial != deviceId) {
            if (deviceInfo != null) {
                handler.postDelayed({
                    requireView().findViewById<LinearLayout>(LivePlayIds.calling_status_layout).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(LivePlayIds.play_operate_layout).visibility =
                        View.VISIBLE
                }, 150)
            }
        } else {
            // A preview claimed this device, so playback stays stopped. A disabled device gets the
            // dialog that finishes the activity, and AppConfig.deviceDisabled must hold a value or
            // the !! throws.
            stopAllPlay()
            if (AppConfig.deviceDisabled.get()!!) {
                showDisabledDialog()
            } else {
                this.pendingSerial = deviceId!!
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // All settings come from the fragment arguments; missing keys leave deviceId and
        // callerInfo null and channelNo at 1.
        deviceId = arguments?.getString("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
        callerInfo = arguments?.getSerializable("com.hikvision.hikconnect.EXTRA_CALLER_INFO") as CallerInfo?
        arguments?.let {
            this.channelNo = it.getInt("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 1)
            it.getInt("com.hikvision.hikconnect.EXTRA_CALLING_DEVICE_NO", Int.MIN_VALUE)
        }
        isAnswered = arguments?.getInt("NOTIFICATION_CALL_IS_ANSWER", 0) == 1

        val deviceInfoExt: DeviceInfoExt? =
            DeviceInfoRepository.getDeviceInfoExt(deviceId, deviceId)
        deviceInfo = deviceInfoExt?.deviceInfoEx
        Logger.info(TAG, "deviceSerial : $deviceId")
        // A device that cannot be loaded finishes the activity, but the setup below still runs and
        // ends with an empty source list.
        if (deviceInfo == null) {
            showToast(StringIds.load_fail)
            activity?.finish()
        }

        componentManager = CallComponentManager(this)
        val layoutManager = WindowModeLayoutManager(context!!)
        initPlayLayout(layoutManager, CallPlayHelper(context!!))

        var sourceList = ArrayList<PlaySource>()
        var liveSource: LiveSource? = null
        //设备
        if (deviceInfo != null) {

            //通道
            val defaultCameras: CameraInfoExt? =
                DeviceManager.getCamera<CameraInfoExt>(deviceId!!, channelNo).local() as CameraInfoExt?
            var defaultCam: CameraInfoEx? = defaultCameras?.cameraInfoEx

            // Fallback when there is no locally cached camera for channelNo: use the camera stored
            // on the device record.
            if (defaultCam == null) {
                val deviceInfoExt: DeviceInfoExt =
                    DeviceInfoRepository.getDeviceInfoExt(deviceId, deviceId) as DeviceInfoExt
                // 根据序列号获取设备的默认通道
                val cameras: CameraInfoExt? = deviceInfoExt.cameraInfoExt as CameraInfoExt?
                defaultCam = cameras?.cameraInfoEx
            }

            // The new camera copies the default one only when that also has cameraInfoExt;
            // otherwise only the fields set below are filled.
            val cam: CameraInfoEx? = CameraInfoEx()
            if (defaultCam != null && defaultCam?.cameraInfoExt != null) {
                cam?.copy(defaultCam)
                cam?.cameraInfoExt = defaultCam?.cameraInfoExt
            }
            cam?.deviceID = deviceInfo!!.deviceID
            // Status 1 for an online device, 2 for an offline one.
            cam?.status = if (deviceInfo!!.isOnline) 1 else 2
            // Example: devType 11 with channelNo 3 plays channel 3, while any other devType, or no
            // callerInfo, plays channel 65535.
            if (callerInfo != null && (callerInfo!!.devType == 10 ||
                        callerInfo!!.devType == 11 ||
                        callerInfo!!.devType == 13 ||
                        callerInfo!!.devType == 14)
            ) {
                cam!!.channelNo = channelNo
            } else {
                cam!!.channelNo = 65535
            }

            liveSource = LiveSource.create(deviceInfo!!, cam!!)
        }
        if (liveSource != null) {
            val model = LivePlaySource()
            model.liveSource = liveSource
            sourceList.add(model)
        }
        // Holds at most one source: the live channel, or nothing when the device failed to load.
        setInitialData(sourceList)

        // Starts in the padded, non-draggable mode chosen by Gravity.TOP in applyWindowInset.
        applyWindowInset(Gravity.TOP)
        playControl(false)

        // Delayed so the layouts have been measured before adjustPortraitLayout reads their
        // heights.
        requireView().findViewById<LinearLayout>(LivePlayIds.portrait_operate_layout)
            .postDelayed({
                adjustPortraitLayout()
            }, 50)

        Logger.verbose("startRingtone", "startRingtone")
        // Normal ringer mode gets ring and vibration, vibrate mode gets vibration only, and silent
        // mode gets neither.
        if ((activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            // The null check keeps a second player from being created over one that still exists.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()

                try {
                    val fd = this.getResources()
                        .openRawResourceFd(RawIds.video_intercom_ring)

                    // The descriptor is closed once setDataSource has returned. The player loops
                    // on the ring stream and prepares asynchronously, and start() is not called
                    // here, so sounding the ring rests on the ON_PREPARED listener.
                    mediaPlayer?.apply {
                        setDataSource(
                            fd.fileDescriptor, fd.startOffset,
                            fd.length
                        )
                        fd.close()
                        setLooping(true)
                        setAudioStreamType(AudioManager.STREAM_RING)
                        setOnPreparedListener(MediaListeners.ON_PREPARED)
                        prepareAsync()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            startVibration()
        } else if ((activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            startVibration()
        }
    }

    /**
     * Nulling the player makes a repeated call a no-op for sound, while the vibrator is cancelled
     * on each call.
     */
    fun releaseAlerts() {
        mediaPlayer?.apply {
            if (isPlaying) {
                stop()
            }
            release()
        }
        mediaPlayer = null
        vibrator?.cancel()
    }

    private fun startVibration() {
        vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        val pattern = longArrayOf(1000, 1000, 1000, 1000)
        val attributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
        // Throws if the activity is gone, because vibrator is then null.
        vibrator!!.vibrate(pattern, 0, attributes)
    }

    /**
     * The cast relies on initPlayLayout having been given a WindowModeLayoutManager in
     * onViewCreated.
     */
    override val windowModeLayoutManager: RecyclerView.LayoutManager
        get() = playLayout.layoutManager as WindowModeLayoutManager

    fun showDisabledDialog() {
        AlertDialogHelper.Builder(context).apply {
            setTitle(StringIds.disable_capabilitie_info)
            setMessage(StringIds.tmt_device_disable)
            // The only button finishes the activity, so this dialog ends the call screen.
            setPositiveButton(StringIds.i_know,
                DialogInterface.OnClickListener { _, _ ->
                    activity?.finish()
                })
        }.create().show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PreviewChannelsEvent) {
        // Only an opening preview, not a closing one, that lists this device stops playback and
        // marks pendingSerial, so the next onResume keeps playback stopped.
        if (!event.isClosed && event.serials.contains(deviceId)) {
            Logger.debug(TAG, "正在预览的通道序列号：" + deviceId)
            stopAllPlay()
            if (AppConfig.deviceDisabled.get()!!) {
                showDisabledDialog()
            } else {
                pendingSerial = deviceId!!
            }
        }
    }


    /**
     * Does nothing outside portrait. It splits the free space under the video between the calling
     * status block and the operation layouts.
     */
    private fun adjustPortraitLayout() {
        val context = this.context
        if (context?.getResources()?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val resourceId = context?.getResources()
                ?.getIdentifier("status_bar_height", "dimen", "android")
            // Status bar height in pixels from the system dimen, or 0 when that resource is not
            // found.
            var statusBarHeight = if (resourceId != null && resourceId > 0) context?.resources?.getDimensionPixelSize(resourceId) ?: 0 else 0
            // The branches below compare the free space with one and two times this measured
            // height.
            var height = requireView().findViewById<LinearLayout>(LivePlayIds.calling_status_layout).measuredHeight
            var playBottomHeight = Utils.dp2px(context!!, 50.0f)

            var portraitLayoutParam =
                requireView().findViewById<LinearLayout>(LivePlayIds.portrait_operate_layout).layoutParams as ViewGroup.MarginLayoutParams
            var callingStatusParam =
                requireView().findViewById<LinearLayout>(LivePlayIds.calling_status_layout).layoutParams as ViewGroup.MarginLayoutParams
            var playOperateLayoutParam =
                requireView().findViewById<LinearLayout>(LivePlayIds.play_operate_layout).layoutParams as ViewGroup.MarginLayoutParams
            var alarmOperateLayout =
                requireView().findViewById<LinearLayout>(LivePlayIds.alarm_operate_layout).layoutParams as ViewGroup.MarginLayoutParams

            val widthPixels = context.resources.displayMetrics.widthPixels
            var screenHeight = context.resources.displayMetrics.heightPixels

            // Free height under the video. Example: a 2000px screen, 1080px width, ratio 0.75 and
            // 150px offset give 2000 − 810 − 150 = 1040px.
            val imageBottmHeight = screenHeight - widthPixels * this.ratio - this.statusBarOffset
            // Everything is reset first so that each call starts from the same state rather than
            // keeping values from an earlier branch.
            portraitLayoutParam.bottomMargin = 0
            callingStatusParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
            callingStatusParam.topMargin = Utils.dp2px(context, 0.0f)
            playOperateLayoutParam.bottomMargin = Utils.dp2px(context, 0.0f)
            alarmOperateLayout.bottomMargin = Utils.dp2px(context, 0.0f)

            // The video is taller than the screen allows, so the controls are sized from a 0.75
            // video height, a 50dp bottom bar and the status bar.
            if (imageBottmHeight < 0) {
                portraitLayoutParam.height =
                    (screenHeight - widthPixels * 0.75 - playBottomHeight - statusBarHeight).toInt()
                callingStatusParam.topMargin = Utils.dp2px(context, 40.0f)
            } else if (imageBottmHeight > 0 && imageBottmHeight < height) {
                portraitLayoutParam.bottomMargin = imageBottmHeight.toInt()
                portraitLayoutParam.height = height * 2 + Utils.dp2px(context, 80.0f)
                callingStatusParam.topMargin = Utils.dp2px(context, 10.0f)
                alarmOperateLayout.topMargin = Utils.dp2px(context, 10.0f)
            } else if (imageBottmHeight >= height && imageBottmHeight < height * 2) {
                portraitLayoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
                playOperateLayoutParam.bottomMargin = Utils.dp2px(context, 10.0f)
                callingStatusParam.height = imageBottmHeight.toInt()
            } else {
                portraitLayoutParam.height = imageBottmHeight.toInt()
                val topBottomHeight = (imageBottmHeight - height * 2) / 4
                callingStatusParam.topMargin = topBottomHeight.toInt() / 2
                alarmOperateLayout.topMargin = topBottomHeight.toInt() / 2
            }

            requireView().findViewById<LinearLayout>(LivePlayIds.portrait_operate_layout).requestLayout()

        }
    }

    companion object {
        private const val TAG = "RingLivePlayFragment"
        private val INITIAL_FLAG = 0
    }
}
