package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModCapResp
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvInfo
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectPresenter

/**
 * The keypads and wireless receivers a device can be enrolled on, one checkable row each; a tap
 * hands the row's entry to clickListener. mode: 0 single choice.
 */
class ReceiverListAdapter(private val items: List<WirelessRecvInfo>, private val mode: Int) :
    RecyclerView.Adapter<ReceiverListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(AxiomViewIds.tv_name)
        val checked: View = view.findViewById(AxiomViewIds.iv_checked)
    }

    var clickListener: ((WirelessRecvInfo?) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(AxiomLayouts.item_receiver_select_axiom2_component, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.getName(holder.itemView.context)
        holder.checked.visibility = if (item.checked == true) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { clickListener?.invoke(item) }
    }
}

/** The card mode's addresses arrived: the keypads and receivers a card can be enrolled on. */
class CardModeCapCallback(private val presenter: WirelessReceiverSelectPresenter, view: BaseView) :
    Axiom2Subscriber<CardModeCapResp>(view) {
    override fun onNext(t: CardModeCapResp) {
        presenter.buildRecvInfos(t.cardMode?.keypadAddress?.opt, t.cardMode?.wirelessRecvAddress?.opt)
    }

    override fun onFinish() {
        dismissWaitingDialog()
    }
}

/** The remote control mode's addresses arrived: the keypads and receivers a remote can be enrolled on. */
class RemoteCtrlModCapCallback(private val presenter: WirelessReceiverSelectPresenter, view: BaseView) :
    Axiom2Subscriber<RemoteCtrlModCapResp>(view) {
    override fun onNext(t: RemoteCtrlModCapResp) {
        presenter.buildRecvInfos(t.remoteCtrlMode?.keypadAddress?.opt, t.remoteCtrlMode?.wirelessRecvAddress?.opt)
    }

    override fun onFinish() {
        dismissWaitingDialog()
    }
}
