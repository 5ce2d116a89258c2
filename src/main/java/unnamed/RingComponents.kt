/*
 * Builds the ring (call) page from small components over the page's play controller. Each
 * RingComponent reads the current window's state, player and serial from the fragment's component
 * manager, and most supply one RingOperationButton placed in a layout placeholder, whose icon,
 * selected state and description refresh recomputes. A click runs the button's action and then
 * refreshes the primary button of every OperationComponent, so toggles such as sound and recording
 * show their new state. Cloud call commands go through request, which runs a VideoIntercomApi call
 * on an io thread and reports meta.code 200 as success on the main thread. callType 2 selects the
 * ringing texts; answering sets 3, which starts the timer and picks the talk-ended text on
 * hang-up.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.LivePlayExtras
import com.hikvision.hikconnect.liveplay.LivePlayPresenter
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.LiveStateManager
import com.hikvision.hikconnect.liveplay.PlayController
import com.hikvision.hikconnect.liveplay.ZoomController
import com.hikvision.hikconnect.liveplay.base.component.alarm.page.AlarmOutputActivity
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.component.intercom.page.IntercomPortraitFragment
import com.hikvision.hikconnect.liveplay.base.component.quality.page.QualityPortraitFragment
import com.hikvision.hikconnect.liveplay.base.component.supplementlightV2.page.SupplementLightSetFragment
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.core.PlayStatus
import com.hikvision.hikconnect.liveplay.ring.component.fullscreen.view.RingFullscreenPlayView
import com.hikvision.hikconnect.liveplay.ring.component.zoom.view.RingZoomPlayView
import com.hikvision.hikconnect.liveplay.ring.page.RingComponentManager
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.msg.page.calling.CallingMessageListActivity
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.sdk.pre.http.api.VideoIntercomApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** A component that hears of configuration changes. */
interface ConfigurationChangeListener {
    fun onConfigurationChanged(newConfig: Configuration)
}

/** A ring page component with buttons. */
interface OperationComponent {
    /**
     * RingComponent returns null for secondaryButton, and none of the components here override it;
     * only primaryButton is refreshed after a click.
     */
    fun primaryButton(): RingOperationButton?
    fun secondaryButton(): RingOperationButton?
}

/** The windows' player of the ring page. */
typealias RingPlayViewController = com.hikvision.hikconnect.liveplay.LivePlayController

/** A button of the ring page, in place of the layout's placeholder: its action's picture, selected while on, and its word. */
class RingOperationButton(private val placeholderId: Int, private val icon: () -> Int, private val text: () -> Int, private val on: () -> Boolean = { false }, val onClick: () -> Unit) {
    var installed = false
    private var view: ImageButton? = null

    // Each instance provides a single button, so the index parameters of createButton and
    // getPlaceholderId are ignored.
    fun getButtonCount() = 1

    // Each call creates a new ImageButton and keeps only the latest one for refresh to update.
    fun createButton(context: Context, index: Int): View = ImageButton(context).also { view = it }

    fun getPlaceholderId(index: Int) = placeholderId

    // The lambdas are re-read on each call, so icon, selection and text can change; before
    // createButton runs, view is null and refresh does nothing.
    fun refresh() {
        view?.setImageResource(icon())
        view?.isSelected = on()
        view?.contentDescription = view?.context?.getString(text())
    }
}

/** A click on a ring page button: its action, then its new look. */
class RingOperationClickListener(
    private val manager: RingComponentManager,
    private val button: RingOperationButton,
    private val index: Int,
    private val view: View,
    private val component: OperationComponent
) : View.OnClickListener {
    /**
     * Refreshes every component's primary button, not only the clicked one; an action that
     * completes later, such as a cloud request, shows up only when something refreshes again.
     */
    override fun onClick(v: View) {
        button.onClick()
        manager.components.filterIsInstance<OperationComponent>().forEach { it.primaryButton()?.refresh() }
    }
}

/** A component of the ring page; the window's controller is its player. */
abstract class RingComponent(val ring: RingLivePlayFragment) : PlayController(ring), OperationComponent {
    open val button: RingOperationButton? = null
    /** The page's window: the ring page follows it without selecting it. */
    protected val state get() = ring.componentManager?.currentState
    /**
     * These getters re-read the manager on each use, so they follow window changes; any missing
     * link yields null, which callers handle by returning early or with ?.
     */
    protected val player get() = state?.livePlayView?.playController
    protected val serial get() = state?.deviceSerial

    override fun primaryButton() = button
    override fun secondaryButton(): RingOperationButton? = null
    /**
     * By default a component drives the window's own play controller; the zoom, light and alarm
     * components override this with a new controller.
     */
    override fun createController(view: LivePlayView): LiveController? = view.playController

    /**
     * Looks in the fragment's root view; null before that view exists or when the layout lacks the
     * id, so callers use ?.
     */
    protected fun text(id: Int): TextView? = ring.view?.findViewById(id)

    /**
     * Wraps constant icon and word ids into the lambdas RingOperationButton expects; on defaults
     * to never selected.
     */
    protected fun button(id: Int, word: Int, icon: Int, on: () -> Boolean = { false }, action: () -> Unit) =
        RingOperationButton(id, { icon }, { word }, on, action)

    /** Sends a call request to the device through the cloud; done(true) when it took it. */
    protected fun request(call: (VideoIntercomApi) -> unnamed.ApiCall<*>, done: (Boolean) -> Unit) {
        // Builds a V3 Retrofit service per call and executes it synchronously on the io thread;
        // the response is cast to BaseRespV3 and only meta.code 200 counts as success. Any
        // exception, a failed cast included, reaches done(false) on the main thread.
        Single.fromCallable { (call(RetrofitFactory.createV3().create(VideoIntercomApi::class.java)).execute() as
            com.hikvision.hikconnect.network.bean.BaseRespV3).meta.code == 200 }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ done(it) }, { done(false) })
    }
}

/** Ringing or talking. */
class RingStatusComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    override fun onAttach() = onRefresh()
    override fun onRefresh() {
        // callType 2 shows the ringing text; any other value shows the talking text.
        text(R.id.ring_status_text)?.setText(if (ring.callType == 2) R.string.ring_ringing else R.string.call_talking)
    }
}

/** Talk: the intercom panel under the window. */
class RingTalkComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    /**
     * The selected state follows isAttached; the click shows the intercom fragment in the
     * ring_panel_container view.
     */
    override val button = button(R.id.talk_btn, R.string.ring_talk, R.drawable.ring_talk_icon, { isAttached }) { show(IntercomPortraitFragment(), R.id.ring_panel_container) }
}

/** The sound of the video, off and on. */
class RingSoundComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    /**
     * Toggle: the selected state and the action both read the player's isSoundOpen; with no player
     * the click does nothing.
     */
    override val button = button(R.id.sound_btn, R.string.ring_sound, R.drawable.ring_sound_icon, { player?.isSoundOpen == true }) {
        player?.let { if (it.isSoundOpen) it.closeSound() else it.openSound() }
    }
}

/** A picture of the visitor. */
class RingCaptureComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    override val button = button(R.id.capture_btn, R.string.ring_capture, R.drawable.ring_capture_icon) { player?.capture() }
}

/** A record of the visit, started and stopped. */
class RingRecordComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    /**
     * Same toggle pattern as sound, using isRecording.
     */
    override val button = button(R.id.record_btn, R.string.ring_record, R.drawable.ring_record_icon, { player?.isRecording == true }) {
        player?.let { if (it.isRecording) it.stopRecord() else it.startRecord() }
    }
}

/** Pinch and drag zoom the window. */
class RingZoomComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    /**
     * Replaces both the default controller and the play view, so gestures go through a
     * ZoomController over a RingZoomPlayView.
     */
    override fun createController(view: LivePlayView): LiveController = ZoomController(view)
    override fun createPlayView(view: LivePlayView): ComponentPlayView = RingZoomPlayView(view)
}

/** The picture quality picker. */
class RingQualityComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    override val button = button(R.id.quality_btn, R.string.ring_quality, R.drawable.ring_quality_icon) { show(QualityPortraitFragment()) }
}

/** The window's fullscreen button. */
class RingFullScreenComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    override fun createPlayView(view: LivePlayView): ComponentPlayView = RingFullscreenPlayView(view)
}

/** Opens the door's lock. */
class RingUnlockComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    override val button = button(R.id.unlock_btn, R.string.ring_unlock, R.drawable.ring_unlock_icon) {
        // Without a serial the click returns with no request and no feedback.
        val serial = serial ?: return@button
        // The channel falls back to 1 when the state has none.
        request({ it.unlock(serial, state?.channelNo ?: 1, 0, 0, 0) }) {
            ring.showToast(if (it) R.string.ring_unlocked else R.string.load_fail)
        }
    }
}

/** Answers: the device is told, the video plays with sound. */
class RingAnswerComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    override val button = RingOperationButton(R.id.answer_btn, { R.drawable.call_answer_icon }, { R.string.call_answer }) {
        val serial = serial ?: return@RingOperationButton
        request({ it.callOperation(serial, CallComponent.CMD_ANSWER, "app") }) { ok ->
            if (!ok) return@request ring.showToast(R.string.load_fail)
            // Set before the refresh below: the timer starts only when callType is 3, and the
            // guide and status texts switch on it.
            ring.callType = 3
            ring.startAllPlay()
            player?.openSound()
            ring.answerButton?.visibility = View.GONE
            // Refreshes all components so they read the new callType.
            ring.componentManager?.onRefresh()
        }
    }
}

/** Hangs up: the device is told and the page closes. */
class RingHangUpComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    override val button = RingOperationButton(R.id.hangup_btn, { R.drawable.call_hangup_icon }, { R.string.call_hangup }) {
        val serial = serial ?: return@RingOperationButton
        // The result is ignored: whether or not the device took the hang-up, the toast shows and
        // the activity finishes; callType 3 picks the talk-ended text, any other value the
        // call-ended text.
        request({ it.callOperation(serial, CallComponent.CMD_HANG_UP, "app") }) {
            ring.showToast(if (ring.callType == 3) R.string.video_intercom_talk_ended else R.string.video_intercom_call_ended)
            ring.activity?.finish()
        }
    }
}

/** How long the talk has lasted, from the answer on. */
class RingTimerComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    /**
     * Seconds shown so far; also the guard that keeps the tick loop from starting twice.
     */
    private var seconds = 0
    private val tick = object : Runnable {
        override fun run() {
            // Formats minutes and seconds, e.g. 75 gives 01:15; minutes are not capped at 59, so
            // 3600 gives 60:00.
            text(R.id.ring_timer_text)?.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
            seconds++
            ring.handler.postDelayed(this, 1000)
        }
    }

    override fun onRefresh() {
        // Starts on the first refresh after answering; later refreshes see seconds above 0 and add
        // no second loop.
        if (ring.callType == 3 && seconds == 0) tick.run()
    }

    /**
     * Removes the pending tick so the one-second loop ends with the component.
     */
    override fun onDestroy() = ring.handler.removeCallbacks(tick)
}

/** The device's calls. */
class RingMessageComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    override val button = button(R.id.message_btn, R.string.ring_message, R.drawable.ring_message_icon) {
        ring.startActivity(Intent(ring.requireContext(), CallingMessageListActivity::class.java))
    }
}

/** The device's supplement light. */
class RingLightComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    override val button = button(R.id.light_btn, R.string.ring_light, R.drawable.ring_light_icon) { show(SupplementLightSetFragment()) }
    override fun createController(view: LivePlayView): LiveController = LivePlayExtras(view)
}

/** The device's alarm outputs. */
class RingAlarmComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    override val button = button(R.id.alarm_btn, R.string.ring_alarm, R.drawable.ring_alarm_icon) {
        val serial = serial ?: return@button
        // The alarm configs come from currentComponent only when it is a LivePlayPresenter;
        // otherwise the list extra is null.
        ring.startActivity(Intent(ring.requireContext(), AlarmOutputActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", serial)
            .putParcelableArrayListExtra("OutputAlarmConfigs", (currentComponent as? LivePlayPresenter)?.alarmOutputConfigs()))
    }
    override fun createController(view: LivePlayView): LiveController = LivePlayPresenter(view)
}

/** The device's name. */
class RingDeviceInfoComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    override fun onStateChanged(oldState: LivePlayState?, newState: LivePlayState?) {
        super.onStateChanged(oldState, newState)
        // Prefers the device name and falls back to the state's title; if both are null the text
        // is cleared.
        text(R.id.ring_device_name)?.text = newState?.deviceInfo?.deviceName ?: newState?.getTitle()
    }
}

/** A hint while the phone has no network. */
class RingNetworkComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    override fun onAttach() = onStart()
    override fun onStart() {
        // Checked only at attach and onStart, so this component does not move the hint on network
        // changes while the page stays started.
        text(R.id.ring_network_hint)?.visibility = if (NetworkManager.getInstance().isAvailable) View.GONE else View.VISIBLE
    }
}

/** What to do, while it rings. */
class RingGuideComponent(ring: RingLivePlayFragment) : RingComponent(ring) {
    override fun onAttach() = onRefresh()
    override fun onRefresh() {
        // Visible only while callType is 2, i.e. until answering sets 3.
        text(R.id.ring_guide_text)?.visibility = if (ring.callType == 2) View.VISIBLE else View.GONE
    }
}

/** A progress while the window loads. */
class RingLoadingComponent(ring: RingLivePlayFragment) : RingComponent(ring), LiveStateManager.Listener<LiveController>, ComponentListener {
    init {
        // Registers for controller changes at construction so it can move its component listener
        // from the old controller to the new one.
        addListener(this)
    }

    override fun onControllerChanged(oldController: LiveController?, newController: LiveController?) {
        oldController?.removeComponentListener(this)
        // Evaluates right away on attaching, so the spinner is correct before any component change
        // arrives.
        newController?.let { it.addComponentListener(this); onComponentChanged(it) }
    }

    override fun onComponentChanged(controller: LiveController) {
        // Shown only while the player reports LOADING; a missing player counts as not loading.
        ring.view?.findViewById<View>(R.id.ring_loading)?.visibility =
            if (controller.player?.playStatus == PlayStatus.LOADING) View.VISIBLE else View.GONE
    }
}
