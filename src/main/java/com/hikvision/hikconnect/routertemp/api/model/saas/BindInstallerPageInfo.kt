package com.hikvision.hikconnect.routertemp.api.model.saas

import android.os.Parcel
import android.os.Parcelable

/**
 * What the page for binding an installer account shows.
 */
class BindInstallerPageInfo() : Parcelable {

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BindInstallerPageInfo> {
        override fun createFromParcel(parcel: Parcel) = BindInstallerPageInfo(parcel)

        override fun newArray(size: Int) = arrayOfNulls<BindInstallerPageInfo>(size)
    }
}
