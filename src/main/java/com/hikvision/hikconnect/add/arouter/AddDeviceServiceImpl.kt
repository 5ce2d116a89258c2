/*
 * Router service that adds add-device components to the process-wide ComponentRegistry list,
 * locking on that list so concurrent registrations cannot insert one component twice.
 */
package com.hikvision.hikconnect.add.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.routertemp.api.arouter.add.IAddDeviceService

import unnamed.AddComponent
import unnamed.ComponentRegistry

@Route(path = "/add/common")
class AddDeviceServiceImpl : IAddDeviceService {
    /**
     * Router init hook; nothing is prepared here.
     */
    override fun init(context: Context?) {
    }

    override fun registerComponent(component: AddComponent) {
        val components = ComponentRegistry.components
        // Register each component only once
        synchronized(components) {
            if (!components.contains(component)) {
                components.add(component)
            }
        }
    }
}
