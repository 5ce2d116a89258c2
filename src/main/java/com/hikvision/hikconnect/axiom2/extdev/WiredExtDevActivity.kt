/*
 * Shows the wired zones and outputs attached to one panel device as a pull-to-refresh list, where
 * rows can open or close an output or open live view. onCreate reads the ids and device type from
 * the launch intent and asks the presenter to load them. The presenter answers through
 * showDeviceList, showEmptyView, finishRefresh and updateSelectedIds. EventBus handlers keep
 * zoneIds, outputIds, the matching DeviceDataManager entry and the presenter caches in step when
 * devices are added, deleted or renumbered. Registration happens at the end of onCreate and is
 * paired with unregistering in onDestroy.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ControlOutputReq
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputCtrlReq
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputCtrl
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshRecyclerView
import kotlin.Lazy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import unnamed.AddDeviceClickListener
import unnamed.AppSession
import unnamed.AxiomLayouts
import unnamed.AxiomResourceIds
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.DefaultLoadingLayoutCreator
import unnamed.DeviceDataManager
import unnamed.DeviceIdEvent
import unnamed.DeviceItemClickListener
import unnamed.EmptyAddClickListener
import unnamed.ExtDevAdapter
import unnamed.ExtDevChangedEvent
import unnamed.ExtDevRefreshListener
import unnamed.OutputCtrlObserver
import unnamed.ReloadClickListener
import unnamed.ServiceRouter
import org.greenrobot.eventbus.Subscribe

class WiredExtDevActivity : BaseActivity(), WiredExtDevContract.WiredExtDevView, ExtDevAdapter.OnItemActionListener {

    /**
     * Zone ids passed in the intent. This is null when the intent has none, and the event handlers
     * create it on first need.
     */
    var zoneIds: ArrayList<Int>? = null
    var outputIds: ArrayList<Int>? = null
    /**
     * Stays 0 when the intent lacks the extra or carries a null id, because getIntExtra falls back
     * to its default.
     */
    var devId: Int = 0
    var accessModuleType: String? = null
    /**
     * True when there is no remote permission object or it has no parameterConfig value. It gates
     * both the title add button and the add link in the empty view.
     */
    private val parameterConfig = AppSession.getInstance().remotePermission?.parameterConfig ?: true
    /**
     * Set in onCreate before anything reads it. Together with devId, it picks the matching panel
     * entry in DeviceDataManager.
     */
    lateinit var devType: String

    private var addButton: View? = null
    private var addDeviceText: TextView? = null
    private var loadText: TextView? = null
    private var noDeviceText: TextView? = null
    private var emptyView: View? = null
    /**
     * The presenter is built on first access of presenter and gets this activity in both roles.
     */
    private val presenterLazy: Lazy<WiredExtDevPresenter> = lazy { WiredExtDevPresenter(this, this) }
    val presenter: WiredExtDevPresenter by presenterLazy
    private var adapter: ExtDevAdapter? = null

    companion object {
        /**
         * Each extra key written here must match the key read back in onCreate. Null list
         * arguments are simply not written, so they read back as null.
         */
        fun start(
            context: Context,
            devId: Int? = null,
            zoneIds: ArrayList<Int>? = null,
            outputIds: ArrayList<Int>? = null,
            accessModuleType: String? = null,
            devType: String? = null,
            isSignLogin: Boolean = false
        ) {
            val intent = Intent(context, WiredExtDevActivity::class.java)
            zoneIds?.let {
                intent.putIntegerArrayListExtra("zone_id_key", it)
            }
            outputIds?.let {
                intent.putIntegerArrayListExtra("output_id_key", it)
            }
            intent.putExtra("dev_id_key", devId)
            if (isSignLogin) {
                // CLEAR_TOP with SINGLE_TOP brings back an existing instance of this screen
                // instead of stacking a new one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            intent.putExtra("access_module_type_key", accessModuleType)
            intent.putExtra("dev_type_key", devType)
            context.startActivity(intent)
        }
    }

    /**
     * The output of the row at position is opened or closed.
     */
    override fun onOutputSwitch(position: Int, isOpen: Boolean) {
        // The waiting dialog is shown before the request. OutputCtrlObserver receives isOpen and
        // position so it can update that row when the call finishes. position must be a valid
        // index into presenter.deviceList.
        presenter.view.showWaitingDialog()
        val req = ControlOutputReq()
        req.OutputsCtrl = OutputCtrlReq().apply {
            // Chooses the OPEN or CLOSE schedule value from the switch state.
            sch = (if (isOpen) OutputCtrl.OPEN else OutputCtrl.CLOSE).value
        }
        val observable = Axiom2HttpUtil.ctrlOutput(presenter.deviceId, presenter.deviceList[position].outputId, req)
        presenter.execute(observable, OutputCtrlObserver(presenter, isOpen, position, presenter.view))
    }

    override fun onGoLiveView(deviceSerial: String, channelNo: Int) {
        (ServiceRouter.getService(deviceSerial, "deviceId", Axiom2Service::class.java) as Axiom2Service)
            .gotoLiveView(this, deviceSerial, channelNo)
    }

    /**
     * Stores the presenter's new selection and reloads with flag 3. The initial load in onCreate
     * uses 1 and the event handlers use 2.
     */
    override fun updateSelectedIds(zoneIds: ArrayList<Int>?, outputIds: ArrayList<Int>?) {
        this.outputIds = outputIds
        this.zoneIds = zoneIds
        presenter.loadDevices(zoneIds, outputIds, 3)
    }

    override fun onDeviceClick(device: DeviceInfo) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_transmitter_ext_dev_axiom2_component)
        devId = intent.getIntExtra("dev_id_key", 0)
        zoneIds = intent.getIntegerArrayListExtra("zone_id_key")
        outputIds = intent.getIntegerArrayListExtra("output_id_key")
        accessModuleType = intent.getStringExtra("access_module_type_key")
        val type = intent.getStringExtra("dev_type_key")
        // When the intent has no type, the first Transmitter type is used, so devType is always
        // set once onCreate runs.
        type?.let {
            devType = it
        } ?: run {
            devType = ExtDevType.Transmitter.type.first()
        }
        val titleBar = findViewById<TitleBar>(AxiomViewIds.title_bar)
        titleBar.setTitle(AxiomStrings.ax2_external_dev)
        titleBar.addBackButton()
        // The add button is created only when an access module type is present. Without it,
        // addButton stays null and later visibility changes do nothing.
        if (!accessModuleType.isNullOrEmpty()) {
            addButton = titleBar.addRightButton(AxiomResourceIds.axiom2_add_device, AddDeviceClickListener(this, 8))
        }
        with(findViewById<PullToRefreshRecyclerView>(AxiomViewIds.rv_device)) {
            setLoadingLayoutCreator(DefaultLoadingLayoutCreator())
            refreshableView?.layoutManager = LinearLayoutManager(this@WiredExtDevActivity)
            // Refresh is triggered only by pulling from the top. There is no load-more from the
            // end.
            mode = IPullToRefresh.Mode.PULL_FROM_START
            setOnRefreshListener(ExtDevRefreshListener(this@WiredExtDevActivity))
        }
        // The empty view is inflated without a parent, and the adapter receives it on the first
        // showDeviceList call.
        emptyView = LayoutInflater.from(this).inflate(
            AxiomLayouts.layout_empty_transmitter_ext_dev_axiom2_component,
            null
        )
        loadText = emptyView?.findViewById(AxiomViewIds.tv_load)
        addDeviceText = emptyView?.findViewById(AxiomViewIds.tv_add)
        noDeviceText = emptyView?.findViewById(AxiomViewIds.tv_no_device)
        addDeviceText?.setOnClickListener(EmptyAddClickListener(this, 5))
        loadText?.setOnClickListener(ReloadClickListener(this, 6))
        // The first load runs only after the list and empty views exist, because the presenter's
        // callbacks touch them.
        presenter.loadDevices(zoneIds, outputIds, 1)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the register call in onCreate, so a destroyed screen no
        // longer receives events.
        EventBus.getDefault().unregister(this)
    }

    override fun showDeviceList(list: List<DeviceInfo>) {
        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.rv_device).visibility = View.VISIBLE
        loadText?.visibility = View.GONE
        // The adapter is created only once, from the first list. Later calls only notify it of
        // changes, so new data appears only if it lives in that same list object.
        if (adapter == null) {
            adapter = ExtDevAdapter(list, this)
            findViewById<PullToRefreshRecyclerView>(AxiomViewIds.rv_device).refreshableView?.adapter = adapter
            adapter?.onItemClickListener = DeviceItemClickListener(list, this, 4)
            adapter?.setEmptyView(emptyView)
        } else {
            adapter?.notifyDataSetChanged()
        }
        // With an empty list, the empty view shows the add link only if parameterConfig is true
        // and an access module type exists; otherwise it shows the no-device text. With a
        // non-empty list, both texts are hidden and the add button follows parameterConfig.
        if (list.isEmpty()) {
            addButton?.visibility = View.GONE
            if (parameterConfig && !accessModuleType.isNullOrEmpty()) {
                addDeviceText?.visibility = View.VISIBLE
                noDeviceText?.visibility = View.GONE
            } else {
                addDeviceText?.visibility = View.GONE
                noDeviceText?.visibility = View.VISIBLE
            }
        } else {
            addDeviceText?.visibility = View.GONE
            noDeviceText?.visibility = View.GONE
            if (parameterConfig) {
                addButton?.visibility = View.VISIBLE
            } else {
                addButton?.visibility = View.GONE
            }
        }
    }

    /**
     * Used when loading fails: the list is hidden and the reload text is shown in its place.
     */
    override fun showEmptyView() {
        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.rv_device).visibility = View.GONE
        addDeviceText?.visibility = View.GONE
        loadText?.visibility = View.VISIBLE
        addButton?.visibility = View.GONE
    }

    override fun finishRefresh() {
        findViewById<PullToRefreshRecyclerView>(AxiomViewIds.rv_device).onRefreshComplete()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshExtDev(extEvent: ExtDevChangedEvent) {
        // An event with no devId applies to every screen. Otherwise, only the screen for that
        // device reacts.
        if (extEvent.devId == null || extEvent.devId == devId) {
            val dev = DeviceDataManager.deviceList.firstOrNull { it.id == devId && it.typeEnum.type.contains(devType) }
            // For a zone with id 5 and linked id 6, ids becomes [5, 6]. Both are added to or
            // removed from zoneIds and from the panel's externalZoneLidList.
            if (extEvent.type == WiredDeviceTypeEnum.ZONE.type && extEvent.id != null) {
                val ids = arrayListOf(extEvent.id!!)
                extEvent.linkedId?.let { ids.add(it.toInt()) }
                if (zoneIds == null) {
                    zoneIds = ArrayList()
                }
                // When no panel entry matches, dev is null, every dev update is skipped, and only
                // the local lists change.
                if (dev?.externalZoneLidList == null) {
                    dev?.externalZoneLidList = ArrayList()
                }
                // A deletion removes the zone and its linked zone, asks the presenter to delete,
                // and returns early, so no reload follows.
                if (extEvent.isDelete) {
                    zoneIds?.remove(extEvent.id)
                    dev?.externalZoneLidList?.remove(extEvent.id)
                    extEvent.linkedId?.let { e ->
                        zoneIds?.remove(e.toInt())
                        dev?.externalZoneLidList?.remove(e.toInt())
                    }
                    presenter.deleteDevice(extEvent.type, extEvent.id, extEvent.linkedId)
                    return
                } else {
                    // Adding checks for each id first, so repeated events do not create duplicate
                    // entries.
                    if (zoneIds?.contains(extEvent.id) != true) {
                        zoneIds?.add(extEvent.id!!)
                    }
                    if (dev?.externalZoneLidList?.contains(extEvent.id) != true) {
                        dev?.externalZoneLidList?.add(extEvent.id!!)
                    }
                    extEvent.linkedId?.let { value ->
                        val e = value.toInt()
                        if (zoneIds?.contains(e) != true) {
                            zoneIds?.add(e)
                        }
                        if (dev?.externalZoneLidList?.contains(e) != true) {
                            dev?.externalZoneLidList?.add(e)
                        }
                    }
                }
                // Only the newly added zone ids are loaded, with flag 2.
                presenter.loadDevices(ids, null, 2)
            } else if (extEvent.type == WiredDeviceTypeEnum.RELAY.type && extEvent.id != null) {
                val ids = arrayListOf(extEvent.id!!)
                if (outputIds == null) {
                    outputIds = ArrayList()
                }
                if (dev?.externalOutputIdList == null) {
                    dev?.externalOutputIdList = ArrayList()
                }
                if (extEvent.isDelete) {
                    outputIds?.remove(extEvent.id)
                    dev?.externalOutputIdList?.remove(extEvent.id)
                    presenter.deleteDevice(extEvent.type, extEvent.id, null)
                } else {
                    if (outputIds?.contains(extEvent.id) != true) {
                        outputIds?.add(extEvent.id!!)
                    }
                    if (dev?.externalOutputIdList?.contains(extEvent.id) != true) {
                        dev?.externalOutputIdList?.add(extEvent.id!!)
                    }
                    presenter.loadDevices(null, ids, 2)
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshExtDevId(extEvent: DeviceIdEvent) {
        val dev = DeviceDataManager.deviceList.firstOrNull { it.id == devId && it.typeEnum.type.contains(devType) }
        if (extEvent.type == ExtDevType.Detector) {
            if (zoneIds?.contains(extEvent.oldId) == true) {
                // A null old or new id is treated as 0.
                zoneIds?.remove(extEvent.oldId?.toInt() ?: 0)
                zoneIds?.add(extEvent.newId?.toInt() ?: 0)
                zoneIds?.let { if (it.size > 1) it.sort() }
            }
            if (dev?.externalZoneLidList?.contains(extEvent.oldId) == true) {
                dev.externalZoneLidList?.remove(extEvent.oldId?.toInt() ?: 0)
                dev.externalZoneLidList?.add(extEvent.newId?.toInt() ?: 0)
            }
        } else if (extEvent.type == ExtDevType.Output) {
            if (outputIds?.contains(extEvent.oldId) == true) {
                outputIds?.remove(extEvent.oldId?.toInt() ?: 0)
                outputIds?.add(extEvent.newId?.toInt() ?: 0)
                outputIds?.let { if (it.size > 1) it.sort() }
            }
            if (dev?.externalOutputIdList?.contains(extEvent.oldId) == true) {
                dev.externalOutputIdList?.remove(extEvent.oldId?.toInt() ?: 0)
                dev.externalOutputIdList?.add(extEvent.newId?.toInt() ?: 0)
            }
        }

        // Keep the presenter's cached devices in step with the changed id
        if (extEvent.type == ExtDevType.Detector) {
            // This runs even when neither id list held the old id. A null new id becomes 0.
            presenter.zoneDevices.firstOrNull { it.id == extEvent.oldId }?.id = extEvent.newId ?: 0
        } else if (extEvent.type == ExtDevType.Output) {
            presenter.outputDevices.firstOrNull { it.id == extEvent.oldId }?.id = extEvent.newId ?: 0
        }
    }
}
