package com.hikvision.hikconnect.hikrouter.device.data.impl

import android.content.Context
import com.google.gson.Gson
import com.hikvision.hikconnect.hikrouter.device.data.dao.RouterDeviceInfo
import unnamed.AppInfoHolder

/** A read or write of the router store, done when [local] is called. */
class RouterDataCall<T>(private val block: () -> T) {
    fun local(): T = block()
}

/** The routers added on this phone, kept in the app's preferences by MAC address. */
object RouterDeviceRepository {
    private val gson = Gson()

    private val prefs get() = AppInfoHolder.getInstance().context.getSharedPreferences("hik_router_devices", Context.MODE_PRIVATE)

    private fun all(): LinkedHashMap<String, RouterDeviceInfo> = LinkedHashMap<String, RouterDeviceInfo>().apply {
        prefs.all.values.forEach { json -> gson.fromJson(json as String, RouterDeviceInfo::class.java).let { put(it.macAddress, it) } }
    }

    /** The stored routers; null when none is. */
    fun getDeviceListLocal() = RouterDataCall<List<RouterDeviceInfo>?> { all().values.toList().takeIf { it.isNotEmpty() } }

    fun getDeviceInfoLocal(macAddress: String?) = RouterDataCall { macAddress?.let { all()[it] } }

    /** Stores [info] under its MAC address (nothing for null). */
    fun saveDeviceInfo(info: RouterDeviceInfo?) = RouterDataCall {
        if (info?.macAddress != null) prefs.edit().putString(info.macAddress, gson.toJson(info)).commit()
    }

    fun clearDeviceInfoList(list: List<RouterDeviceInfo?>) = RouterDataCall {
        prefs.edit().apply { list.forEach { it?.macAddress?.let { mac -> remove(mac) } } }.commit()
    }
}
