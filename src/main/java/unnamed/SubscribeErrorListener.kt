package unnamed

import com.hikvision.hikconnect.sdk.app.BaseActivity
import io.reactivex.functions.Consumer

/** 25: a page's request failed: the page says so. */
class SubscribeErrorListener(private val owner: Any, private val id: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when (id) {
            25 -> (owner as BaseActivity).showToast(StringRes.hc_public_operational_fail)
        }
    }
}
