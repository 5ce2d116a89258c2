/*
 * Screen that shows the subtypes of one add-device type in a three-column grid and routes a tapped
 * subtype to its add flow. The type id arrives as the KEY_DEVICE_ID intent extra and is resolved
 * in onCreate. SubTypeAdapter reports taps through EventBus, and onClickEvent receives them on the
 * main thread while the activity is registered, from onCreate until onDestroy.
 */
package com.hikvision.hikconnect.add.choose

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.hikconnect.utils.Utils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode

import unnamed.AddDeviceNavigator
import unnamed.ConfirmClickListener
import unnamed.ErrorCodeParser
import unnamed.GridSpacingDecoration
import unnamed.LayoutRes2
import unnamed.Logger
import unnamed.StringRes3
import unnamed.SubTypeAdapter
import org.greenrobot.eventbus.Subscribe
import unnamed.ViewIdRes

class SelectDeviceSubTypeActivity : BaseActivity() {

    var deviceType: AddDeviceType? = null

    lateinit var adapter: SubTypeAdapter

    lateinit var dataList: List<AddDeviceType>

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickEvent(event: SubTypeAdapter.ClickEvent) {
        // EventBus delivers every ClickEvent to all subscribers, so this screen handles only
        // events tagged with its class's simple name, which is the tag given to the adapter in
        // onCreate.
        if (!TextUtils.equals(javaClass.simpleName, event.tag)) return
        val addDeviceType = adapter.items[event.position]

        // AX_HYBRID_PRO is not navigated directly; the user must confirm first, and the positive
        // button's listener takes over from there.
        if (addDeviceType == AddDeviceType.AX_HYBRID_PRO) {
            AlertDialog.Builder(this).setMessage(StringRes3.ax2_add_hybrid_alert)
                    .setNegativeButton(
                            StringRes3.hc_public_cancel,
                            null
                    )
                    .setPositiveButton(
                            StringRes3.hc_public_confirm,
                            ConfirmClickListener(
                                    this,
                                    3
                            )
                    ).create()
                    .show()
            return
        }

        // navigate returns false when no screen matches the subtype; that case is only logged and
        // the user stays on this grid.
        if (!AddDeviceNavigator.navigate(addDeviceType, this, null)) {
            Logger.log("DeviceConfigTypeChoose", "cant find what activity to navigate !!!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        ErrorCodeParser.initActivity(this)

        super.onCreate(savedInstanceState)

        setContentView(LayoutRes2.activity_device_sub_type_choose)

        // Registration happens before the null check below, so an early finish still passes
        // through onDestroy and unregisters.
        EventBus.getDefault().register(this)
        // A missing extra looks up DEFAULT_INDEX; a null result closes the screen.
        deviceType = AddDeviceType.getDeviceTypeById(
            intent.getIntExtra(
                "KEY_DEVICE_ID",
                DEFAULT_INDEX
            )
        )
        deviceType ?: run {
            finish()
            return
        }

        findViewById<TitleBar>(ViewIdRes.title_bar).run {
            addBackButton()
            setTitle(StringRes3.title_select_device_type)
        }
        dataList = AddDeviceNavigator.getSubTypeGroup(deviceType!!).subTypes
        // finish() does not return, so the empty adapter and grid are still set up while the
        // activity closes.
        if (dataList.isEmpty()) {finish()}

        adapter = SubTypeAdapter(javaClass.simpleName)
        adapter.items = dataList

        // The span count 3 must match the column count passed to GridSpacingDecoration below.
        val manager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(ViewIdRes.recycler_view).layoutManager = manager
        findViewById<RecyclerView>(ViewIdRes.recycler_view).addItemDecoration(
            GridSpacingDecoration(
                Utils.dpToPx(this, 0.5f),
                3,
                Utils.dpToPx(this, 10f)
            )
        )
        findViewById<RecyclerView>(ViewIdRes.recycler_view).adapter = adapter
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
