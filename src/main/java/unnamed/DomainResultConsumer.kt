package unnamed

import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaListResp
import io.reactivex.functions.Consumer

/**
 * Takes the server domain that the cloud found for the user's area: it becomes the server address.
 */
class DomainResultConsumer private constructor() : Consumer<AreaListResp> {

    override fun accept(resp: AreaListResp) {
        resp.domain?.takeIf { it.isNotEmpty() }?.let { AppInfoHolder.instance.setServerAddress(it) }
    }

    companion object {
        @JvmField
        val INSTANCE = DomainResultConsumer()
    }
}
