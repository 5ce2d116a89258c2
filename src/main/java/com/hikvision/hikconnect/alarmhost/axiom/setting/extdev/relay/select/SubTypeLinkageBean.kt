/*
 * Holds one selectable linkage sub-type entry: a display name, a value, a linked flag, and UI
 * flags for selected, enabled and select-all. It is Parcelable so it can be passed through Bundles
 * or intents.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.relay.select

import android.os.Parcel
import android.os.Parcelable

/**
 * <p>设备联动类型参数数据
 */
data class SubTypeLinkageBean(
    var displayName: String ?= null,//显示名称
    var value: String ?= null,//值
    var linked: Boolean ?= null,//是否联动
    var checked: Boolean = false,//是否被选中
    var isEnable: Boolean = true,//是否有效
    var isSelectAll: Boolean = false //是否选择全部
):Parcelable {
    /**
     * The field order here must match the reading constructor exactly. linked uses writeValue so
     * that a null survives, while the three non-null flags are written as single bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeString(value)
        parcel.writeValue(linked)
        parcel.writeByte(if (checked) 1 else 0)
        parcel.writeByte(if (isEnable) 1 else 0)
        parcel.writeByte(if (isSelectAll) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields back in write order; any nonzero flag byte reads as true, and a linked
     * value that is not a Boolean becomes null.
     */
    constructor(parcel: Parcel) : this(
            displayName = parcel.readString(),
            value = parcel.readString(),
            linked = parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            checked = parcel.readByte() != 0.toByte(),
            isEnable = parcel.readByte() != 0.toByte(),
            isSelectAll = parcel.readByte() != 0.toByte()
    )

    companion object CREATOR : Parcelable.Creator<SubTypeLinkageBean?> {
        override fun createFromParcel(parcel: Parcel): SubTypeLinkageBean? {
            return SubTypeLinkageBean(parcel)
        }

        override fun newArray(size: Int): Array<SubTypeLinkageBean?> {
            return arrayOfNulls(size)
        }
    }

}
