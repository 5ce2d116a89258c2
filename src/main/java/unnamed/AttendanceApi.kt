package unnamed

import com.hikvision.hikconnect.attendance.page.device.http.SaasAttendancePermissionRequest
import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The installer service's attendance requests of the employee. */
interface AttendanceApi {
    /** Asks for the permission to open a device's door. */
    @POST("/customer/proxy/attendance/v1/user/device/permission")
    fun requestPermission(@Body request: SaasAttendancePermissionRequest, @Query("attendanceid") attendanceid: String?): ApiCall<BaseRespSaaS>
}
