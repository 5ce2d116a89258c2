package com.hikvision.hikconnect.questionnaire

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * <p><b></b>问卷接口响应bean<p><br>
 */
class QuestionnaireResponse : BaseRespSaaS() {

    /**问卷数据*/
    var data: QuestionnaireInfo? = null
}
