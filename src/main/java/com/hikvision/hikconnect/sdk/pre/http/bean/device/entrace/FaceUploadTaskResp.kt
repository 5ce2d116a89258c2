/*
 * Face upload task state: status defaults to 0, the task ID is optional, and the employee's name
 * parts and ID default to empty strings.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

class FaceUploadTaskResp {
    /**
     * 状态
     */
    var status = 0
    var taskId: String? = null
    var userInfo: EmployeeInfo? = null


    class EmployeeInfo {
        var firstName = ""
        var middleName = ""
        var lastName = ""
        var id = ""
    }
}
