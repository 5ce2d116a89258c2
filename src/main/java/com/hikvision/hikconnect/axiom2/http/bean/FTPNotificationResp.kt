/*
 * Describes one FTPNotification XML element for Simple XML. It covers upload switches, server
 * address fields, credentials, picture naming and an upload directory layout. strict = false lets
 * unknown elements pass, and required = false on every field lets any of them be missing, leaving
 * that property null. Many settings are typed OptValue or MinMaxRange rather than plain text or
 * numbers, so those elements are parsed into nested objects. The vehicle picture naming rules go
 * several levels deep: FtpUpload, then vehiclePicName, then NameRuleType, then RuleTypeItemList,
 * then RuleTypeItem.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "FTPNotification", strict = false)
class FTPNotificationResp {
    @field:Element(name = "id", required = false)
    var id: String? = null

    @field:Element(name = "enabled", required = false)
    var enabled: Boolean? = null

    @field:Element(name = "uploadPicture", required = false)
    var uploadPicture: Boolean? = null

    @field:Element(name = "uploadProtocolType", required = false)
    var uploadProtocolType: OptValue? = null

    @field:Element(name = "uploadVideoClip", required = false)
    var uploadVideoClip: Boolean? = null

    @field:Element(name = "addressingFormatType", required = false)
    var addressingFormatType: OptValue? = null

    @field:Element(name = "hostName", required = false)
    var hostName: String? = null

    @field:Element(name = "ipAddress", required = false)
    var ipAddress: String? = null

    @field:Element(name = "ipv6Address", required = false)
    var ipv6Address: String? = null

    /**
     * portNo is parsed as a MinMaxRange object, as are userName, password, picArchivingInterval
     * and picNamePrefix, not as a plain number or string.
     */
    @field:Element(name = "portNo", required = false)
    var portNo: MinMaxRange? = null

    @field:Element(name = "userName", required = false)
    var userName: MinMaxRange? = null

    @field:Element(name = "password", required = false)
    var password: MinMaxRange? = null

    @field:Element(name = "picArchivingInterval", required = false)
    var picArchivingInterval: MinMaxRange? = null

    @field:Element(name = "passiveModeEnabled", required = false)
    var passiveModeEnabled: Boolean? = null

    @field:Element(name = "picNameRuleType", required = false)
    var picNameRuleType: OptValue? = null

    @field:Element(name = "picNamePrefix", required = false)
    var picNamePrefix: MinMaxRange? = null

    /**
     * Every level of this nested chain is optional, so code reading vehiclePicName rules must
     * null-check each step down to the RuleTypeItem entries.
     */
    @field:Element(name = "FtpUpload", required = false)
    var ftpUpload: FtpUpload? = null

    @field:Element(name = "annoyftp", required = false)
    var annoyftp: Boolean? = null

    @field:Element(name = "uploadPath" , required = false)
    var uploadPath: UploadPath? = null

    @Root(name = "uploadPath", strict = false)
    class UploadPath{
        @field:Element(name = "topDirName", required = false)
        var topDirName: MinMaxRange? = null

        @field:Element(name = "topDirNameRule", required = false)
        var topDirNameRule: OptValue? = null

        /**
         * This is the only plain number in UploadPath. The directory names are MinMaxRange, and
         * the rules are OptValue.
         */
        @field:Element(name = "pathDepth", required = false)
        var pathDepth: Int? = null

        @field:Element(name = "subDirName", required = false)
        var subDirName: MinMaxRange? = null

        @field:Element(name = "subDirNameRule", required = false)
        var subDirNameRule: OptValue? = null
    }

    @Root(name = "FtpUpload", strict = false)
    class FtpUpload {
        @field:Element(name = "vehiclePicName", required = false)
        var vehiclePicName: VehiclePicName? = null
    }

    @Root(name = "vehiclePicName", strict = false)
    class VehiclePicName {
        @field:Element(name = "mode", required = false)
        var mode: OptValue? = null

        /**
         * The element name starts with a capital N, unlike the lowercase names of its sibling
         * elements.
         */
        @field:Element(name = "NameRuleType" , required = false)
        var nameRuleType : NameRuleType? = null
    }

    @Root(name = "NameRuleType", strict = false)
    class NameRuleType{
        @field:Element(name = "RuleTypeItemList" , required = false)
        var ruleTypeItemList : RuleTypeItemList? = null
    }

    @Root(name = "RuleTypeItemList" , strict = false)
    class RuleTypeItemList{
        /**
         * Because the list is inline, RuleTypeItem elements sit directly inside RuleTypeItemList
         * with no extra wrapper element. The list stays null when there are none.
         */
        @field:ElementList(entry = "RuleTypeItem" , inline = true , required = false)
        var ruleItemList : MutableList<RuleTypeItem>? = null

        /**
         * The size is read from an XML attribute on RuleTypeItemList rather than from a child
         * element. Nothing here checks it against the number of parsed ruleItemList entries.
         */
        @field:Attribute(name = "size" , required = false)
        var size : Int? = null

    }

    @Root(name = "RuleTypeItem" , strict = false)
    class RuleTypeItem{
        @field:Element(name = "id" , required = false)
        var id : Int? = null

        @field:Element(name = "item" , required = false)
        var item : OptValue? = null

        @field:Element(name = "cameraName" , required = false)
        var cameraName : MinMaxRange? = null
    }
}
