/*
 * An abstract adapter for DeviceDataManager.Listener in which each callback shown is overridden
 * with an empty body. A subclass overrides only the events it needs, and every other callback here
 * is ignored.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import unnamed.DeviceDataManager

/**
 * It is abstract but has no abstract members, so it is used through a subclass or an object
 * expression that overrides the callbacks it cares about.
 */
abstract class AlarmHostStatusExtListener : DeviceDataManager.Listener {

    override fun onStart() {
        //空实现
    }

    override fun onResult(result: Boolean) {
        //空实现
    }

    override fun onLoaded(list: List<DeviceInfo>) {
        //空实现
    }

    override fun onAdded(list: List<DeviceInfo>) {
        //空实现
    }

    override fun onRemoved(list: List<DeviceInfo>) {
        //空实现
    }

    override fun onUpdated(list: List<DeviceInfo>) {
        //空实现
    }

    override fun onEmpty() {
        //空实现
    }

    override fun onError() {
        //空实现
    }

    override fun onClear() {
        //空实现
    }

    override fun onSelected(list: List<DeviceInfo>) {
        //空实现
    }

    override fun onDone() {
        //空实现
    }

    override fun onRefresh() {
        //空实现
    }

    /**
     * Unlike the other list callbacks, the list here is nullable, so an override must handle null.
     */
    override fun onSubSystemChanged(info: DeviceInfo, list: List<Int>?) {
        //空实现
    }

    override fun onFiltered(list: List<DeviceInfo>) {
        //空实现
    }

    override fun onReset() {
        //空实现
    }

    override fun onSync(list: List<DeviceInfo>) {
        //空实现
    }

    override fun onInfo(info: DeviceInfo) {
        //空实现
    }

    override fun onBegin() {
        //空实现
    }

    override fun onEnd() {
        //空实现
    }

    override fun onChecked(list: List<DeviceInfo>) {
        //空实现
    }

    override fun onCancel() {
        //空实现
    }

    override fun onRetry() {
        //空实现
    }

    override fun onUpdate() {
        //空实现
    }

    override fun onSorted(list: List<DeviceInfo>) {
        //空实现
    }

    override fun onMoved(list: List<DeviceInfo>) {
        //空实现
    }

    override fun onHidden(list: List<DeviceInfo>) {
        //空实现
    }
}
