/*
 * Contract, fetched through ARouter, for warming up a shared Flutter engine, registering channel
 * plugins and opening a Flutter page by route.
 */
package com.hikvision.hikconnect.flutter.bridge.api

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import unnamed.BaseChannelPlugin

interface IFlutterBridgeApi : IProvider {

    fun initDefaultEngine(context: Context)

    fun registerChannelPlugin(baseChannelPlugin: BaseChannelPlugin)

    fun openRoute(context: Context, params: Map<String, Any?>?, route: String)

}
