/*
 * Holds the current settings of one Ehome entry, parsed from XML by Simple XML with every element
 * optional and unknown elements skipped. copy produces a separate instance, and update folds
 * another entry's non-null values into this one, so values absent from the other entry are kept. A
 * field left null means its element was absent.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Ehome", strict = false)
class EHomeInfo {

    @field:Element(name = "id", required = false)
    var id: Int? = null

    @field:Element(name = "enabled", required = false)
    var enabled: Boolean? = null

    @field:Element(name = "addressingFormatType", required = false)
    var addressingFormatType: String? = null

    @field:Element(name = "hostName", required = false)
    var hostName: String? = null

    @field:Element(name = "ipAddress", required = false)
    var ipAddress: String? = null

    @field:Element(name = "ipv6Address", required = false)
    var ipv6Address: String? = null

    @field:Element(name = "portNo", required = false)
    var portNo: Int? = null

    @field:Element(name = "deviceID", required = false)
    var deviceID: String? = null

    @field:Element(name = "registerStatus", required = false)
    var registerStatus: Boolean? = null

    @field:Element(name = "key", required = false)
    var key: String? = null

    @field:Element(name = "version", required = false)
    var version: String? = null

    @field:Element(name = "voiceDeviceType", required = false)
    var voiceDeviceType: String? = null

    @field:Element(name = "protocolVersion", required = false)
    var protocolVersion: String? = null

    @field:Element(name = "netWork", required = false)
    var netWork: Int? = null

    /**
     * 周期性自检功能是否开启
     */
    @field:Element(name = "periodicTestEnabled", required = false)
    var periodicTestEnabled: Boolean? = null

    /**
     * 周期性自检功能周期
     */
    @field:Element(name = "periodicTestTime", required = false)
    var periodicTestTime: Int? = null

    /**
     * 拷贝
     */
    fun copy(): EHomeInfo {
        // Each field is assigned one by one, and all of them are Int, Boolean or String, which are
        // immutable, so later changes to either instance's fields don't reach the other. A new
        // field must be added here too, or it is lost on copy.
        return EHomeInfo().also {
            it.id = id
            it.enabled = enabled
            it.addressingFormatType = addressingFormatType
            it.hostName = hostName
            it.ipAddress = ipAddress
            it.ipv6Address = ipv6Address
            it.portNo = portNo
            it.deviceID = deviceID
            it.registerStatus = registerStatus
            it.key = key
            it.version = version
            it.voiceDeviceType = voiceDeviceType
            it.protocolVersion = protocolVersion
            it.netWork = netWork
            it.periodicTestEnabled = periodicTestEnabled
            it.periodicTestTime = periodicTestTime
        }
    }

    /**
     * 更新数据
     * 过滤值为null的属性
     */
    fun update(item: EHomeInfo?) {
        // A null item changes nothing, and a null field in item keeps the current value, so update
        // can never clear a field to null. For example, an item with hostName "a" and portNo null
        // replaces hostName and keeps portNo. id is not among the merged fields, so it keeps its
        // own value.
        item?.enabled?.let { enabled = it }
        item?.addressingFormatType?.let { addressingFormatType = it }
        item?.hostName?.let { hostName = it }
        item?.ipAddress?.let { ipAddress = it }
        item?.ipv6Address?.let { ipv6Address = it }
        item?.portNo?.let { portNo = it }
        item?.deviceID?.let { deviceID = it }
        item?.registerStatus?.let { registerStatus = it }
        item?.key?.let { key = it }
        item?.version?.let { version = it }
        item?.voiceDeviceType?.let { voiceDeviceType = it }
        item?.protocolVersion?.let { protocolVersion = it }
        item?.netWork?.let { netWork = it }
        item?.periodicTestEnabled?.let { periodicTestEnabled = it }
        item?.periodicTestTime?.let { periodicTestTime = it }
    }
}
