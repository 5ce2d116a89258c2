package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * With strict off, unknown elements are skipped instead of failing the parse, here and in every
 * nested class.
 */
@Root(name = "FTPNotification", strict = false)
class FTPNotificationResp {
    @Element(name = "id", required = false)
    var id: String? = null

    @Element(name = "enabled", required = false)
    var enabled: Boolean? = null

    @Element(name = "uploadPicture", required = false)
    var uploadPicture: Boolean? = null

    @Element(name = "uploadProtocolType", required = false)
    var uploadProtocolType: OptValue? = null

    @Element(name = "uploadVideoClip", required = false)
    var uploadVideoClip: Boolean? = null

    @Element(name = "addressingFormatType", required = false)
    var addressingFormatType: OptValue? = null

    @Element(name = "hostName", required = false)
    var hostName: String? = null

    @Element(name = "ipAddress", required = false)
    var ipAddress: String? = null

    @Element(name = "ipv6Address", required = false)
    var ipv6Address: String? = null

    /**
     * portNo, userName, password and picNamePrefix are read as MinMaxRange, not as plain values,
     * so the XML element must have that shape.
     */
    @Element(name = "portNo", required = false)
    var portNo: MinMaxRange? = null

    @Element(name = "userName", required = false)
    var userName: MinMaxRange? = null

    @Element(name = "password", required = false)
    var password: MinMaxRange? = null

    @Element(name = "picArchivingInterval", required = false)
    var picArchivingInterval: MinMaxRange? = null

    @Element(name = "passiveModeEnabled", required = false)
    var passiveModeEnabled: Boolean? = null

    @Element(name = "picNameRuleType", required = false)
    var picNameRuleType: OptValue? = null

    @Element(name = "picNamePrefix", required = false)
    var picNamePrefix: MinMaxRange? = null

    /**
     * The element name is capitalised, unlike its siblings, and must match the XML exactly.
     */
    @Element(name = "FtpUpload", required = false)
    var ftpUpload: FtpUpload? = null

    /**
     * "annoyftp" is the element name as it appears in the XML, so the annotation must keep this
     * spelling even if the property is renamed.
     */
    @Element(name = "annoyftp", required = false)
    var annoyftp: Boolean? = null

    @Element(name = "uploadPath" , required = false)
    var uploadPath: UploadPath? = null

    @Root(name = "uploadPath", strict = false)
    class UploadPath{
        @Element(name = "topDirName", required = false)
        var topDirName: MinMaxRange? = null

        @Element(name = "topDirNameRule", required = false)
        var topDirNameRule: OptValue? = null

        /**
         * Unlike the sibling fields, this one is a plain number rather than a MinMaxRange.
         */
        @Element(name = "pathDepth", required = false)
        var pathDepth: Int? = null

        @Element(name = "subDirName", required = false)
        var subDirName: MinMaxRange? = null

        @Element(name = "subDirNameRule", required = false)
        var subDirNameRule: OptValue? = null
    }

    @Root(name = "FtpUpload", strict = false)
    class FtpUpload {
        @Element(name = "vehiclePicName", required = false)
        var vehiclePicName: VehiclePicName? = null
    }

    @Root(name = "vehiclePicName", strict = false)
    class VehiclePicName {
        @Element(name = "mode", required = false)
        var mode: OptValue? = null

        /**
         * The capitalised element name has to match the XML casing.
         */
        @Element(name = "NameRuleType" , required = false)
        var nameRuleType : NameRuleType? = null
    }

    @Root(name = "NameRuleType", strict = false)
    class NameRuleType{
        @Element(name = "RuleTypeItemList" , required = false)
        var ruleTypeItemList : RuleTypeItemList? = null
    }

    @Root(name = "RuleTypeItemList" , strict = false)
    class RuleTypeItemList{
        /**
         * RuleTypeItem elements sit directly inside RuleTypeItemList with no extra wrapper.
         */
        @ElementList(entry = "RuleTypeItem" , inline = true , required = false)
        var ruleItemList : MutableList<RuleTypeItem>? = null

        /**
         * Read from the XML attribute and never checked against the length of ruleItemList.
         */
        @Attribute(name = "size" , required = false)
        var size : Int? = null

    }

    @Root(name = "RuleTypeItem" , strict = false)
    class RuleTypeItem{
        @Element(name = "id" , required = false)
        var id : Int? = null

        @Element(name = "item" , required = false)
        var item : OptValue? = null

        @Element(name = "cameraName" , required = false)
        var cameraName : MinMaxRange? = null
    }
}
