/*
 * Makes a stretch of text a link: a tap routes to the common web page with the plan's address
 * string as "url", and updateDrawState sets how the link looks.
 */
package unnamed

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The link to the user-experience agreement: opens it in the common web page.
 */
class UserAgreementSpan(private val activity: Activity) : ClickableSpan() {

    override fun onClick(widget: View) {
        ARouter.getInstance().build("/main/common/web")
            .withString("url", activity.getString(R.string.user_experience_plan_url))
            .navigation(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = activity.resources.getColor(R.color.link_text)
        // No underline, so the link colour alone marks the link.
        ds.isUnderlineText = false
    }
}
