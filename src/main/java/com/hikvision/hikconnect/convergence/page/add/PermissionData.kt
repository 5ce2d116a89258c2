package com.hikvision.hikconnect.convergence.page.add

import android.os.Parcel
import android.os.Parcelable

/** A permission offered when a device is handed to an installer: its id, name and whether it is granted. */
class PermissionData(val id: Int, val name: String, var isGranted: Boolean = true) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "", parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeByte(if (isGranted) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PermissionData> {
        override fun createFromParcel(parcel: Parcel) = PermissionData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PermissionData>(size)
    }
}
