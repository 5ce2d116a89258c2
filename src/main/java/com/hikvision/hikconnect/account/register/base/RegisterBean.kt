package com.hikvision.hikconnect.account.register.base

import android.os.Parcel
import android.os.Parcelable

/**
 * What the registration screens pass on: the account's type ("PHONE" or "EMAIL"), the phone with
 * its telephone code or the e-mail, and the password.
 */
class RegisterBean() : Parcelable {
    var accountType: String? = null
    var stateCode: String? = null
    var phone: String? = null
    var email: String? = null
    var password: String? = null

    /** The account as the cloud knows it: telephone code and phone, or the e-mail. */
    val account: String
        get() = if (accountType == "PHONE") stateCode.orEmpty() + phone.orEmpty() else email.orEmpty()

    private constructor(parcel: Parcel) : this() {
        accountType = parcel.readString()
        stateCode = parcel.readString()
        phone = parcel.readString()
        email = parcel.readString()
        password = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountType)
        dest.writeString(stateCode)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(password)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RegisterBean> {
        override fun createFromParcel(parcel: Parcel) = RegisterBean(parcel)

        override fun newArray(size: Int) = arrayOfNulls<RegisterBean>(size)
    }
}
