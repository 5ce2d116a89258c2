package com.hikvision.hikconnect.axiom2.http.bean

/**
 * 有线报警输入设置能力
 */
class TransmitterExternalDetectorCapResp : BaseResponseStatusResp() {

    /**
     * 防区ID
     */
    var id: MinMaxRange? = null

    /**
     * 电阻
     */
    var detectorResistence: OptionListResp? = null

    /**
     * 防拆电阻
     */
    var tamperResistence: OptionListResp? = null

    /**
     * 防区类型
     */
    var zoneType: OptionListResp? = null

    /**
     * 报警前脉冲数
     */
    var impulsesBeforeAlarm: OptionListResp? = null

    /**
     * 脉冲计数时间
     */
    var impulseCountTime: OptionListResp? = null

    /**
     * 报警电阻
     */
    var alarmResistence: OptionListResp? = null

    /**
     * 联动子系统
     */
    var supportLinkageSubSystemList: RangeResp? = null

    /**
     * Gson leaves Boolean fields null when the response omits them, so null must be treated apart
     * from false.
     */
    var isSupportTimeRestart: Boolean? = null

    /**
     * 端口模式: endOfLine: 终端电阻, NC: NC接触, NO: NO接触
     */
    var detectorInputMode: OptionListResp? = null

    /**
     * 接触方式能力列表
     */
    var detectorContactModeList: List<DetectorContactModeCap>? = null

    /**
     * 支持末门设置
     */
    var isSupportFinalDoorExit: Boolean? = null

    /**
     * 支持双击报警
     */
    var isSupportDoubleKnock: Boolean? = null

    /**
     * Options offered for the detector alarm switch.
     */
    var detectorAlarm: OptionBooleanListResp? = null

    /**
     * Options offered for the detector tamper switch.
     */
    var detectorTamper: OptionBooleanListResp? = null

    /**
     * 报警方式
     */
    var detectorAlarmMode: OptionListResp? = null

    /**
     * 探测器防拆方式: doorOpenMode: 开门模式, endOfLine: 终端电阻, normallyClose: 常闭模式, normallyOpen: 常开模式
     */
    var detectorTamperMode: OptionListResp? = null

    /**
     * 接触方式: endOfLine: 终端电阻, NC: NC接触, NO: NO接触, paradox: 复位键
     */
    var detectorContactMode: OptionListResp? = null

    /**
     * 探测器不支持警号延时
     */
    var isNotSupportSirenDelayTime: Boolean? = null

    /**
     * 支持防区测试
     */
    var isSupportZoneTest: Boolean? = null

    /**
     * 探测器不支持交叉探测
     */
    var isNotSupportCrossZoneCfg: Boolean? = null

    /**
     * 探测器不支持旁路
     */
    var isNotSupportByPass: Boolean? = null

    /**
     * 支持双防区防区设置
     */
    var isSupportDoubleZoneCfg: Boolean? = null

    /**
     * 探测器不支持声音开关
     */
    var isNotSupportChimeEnabled: Boolean? = null

    /**
     * 防区摇摆阈值(次)
     */
    var swingerLimitActivation: MinMaxRange? = null

    /**
     * 防区ID范围
     */
    var zoneID: MinMaxRange? = null
}
