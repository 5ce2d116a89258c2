package unnamed

import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi

/**
 * The operation log's requests are the installer service's (HikConvergenceApi.requestOperaRecord).
 */
typealias OperateLogApiService = HikConvergenceApi
