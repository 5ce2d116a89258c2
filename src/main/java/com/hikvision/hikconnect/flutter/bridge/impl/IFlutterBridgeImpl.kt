/*
 * Opens Flutter screens, warms up a shared engine and collects channel plugins. openRoute launches
 * the Flutter host activity with one route string that carries, as JSON, client and session values
 * merged with the caller's parameters. initDefaultEngine starts and caches one engine, and
 * registerChannelPlugin appends to a static list that other code reads.
 */
package com.hikvision.hikconnect.flutter.bridge.impl

import android.content.Context
import android.content.Intent
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.flutter.bridge.BaseFlutterActivity
import com.hikvision.hikconnect.flutter.bridge.api.IFlutterBridgeApi
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import java.util.Locale
import unnamed.AppInfo
import unnamed.BaseChannelPlugin
import unnamed.JsonUtil
import unnamed.UserManager

@Route(path = "/flutter/bridge")
class IFlutterBridgeImpl : IFlutterBridgeApi {

    override fun init(context: Context?) {
    }

    override fun openRoute(context: Context, params: Map<String, Any?>?, route: String) {
        val intent = Intent(context, BaseFlutterActivity::class.java).apply {
            putExtra(
                "background_mode",
                FlutterActivityLaunchConfigs.BackgroundMode.transparent.name
            )
        }

        // Defaults go in first so that putAll below lets caller params override any of them by
        // key; for example, passing hc_http_lang = fr-FR replaces the locale value.
        val map = mutableMapOf<String, Any?>()
        map["hc_http_baseURL"] = ServerAddressManager.getBaseUrl()
        map["hc_http_appId"] = AppInfo.clientInfo.appId
        map["hc_http_osVersion"] = AppInfo.clientInfo.osVersion
        map["hc_http_User-Agent"] = ""
        map["hc_http_featureCode"] = AppInfo.clientInfo.featureCode
        map["hc_http_Accept-Language"] = ""
        map["hc_http_clientVersion"] = AppInfo.clientInfo.clientVersion
        map["hc_http_sessionId"] = UserManager.instance.sessionId
        map["hc_http_clientType"] = AppInfo.clientInfo.clientType
        map["hc_http_ssid"] = ""
        // Gives a value such as en-US; a locale with no country gives the language and a bare
        // dash, such as en-.
        map["hc_http_lang"] = Locale.getDefault().language + "-" + Locale.getDefault().country
        map["hc_http_areaId"] = AppInfo.clientInfo.area().toString()
        map["hc_http_customno"] = AppInfo.clientInfo.customNo
        map["hc_http_netType"] = AppInfo.clientInfo.netType()

        if (params != null) {
            map.putAll(params)
        }

        val json = JsonUtil.gson.toJson(map)
        // the params carry the session id, so only the route is logged
        Log.i("RouteUtil", "params:$route")

        // Route and data travel as one string, such as /alarm?{...}, with the JSON appended as is
        // after the question mark.
        intent.putExtra("route", route + "?" + json)

        intent.putExtra("destroy_engine_with_activity", true)

        context.startActivity(intent)

    }

    override fun initDefaultEngine(context: Context) {
        // Runs the default Dart entrypoint at once, so code that looks up default_engine_id in
        // FlutterEngineCache gets an engine that is already running; each call puts a new engine
        // under that ID.
        val flutterEngine = FlutterEngine(context)
        flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        FlutterEngineCache.getInstance().put("default_engine_id", flutterEngine)
    }

    override fun registerChannelPlugin(baseChannelPlugin: BaseChannelPlugin) {
        BaseChannelPlugin.plugins.add(baseChannelPlugin)
    }

}
