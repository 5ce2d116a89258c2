package com.hikvision.hikconnect.routertemp.api.arouter.add

import com.alibaba.android.arouter.facade.template.IProvider
import unnamed.AddComponent

/** The add-device module's service: other modules register their add-flow components with it. */
interface IAddDeviceService : IProvider {
    fun registerComponent(component: AddComponent)
}
