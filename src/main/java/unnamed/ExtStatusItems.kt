package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.external.ExtDeviceStatusContract
import com.hikvision.hikconnect.axiom2.external.ExtDeviceStatusPresenter
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenStatusResp

/** One row of an external device's status page: its icon, its name, what it reads. */
data class StatusItem(
    val iconResId: Int,
    val nameResId: Int,
    val value: String?,
    val showArrow: Boolean = false,
    val valueColor: Int = 0,
    val iconSizeDp: Int = 24
)

/** The status page's rows (a wired device's rows are the same; it is kept for its rows' readers). */
class ExtStatusAdapter(data: MutableList<StatusItem>, val wiredDevice: Boolean) :
    ItemAdapterBase<StatusItem>(AxiomLayouts.item_ext_status_axiom2_component, data) {
    override fun convert(helper: AdapterViewHolder, item: StatusItem?) {
        item ?: return
        helper.setImageResource(AxiomViewIds.status_icon, item.iconResId)
            .setText(AxiomViewIds.status_name, item.nameResId)
            .setText(AxiomViewIds.status_value, item.value)
    }
}

/** The status page's loading layouts are the default ones. */
typealias LoadingLayoutCreator2 = LoadingLayoutCreator

/** A status search answered: the device of this kind and id among the answer's lists updates the page. */
class ExtStatusCallback(
    private val presenter: ExtDeviceStatusPresenter,
    private val type: ExtDevType,
    private val id: Int,
    private val view: ExtDeviceStatusContract.View2
) : Axiom2Subscriber<AlarmHostStatusResp>(view) {
    override fun onNext(t: AlarmHostStatusResp) {
        val status = t.hostStatus?.exDevStatus
        val list = when (type) {
            ExtDevType.Transmitter -> status?.transmitterList
            ExtDevType.Output -> status?.outputList
            ExtDevType.OutputModule -> status?.outputModList
            ExtDevType.Siren -> status?.sirenList
            ExtDevType.Repeater -> status?.repeaterList
            ExtDevType.CardReader -> status?.cardReaderList
            ExtDevType.KeyPad -> status?.keypadList
            ExtDevType.RemoteControl -> status?.remoteList
            ExtDevType.ExtensionModule -> status?.extensionModuleList
            else -> null
        }
        val device = list.orEmpty().mapNotNull { it.device() }.firstOrNull { it.id == id }
        if (device == null) {
            view.showLoadFailure(false)
        } else {
            presenter.updateStatus(device, type)
        }
    }

    override fun onError(e: Throwable) {
        view.showLoadFailure(true)
        super.onError(e)
    }
}

/** One siren's status answered: it updates the page. */
class SirenStatusCallback(
    private val presenter: ExtDeviceStatusPresenter,
    private val view: ExtDeviceStatusContract.View2
) : Axiom2Subscriber<SirenStatusResp>(view) {
    override fun onNext(t: SirenStatusResp) {
        val siren = t.siren ?: return view.showLoadFailure(false)
        presenter.updateStatus(siren, ExtDevType.Siren)
    }

    override fun onError(e: Throwable) {
        view.showLoadFailure(true)
        super.onError(e)
    }
}
