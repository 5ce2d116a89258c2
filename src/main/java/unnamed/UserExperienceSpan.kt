package unnamed

import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/** The link to how the user-experience plan uses the data, from a dialog. */
class UserExperienceSpan(private val fragment: Fragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        ARouter.getInstance().build("/main/common/web")
            .withString("url", fragment.getString(R.string.user_experience_plan_url))
            .navigation(fragment.activity)
    }
}
