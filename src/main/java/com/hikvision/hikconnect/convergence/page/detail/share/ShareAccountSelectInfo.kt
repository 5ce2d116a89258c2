/*
 * Parcelable value that carries an account, its type and a selected flag between screens.
 * writeToParcel writes account, then accountType, then selected as a byte of 1 or 0. The Parcel
 * constructor reads the values back in that same order, so both must change together. A null
 * account read back becomes an empty string.
 */
package com.hikvision.hikconnect.convergence.page.detail.share

import android.os.Parcel
import android.os.Parcelable

class ShareAccountSelectInfo(val account: String,
                             val accountType: Int,
                             var selected: Boolean) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()?:"",
            parcel.readInt(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeInt(accountType)
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareAccountSelectInfo> {
        override fun createFromParcel(parcel: Parcel): ShareAccountSelectInfo {
            return ShareAccountSelectInfo(parcel)
        }

        override fun newArray(size: Int): Array<ShareAccountSelectInfo?> {
            return arrayOfNulls(size)
        }
    }

}
