package unnamed

import com.hikvision.hikconnect.convergence.http.bean.BindAccountResponse

/**
 * The installer this account was last bound to in this run (the bind's answer); null before.
 */
object BindAccountCache {
    @JvmStatic
    var current: BindAccountResponse? = null
}
