/*
 * Abstract contract for one kind of device list row. canHandle reports whether the kind applies,
 * createViewHolder inflates the holder, and bindViewHolder fills it from a DevicesEntity.
 */
package com.hikvision.hikconnect.convergence.page.model

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity

import unnamed.DeviceItemCallbacks

abstract class BaseSaaSDeviceItemComponent {

    // 是否能展示数据
    abstract fun canHandle(): Boolean

    // 创建view holder
    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    // 绑定view holder
    abstract fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        entity: DevicesEntity,
        isLastItem: Boolean
    )

    /**
     * Optional callback target that stays null until the owner assigns it.
     */
    var itemListener: DeviceItemCallbacks.Listener? = null
}
