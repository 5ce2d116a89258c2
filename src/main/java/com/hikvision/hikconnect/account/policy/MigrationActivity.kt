/*
 * Hosts the agreement and statement fragments in a CustomViewPager with scrolling turned off.
 * onCreate reads the key code, account and password from the intent into public fields. It then
 * fills the shared fragment list and attaches the adapter. The close button is handled by
 * CompleteClickListener, and the back key is ignored.
 */
package com.hikvision.hikconnect.account.policy

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Button

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.widget.CustomViewPager

import unnamed.CompleteClickListener
import unnamed.IdResources
import unnamed.LayoutResources
import unnamed.MigrationPagerAdapter

/*
* 迁移说明跟迁移合议容器
* */
@Route(path = "/account/migration")
class MigrationActivity : BaseActivity() {
    var keyCode: String? = null
    var account: String? = null
    var password: String? = null

    private lateinit var mAgreementFragment: AgreementFragment
    private lateinit var mStatementFragment: StatementFragment
    private val fragments = ArrayList<Fragment>()
    /**
     * Built during field initialization around the still-empty fragments list; onCreate adds to
     * that same list before the adapter is set on the pager.
     */
    val adapter = MigrationPagerAdapter(
            supportFragmentManager, fragments
    )

    /**
     * Left empty, so the back key neither finishes the activity nor pops fragments.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.migration_activity)
        // keyCode stays null when the extra is absent; account and password also end up null when
        // missing, since getStringExtra returns null.
        if (intent.hasExtra("KEY_CODE")) {
            keyCode = intent.getStringExtra("KEY_CODE")
        }
        account = intent.getStringExtra("KEY_ACCOUNT")
        password = intent.getStringExtra("KEY_PASSWORD")

        mAgreementFragment = AgreementFragment()
        mStatementFragment = StatementFragment()
        fragments.add(mAgreementFragment)
        fragments.add(mStatementFragment)
        findViewById<CustomViewPager>(IdResources.view_pager).setScrollable(false)
        findViewById<CustomViewPager>(IdResources.view_pager).setAdapter(adapter)
        findViewById<CustomViewPager>(IdResources.view_pager).setOffscreenPageLimit(2)
        findViewById<Button>(IdResources.close_btn).setOnClickListener(CompleteClickListener(this, 3))
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

}
