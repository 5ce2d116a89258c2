package com.hikvision.hikconnect.axiom2.http.bean

import android.os.Parcel
import android.os.Parcelable

/** An area's configuration: its id and name. */
class SubsysConfigItem {
    var id: Int = 0
    var name: String? = null

    /** The area's link to the external devices of one kind (linkageExDevType) by their ids. */
    class ExDevLinkage() : Parcelable {
        var linkageExDevType: String? = null
        var linkageExDevID: MutableList<Int>? = null

        constructor(parcel: Parcel) : this() {
            linkageExDevType = parcel.readString()
            linkageExDevID = parcel.createIntArray()?.toMutableList()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(linkageExDevType)
            parcel.writeIntArray(linkageExDevID?.toIntArray())
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ExDevLinkage> {
            override fun createFromParcel(parcel: Parcel) = ExDevLinkage(parcel)
            override fun newArray(size: Int): Array<ExDevLinkage?> = arrayOfNulls(size)
        }
    }
}
