package unnamed

import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.account.policy.PolicyUpdateActivity

/** "Read more" of the updated policy: its full text (a web page) in the common web page. */
class ReadMoreSpan(private val activity: PolicyUpdateActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        ARouter.getInstance().build("/main/common/web")
            .withString("url", activity.content)
            .withBoolean("cangoBack", true)
            .navigation(activity)
    }
}
