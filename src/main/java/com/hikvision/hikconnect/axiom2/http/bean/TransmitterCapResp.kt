package com.hikvision.hikconnect.axiom2.http.bean

/**
 * 中继器设备能力
 */
class TransmitterCapResp : BaseResponseStatusResp() {

    /**
     * 当前无线中继器的索引范围
     */
    var seq: RangeResp? = null

    /**
     * 索引对应的子系统号/无线中继器占用通道号范围
     */
    var id: RangeResp? = null

    /**
     * 中继器名称(字符长度范围)
     */
    var name: RangeResp? = null

    /**
     * 盗拆开关
     */
    var tamperPortEnabled: OptionBooleanListResp? = null

    /**
     * 防遮挡
     */
    var antiMasking: OptionListResp? = null

    /**
     * 通信端口配置: eth: 网口
     */
    var portCfg: OptionListResp? = null

    /**
     * 中继器心跳(间隔)时间
     */
    var heartBeatInterval: OptionNumberListResp? = null

    /**
     * 是否关联探测器
     */
    var related: OptionBooleanListResp? = null

    /**
     * 中继器联动区域
     */
    var linkageZone: RangeResp? = null

    /**
     * 联动子系统
     */
    var linkageSubSystem: RangeResp? = null

    /**
     * 输出
     */
    var output: OutputCapObject? = null

    /**
     * 是否支持信号测试
     */
    var isSupportSignalTest: Boolean? = null

    /**
     * 是否支持查找设备
     */
    var isSupportFindMe: Boolean? = null

    /**
     * 移动报警(开关)
     */
    var movedAlarmEnabled: OptionBooleanListResp? = null

    /**
     * 电源与电池 / 模块电源电压
     */
    var voltageOutput: OptionListResp? = null

    /**
     * 是否支持远程重启设备
     */
    var isSupportDetectorReboot: Boolean? = null
}
