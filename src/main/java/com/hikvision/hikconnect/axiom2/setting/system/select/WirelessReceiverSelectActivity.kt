/*
 * Lets the user pick one keypad or wireless-receiver address from a list. onCreate reads the list
 * type and device extras and wires the adapter to the shared recvInfos list. It then either has
 * the presenter fetch card or remote-control capabilities or, for register mode, builds the list
 * straight from cached capabilities. Both paths end in showReceiverList, which refills recvInfos
 * with keypads first, preselects the first entry and shows an empty hint when nothing is
 * available.
 */
package com.hikvision.hikconnect.axiom2.setting.system.select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.RegisterModeDevTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeCapResp
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvInfo
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectContract.View2
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AxiomLayouts
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.CardModeCapCallback
import unnamed.IsapiDataCache
import unnamed.ReceiverListAdapter
import unnamed.RemoteCtrlModCapCallback

/**
 * 无线接收器选择页面
 */
class WirelessReceiverSelectActivity : BaseActivity(), View2 {

    companion object {
        /**
         * Packs the arguments into extras under the keys onCreate reads back, and a null context
         * starts nothing. listType 1 means card, 2 means remote control, and 3 means register mode
         * driven by deviceType.
         */
        fun start(
            context: Context?,
            listType: Int,
            deviceId: String?,
            deviceModel: String?,
            deviceType: String? = null
        ) {
            val intent = Intent(context, WirelessReceiverSelectActivity::class.java)
            intent.putExtra("com.hikvision.hikconnectEXTRA_LIST_TYPE", listType)
            intent.putExtra("device_id_key", deviceId)
            intent.putExtra("device_model_key", deviceModel)
            intent.putExtra("device_type_key", deviceType)
            context?.startActivity(intent)
        }
    }

    private lateinit var adapter: ReceiverListAdapter
    /**
     * Passed to the adapter and only ever mutated in place, with each change followed by
     * notifyDataSetChanged.
     */
    private val recvInfos: MutableList<WirelessRecvInfo> = mutableListOf()
    var deviceId: String? = null
    var deviceModel: String? = null
    var deviceType: String? = null

    //列表类型
    private var listType: Int = 0
    private lateinit var presenter: WirelessReceiverSelectPresenter

    // 空数据提示
    private var emptyTipRes = AxiomStrings.no_device

    override fun showReceiverList(
        keypadList: MutableList<WirelessRecvInfo>?,
        receiverList: MutableList<WirelessRecvInfo>?
    ) {
        // Keypads are added before receivers, so when both are present the first, preselected
        // entry is a keypad.
        recvInfos.clear()
        if (null != keypadList) {
            recvInfos.addAll(keypadList)
        }
        if (null != receiverList) {
            recvInfos.addAll(receiverList)
        }
        // Preselects the first entry so a choice exists by default; on an empty list nothing is
        // checked.
        recvInfos.firstOrNull()?.checked = true
        adapter.notifyDataSetChanged()

        // On empty, the hint appears and nextBtn is hidden, leaving nothing to confirm.
        if (recvInfos.isEmpty()) {
            findViewById<LinearLayout>(AxiomViewIds.empty_layout).visibility = View.VISIBLE
            findViewById<TextView>(AxiomViewIds.empty_text).setText(emptyTipRes)
            findViewById<Button>(AxiomViewIds.nextBtn).visibility = View.INVISIBLE
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_wireless_receiver_select_axiom2_component)
        listType = intent.getIntExtra("com.hikvision.hikconnectEXTRA_LIST_TYPE", listType)
        deviceId = intent.getStringExtra("device_id_key")
        deviceModel = intent.getStringExtra("device_model_key")
        deviceType = intent.getStringExtra("device_type_key")
        presenter = WirelessReceiverSelectPresenter(this)
        adapter = ReceiverListAdapter(recvInfos, 0)
        // Keeps a single selection by marking only the clicked item checked and clearing the rest;
        // a null argument clears every item.
        adapter.clickListener = {
            for (item in recvInfos) {
                item.checked = it == item
            }
            adapter.notifyDataSetChanged()
        }
        findViewById<TitleBar>(AxiomViewIds.title_bar).addBackButton()
        findViewById<TitleBar>(AxiomViewIds.title_bar).setTitle(AxiomStrings.axiom_ChooseLinkageAddress)
        findViewById<RecyclerView>(AxiomViewIds.wirelessRecyclerView).layoutManager =
                LinearLayoutManager(this)
        findViewById<RecyclerView>(AxiomViewIds.wirelessRecyclerView).adapter = adapter
        findViewById<Button>(AxiomViewIds.nextBtn).setOnClickListener {
            // Passes the currently checked entry, or null if none is checked, through the same
            // click listener.
            adapter.clickListener?.invoke(recvInfos.firstOrNull { it.checked == true })
        }
        // Card mode forces deviceType to the card type and shows a waiting dialog before
        // subscribing to the card capability request. That request's callback receives both the
        // presenter and its view.
        if (listType == 1) {
            findViewById<TitleBar>(AxiomViewIds.title_bar).setTitle(AxiomStrings.add_new_card)
            emptyTipRes = AxiomStrings.ax2_add_card_no_wireless_tip
            deviceType = ExtDevType.Card.name
            presenter.view.showWaitingDialog()
            presenter.subscribe(
                Axiom2HttpUtil.getCardModeCap(presenter.deviceId),
                CardModeCapCallback(presenter, presenter.view))
        } else if (listType == 2) {
            emptyTipRes = AxiomStrings.ax2_add_remote_control_no_wireless_tip
            findViewById<TitleBar>(AxiomViewIds.title_bar).setTitle(AxiomStrings.add_remote_ctrl)
            presenter.view.showWaitingDialog()
            presenter.subscribe(
                Axiom2HttpUtil.getRemoteCtrlModCap(presenter.deviceId),
                RemoteCtrlModCapCallback(presenter, presenter.view))
        } else if (listType == 3 && null != deviceType) {
            // 注册模式不需要再请求接口，直接从缓存里获取
            val cap = (IsapiDataCache.cacheMap[RegisterModeCapResp::class.java.name] as RegisterModeCapResp?)
                ?.registerModeCap
            if (cap != null) {
                val keypadAdds: MutableList<Int>?
                val regModeDevType = RegisterModeDevTypeEnum.of(ExtDevType.valueOf(deviceType!!))
                // Picks the receiver address options for the device kind. Kinds without a mapping
                // give null, so only keypad addresses get listed.
                val wirelessAdds: MutableList<Int>? = when (regModeDevType) {
                    RegisterModeDevTypeEnum.DetectorDev -> cap.detetorRecvAddress?.opt
                    RegisterModeDevTypeEnum.WirelessSiren -> cap.wirelessSirenRecvAddress?.opt
                    RegisterModeDevTypeEnum.WirelessRepeater -> cap.wirelessRepeaterRecvAddress?.opt
                    RegisterModeDevTypeEnum.WirelessOutputModule -> cap.wirelessOutputRecvAddress?.opt
                    RegisterModeDevTypeEnum.WirelessKeypad -> cap.wirelessKeypadRecvAddress?.opt
                    RegisterModeDevTypeEnum.WirelessRemoteCtrl -> cap.wirelessRemoteCtrlRecvAddress?.opt
                    else -> null
                }
                // Keypad addresses come from the capability whatever the device kind.
                keypadAdds = cap.keypadAddress?.opt
                presenter.buildRecvInfos(keypadAdds, wirelessAdds)
            }
        }
    }
}
