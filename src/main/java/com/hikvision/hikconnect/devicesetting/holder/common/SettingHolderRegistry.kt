/*
 * Maps each agency setting type to its holder class and builds holders by reflection. The map is
 * keyed by each class's @HolderType value. agencyTypes keeps, in enum order, the SettingType
 * entries whose names start with TYPE_AGENCY_ and that have a class. create() instantiates the
 * class through its three-argument constructor and binds it.
 */
package com.hikvision.hikconnect.devicesetting.holder.common

import android.view.View
import com.hikvision.hikconnect.devicesetting.holder.agency.AgencyDeleteHolder
import com.hikvision.hikconnect.devicesetting.holder.agency.AgencyDeviceInfoHolder
import com.hikvision.hikconnect.devicesetting.holder.agency.AgencyDoorOpenHolder
import com.hikvision.hikconnect.devicesetting.holder.agency.AgencyEntrancePasswordHolder
import com.hikvision.hikconnect.devicesetting.holder.agency.AgencyLinkCameraHolder
import com.hikvision.hikconnect.devicesetting.holder.agency.AgencyStorageVersionHolder
import com.hikvision.hikconnect.devicesetting.holder.agency.AgencyVideoEncyptHolder
import io.reactivex.disposables.CompositeDisposable
import unnamed.HolderType
import unnamed.SettingHolderProvider

/** The setting rows by the type their @HolderType names. */
object SettingHolderRegistry {

    private val holders: Map<SettingType, Class<out AbstractSettingHolder>> = listOf(
        AgencyDeviceInfoHolder::class.java,
        AgencyLinkCameraHolder::class.java,
        AgencyStorageVersionHolder::class.java,
        AgencyVideoEncyptHolder::class.java,
        AgencyDoorOpenHolder::class.java,
        AgencyEntrancePasswordHolder::class.java,
        AgencyDeleteHolder::class.java
    ).associateBy { it.getAnnotation(HolderType::class.java)!!.value }

    /** The rows of a device behind a gateway box, in the settings' order. */
    val agencyTypes: List<SettingType> = SettingType.values().filter { it.name.startsWith("TYPE_AGENCY_") && it in holders }

    /** Adds the row of a type to the page's list and loads it. */
    fun create(type: SettingType, container: View, provider: SettingHolderProvider, disposables: CompositeDisposable): AbstractSettingHolder {
        // getValue throws for a type with no holder, and newInstance needs a public constructor
        // taking exactly View, SettingHolderProvider and CompositeDisposable.
        val holder = holders.getValue(type)
            .getConstructor(View::class.java, SettingHolderProvider::class.java, CompositeDisposable::class.java)
            .newInstance(container, provider, disposables)
        return holder.bind()
    }
}
