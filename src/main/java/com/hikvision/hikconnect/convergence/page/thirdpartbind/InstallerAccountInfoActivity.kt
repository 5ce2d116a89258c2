/*
 * Displays an installer's company details, taken from a BindInstallerPageInfo intent extra, in one
 * of three page modes. onCreate checks that the extra is present, sets up the mode-specific
 * message and buttons, fills the company fields and attaches click listeners. The unbind
 * confirmation dialog is built lazily, and InstallerAccountInfoPresenter reports back through
 * onDismiss and onErrorMessage.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartbind

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import com.hikvision.hikconnect.utils.Utils
import unnamed.DialogCancelListener
import unnamed.ConvergenceIdRes
import unnamed.ConvergenceLayoutRes
import unnamed.DrawableRes2
import unnamed.FinishClickListener
import unnamed.GoSetWifiClickListener
import unnamed.ResetClickListener
import unnamed.SkipClickListener
import unnamed.StringRes
import unnamed.UnbindConfirmListener

/**
 * 绑定安装商账号页.
 */
@Route(path = "/convergence/installer")
class InstallerAccountInfoActivity : BaseActivity(), InstallerAccountInfoContract.View2 {
    /**
     * 解绑对话框.
     */
    val unbindDialog by lazy { AlertDialog.Builder(this).setMessage(StringRes.account_bind_unbind_tip)
            .setCancelable(false)
            .setPositiveButton(StringRes.hc_public_confirm, UnbindConfirmListener(this@InstallerAccountInfoActivity, 25))
            .setNegativeButton(StringRes.hc_public_cancel, DialogCancelListener.INSTANCE).create() }

    /**
     * 绑定的安装商信息.
     */
    private lateinit var bindInstallerInfo: BindInstallerPageInfo
    /**
     * 绑定解绑安装商 Presenter.
     */
    val presenter: InstallerAccountInfoPresenter by lazy { InstallerAccountInfoPresenter(this) }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ConvergenceLayoutRes.activity_installer_account_info)

        // The page info arrives under a fixed extra key, and nothing on the page can be filled
        // without it.
        val info =
                intent.getParcelableExtra<BindInstallerPageInfo>("com.hikvision.hikconnect.BIND_INSTALLER_INFO")
        // A missing extra shows a generic failure toast and finishes; the return skips the rest of
        // onCreate, so bindInstallerInfo stays uninitialized in that case.
        if (info == null) {
            Utils.showToast(this, StringRes.hc_public_operational_fail)
            finish()
            return
        } else {
            bindInstallerInfo = info
        }

        val titleBar = findViewById<TitleBar>(ConvergenceIdRes.titleBar)
        // Puts the back button into the title bar's left layout, handled by ResetClickListener.
        titleBar.addBackButton(titleBar.leftLayout, 0, ResetClickListener(this@InstallerAccountInfoActivity, 15))
        //安装商信息
        val bindInstallerInfo: BindInstallerPageInfo = info
        // pageMode 0 shows the unbind button with no message, 1 shows the bind description, and
        // any other value retitles the page and shows the unbind notice.
        when (info.pageMode) {
            //查询安装商信息
            0 -> {
                findViewById<TextView>(ConvergenceIdRes.tv_msg_content).visibility = View.GONE
                //解绑按钮
                findViewById<AppCompatButton>(ConvergenceIdRes.dismiss_bind_account_btn).visibility = View.VISIBLE
            }
            //绑定安装商
            1 -> {
                findViewById<TextView>(ConvergenceIdRes.tv_msg_content).visibility = View.VISIBLE
                // A missing installer email becomes an empty string, so the formatted description
                // still renders.
                val tips = bindInstallerInfo.installerEmail ?: ""
                findViewById<TextView>(ConvergenceIdRes.tv_msg_content).text = resources.getString(StringRes.msg_bind_installer_description,
                        tips)
                findViewById<AppCompatButton>(ConvergenceIdRes.dismiss_bind_account_btn).visibility = View.GONE
            }
            //解绑安装商
            else -> {
                titleBar.setTitle(StringRes.msg_unbind_installer_name)
                findViewById<TextView>(ConvergenceIdRes.tv_msg_content).visibility = View.VISIBLE
                //解绑提示信息
                val hhHCconnectCloudLabel = resources.getText(StringRes.hik_pro_connect_label)
                findViewById<TextView>(ConvergenceIdRes.tv_msg_content).text =
                        resources.getString(StringRes.unbind_installer_page_content, hhHCconnectCloudLabel)
                findViewById<AppCompatButton>(ConvergenceIdRes.dismiss_bind_account_btn).visibility = View.GONE
            }
        }
        //设置下划线
        findViewById<TextView>(ConvergenceIdRes.open_contact_button).paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // The flags assignment above replaces all existing paint flags with underline plus
        // anti-alias; the close button below gets the same two settings.
        findViewById<TextView>(ConvergenceIdRes.open_contact_button).paint.isAntiAlias = true
        findViewById<TextView>(ConvergenceIdRes.close_contact_button).paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findViewById<TextView>(ConvergenceIdRes.close_contact_button).paint.isAntiAlias = true

        // Every mode uses the single-company layout, and the multi-company, rental-mode and
        // remarks sections stay hidden.
        findViewById<LinearLayout>(ConvergenceIdRes.single_company_layout).visibility = View.VISIBLE
        findViewById<View>(ConvergenceIdRes.more_company_info_layout).visibility = View.GONE
        findViewById<LinearLayout>(ConvergenceIdRes.site_detail_rental_mode_desc).visibility = View.GONE
        findViewById<LinearLayout>(ConvergenceIdRes.site_remarks_layout).visibility = View.GONE
        //获取logo
        Glide.with(this)
                .load(info.logo)
                .placeholder(DrawableRes2.img_installer_logo)
                .error(DrawableRes2.img_installer_logo)
                .into(findViewById<ImageView>(ConvergenceIdRes.company_logo))

        //安装商名称
        findViewById<TextView>(ConvergenceIdRes.company_name).text = info.companyName
        // These fields take values straight from the extra; a null value leaves the TextView
        // blank.
        findViewById<TextView>(ConvergenceIdRes.company_key_tv).text = bindInstallerInfo.installerEmail
        //安装商描述.
        findViewById<TextView>(ConvergenceIdRes.company_description_tv).text = bindInstallerInfo.desc
        //站点链接
        findViewById<TextView>(ConvergenceIdRes.web_site_content).text = bindInstallerInfo.webAddress
        //站点邮箱
        findViewById<TextView>(ConvergenceIdRes.email_address_content).text = bindInstallerInfo.email
        //站点电话
        findViewById<TextView>(ConvergenceIdRes.company_phone_info_content).text = bindInstallerInfo.phone
        findViewById<TextView>(ConvergenceIdRes.company_contact_address_content).text = bindInstallerInfo.address

        findViewById<AppCompatButton>(ConvergenceIdRes.dismiss_bind_account_btn).setOnClickListener(FinishClickListener(this@InstallerAccountInfoActivity, 27))

        //跳转到联系信息内容
        findViewById<TextView>(ConvergenceIdRes.open_contact_button).setOnClickListener(SkipClickListener(this@InstallerAccountInfoActivity, 14))

        // The open and close contact links each use their own listener.
        findViewById<TextView>(ConvergenceIdRes.close_contact_button).setOnClickListener(GoSetWifiClickListener(this@InstallerAccountInfoActivity, 10))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy unbindDialog here builds the dialog if it was never used and then
        // dismisses it; this also runs after the early finish in onCreate.
        unbindDialog.dismiss()
    }

    override fun onDismiss() {
        // InstallerAccountInfoPresenter calls this after a successful unbind, and the only
        // reaction is to close the page.
        finish()
    }


    override fun onErrorMessage(errorCode: String) {
        // The error code is not used; every failure shows the same generic toast.
        showToast(StringRes.hc_public_operational_fail)
    }

}
