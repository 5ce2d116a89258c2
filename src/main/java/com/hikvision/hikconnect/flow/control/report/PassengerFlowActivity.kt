/*
 * Router-addressable activity that shows a passenger flow list fragment in its content area and
 * hands every activity result to its attached fragments.
 */
package com.hikvision.hikconnect.flow.control.report

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

@Route(path = "/flow/passengerFlow")
class PassengerFlowActivity : BaseActivity() {

    /**
     * Results go to every attached fragment whatever the request code, so each fragment must check
     * the request code itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragments = supportFragmentManager.fragments
        if (!fragments.isNullOrEmpty()) {
            for (fragment in fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_passenger_flow)
        val fragment = PassengerFlowListFragment()
        // replace runs on every onCreate, including re-creation, so a fresh list fragment takes
        // the place of any restored one.
        val fg = supportFragmentManager.beginTransaction()
        fg.replace(R.id.content_layout, fragment)
        fg.commit()
    }
}
