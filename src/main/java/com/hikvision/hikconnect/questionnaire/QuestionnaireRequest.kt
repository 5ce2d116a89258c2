package com.hikvision.hikconnect.questionnaire

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * <p><b></b>问卷接口请求bean<p><br>
 */
class QuestionnaireRequest(

        /**国家码*/
        val countryCode: String,

        /**语言*/
        val language: String,

        /**用户名*/
        val userName: String

) : ProguardFree
