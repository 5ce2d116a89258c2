/*
 * Shows one connected terminal, chosen by the KEY_MAC extra, and lets the user blacklist it,
 * rename it and set per-terminal upload and download limits. onCreate looks up the views and wires
 * the dialogs and buttons. It then reads the host list once, filtered to this mac, and separately
 * sends a getHandQos request to load the current limits. The limits live in upLimit and downLimit,
 * filled from that request or from SetRouterLimitDialogFragment results, and the save button sends
 * them with limitEnabled. While resumed, a 3-second poll refreshes the host's name, icon, address,
 * rates and which controls show; onPause stops it and clears refreshDisposable so onResume can
 * restart it.
 */
package com.hikvision.hikconnect.hikrouter.page.detail

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.ToggleButton
import com.hikvision.hikconnect.hikrouter.entity.TerminalList
import com.hikvision.hikconnect.hikrouter.tenda.manager.TDSDKManager
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.router.network.net.bean.router.HandQosGetParam
import com.hikvision.router.network.net.bean.router.HandQosGetResult
import com.hikvision.router.network.net.socket.RequestFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import unnamed.ApiHolder
import unnamed.IconResources
import unnamed.LayoutResources
import unnamed.ResourceIds
import unnamed.RouterCallbackWrapper
import unnamed.StringBuilderFactory
import unnamed.StringResources

open class RouterTerminalDetailActivity : BaseActivity() {

    /**
     * From KEY_MAC; host list entries are matched against it, and it is forwarded to the
     * blacklist, QoS and rename calls.
     */
    var macAddress: String? = null

    lateinit var titleBar: TitleBar

    lateinit var moreTable: TableLayout

    lateinit var ipText: TextView

    lateinit var limitToggle: ToggleButton

    /**
     * Follows limitToggle through its listener and is also set from the first host list reply; the
     * save button sends it as the enable flag.
     */
    var limitEnabled = false

    lateinit var saveButton: Button

    lateinit var removeBlacklistButton: Button

    lateinit var blacklistButton: Button

    lateinit var commentText: TextView

    lateinit var deviceIcon: ImageView

    lateinit var downloadText: TextView

    lateinit var uploadText: TextView

    lateinit var speedDownloadText: TextView

    lateinit var speedUploadText: TextView

    lateinit var timeText: TextView

    lateinit var upLimitText: TextView

    /**
     * Null means no upload limit. A 0 from the limit dialog is stored as null, while the
     * getHandQos reply stores missing data as 0F.
     */
    var upLimit: Float? = null

    lateinit var upLimitRow: TableRow

    lateinit var downLimitRow: TableRow

    lateinit var downLimitText: TextView

    /**
     * Same handling as upLimit, for the download direction.
     */
    var downLimit: Float? = null

    lateinit var aliasRow: View

    /**
     * Non-null while the poll runs; onResume starts a new one only when this is null.
     */
    var refreshDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_router_detail_phone)
        val intent = intent
        macAddress = intent.getStringExtra("KEY_MAC")

        // An empty or missing mac finishes the activity before any view is looked up or any
        // request is sent.
        if (TextUtils.isEmpty(macAddress)) {
            finish()
        } else {
            titleBar = findViewById(ResourceIds.title_bar)
            titleBar.addBackButton()

            upLimitRow = findViewById(ResourceIds.table_row_up_limit)
            downLimitRow = findViewById(ResourceIds.table_row_down_limit)


            // header
            ipText = findViewById(ResourceIds.tv_phone_ip)

            findViewById<TextView>(ResourceIds.tv_phone_mac).text = macAddress

            // usage
            downloadText = findViewById(ResourceIds.tv_download)
            uploadText = findViewById(ResourceIds.tv_upload)
            speedDownloadText = findViewById(ResourceIds.tv_speed_download)
            speedUploadText = findViewById(ResourceIds.tv_speed_upload)
            upLimitText = findViewById(ResourceIds.speed_limits_up)
            downLimitText = findViewById(ResourceIds.speed_limits_down)


            // other information
            timeText = findViewById(ResourceIds.tv_time)

            // comments and icons
            commentText = findViewById(ResourceIds.tv_phone_comment)
            deviceIcon = findViewById(ResourceIds.iv_router_terminal)

            // more settings
            moreTable = findViewById(ResourceIds.morePageTableLayout_Follow)
            blacklistButton = findViewById(ResourceIds.btn_blacklist)
            removeBlacklistButton = findViewById(ResourceIds.btn_remove_blacklist)
            saveButton = findViewById(ResourceIds.btn_save)
            aliasRow = findViewById(ResourceIds.table_row_set_terminal_alias)

            // Asks for confirmation in a non-cancelable CircleDialog, then calls setBlackList(mac,
            // true) behind a waiting dialog. Success swaps the buttons so only
            // remove-from-blacklist shows; a nonzero code shows a failure toast and leaves the
            // buttons as they are.
            blacklistButton.setOnClickListener {
                val builder = CircleDialog.Builder()
                        .setTitle(this@RouterTerminalDetailActivity.resources.getString(StringResources.hik_router_blacklist_add))
                        .setText(getString(StringResources.hik_router_blacklist_add_title))
                        .setPositive(resources.getString(StringResources.hik_router_blacklist_sure)) {

                            showWaitingDialog()
                            ApiHolder.routerApi.setBlackList(macAddress, true, object : RouterCallbackWrapper<Any>() {

                                override fun onResult(result: ReqResult<Any>) {
                                    dismissWaitingDialog()
                                    if (result.code != 0) {
                                        ToastUtil.showToastInfo(this@RouterTerminalDetailActivity, resources.getString(StringResources.hik_router_control_failed), false)
                                    } else {
                                        removeBlacklistButton.visibility = View.VISIBLE
                                        blacklistButton.visibility = View.GONE
                                        ToastUtil.showToastInfo(this@RouterTerminalDetailActivity, getString(StringResources.hik_router_control_device_success), true)
                                    }
                                }
                            })

                        }
                        .setNegative(resources.getString(StringResources.hik_router_blacklist_cancel), null)
                // This icon view is passed to the dialog as its circle progress content.
                val iv = ImageView(this)
                iv.setBackgroundResource(IconResources.hik_router_icon_blacklist)
                builder.setCircleProgress(iv)
                builder.setCancelable(false)

                builder.show(supportFragmentManager, AddBlackListDialogFragment::class.simpleName)
            }

            // Mirror of the blacklist flow using setBlackList(mac, false); success brings back the
            // blacklist button and hides this one.
            removeBlacklistButton.setOnClickListener {
                val builder = CircleDialog.Builder()
                        .setTitle(this@RouterTerminalDetailActivity.resources.getString(StringResources.hik_router_remove_blacklist))
                        .setText(getString(StringResources.hik_router_remove_blacklist_title))
                        .setPositive(resources.getString(StringResources.hik_router_remove_blacklist_sure)
                        ) {
                            showWaitingDialog()
                            ApiHolder.routerApi.setBlackList(macAddress, false, object : RouterCallbackWrapper<Any>() {

                                override fun onResult(result: ReqResult<Any>) {
                                    dismissWaitingDialog()
                                    if (result.code != 0) {
                                        ToastUtil.showToastInfo(this@RouterTerminalDetailActivity, resources.getString(StringResources.hik_router_control_failed), false)
                                    } else {
                                        removeBlacklistButton.visibility = View.GONE
                                        blacklistButton.visibility = View.VISIBLE
                                        ToastUtil.showToastInfo(this@RouterTerminalDetailActivity, getString(StringResources.hik_router_control_device_success), true)
                                    }
                                }
                            })
                        }
                        .setNegative(resources.getString(StringResources.hik_router_remove_blacklist_cancel), null)
                val iv = ImageView(this)
                iv.setBackgroundResource(IconResources.hik_router_icon_blacklist)

                builder.setCircleProgress(iv)
                builder.setCancelable(false)
                builder.show(supportFragmentManager, RemoveBlackListDialogFragment::class.simpleName)
            }

            // Opens RouterSetTerminalName with the same mac under KEY_MAC.
            aliasRow.setOnClickListener {
                val intent = Intent(this@RouterTerminalDetailActivity, RouterSetTerminalName::class.java)
                intent.putExtra("KEY_MAC", macAddress)
                startActivity(intent)
            }

            // Request code 1 ties this dialog to the result listener registered next; the dialog
            // starts from the current upLimit, or 0 when none is set.
            upLimitRow.setOnClickListener {
                val fragment = SetRouterLimitDialogFragment.getInstance(true, upLimit ?: 0F, 1)
                setResultFragmentListener(1) { data ->
                    val limitValue = data.getFloat(SetRouterLimitDialogFragment.KEY_LIMIT_RET)
                    // A returned 0 clears the limit: 0 becomes null and the literal label is shown
                    // instead of a number, while 2.5 stays 2.5 and shows as "2.5Mbps" through
                    // decimalFormat.
                    upLimit = if (limitValue == 0F) null else limitValue
                    upLimitText.text = "" + if (upLimit == null) "不限制 " else decimalFormat.format(upLimit ?: 0F) + "Mbps"
                }
                fragment.show(supportFragmentManager, fragment::class.java.simpleName)
            }

            downLimitRow.setOnClickListener {
                // Same flow for download, with request code 2, downLimit, and false as the first
                // getInstance argument where upload passes true.
                val fragment = SetRouterLimitDialogFragment.getInstance(false, downLimit ?: 0F, 2)
                setResultFragmentListener(2) { data ->
                    val limitValue = data.getFloat(SetRouterLimitDialogFragment.KEY_LIMIT_RET)
                    downLimit = if (limitValue == 0F) null else limitValue
                    downLimitText.text = "" + if (downLimit == null) "不限制 " else decimalFormat.format(downLimit ?: 0F) + "Mbps"
                }
                fragment.show(supportFragmentManager, fragment::class.java.simpleName)
            }

            // Sends limitEnabled, the mac and the current down and up limits, nulls included. Only
            // a nonzero code gives feedback, a toast of result.msg.
            saveButton.setOnClickListener {
                showWaitingDialog()
                ApiHolder.routerApi.setHandQos(
                        limitEnabled,
                        macAddress,
                        downLimit, upLimit,
                        object : RouterCallbackWrapper<Any>() {
                            override fun onResult(result: ReqResult<Any>) {
                                dismissWaitingDialog()
                                if (result.code != 0) {
                                    ToastUtil.showToastInfo(this@RouterTerminalDetailActivity, result.msg, false)
                                }
                            }
                        }
                )

            }


            // data
            limitToggle = findViewById(ResourceIds.checkbox_router_limit)
            // Registered before the host list request, so setting isChecked from its reply also
            // updates limitEnabled through this listener.
            limitToggle.setOnCheckedChangeListener { _, isChecked ->
                limitEnabled = isChecked
            }

            // One-time load. The full host list is filtered to entries whose mac equals
            // macAddress, and only the first match is used; with no match the views keep their
            // layout defaults.
            ApiHolder.routerApi.getOnlineHosts { result ->

                val data = result.data?.let { all -> TerminalList().apply { hostListInfo = all.hostListInfo.filter { it.mac == macAddress } } }

                if (result.code == 0 && data != null && data.hostListInfo.isNotEmpty()) {
                    // The icon string is turned into bytes by hexToSource and decoded; when
                    // decoding fails BitmapFactory returns null and the image is cleared.
                    val bytes = data.hostListInfo[0].iconStr.hexToSource()
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    deviceIcon.setImageBitmap(bitmap)
                    // Limiting counts as enabled when either direction reports 1.
                    limitToggle.isChecked = data.hostListInfo[0].isUplinkLimit == 1 || data.hostListInfo[0].isDownlinkLimit == 1
                    limitEnabled = data.hostListInfo[0].isUplinkLimit == 1 || data.hostListInfo[0].isDownlinkLimit == 1
                    data.let {
                        commentText.text = data.hostListInfo[0].hostName
                        titleBar.setTitle(data.hostListInfo[0].hostName)
                        val ip = it.hostListInfo[0].ip

                        ipText.text = ip
                        findViewById<TextView>(ResourceIds.tv_phone_real_address).text = ip
                        // The rate is divided by 1024 and shown as Mbps when the quotient is at
                        // least 1, otherwise multiplied back and shown as Kbps: 1536 gives 1.5
                        // Mbps, 512 gives 0.5 and so 512.0 Kbps.
                        val showDownload: Float = data.hostListInfo[0].downlinkRate / 1024F
                        if (showDownload >= 1F) {
                            speedDownloadText.text = "Mbps"
                            downloadText.text = decimalFormat.format(showDownload)
                        } else {
                            speedDownloadText.text = "Kbps"
                            downloadText.text = decimalFormat.format(showDownload * 1024F)
                        }
                        val showUpload: Float = data.hostListInfo[0].uPlinkRate / 1024F
                        if (showUpload >= 1F) {
                            speedUploadText.text = "Mbps"
                            uploadText.text = decimalFormat.format(showUpload)
                        } else {
                            speedUploadText.text = "Kbps"
                            uploadText.text = decimalFormat.format(showUpload * 1024F)
                        }
                        // An isBlackList of 1 shows only the remove button; any other value shows
                        // only the add button.
                        if (it.hostListInfo[0].isBlackList == 1) {
                            blacklistButton.visibility = View.GONE
                            removeBlacklistButton.visibility = View.VISIBLE
                        } else {
                            blacklistButton.visibility = View.VISIBLE
                            removeBlacklistButton.visibility = View.GONE
                        }
                    }
                }
            }

            // The limits query is built by hand. An opt 1 HandQosGetParam for this mac is wrapped
            // in a request with a fresh id from TDSDKManager. The reply's code and
            // HandQosGetResult data are copied into a ReqResult and passed to callback.
            val mac = macAddress
            val callback: (ReqResult<HandQosGetResult>) -> Unit = { result ->
                if (result.code == 0) {
                    // Only a zero code updates the limits; missing data becomes 0F and shows as
                    // 0.0Mbps.
                    downLimit = result.data?.downlink ?: 0F
                    upLimit = result.data?.uplink ?: 0F

                    upLimitText.text = "" + decimalFormat.format(upLimit ?: 0F) + "Mbps"
                    downLimitText.text = "" + decimalFormat.format(downLimit ?: 0F) + "Mbps"
                }
            }
            val result = ReqResult<HandQosGetResult>()
            val param = HandQosGetParam()
            param.opt = 1
            param.mac = mac
            val manager = TDSDKManager.getInstance()
            val requestId = manager.nextRequestId()
            val handQos = RequestFactory.getInstance().getHandQos(requestId, param)
            // Builds a log-style string containing the request id; the returned value is not kept.
            StringBuilderFactory.concat("\u3010ID:", requestId, "\u3011--> getHandQos do Request")
            // The reply handler runs when the manager answers this requestId, and it is the only
            // place callback is invoked.
            manager.sendRequest(requestId, handQos, 10000) { response ->
                result.code = response.code
                result.data = response.data(HandQosGetResult::class.java)
                callback(result)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Disposing and nulling lets onResume start a fresh poll later.
        refreshDisposable?.dispose()
        refreshDisposable = null
    }

    override fun onResume() {
        super.onResume()

        if (refreshDisposable == null) {
            // Starts immediately and repeats every 3 seconds on the main thread; errors go to an
            // empty handler.
            val disposable = Observable.interval(0, 3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        ApiHolder.routerApi.getOnlineHosts { result ->

                            val data = result.data?.let { all -> TerminalList().apply { hostListInfo = all.hostListInfo.filter { it.mac == macAddress } } }

                            // Each tick filters the host list to this mac again and updates the
                            // views only when a match exists.
                            if (result.code == 0 && data != null && data.hostListInfo.isNotEmpty()) {
                                // An isBlackList of -1 shows save, rename and the blacklist
                                // button; any other value hides all four. The isBlackList check
                                // below then shows one blacklist button again, so 1 leaves only
                                // remove visible, 0 only add, and save and rename show only for
                                // -1.
                                if (data.hostListInfo[0].isBlackList == -1) {
                                    blacklistButton.visibility = View.VISIBLE
                                    removeBlacklistButton.visibility = View.GONE
                                    saveButton.visibility = View.VISIBLE
                                    aliasRow.visibility = View.VISIBLE
                                } else {
                                    blacklistButton.visibility = View.GONE
                                    removeBlacklistButton.visibility = View.GONE
                                    saveButton.visibility = View.GONE
                                    aliasRow.visibility = View.GONE
                                }
                                commentText.text = data.hostListInfo[0].hostName
                                val bytes = data.hostListInfo[0].iconStr.hexToSource()
                                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                deviceIcon.setImageBitmap(bitmap)
                                data.let {
                                    titleBar.setTitle(data.hostListInfo[0].hostName)
                                    ipText.text = it.hostListInfo[0].ip
                                    findViewById<TextView>(ResourceIds.tv_phone_real_address).text = it.hostListInfo[0].ip
                                    // Same Kbps/Mbps conversion as the initial load, e.g. 2048
                                    // gives 2.0 Mbps.
                                    val showDownload: Float = data.hostListInfo[0].downlinkRate / 1024F
                                    if (showDownload >= 1F) {
                                        speedDownloadText.text = "Mbps"
                                        downloadText.text = decimalFormat.format(showDownload)
                                    } else {
                                        speedDownloadText.text = "Kbps"
                                        downloadText.text = decimalFormat.format(showDownload * 1024F)
                                    }
                                    val showUpload: Float = data.hostListInfo[0].uPlinkRate / 1024F
                                    if (showUpload >= 1F) {
                                        speedUploadText.text = "Mbps"
                                        uploadText.text = decimalFormat.format(showUpload)
                                    } else {
                                        speedUploadText.text = "Kbps"
                                        uploadText.text = decimalFormat.format(showUpload * 1024F)
                                    }
                                    if (it.hostListInfo[0].isBlackList == 1) {
                                        blacklistButton.visibility = View.GONE
                                        removeBlacklistButton.visibility = View.VISIBLE
                                    } else {
                                        blacklistButton.visibility = View.VISIBLE
                                        removeBlacklistButton.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }, { e ->

                    })
            refreshDisposable = disposable
            addDisposable(disposable)
        }
    }

    companion object {

        @JvmField
        var decimalFormat = DecimalFormat("0.0")
    }
}
