/*
 * Passes the installer-binding page's contents between screens as a Parcelable. writeToParcel
 * flattens the mode and eight nullable strings, and CREATOR rebuilds the object through the Parcel
 * constructor.
 */
package com.hikvision.hikconnect.routertemp.api.model.saas

import android.os.Parcel
import android.os.Parcelable

/**
 * What the page for binding an installer account shows: the installer's company and contacts, and
 * the page's mode (0 the bound installer, 1 binding offered, other: unbinding).
 */
class BindInstallerPageInfo() : Parcelable {

    var pageMode = 0
    var logo: String? = null
    var companyName: String? = null
    var desc: String? = null
    var email: String? = null
    var phone: String? = null
    var address: String? = null
    var webAddress: String? = null
    var installerEmail: String? = null

    /**
     * Reads fields in the same order writeToParcel writes them: pageMode first, then the strings.
     * A field added or moved in only one of the two methods shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        pageMode = parcel.readInt()
        logo = parcel.readString()
        companyName = parcel.readString()
        desc = parcel.readString()
        email = parcel.readString()
        phone = parcel.readString()
        address = parcel.readString()
        webAddress = parcel.readString()
        installerEmail = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageMode)
        parcel.writeString(logo)
        parcel.writeString(companyName)
        parcel.writeString(desc)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(address)
        parcel.writeString(webAddress)
        parcel.writeString(installerEmail)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives Java the static CREATOR field that Android looks up to
     * unparcel this type.
     */
    companion object CREATOR : Parcelable.Creator<BindInstallerPageInfo> {
        override fun createFromParcel(parcel: Parcel) = BindInstallerPageInfo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BindInstallerPageInfo>(size)
    }
}
