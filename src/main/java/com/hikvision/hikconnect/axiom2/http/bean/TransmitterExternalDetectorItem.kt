package com.hikvision.hikconnect.axiom2.http.bean

/**
 * 有线报警输入(单数据项)
 */
class TransmitterExternalDetectorItem {

    /**
     * 防区ID
     */
    var zoneID: Int? = null

    /**
     * 接触方式: endOfLine: 终端电阻, NO: NO接触, NC: NC接触, paradox: 复位键
     */
    var detectorContactMode: String? = null

    /**
     * 端口模式: endOfLine: 终端电阻, NO: NO接触, NC: NC接触
     */
    var detectorInputMode: String? = null

    /**
     * 探测器防拆方式: endOfLine: 终端电阻, doorOpenMode: 开门模式, normallyClose: 常闭模式, normallyOpen: 常开模式, paradox: 复位键
     */
    var detectorTamperMode: String? = null

    /**
     * 防区摇摆阈值(次)
     */
    var swingerLimitActivation: Int? = null

    /**
     * Copies each field, so edits to the copy leave this item unchanged. All fields are Int or
     * String values, so a shallow copy is enough.
     */
    fun copy(): TransmitterExternalDetectorItem {
        return TransmitterExternalDetectorItem().also { dest ->
            dest.zoneID = zoneID
            dest.detectorContactMode = detectorContactMode
            dest.detectorInputMode = detectorInputMode
            dest.detectorTamperMode = detectorTamperMode
            dest.swingerLimitActivation = swingerLimitActivation
        }
    }
}
