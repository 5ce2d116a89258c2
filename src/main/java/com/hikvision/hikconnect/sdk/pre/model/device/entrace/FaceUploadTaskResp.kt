/*
 * Plain task record that does not extend BaseRespSaaS: status defaults to 0, taskId and userInfo
 * to null, and the name parts and id to empty strings.
 */
package com.hikvision.hikconnect.sdk.pre.model.device.entrace

class FaceUploadTaskResp {
    var status: Int = 0
    var taskId: String? = null
    var userInfo: EmployeeInfo? = null

    class EmployeeInfo {
        var firstName: String = ""
        var middleName: String = ""
        var lastName: String = ""
        var id: String = ""
    }
}
