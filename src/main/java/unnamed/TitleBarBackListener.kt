package unnamed

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.account.register.RegisterAccountActivity

/**
 * The app's click handlers of this name, chosen by number.
 */
class TitleBarBackListener(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // The registration picks the telephone code's country; the answer comes as request 4098.
            2 -> (owner as RegisterAccountActivity).let {
                ARouter.getInstance().build("/account/areaSelection").withInt("requestCode", 4098).navigation(it, 4098)
            }
        }
    }
}
