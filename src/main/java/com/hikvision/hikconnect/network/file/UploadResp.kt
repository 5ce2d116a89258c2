/*
 * Response bean with two file URL strings, both empty until set.
 */
package com.hikvision.hikconnect.network.file

import com.hikvision.hikconnect.network.bean.BaseRespV3

class UploadResp : BaseRespV3() {
    var fileUrl: String = ""
    var fileUrlHttp: String = ""
}
