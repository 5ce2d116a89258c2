package com.hikvision.hikconnect.devicesetting.wifitopo.model

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DataObserver
import unnamed.LifecycleHolder
import unnamed.SingleEventObserver

class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    // Marks that a new value has been set since it was last delivered
    val pending = AtomicBoolean(false)

    override fun f(owner: LifecycleHolder, observer: DataObserver<in T>) {
        // Every observer is wrapped together with this event, so the wrapper can see pending.
        super.f(owner, SingleEventObserver(this, observer))
    }

    override fun l(t: T?) {
        // pending is raised before the call to super, so it is already true during anything that
        // call triggers.
        pending.set(true)
        super.l(t)
    }
}
