/*
 * Shows a router's live dashboard: download and upload rates, the count of connected terminals and
 * a list of those terminals. While resumed, an interval loads online hosts into RouterAdapter and
 * calls refreshWanInfo every 3 seconds. onPause disposes the interval and clears refreshDisposable
 * so the next onResume starts a new one. The same numbers are written to two panels, top and
 * middle, whose children share view ids. Pull-to-refresh calls refreshWanInfo directly, and the
 * title bar turns opaque once the page scrolls past 72dp.
 */
package com.hikvision.hikconnect.hikrouter.page.detail

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hikvision.hikconnect.hikrouter.device.data.dao.RouterDeviceInfo
import com.hikvision.hikconnect.hikrouter.device.data.impl.RouterDeviceRepository
import com.hikvision.hikconnect.hikrouter.entity.WanInfo
import com.hikvision.hikconnect.hikrouter.tenda.manager.TDSDKManager
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult
import com.hikvision.hikconnect.library.view.LoadingContentLayout
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.ApiHolder
import unnamed.IconResources
import unnamed.LayoutResources
import unnamed.ResourceIds
import unnamed.RouterCallbackWrapper
import unnamed.StringResources

open class RouterDetailActivity : BaseActivity() {

    lateinit var loadingContentLayout: LoadingContentLayout

    lateinit var scrollView: NestedScrollView

    lateinit var titleBar: TitleBar

    lateinit var topPanel: View

    lateinit var topDownloadText: TextView

    lateinit var topUploadText: TextView

    lateinit var topNumberText: TextView

    lateinit var topSpeedDownloadText: TextView

    lateinit var topSpeedUploadText: TextView

    lateinit var middlePanel: View

    lateinit var middleDownloadText: TextView

    lateinit var middleUploadText: TextView

    lateinit var middleNumberText: TextView

    lateinit var middleSpeedDownloadText: TextView

    lateinit var middleSpeedUploadText: TextView

    lateinit var recyclerView: RecyclerView

    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    lateinit var visibleText: TextView

    lateinit var adapter: RouterAdapter

    /**
     * Read from KEY_MAC_ADDRESS in onCreate; it is the key for local device info in the settings
     * button and in onResume.
     */
    var macAddress: String? = null

    /**
     * Non-null while polling is active; onResume starts a new interval only when this is null.
     */
    var refreshDisposable: Disposable? = null

    /**
     * Sum of the visible frame's top and the content view's top, computed in onWindowFocusChanged;
     * this class only writes it.
     */
    var statusBarOffset = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_router_detail)

        loadingContentLayout = findViewById(ResourceIds.ll_loadingContentLayout)
        scrollView = findViewById(ResourceIds.scrollView)
        titleBar = findViewById(ResourceIds.title_bar)
        titleBar.addBackButton()

        // The click handler returns early when no local RouterDeviceInfo exists for macAddress, so
        // settings open only for a locally stored router. macAddress is assigned further down, but
        // the lambda reads it only when tapped.
        titleBar.addRightButton(IconResources.home_card_setting, Utils.dp2px(this, 12F)) {
            RouterDeviceRepository.getDeviceInfoLocal(macAddress).local() ?: return@addRightButton
            val intent = Intent(this, RouterSettingActivity::class.java)
            intent.putExtra("KEY_MAC_ADDRESS", macAddress)
            startActivity(intent)
        }
        visibleText = findViewById(ResourceIds.visible_tv)

        // Both panels hold views with the same ids, so each child is looked up inside its own
        // panel; a lookup on the activity would find only one of them.
        topPanel = findViewById(ResourceIds.topPanel)
        topDownloadText = topPanel.findViewById(ResourceIds.tv_download)
        topUploadText = topPanel.findViewById(ResourceIds.tv_upload)
        topNumberText = topPanel.findViewById(ResourceIds.tv_number)
        topSpeedDownloadText = topPanel.findViewById(ResourceIds.tv_speed_download)
        topSpeedUploadText = topPanel.findViewById(ResourceIds.tv_speed_upload)
        middlePanel = findViewById(ResourceIds.middlePanel)
        middleDownloadText = middlePanel.findViewById(ResourceIds.tv_download)
        middleUploadText = middlePanel.findViewById(ResourceIds.tv_upload)
        middleNumberText = middlePanel.findViewById(ResourceIds.tv_number)
        middleSpeedDownloadText = middlePanel.findViewById(ResourceIds.tv_speed_download)
        middleSpeedUploadText = middlePanel.findViewById(ResourceIds.tv_speed_upload)

        recyclerView = findViewById(ResourceIds.recylerview)
        val layoutManager = LinearLayoutManager(this)

        adapter = RouterAdapter(this)
        adapter.itemClickListener = object : RouterAdapter.OnItemClickListener {

            // A null item is ignored; otherwise the terminal's mac goes out as KEY_MAC, the key
            // RouterTerminalDetailActivity reads.
            override fun onItemClick(data: AbsBaseTerminalBean?) {
                data?.let {
                    val intent = Intent(this@RouterDetailActivity, RouterTerminalDetailActivity::class.java)
                    intent.putExtra("KEY_MAC", data.mac)
                    startActivity(intent)
                }
            }
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        macAddress = intent.getStringExtra("KEY_MAC_ADDRESS")

        // Below 72dp of scroll the title bar is transparent; at or beyond it the titlebarbgdraw
        // background is applied, re-evaluated on every scroll event.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY < Utils.dp2px(this, 72F)) {
                titleBar.setBackgroundColor(Color.TRANSPARENT)
            } else {
                titleBar.setBackgroundResource(IconResources.titlebarbgdraw)
            }
        })

        swipeRefreshLayout = findViewById(ResourceIds.swiperefreshlayout)
        // Places the spinner's start and end positions; the refresh started by the listener ends
        // when refreshWanInfo's callback clears isRefreshing.
        swipeRefreshLayout.setProgressViewOffset(true, 0, 100)
        swipeRefreshLayout.setProgressViewEndTarget(true, 180)
        swipeRefreshLayout.setColorSchemeColors(Color.BLACK)
        swipeRefreshLayout.setOnRefreshListener {
            refreshWanInfo()
        }
    }

    /**
     * Measured here rather than in onCreate because view positions are only laid out once the
     * window has focus; it is recomputed on every focus change.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val r = Rect()
        /**
         * decorView是window中的最顶层view，可以从window中获取到decorView，然后decorView有个
         * getWindowVisibleDisplayFrame方法可以获取到程序显示的区域，包括标题栏，但不包括状态栏。
         */
        window.decorView.getWindowVisibleDisplayFrame(r)
        /**
         * 然后再获取Activity的主题区域（独立于标题栏的主题内容的位置），在onCreate方法中过早的调用view
         * 的getTop方法是得不到数据的，因为此时页面尚未绘制完成，需要在onWindowFocusChanged() 获
         * 得焦点事件中才能获取到准确的值。
         */
        val top = window.findViewById<View>(Window.ID_ANDROID_CONTENT).top
        statusBarOffset = r.top + top
    }

    override fun onPause() {
        super.onPause()
        // Disposing and nulling lets onResume restart polling; without the reset the null check
        // there would never start a new interval.
        refreshDisposable?.dispose()
        refreshDisposable = null
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume, so the title follows the locally stored router name each time the
        // page comes back into view.
        val localInfo: RouterDeviceInfo? = RouterDeviceRepository.getDeviceInfoLocal(macAddress).local()
        localInfo?.let {
            titleBar.setTitle(it.routerName)
        }

        if (refreshDisposable == null) {
            // The first tick fires at once, then every 3 seconds, on the main thread. Each tick
            // sends both the host list request and the WAN request; the error handler is empty.
            val disposable = Observable.interval(0, 3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        ApiHolder.routerApi.getOnlineHosts { result ->
                            var number = 0
                            result.data?.let {
                                number = it.hostListInfo.size
                                adapter.setData(it.hostListInfo)
                            }
                            topNumberText.text = resources.getString(StringResources.hik_router_connection_terminal) + " $number"
                            middleNumberText.text = resources.getString(StringResources.hik_router_connection_terminal) + " $number"
                        }
                        refreshWanInfo()
                    }, {
                    })
            refreshDisposable = disposable
            // The same disposable is both kept in refreshDisposable for onPause and passed to
            // addDisposable.
            addDisposable(disposable)
        }
    }

    /**
     * Called from the poll and from pull-to-refresh; each call sends its own getWanInfo request
     * and updates both panels when the answer arrives.
     */
    fun refreshWanInfo() {
        val callback = object : RouterCallbackWrapper<WanInfo>() {

            override fun onResult(result: ReqResult<WanInfo>) {

                // Cleared on every reply, success or not, so the pull-to-refresh spinner always
                // stops.
                swipeRefreshLayout.isRefreshing = false
                val data = result.data

                // On a nonzero code or null data the rates reset to 0.0 and the count to 0, while
                // the Kbps/Mbps unit labels keep whatever they last showed.
                if (result.code != 0 || data == null) {
                    middleDownloadText.text = "0.0"
                    topDownloadText.text = "0.0"
                    middleUploadText.text = "0.0"
                    topUploadText.text = "0.0"
                    topNumberText.text = "${resources.getString(StringResources.hik_router_connection_terminal)} 0"
                    middleNumberText.text = "${resources.getString(StringResources.hik_router_connection_terminal)} 0"
                } else {
                    // Rates of 1024 or more are divided by 1024 and labelled Mbps, e.g. 1536 gives
                    // 1.5 Mbps; smaller rates keep their value with Kbps, e.g. 800 gives 800.0
                    // Kbps.
                    if (data.downlinkRate >= 1024) {
                        middleSpeedDownloadText.text = "Mbps"
                        topSpeedDownloadText.text = "Mbps"
                        middleDownloadText.text = String.format("%.1f", (data.downlinkRate.div(1024F)))
                        topDownloadText.text = String.format("%.1f", (data.downlinkRate.div(1024F)))
                    } else {
                        middleSpeedDownloadText.text = "Kbps"
                        topSpeedDownloadText.text = "Kbps"
                        middleDownloadText.text = String.format("%.1f", data.downlinkRate)
                        topDownloadText.text = String.format("%.1f", data.downlinkRate)
                    }
                    // The same rule for the uplink: 1024 gives 1.0 Mbps, 1023 gives 1023.0 Kbps.
                    if (data.uPlinkRate >= 1024) {
                        middleSpeedUploadText.text = "Mbps"
                        topSpeedUploadText.text = "Mbps"
                        middleUploadText.text = String.format("%.1f", (data.uPlinkRate.div(1024F)))
                        topUploadText.text = String.format("%.1f", (data.uPlinkRate.div(1024F)))
                    } else {
                        middleSpeedUploadText.text = "Kbps"
                        topSpeedUploadText.text = "Kbps"
                        middleUploadText.text = String.format("%.1f", data.uPlinkRate)
                        topUploadText.text = String.format("%.1f", data.uPlinkRate)
                    }
                }
            }
        }
        // The SDK's result is routed into the wrapper's onResult, which does all of the view
        // updates.
        TDSDKManager.getInstance().getWanInfo { result -> callback.onResult(result) }
    }
}
