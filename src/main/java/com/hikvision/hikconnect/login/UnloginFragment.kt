package com.hikvision.hikconnect.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.R

/**
 * The page shown in place of a tab that needs a signed-in user: leads to the login.
 */
@Route(path = "/main/unlogin")
class UnloginFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.unlogin_fragment, container, false).apply {
            findViewById<View>(R.id.login_button).setOnClickListener {
                ARouter.getInstance().build("/account/login").navigation(activity)
            }
        }
}
