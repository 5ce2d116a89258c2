/*
 * Request body for looking up users by type. GetUserInfoByType holds a mode string and three
 * optional lookup objects: phone number, user name and email. Gson writes the annotated keys with
 * capitalized names.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * 根据用户类型搜索用户
 */
class GetUsersByTypeReq {

    @SerializedName("GetUserInfoByType")
    var getUserInfoByType: GetUserInfoByType? = null

    class GetUserInfoByType {
        /**
         * email | phoneNo | userName
         */
        var mode: String? = null

        @SerializedName("PhoneNoMode")
        var phoneNoMode: PhoneNoMode? = null

        @SerializedName("UserNameMode")
        var userNameMode: UserNameMode? = null

        @SerializedName("EmailMode")
        var emailMode: EmailMode? = null
    }

    class PhoneNoMode {
        var phoneNo: String? = null
    }

    class UserNameMode {
        var userName: String? = null
    }

    class EmailMode {
        /**
         * Without an annotation, Gson uses the property name itself, so the JSON key is the
         * capitalized Email.
         */
        var Email: String? = null
        var subUserType: String? = null
        var userType: String? = null
    }

}
