/*
 * Shows a searchable list of areas, lets the user pick one and reports the outcome. onCreate reads
 * the launch extras into fields and sets up the adapter and toolbar according to requestCode. It
 * then shows a waiting dialog and gives the presenter an observable that loads the list, which
 * later arrives through showAreaList. filterAreas and clearSearchState switch the adapter between
 * search results and the normal list, reading the full list kept in areaItems. onSetAreaSuccess
 * and onSetAreaError end the flow by reloading the app, routing onward or returning a result, and
 * then finishing.
 */
package com.hikvision.hikconnect.account.area

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem

import io.reactivex.Observable

import java.util.ArrayList

import kotlinx.android.synthetic.main.area_selection_activity.*

import org.greenrobot.eventbus.EventBus

import unnamed.AreaChangeEvent
import unnamed.AreaManager as AreaInfoUtil
import unnamed.AreaItemClickListener
import unnamed.AreaListAdapter
import unnamed.AreaListObserver
import unnamed.AreaSelectionView
import unnamed.CloseButtonClickListener
import unnamed.CompleteClickListener
import unnamed.LayoutResources
import unnamed.LoadAreaListFunction
import unnamed.MenuIdRes
import unnamed.ResendClickListener
import unnamed.ResendClickListener2
import unnamed.SearchTextWatcher
import unnamed.StringResources2
import unnamed.ActivityManager as o3

/**
 * description：Mobile Area Selection
 */
@Route(path = "/account/areaSelection")
class AreaSelectionActivity : BaseActivity(), AreaSelectionView {

    /**
     * Read only in onSetAreaSuccess, and only when requestCode is 0X1009 and needReloading is
     * false.
     */
    private var nextRouter: String? = null
    /**
     * Created only for request codes 0X1001, 0X1004, 0X1005, 0X1008 and 0X1009, so it stays null
     * for the others and every use goes through a safe call.
     */
    private var confirmButton: View? = null
    /**
     * Holds the full, unfiltered list from the last showAreaList call; filtering always starts
     * from this list rather than from the adapter's current data.
     */
    private var areaItems: List<AreaItem>? = null
    /**
     * Defaults to 0X1001. It decides whether phone codes and the selected icon are shown, whether
     * a confirm button exists and which branch onSetAreaSuccess takes.
     */
    private var requestCode = 0X1001
    /**
     * showAreaList preselects an item when either this id or currentPhoneCode matches; -1 and ""
     * are the values used when the extras are missing.
     */
    private var currentAreaId = -1
    private var currentPhoneCode = ""
    /**
     * When true, neither the back key nor a title-bar back button can leave the screen, so the
     * user must pick an area.
     */
    private var forceSelection: Boolean = false
    private var needReloading: Boolean = false
    lateinit var adapter: AreaListAdapter
    var selectedArea: AreaItem? = null


    companion object {
        const val REQUEST_NONE = 0
    }

    /**
     * Lazy, so the presenter is built on first use, which is in onCreate.
     */
    val presenter by lazy {
        AreaSelectionPresenter(this)
    }

    override fun onBackPressed() {
        if (!forceSelection) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is set before super.onCreate so the screen is created in portrait from
        // the start.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.area_selection_activity)
        ARouter.getInstance().inject(this)
        requestCode = intent.getIntExtra("requestCode", 0X1001)
        forceSelection = intent.getBooleanExtra("KEY_IS_FORCE", false)
        nextRouter = intent.getStringExtra("nextRouter")
        currentAreaId = intent.getIntExtra("key_current_id", -1)
        currentPhoneCode = intent.getStringExtra("key_current_phone_code") ?: ""
        needReloading = intent.getBooleanExtra("KEY_NEED_RELOADING", false)
        adapter = AreaListAdapter(this)
        // For example, 0X1004 gives true and 0X1001 gives false.
        val showTelephoneCode = (requestCode == 0X1002 || requestCode == 0X1008 || requestCode == 0X1004 || requestCode == 0X1009)
        if (adapter.showTelephoneCode != showTelephoneCode) {
            adapter.showTelephoneCode = showTelephoneCode
            adapter.notifyDataSetChanged()
        }
        if (requestCode == 0X1002) {
            if (adapter.showSelectedIcon) {
                adapter.showSelectedIcon = false
                adapter.notifyDataSetChanged()
            }
        }
        area_list.layoutManager = LinearLayoutManager(this)
        area_list.adapter = adapter
        area_list.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        area_select_sidebar.setTextView(index_text)
        area_select_sidebar.setListView(area_list)
        if (!forceSelection) {
            title_bar.addBackButtonFinish()
        }
        if (requestCode == 0X1001 || requestCode == 0X1004 || requestCode == 0X1009 || requestCode == 0X1005 || requestCode == 0X1008) {
            // The button starts disabled and is enabled only when showAreaList or clearSearchState
            // finds a matching item.
            confirmButton = title_bar.addRightTextButton(MenuIdRes.title_confirm, ResendClickListener2(this, 0)).apply {
                isEnabled = false
            }
        }
        val itemClickListener = AreaItemClickListener(this)
        if (adapter.onItemClickListener != itemClickListener) {
            adapter.onItemClickListener = itemClickListener
        }
        cancel_tv.setOnClickListener(CompleteClickListener(this, 0))
        search_et.addTextChangedListener(SearchTextWatcher(this))
        search_et.setOnClickListener(CloseButtonClickListener(this, 0))
        area_shadow.setOnClickListener(ResendClickListener(this, 0))
        // The dialog is shown before the load is subscribed; the load itself runs in the map step
        // once subscribeAsync subscribes.
        presenter.view.showWaitingDialog()
        val observable = Observable.just(true).map(LoadAreaListFunction(presenter, 0))
        presenter.subscribeAsync(observable, AreaListObserver(presenter))
    }

    override fun showAreaList(areaItems: List<AreaItem>) {
        // Disabling the button first means a list with no match leaves it disabled.
        confirmButton?.isEnabled = false
        this.areaItems = areaItems
        // Only the first match is used: the loop breaks after it, and selectedArea stays null if
        // nothing matches.
        for ((index, areaItem) in areaItems.withIndex()) {
            if (currentAreaId == areaItem.id || currentPhoneCode == areaItem.telephoneCode) {
                selectedArea = areaItem
                confirmButton?.isEnabled = true
                scrollListToPosition(index)
                break
            }
        }
        adapter.setSelectedItem(selectedArea)
        adapter.dataList.clear()
        adapter.dataList.addAll(areaItems)
        adapter.notifyDataSetChanged()
        // An empty list shows the empty layout and hides both the list and the sidebar.
        if (areaItems.isNotEmpty()) {
            area_shadow.visibility = View.GONE
            area_empty_ll.visibility = View.GONE
            no_result_tv.visibility = View.GONE
            area_list.visibility = View.VISIBLE
            area_select_sidebar.visibility = View.VISIBLE
        } else {
            area_shadow.visibility = View.GONE
            no_result_tv.visibility = View.GONE
            area_empty_ll.visibility = View.VISIBLE
            area_list.visibility = View.GONE
            area_select_sidebar.visibility = View.GONE
        }
    }

    /**
     * clear search state
     */
    fun clearSearchState(vararg areaItem: AreaItem) {
        // The vararg lets callers pass no item to reset the search only, or one item to re-enable
        // confirm and scroll to it; any further items are ignored.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(search_et.windowToken, 0)
        search_et.setText("")
        search_et.isFocusableInTouchMode = false
        cancel_tv.visibility = View.GONE
        area_shadow.visibility = View.GONE
        area_select_sidebar.visibility = View.VISIBLE
        title_bar.visibility = View.VISIBLE
        if (adapter.isSearchMode) {
            adapter.isSearchMode = false
            adapter.notifyDataSetChanged()
        }
        adapter.searchKeyword = null
        // The return inside forEachIndexed leaves the whole function at the first item whose id
        // matches.
        if (!areaItems.isNullOrEmpty() && areaItem.isNotEmpty()) {
            areaItems!!.forEachIndexed { index, areaItem1 ->
                if (areaItem[0].id == areaItem1.id) {
                    confirmButton?.isEnabled = true
                    scrollListToPosition(index)
                    return
                }
            }
        }
    }

    /**
     * scroll list to pos
     */
    fun scrollListToPosition(pos: Int) {
        // scrollToPositionWithOffset with offset 0 puts the item at the top of the list;
        // scrollToPosition on its own only brings it into view.
        area_list.scrollToPosition(pos)
        (area_list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pos, 0)
    }

    /**
     * filter areas
     */
    fun filterAreas(keyword: String) {
        // An item matches when its lowercased name contains the lowercased keyword, or when its
        // phone code contains the keyword exactly as typed; an empty keyword matches every item.
        adapter.searchKeyword = keyword
        val filterItems = ArrayList<AreaItem>()
        if (!areaItems.isNullOrEmpty()) {
            areaItems!!.forEach {
                if (it.name.lowercase().contains(keyword.lowercase())) {
                    filterItems.add(it)
                } else if (it.telephoneCode.contains(keyword)) {
                    filterItems.add(it)
                }
            }
        } else {
            // Reached only when areaItems is null or empty, so filterItems stays empty and the
            // no-result view is shown.
            if (areaItems != null) {
                filterItems.addAll(areaItems!!)
            }
        }
        if (TextUtils.isEmpty(keyword)) {
            area_select_sidebar.visibility = View.VISIBLE
        } else {
            area_select_sidebar.visibility = View.GONE
        }
        // With no matches the adapter keeps its previous data, but the list is hidden.
        if (filterItems.size == 0) {
            no_result_tv.visibility = View.VISIBLE
            area_empty_ll.visibility = View.GONE
            area_list.visibility = View.GONE
            area_select_sidebar.visibility = View.GONE
        } else {
            adapter.dataList.clear()
            adapter.dataList.addAll(filterItems)
            adapter.notifyDataSetChanged()
            area_empty_ll.visibility = View.GONE
            no_result_tv.visibility = View.GONE
            area_list.visibility = View.VISIBLE
        }
        // The shade appears only when search is active (cancel visible) and nothing has been
        // typed.
        if (TextUtils.isEmpty(keyword) && cancel_tv.visibility == View.VISIBLE) {
            area_shadow.visibility = View.VISIBLE
        } else {
            area_shadow.visibility = View.GONE
        }
    }

    override fun onSetAreaError(errorCode: Int) {
        when (errorCode) {
            // This code is treated as an end state: the screen closes with RESULT_OK but without
            // the selected-item extra.
            1101103 -> {
                this.setResult(Activity.RESULT_OK)
                this.finish()
            }
            YSNetSDKException.SERVER_ERROR -> showToast(StringResources2.account_area_failed_server)
            YSNetSDKException.NETWORK_ERROR -> showToast(StringResources2.account_area_failed_network)
            else -> showToast(StringResources2.account_area_failed_retry, errorCode)
        }
    }

    override fun onSetAreaSuccess() {
        // This call runs before any branch below, so every outcome follows it.
        ServerAddressManager.refreshAddress()
        // Copying to a local val allows a smart cast to non-null, which a mutable property does
        // not get.
        val nextRouterCopy = nextRouter
        if (needReloading) {
            ARouter.getInstance().build("/main/loading").navigation(this)
            o3.getInstance().finishAll()
        } else if (requestCode == 0X1009 && nextRouterCopy != null) {
            // This activity's own extras are forwarded to the next route.
            ARouter.getInstance().build(nextRouterCopy).with(intent.extras).navigation()
            EventBus.getDefault().post(AreaChangeEvent(AreaInfoUtil.getAreaName(), AreaInfoUtil.getAreaCode()))
        } else {
            val intent = Intent()
            // The chosen item is returned under key_current_areaitem; it may be null if nothing
            // was selected.
            intent.putExtra("key_current_areaitem", selectedArea)
            setResult(Activity.RESULT_OK, intent)
        }
        // Reached in every branch, including after finishAll.
        finish()
    }
}
