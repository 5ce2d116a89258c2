/*
 * Holds a parsed remote-permission capability reply: the installer type options plus a nested set
 * of per-permission capability fields, each nullable and left null when the reply omits it.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class RemotePermissionCapResp : BaseResponseStatusResp() {
    var installerType: OptionListResp? = null
    /**
     * Null when the reply has no capability block, so check it before reading any nested field.
     */
    var remotePermissionCap: RemotePermissionCap? = null

    class RemotePermissionCap() {
        var upgrade: OptionBooleanListResp? = null // 升级权限
        var cardConfig: OptionBooleanListResp? = null // 刷卡配置权限
        /**
         * Unlike most of its neighbours, this flag and the other self, add-user, keypad-password
         * and installer flags are plain Boolean, not option lists.
         */
        var cardConfigForSelf: Boolean? = null // 自身刷卡配置权限
        var parameterConfig: OptionBooleanListResp? = null // 参数配置
        var subSystemManagement: OptionBooleanListResp? = null // 分区管理
        var restoreConfirmedAlarm: OptionBooleanListResp? = null // 恢复确定报警
        var restoreTamper: OptionBooleanListResp? = null // 恢复防拆报警
        var operateOutput: OptionBooleanListResp? = null // 操作输出端
        var autoArmAndDisarm: OptionBooleanListResp? = null // 自动布防撤防
        var addUser: Boolean? = null // 添加用户
        var userOfModifyUserPermissionList: OptionListResp? = null // 编辑用户和权限的用户列表
        var userOfModifyKeypadPasswordList: OptionListResp? = null // 修改键盘密码的用户列表
        var removeKeypadPassword: Boolean? = null // 清除键盘密码
        var adminKeypadPassword: Boolean? = null // 键盘密码
        var upgradeNotShow: OptionBooleanListResp? = null // 升级信息不显示
        var remoteCtrlConfig: OptionBooleanListResp? = null // 远程控制配置
        var remoteCtrlConfigForSelf: Boolean? = null // 自身远程控制配置权限
        var installerConfig: Boolean? = null // 安装商配置

    }



}
