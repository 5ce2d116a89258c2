/*
 * Response bean holding an installer company's id and its logo picture, both nullable.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class DeviceInstallerLogoResponse : BaseRespSaaS() {

    var companyId: String? = null

    var companyLogoPicture: String? = null
}
