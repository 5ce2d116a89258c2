package com.hikvision.hikconnect.localmgt.about

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.routertemp.api.arouter.ApplicationService
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.main.RootActivity
import com.hikvision.hikconnect.sdk.widget.GroupLayout
import com.hikvision.hikconnect.update.api.arouter.api.IAppUpdateCommonApi
import java.io.File
import unnamed.AnalyticsHelper
import io.reactivex.disposables.Disposable
import unnamed.AppConfig
import unnamed.LocalInfo
import unnamed.R
import unnamed.UserManager
import unnamed.TitleBarClickListener
import unnamed.VersionUpdateCallback
import unnamed.WaitDialog

open class AboutActivity : RootActivity(), View.OnClickListener {
  var titleBar: TitleBar? = null
  var versionText: TextView? = null
  var serviceTermsLayout: LinearLayout? = null
  var privacyStatementLayout: LinearLayout? = null
  var openSourceLicenseLayout: ViewGroup? = null
  var copyRightTv: TextView? = null
  var securityCertificateTv: TextView? = null
  var versionNotice: View? = null
  var versionUpdateText: TextView? = null

  var servicePrivacyLayout: GroupLayout? = null
  var cloudPrivacyLayout: LinearLayout? = null
  var loadingDialog: WaitDialog? = null
  /**
   * Counts taps on the version text since the last reset. The fifth tap resets it to 0 and shows a
   * toast.
   */
  var versionClickCount = 0

  @SuppressLint("SourceLockedOrientationActivity")
  public override fun onCreate(savedInstanceState: Bundle?) {
    // Orientation is locked to portrait before the base onCreate runs. The annotation silences the
    // lint check against locking orientation in code.
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    super.onCreate(savedInstanceState)
    setContentView(R.layout.about_page)
    titleBar = findViewById(R.id.title_bar)
    versionText = findViewById(R.id.version_text)
    serviceTermsLayout = findViewById(R.id.service_terms_layout)
    privacyStatementLayout = findViewById(R.id.privacy_statement_layout)
    openSourceLicenseLayout = findViewById(R.id.open_source_license_layout)
    copyRightTv = findViewById(R.id.copy_right_tv)
    versionNotice = findViewById(R.id.version_notice)
    versionUpdateText = findViewById(R.id.tv_version_update)
    cloudPrivacyLayout = findViewById(R.id.cloud_privacy_layout)

    val lastUpdateDate = "2021-09-16".split("-")[0]
    val copyright = getString(R.string.copyright_txt)
    copyRightTv!!.text = copyright.replace("******", lastUpdateDate)

    securityCertificateTv = findViewById(R.id.security_certificate_tv)
    securityCertificateTv!!.visibility = View.GONE

    val user = UserManager.sCurrentUser
    // The cloud privacy row is shown only for a user whose isCloudAvailable is true and whose app
    // key equals one of the three listed values. A null user or any other key hides it.
    if (user?.isCloudAvailable() == true) {
      val appKey = LocalInfo.instance.appKey
      if (appKey == "com.elvoro.guardingvision" || appKey == "com.elvoro.hilook"
          || appKey == "com.hikvision.hikconnect") {
        cloudPrivacyLayout!!.visibility = View.VISIBLE
      } else {
        cloudPrivacyLayout!!.visibility = View.GONE
      }
    } else {
      cloudPrivacyLayout!!.visibility = View.GONE
    }

    servicePrivacyLayout = findViewById(R.id.service_privacy_layout)
    copyRightTv!!.visibility = View.GONE
    // Without LocalInfo the version text falls back to the literal "New".
    if (LocalInfo.instance != null) {
      versionText!!.text = "V" + LocalInfo.instance.versionName
    } else {
      versionText!!.text = "New"
    }
    val logo = findViewById<ImageView>(R.id.about_logo)
    // The custom logo replaces the layout image only when the setting is on and logo/logo.png
    // exists under LocalInfo.instance.rootPath.
    if (AppConfig.customLogo.get()) {
      val logopic = File(LocalInfo.instance.rootPath, "/logo/logo.png")
      if (logopic.exists()) {
        // Glide skips both the memory cache and the disk cache here, so the logo file is read from
        // storage each time the page is created.
        Glide
          .with(this)
          .load(logopic)
          .skipMemoryCache(true)
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .into(logo)
      }
    }
    // A non-cancelable dialog for the update check. It is created here but shown only from the
    // version update branch of onClick.
    loadingDialog = WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar)
    loadingDialog!!.setCancelable(false)
    titleBar!!.setTitle(R.string.about_vstone_txt)
    // The left title-bar button gets a TitleBarClickListener built with this activity.
    titleBar!!.addButton(titleBar!!.leftLayout, 0, TitleBarClickListener(this))
    // The update row and the store row both start hidden, so their onClick branches are reached
    // only if the rows are made visible.
    findViewById<View>(R.id.version_update_layout).visibility = View.GONE

    findViewById<View>(R.id.google_play_layout).visibility = View.GONE
  }

  public override fun onDestroy() {
    // Disposing a pending update check stops its results from being delivered to the activity
    // being destroyed.
    if (updateDisposable != null && !updateDisposable!!.isDisposed) {
      updateDisposable!!.dispose()
    }

    super.onDestroy()
  }

  public override fun onResume() {
    super.onResume()

    // Checked again on every resume. When hasNewVersion is true, the notice is shown with the
    // update-content label. Otherwise the notice is hidden and the plain version-update label is
    // used.
    if (LocalInfo.instance.hasNewVersion()) {
      versionNotice!!.visibility = View.VISIBLE
      versionUpdateText!!.setText(R.string.update_content_version)
    } else {
      versionNotice!!.visibility = View.GONE
      versionUpdateText!!.setText(R.string.kVersionUpdate)
    }
  }

  public override fun onStop() {
    super.onStop()
  }

  public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
  }

  public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                                 grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onClick(v: View) {
    when (v.id) {
      // Each of the three document rows opens the /main/common/web route with a bundled asset
      // page, back navigation allowed and empty postData. The terms and privacy rows also force a
      // title string.
      R.id.service_terms_layout ->
        //用户协议
        AnalyticsHelper
          .buildRoute("/main/common/web", "url",
              "file:///android_asset/ProControl+terms.htm",
              "cangoBack", true)
          .withString("postData", "")
          .withInt("forceTitleRes", R.string.about_page_service_item).navigation()
      R.id.privacy_statement_layout ->
        //隐私政策
        AnalyticsHelper
          .buildRoute("/main/common/web", "url",
              "file:///android_asset/ProControl+privacy_policy.htm",
              "cangoBack", true)
          .withString("postData", "")
          .withInt("forceTitleRes", R.string.about_page_privacy_statement).navigation()
      R.id.open_source_license_layout ->
        //开源协议
        AnalyticsHelper
          .buildRoute("/main/common/web", "url",
              "file:///android_asset/open_source_licenses/index.htm",
              "cangoBack", true)
          .withString("postData", "").navigation()
      // An update check starts only when the update API resolves and is neither downloading nor
      // waiting. In those two states the click just shows a toast.
      R.id.version_update_layout -> {
        //版本更新
        val presenter = ARouter.getInstance()
          .navigation(IAppUpdateCommonApi::class.java)
        if (presenter != null) {
          if (presenter.isDownloading()) {
            showToast(
              R.string.upgrade_status_downloading
            )
          } else if (presenter.isWaiting()) {
            showToast(
              R.string.upgrade_status_waiting
            )
          } else {
            // Any earlier check is disposed before the new one replaces it, so at most one check
            // is held at a time.
            if (updateDisposable != null && !updateDisposable!!.isDisposed) {
              updateDisposable!!.dispose()
            }
            updateDisposable = presenter!!.checkUpdate(this, false, null,
                VersionUpdateCallback(this))
            // The wait dialog is shown only if checkUpdate returned a disposable that is still
            // live. A null or already-disposed result shows no dialog.
            if (updateDisposable != null && !updateDisposable!!.isDisposed) {
              loadingDialog!!.show()
            }
          }
        }
      }
      R.id.google_play_layout -> {
        // Builds a market URI from this package name and opens it with ACTION_VIEW in a new task.
        val UrlLink = "market://details?id=" + packageName
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(UrlLink)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
      }
      // The cloud terms path is appended to the base from LocalInfo.instance.webDomain.
      R.id.cloud_privacy_layout ->
        //云服务协议
        ARouter
          .getInstance()
          .navigation(ActivityUtilsService::class.java)
          .openWebPage(this,
              LocalInfo.instance.webDomain + "/views/terms/termsOfHik-ConnectCloudStorageService.html",
              true,
              R.string.cloud_statement)
      R.id.version_text -> {
        ++versionClickCount
        // Example: taps one to four only raise the count. The fifth tap resets it to 0 and shows a
        // toast with the channel from the application service, or with the fallback literal when
        // that route yields null.
        if (versionClickCount >= 5) {
          versionClickCount = 0
          val applicaitonService = ARouter.getInstance().build("/common/application/service").navigation()
          val msg = if (applicaitonService != null) (applicaitonService as ApplicationService).channel else "hikvision"
          showToast(msg)
        }
      }
    }
  }

  //VERSION UPDATE
  var updateDisposable: Disposable? = null
}
