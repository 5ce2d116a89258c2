package unnamed

import android.widget.TextView
import com.hikvision.hikconnect.account.register.RegisterAccountActivity
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import io.reactivex.observers.DisposableObserver

/**
 * The registration was opened with a telephone code: the area of that code becomes its area.
 */
class AreaSubscriber(private val activity: RegisterAccountActivity, private val telephoneCode: String) : DisposableObserver<List<AreaItem>>() {

    override fun onNext(areas: List<AreaItem>) {
        val area = areas.firstOrNull { it.telephoneCode == telephoneCode } ?: return
        activity.areaItem = area
        activity.findViewById<TextView>(R.id.area_code_tv).text = "${area.name}(+${area.telephoneCode})"
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
