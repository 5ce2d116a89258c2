/*
 * Presenter contract for saving one relay output's configuration, addressed by device serial and
 * output id.
 */
package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigOutputInfo

interface RelayOutputConfigPresenterContract {
    fun configRelayOutput(deviceSN: String, id: Int, req: ConfigOutputInfo, onNext: () -> Unit)
}
