package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.LiveStateManager
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.call.component.fullscreen.view.CallFullscreenPlayView
import com.hikvision.hikconnect.liveplay.call.page.CallLivePlayFragment
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.VideoIntercomApi
import com.hikvision.hikconnect.sdk.pre.http.bean.device.TransmissionRespV3
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** A component that hears of configuration changes. */
interface ConfigurationAwareComponent {
    fun onConfigurationChanged(newConfig: Configuration)
}

/** A component of the incoming-call page; its buttons take the places of the layout's placeholders. */
abstract class CallComponent(val callFragment: CallLivePlayFragment) : LiveStateManager(callFragment) {
    open val primaryButton: CallOperationButton? = null
    open val secondaryButton: CallOperationButton? = null

    /** Tells the device what the user did with the call (cmdId CMD_ANSWER or CMD_HANG_UP). */
    fun callOperation(cmdId: Int, done: (Boolean) -> Unit) {
        val serial = callFragment.currentState?.deviceSerial ?: return done(false)
        Single.fromCallable { RetrofitFactory.createV3().create(VideoIntercomApi::class.java).callOperation(serial, cmdId, "app").execute() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ r: TransmissionRespV3 -> done(r.meta.code == 200) }, { done(false) })
    }

    companion object {
        const val CMD_ANSWER = 2
        const val CMD_HANG_UP = 3
    }
}

/** A button of the call page: its placeholder's id, its picture and word for the current state. */
open class CallOperationButton(
    private val viewId: Int,
    private val icon: () -> Int,
    private val text: () -> Int,
    val onClick: () -> Unit
) {
    var isReplaced = false
    private var button: ImageButton? = null

    /** Forgets a button made before, so a new one is made. */
    fun prepare() {
        button = null
    }

    fun createButton(context: Context, index: Int): View = ImageButton(context).also { button = it }

    fun getViewId(index: Int): Int = viewId

    fun refresh() {
        button?.setImageResource(icon())
        button?.contentDescription = button?.context?.getString(text())
    }
}

/** Calling or talking, with the caller. */
class CallStatusComponent(fragment: CallLivePlayFragment) : CallComponent(fragment) {
    override fun onAttach() = refresh()

    override fun onRefresh() = refresh()

    private fun refresh() {
        val text = callFragment.view?.findViewById<TextView>(R.id.call_status_text) ?: return
        text.setText(if (callFragment.callState == 3) R.string.call_talking else R.string.call_calling)
    }
}

/** Answers: the device is told, the ring stops, the video plays with sound and the talk begins. */
class CallAnswerComponent(fragment: CallLivePlayFragment) : CallComponent(fragment) {
    override val primaryButton = CallOperationButton(R.id.answer_btn, { R.drawable.call_answer_icon }, { R.string.call_answer }) {
        callOperation(CMD_ANSWER) { ok ->
            if (ok) {
                callFragment.releaseAlerts()
                callFragment.callState = 3
                callFragment.playControl(true)
                callFragment.currentPlayController()?.openSound()
                callFragment.answerButton?.visibility = View.GONE
                callFragment.view?.findViewById<View>(R.id.play_operate_layout)?.visibility = View.VISIBLE
                callFragment.componentManager?.onRefresh()
            } else {
                callFragment.showToast(R.string.load_fail)
            }
        }
    }
}

/** Hangs up: the device is told and the page closes. */
class CallHangupComponent(fragment: CallLivePlayFragment) : CallComponent(fragment) {
    override val primaryButton = CallOperationButton(R.id.hangup_btn, { R.drawable.call_hangup_icon }, { R.string.call_hangup }) {
        callOperation(CMD_HANG_UP) {
            callFragment.showToast(if (callFragment.callState == 3) R.string.video_intercom_talk_ended else R.string.video_intercom_call_ended)
            callFragment.activity?.finish()
        }
    }
}

/** Turns the sound of the video off and on again. */
class CallMuteComponent(fragment: CallLivePlayFragment) : CallComponent(fragment), ConfigurationAwareComponent {
    private val player get() = callFragment.currentPlayController()

    override val primaryButton = CallOperationButton(R.id.mute_btn,
        { if (player?.isSoundOpen == true) R.drawable.call_mute_icon else R.drawable.call_unmute_icon },
        { if (player?.isSoundOpen == true) R.string.call_mute else R.string.call_unmute }) {
        player?.let { if (it.isSoundOpen) it.closeSound() else it.openSound() }
    }

    override fun onRefresh() = primaryButton.refresh()

    override fun onConfigurationChanged(newConfig: Configuration) = primaryButton.refresh()
}

/** The window's fullscreen button, which turns the page to landscape and back. */
class CallFullscreenComponent(fragment: CallLivePlayFragment) : CallComponent(fragment) {
    override fun createController(view: LivePlayView): LiveController? = view.playController

    override fun createPlayView(view: LivePlayView): ComponentPlayView = CallFullscreenPlayView(view)
}
