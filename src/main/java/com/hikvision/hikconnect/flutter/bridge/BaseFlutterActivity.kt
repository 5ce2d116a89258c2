/*
 * Flutter host activity that also serves as one of the method-channel plugins. onCreate adds
 * itself to the shared plugin list, then binds a MethodChannel for every listed plugin on this
 * activity's engine, wrapping each call and result before handing them to the plugin's
 * onMethodCall. As a plugin, this class handles page pops, a PIR settings navigation request,
 * finishing itself and lookups of localized strings. A broadcast receiver lets other components
 * close the activity, and an intent extra turns on a bottom-up enter and exit animation.
 */
package com.hikvision.hikconnect.flutter.bridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodChannel
import unnamed.AppInfoHolder
import unnamed.BaseChannelPlugin
import unnamed.FlutterPageChannel
import unnamed.MethodCallData
import unnamed.MethodChannelContract
import unnamed.MethodChannelHolder
import unnamed.R
import unnamed.ResultWrapper

class BaseFlutterActivity : FlutterActivity(), FlutterPageChannel {
    /**
     * Set in onCreate from the intent extra, and read in finish to play the matching exit
     * animation.
     */
    private var bottomUpTransition = false
    /**
     * The receiver is created on first use in onCreate, and the same instance is unregistered in
     * onDestroy.
     */
    private val receiverLazy = lazy { FinishActivityReceiver() }
    private val receiver by receiverLazy
    companion object {
        private const val TAG = "BaseFlutterActivity"
        /**
         * The Dart side must open a channel with exactly this name for its calls to reach
         * onMethodCall.
         */
        const val CHANNEL_NAME = "hc_page_method_channel"
    }

    override fun getChannelName() = CHANNEL_NAME

    override fun onMethodCall(call: MethodCallData, result: MethodChannelContract.Result) {
        // A call with no method name, or with a method not matched below, is dropped without any
        // reply to Dart.
        val method = call.method ?: return
        when (method) {
            "popPage" -> {
                (call.arguments as? Map<*, *>)?.let {
                    // "hc_pop" closes only this activity. "hc_pop_root_controller" opens the home
                    // tab with CLEAR_TOP, which removes activities stacked above it. Any other
                    // page value does nothing.
                    if (it["page"] == "hc_pop") {
                        finish()
                    } else if (it["page"] == "hc_pop_root_controller") {
                        ARouter.getInstance().build("/main/home/tab")
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this)
                    }
                }
            }

            "openPage" -> {
                (call.arguments as? Map<*, *>)?.let { arguments ->
                    if (arguments["page"] == "hc_ys_pir_setting") {
                        // The call returns with no navigation if params is missing, the serial is
                        // not a String, or the router has no navigation service.
                        val deviceSerial =
                            (arguments["params"] as? Map<*, *>)?.get("deviceSerial") as? String
                                ?: return
                        val service = ARouter.getInstance()
                            .navigation(AddModuleNavigateService::class.java) ?: return
                        service.navigateToPirSetting(this, deviceSerial)
                    }
                }
            }

            "finishActivity" -> finish()

            "language" -> {
                // Null arguments get an error reply. The cast relies on onCreate always wrapping
                // results in ResultWrapper.
                val args = call.arguments ?: run {
                    (result as ResultWrapper).channelResult.error(
                        "BaseFlutterActivity",
                        "arguments is null",
                        null
                    )
                    return
                }
                // Only keys that resolve to a string resource are included. For example, a keyList
                // of two names where one has no resource returns a one-entry map, and a missing
                // keyList returns an empty map.
                val data  =  mutableMapOf<String, String>()
                if (args is Map<*, *>) {
                    (args["keyList"] as? List<*>)?.forEach {
                        val id = resources.getIdentifier(
                            it.toString(), "string",
                            AppInfoHolder.getInstance().context.packageName
                        )
                        // getIdentifier returns 0 when no resource has that name, hence the check.
                        if (id > 0) {
                            data[it.toString()] = AppInfoHolder.getInstance().context.resources.getString(id)
                        }
                    }
                }
                (result as ResultWrapper).channelResult.success(data)
            }
        }
    }

    override fun registerNative2FlutterMethod(method: MethodChannelContract.Native2FlutterMethod) {

    }

    override fun init(context: Context) {

    }

    override fun onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed()
        Log.i(TAG, "******onFlutterUiDisplayed*****")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent makes from null, which does not equal true, so the default transition
        // is kept.
        val from = intent?.getBooleanExtra("bottom_up_transition", false)
        if (from == true) {
            overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_in)
            bottomUpTransition = true
        }

        //使用flutter plugin 监听native 方法调用
        val plugins = BaseChannelPlugin.plugins
        // The list is shared, and this activity is added before the loop, so it gets its own
        // channel too. Every plugin already in the list is initialised again and bound to this
        // engine each time an activity is created.
        plugins.add(this)
        // Without an engine, no channels are bound, but this activity stays in the shared list
        // until onDestroy.
        flutterEngine?.let { flutterEngine ->
            val context = this.context
            val dartExecutor = flutterEngine.dartExecutor
            for (plugin in plugins) {
                plugin.init(context)
                val channel = MethodChannel(dartExecutor, plugin.getChannelName())
                // Each incoming call is wrapped into MethodCallData and ResultWrapper, which the
                // "language" branch relies on when it casts the result.
                channel.setMethodCallHandler { methodCall, channelResult ->
                    plugin.onMethodCall(
                        MethodCallData(methodCall.method, methodCall.arguments),
                        ResultWrapper(channelResult)
                    )
                }
                plugin.registerNative2FlutterMethod(MethodChannelHolder(channel))
            }
        }

        // The exported flag is only available from API 33, so older versions use the overload
        // without flags. With EXPORTED, broadcasts from other apps that carry this action also
        // close the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, IntentFilter().apply {
                addAction("hikconnect_action_close_activity")
            }, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, IntentFilter().apply {
                addAction("hikconnect_action_close_activity")
            })
        }

    }

    override fun finish() {
        super.finish()
        // The exit animation is applied after super.finish so that it replaces the default close
        // transition.
        if (bottomUpTransition) {
            overridePendingTransition(R.anim.activity_bottom_out, R.anim.activity_bottom_out)
        }
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        // Unregisters the receiver created in onCreate and takes this activity out of the shared
        // plugin list before the base class is destroyed.
        unregisterReceiver(receiver)
        BaseChannelPlugin.plugins.remove(this)
        super.onDestroy()
    }

    inner class FinishActivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The action is checked again here, although the filter registered in onCreate already
            // limits the receiver to this action.
            if (intent?.action == "hikconnect_action_close_activity") {
                finish()
            }
        }
    }
}
