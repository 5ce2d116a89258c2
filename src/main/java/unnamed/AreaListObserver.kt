package unnamed

import android.widget.TextView
import com.hikvision.hikconnect.account.area.AreaSelectionPresenter
import com.hikvision.hikconnect.account.guest.GuestUpgradeActivity
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import io.reactivex.observers.DisposableObserver

/**
 * Hands a loaded area list to its owner: the area choice shows the list (an empty one on
 * failure); the guest upgrade shows the current area's telephone code.
 */
class AreaListObserver(private val owner: Any) : DisposableObserver<Any>() {

    override fun onNext(t: Any) {
        when (owner) {
            is AreaSelectionPresenter -> {
                owner.view.dismissWaitingDialog()
                @Suppress("UNCHECKED_CAST")
                owner.view.showAreaList(t as List<AreaItem>)
            }
            is GuestUpgradeActivity -> {
                val area = t as AreaItem
                owner.mAreaItem = area
                owner.findViewById<TextView>(R.id.area_code_tv).text = "${area.name}(+${area.telephoneCode})"
            }
        }
    }

    override fun onError(e: Throwable) {
        if (owner is AreaSelectionPresenter) {
            owner.view.dismissWaitingDialog()
            owner.view.showAreaList(emptyList())
            owner.view.onSetAreaError((e as? YSNetSDKException)?.errorCode ?: YSNetSDKException.SERVER_ERROR)
        }
    }

    override fun onComplete() {}
}
