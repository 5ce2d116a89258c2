/*
 * Request body for batch deletion of cloud users: PatchDelete carries a mode plus optional lists
 * selecting users by operation type, name, email, phone or user type.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class DeleteCloudUserReq {
    var patchDelete: PatchDelete? = null

    class PatchDelete {
        var mode: String? = null

        //删除类型
        var userOperateTypeList: List<UserOperateTypeInfo>? = null

        //按用户昵称删除
        var userNameList: List<UserNameInfo>? = null

        //按邮箱删除
        var EmailNoList: List<EmailNoInfo>? = null

        //按手机号删除
        var PhoneNoList: List<PhoneNoInfo>? = null

        //按用户类型删除
        var userTypeList: List<UserTypeInfo>? = null
    }

    /**
     * Takes its value through the constructor, unlike the other entry classes, so an entry can be
     * built in one expression.
     */
    class UserOperateTypeInfo(
        var userOperateType: Int? = null
    )

    class UserNameInfo {
        var userName: String? = null
    }

    class EmailNoInfo {
        var email: String? = null
    }

    class PhoneNoInfo {
        var phoneNo: String? = null
    }

    class UserTypeInfo {
        var userType: String? = null
        var restoreDefaultPermission: Boolean? = null
    }
}
