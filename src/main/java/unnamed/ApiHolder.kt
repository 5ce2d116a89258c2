package unnamed

import com.hikvision.hikconnect.hikrouter.tenda.api.TDRouterApi

/** The app's router API (the pages read it under three names). */
object ApiHolder {
    @JvmStatic
    var routerApi: RouterApi = TDRouterApi()

    val pmApi: RouterApi get() = routerApi
    val api: RouterApi get() = routerApi
}
