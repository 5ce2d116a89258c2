package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDeviceContract
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDeviceActivity
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDevicePresenter
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchPresenter
import com.hikvision.hikconnect.axiom2.extdev.RepeaterMatchedDeviceActivity
import com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingPresenter
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevPresenter
import com.hikvision.hikconnect.axiom2.extdev.extset.extmod.ExtensionUtil
import com.hikvision.hikconnect.axiom2.extdev.model.RepeaterMatchDeviceInfo
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchReq
import com.hikvision.hikconnect.axiom2.http.bean.SetRepeaterManualForwardReq
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.util.StringUtils
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

// The numbered handlers of the panel's external-device screens (the app's lambdas); the number
// picks the body, as the caller's context says.

/** 8: the title's add button of the devices behind a wired module: add a wired device on it. */
class AddDeviceClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id == 8) (owner as WiredExtDevActivity).let { AddWiredDeviceActivity.launch(it, it.accessModuleType, it.devId) }
    }
}

/** 5: the empty list's add text: as the title's add button. */
class EmptyAddClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id == 5) (owner as WiredExtDevActivity).let { AddWiredDeviceActivity.launch(it, it.accessModuleType, it.devId) }
    }
}

/** 6: the reload text after a failed load: load the devices again. */
class ReloadClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id == 6) (owner as WiredExtDevActivity).let { it.presenter.loadDevices(it.zoneIds, it.outputIds, 1) }
    }
}

/** A pull on the devices behind a transmitter or wired module reads them again. */
class ExtDevRefreshListener(private val activity: WiredExtDevActivity) : OnRefreshListener<RecyclerView> {
    override fun onRefresh(refreshView: PullToRefreshBase<RecyclerView>, isHeader: Boolean) {
        activity.presenter.refresh(activity.devId, activity.devType, activity.zoneIds, activity.outputIds)
    }
}

/** 4: a tap on a device row. */
class DeviceItemClickListener(private val list: List<DeviceInfo>, private val owner: Any, private val id: Int) :
    ExtDevAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        if (id == 4) list.getOrNull(position)?.let { (owner as ExtDevAdapter.OnItemActionListener).onDeviceClick(it) }
    }
}

/** An output was switched: the row shows the new state; a refusal puts the switch back. */
class OutputCtrlObserver(
    private val presenter: WiredExtDevPresenter,
    private val isOpen: Boolean,
    private val position: Int,
    private val view: com.hikvision.hikconnect.axiom2.extdev.WiredExtDevContract.WiredExtDevView
) : Axiom2Subscriber<BaseResponseStatusResp>(view) {
    override fun onNext(t: BaseResponseStatusResp) {
        presenter.deviceList.getOrNull(position)?.outputStatus = if (isOpen) "open" else "close"
    }

    override fun onFinish() {
        view.dismissWaitingDialog()
        view.showDeviceList(presenter.deviceList)
    }
}

/**
 * One module type's answer of the wired device capability; when the last of total has answered
 * (or failed) the screen gets all answers, which the channel list reads again.
 */
class AddWiredCapCallback(
    private val type: String,
    private val presenter: AddWiredDevicePresenter,
    private val total: Ref.IntRef,
    private val view: AddWiredDeviceContract.View2
) : Axiom2Subscriber<AddWiredExtDevCapResp>(view) {
    override fun onNext(t: AddWiredExtDevCapResp) {
        if (t.accessModuleType == null) t.accessModuleType = type
        presenter.capResponses.add(t)
    }

    override fun onFinish() {
        total.element--
        if (total.element == 0) {
            view.dismissWaitingDialog()
            IsapiDataCache.dataMap[AddWiredExtDevCapResp::class.java.name] = ArrayList(presenter.capResponses)
            view.showWiredDevice(presenter.capResponses)
        }
    }
}

/** 13: the transmitter's name: rename it. */
class NameEditClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id == 13) (owner as TransmitterMultiSettingActivity).let { it.showNameDialog(it.mPresenter.resp?.name) }
    }
}

/** 16: the transmitter's delete button: asks, then deletes it. */
class DeleteDeviceClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id != 16) return
        val activity = owner as TransmitterMultiSettingActivity
        AlertDialog.Builder(activity)
            .setMessage(AxiomStrings.delete_confirm)
            .setNegativeButton(AxiomStrings.hc_public_cancel, null)
            .setPositiveButton(AxiomStrings.kDeleteDefence) { _, _ -> activity.mPresenter.delete() }
            .show()
    }
}

/** 4: the transmitter's heartbeat row: pick one of the intervals it allows. */
class HeartBeatClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id != 4) return
        val activity = owner as TransmitterMultiSettingActivity
        val presenter = activity.mPresenter
        val items = presenter.cap?.heartBeatInterval?.opt.orEmpty().map { ActionSheetListDialog.ItemInfo(StringUtils.formatInterval(it), it.toString()) }
        ActionSheetListDialog(activity, items).setItemClickListener("") { item ->
            val resp = presenter.resp?.copy() ?: return@setItemClickListener
            resp.heartBeatInterval = item.value?.toInt()
            presenter.updateTransmitter(resp) { activity.showDeviceInfo(presenter.resp, presenter.cap) }
        }.show()
    }
}

/** 5: the transmitter's signal test row. */
class SignalTestClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id == 5) (owner as TransmitterMultiSettingActivity).mPresenter.signalTest()
    }
}

/** 3: the user guide link of a device model. */
class UserGuideClickListener(private val owner: Any, private val model: ExtDeviceModelEnum?, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id == 3) ExtensionUtil.openUserGuide(owner as Activity, model)
    }
}

/** The transmitter's capability and configuration: kept, then shown together. */
class TransmitterDataObserver(
    private val presenter: TransmitterMultiSettingPresenter,
    private val view: TransmitterMultiSettingActivity
) : Axiom2Subscriber<Any>(view) {
    override fun onNext(t: Any) {
        when (t) {
            is TransmitterCapResp -> presenter.cap = t
            is TransmitterResp -> presenter.resp = t
        }
    }

    override fun onComplete() {
        super.onComplete()
        view.showDeviceInfo(presenter.resp, presenter.cap)
    }

    override fun onFinish() {
        view.dismissWaitingDialog()
    }
}

/** 2: the manual forwarding's type filter: pick a kind of device (or all). */
class OnDeviceTypeClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id != 2) return
        val activity = owner as RepeaterManualMatchActivity
        ActionSheetListDialog(activity, activity.typeItems).setItemClickListener("") { item ->
            val presenter = activity.presenter
            presenter.filterDeviceList.clear()
            presenter.filterDeviceList.addAll(presenter.deviceList.filter { item.value == null || it.type?.type?.contains(item.value) == true })
            activity.findViewById<android.widget.TextView>(R.id.tv_device_type).text = item.name
            presenter.view.showDevices(presenter.filterDeviceList)
        }.show()
    }
}

/** 8: the manual forwarding's save: the ticked devices are forwarded by the repeater. */
class OnSaveClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id != 8) return
        val activity = owner as RepeaterManualMatchActivity
        val presenter = activity.presenter
        val req = SetRepeaterManualForwardReq().apply {
            repeaterID = activity.deviceId
            list = presenter.deviceList.filter { it.checked }.map { device ->
                RepeaterManualForwardResp.ModuleItem().apply {
                    moduleID = device.id
                    moduleType = device.moduleType
                    moduleModel = device.model
                    moduleName = device.name
                    moduleProtocolType = device.role
                }
            }
        }
        activity.showWaitingDialog()
        presenter.subscribe(Axiom2HttpUtil.setRepeaterManualForward(presenter.deviceId, req), object : Axiom2Subscriber<BaseResponseStatusResp>(activity) {
            override fun onNext(t: BaseResponseStatusResp) {
                activity.dismissWaitingDialog()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        })
    }
}

/**
 * The manual forwarding's answers: the capability (how many receivers at most) and the devices the
 * repeater forwards (ticked) or could forward; shown when both are in.
 */
class RepeaterManualMatchSubscriber(
    private val presenter: RepeaterManualMatchPresenter,
    private val view: com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchContract.RepeaterManualMatchView
) : Axiom2Subscriber<Any>(view) {
    override fun onNext(t: Any) {
        when (t) {
            is RepeaterManualForwardCapResp -> presenter.manualForwardCap = t
            is RepeaterManualForwardResp -> {
                presenter.deviceList.clear()
                t.AlreadyForwardModuleList.orEmpty().flatMap { it.list.orEmpty() }.forEach { presenter.deviceList.add(device(it, true)) }
                t.SupportForwardModuleList.orEmpty().flatMap { it.list.orEmpty() }
                    .filter { item -> presenter.deviceList.none { it.id == item.moduleID } }
                    .forEach { presenter.deviceList.add(device(it, false)) }
            }
        }
    }

    private fun device(item: RepeaterManualForwardResp.ModuleItem, checked: Boolean) = RepeaterMatchDeviceInfo().apply {
        id = item.moduleID
        name = item.moduleName
        model = item.moduleModel
        moduleType = item.moduleType
        role = item.moduleProtocolType
        type = ExtDevType.values().firstOrNull { it.type.contains(item.moduleType) } ?: ExtDeviceModelEnum.fromModel(item.moduleModel)?.type
        this.checked = checked
    }

    override fun onComplete() {
        super.onComplete()
        presenter.maxRxNum = presenter.manualForwardCap?.maxRXDevNum ?: 0
        presenter.selectedRxCount = presenter.deviceList.count { it.checked && it.role == "RX" }
        presenter.filterDeviceList.clear()
        presenter.filterDeviceList.addAll(presenter.deviceList)
        view.showDevices(presenter.filterDeviceList)
    }

    override fun onFinish() {
        view.dismissWaitingDialog()
    }
}

/** 28: the repeater's automatic pairing: the panel starts it, then the paired devices are read again. */
class OnAutoClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id != 28) return
        val activity = owner as RepeaterMatchedDeviceActivity
        activity.showWaitingDialog()
        activity.addDisposable(Axiom2HttpUtil.repeatersMatch(AppSession.getInstance().deviceId,
            RepeatersMatchReq().apply { repeatersMatch = RepeatersMatchReq.RepeatersMatch("start") })
            .observeOn(SchedulerProvider.mainThread())
            .subscribeWith(object : Axiom2Subscriber<BaseResponseStatusResp>(activity) {
                override fun onNext(t: BaseResponseStatusResp) {
                    activity.loadMatchedDevices()
                }
            }))
    }
}

/** 11: the repeater's manual forwarding: its page, whose saving reloads the paired devices. */
class OnManualClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id != 11) return
        val activity = owner as RepeaterMatchedDeviceActivity
        activity.startActivityForResult(Intent(activity, RepeaterManualMatchActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", activity.repeaterDeviceId), 11)
    }
}

/** 9: a request of the paired devices ends with the screen. */
class OnSubscribeConsumer(private val owner: Any, private val id: Int) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        if (id == 9) (owner as RepeaterMatchedDeviceActivity).addDisposable(t)
    }
}

/** The scheduler the panel's requests run on. */
object BackgroundSchedulers {
    @JvmField
    val DEFAULT: Scheduler = Schedulers.io()
}

/** The app's services by class (the first two arguments name what the caller has at hand). */
object ServiceRouter {
    fun getService(key: Any?, name: Any?, cls: Class<*>): Any? = ARouter.getInstance().navigation(cls)
}

typealias ServiceRouteHelper = ServiceRouter
