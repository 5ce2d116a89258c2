/*
 * Shows a portrait-only guide screen about the user experience plan, with the app name filled into
 * its title, subtitle and body text. A clickable user-agreement span is appended to the body.
 * Agree and skip actions are wired to separate listeners, and a logo image is loaded from a site
 * file path when that file exists.
 */
package com.hikvision.hikconnect.guide

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hikvision.hikconnect.sdk.arouter.ConvergencePageService
import com.elvoro.SmartAlarm.R
import java.io.File
import unnamed.AgreeClickListener
import unnamed.AppInfoHolder
import unnamed.SkipClickListener
import unnamed.UserAgreementSpan

/**
 * description：APP Guide
 */
@Route(path = "/main/guide")
class GuideActivity : AppCompatActivity() {

  /**
   * Starts at -1 but is always overwritten in onCreate, with 0 as the fallback when the extra is
   * absent.
   */
  private var postcardFlag = -1
  private var extras: Bundle? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    //只支持竖屏
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    super.onCreate(savedInstanceState)
    setContentView(R.layout.guide_activity)

    ARouter.getInstance().inject(this)
    postcardFlag = intent.getIntExtra("POSTCARD_ACTIVITY_FLFG", 0)

    // Keeps the launching intent's extras for the lifetime of the activity.
    extras = intent.extras

    initView()
  }

  private fun initView() {

    findViewById<TextView>(R.id.user_experience_plan_title).text =
      getString(R.string.user_experience_plan_title, AppInfoHolder.instance.getAppName(this@GuideActivity))
    findViewById<TextView>(R.id.user_experience_plan_sub_title).text =
      getString(R.string.user_experience_plan_sub_title, AppInfoHolder.instance.getAppName(this@GuideActivity))
    val userAgreement = getString(R.string.user_experience_plan_using_data_title)
    // The agreement title goes after the body text, separated by a line break, so the span search
    // below finds it past the start.
    val s = "${getString(R.string.user_experience_plan_content, AppInfoHolder.instance.getAppName(this@GuideActivity))} \r\n $userAgreement"
    val sp = SpannableString(s)
    val index = s.indexOf(userAgreement)
    // The span is added only when the agreement title is found after position 0; if indexOf
    // returns -1, no span is set.
    if (index > 0) {
      sp.setSpan(UserAgreementSpan(this), index, index + userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    val contentTvId = R.id.user_experience_plan_content_tv
    // LinkMovementMethod is what lets the clickable span receive taps.
    findViewById<TextView>(contentTvId).movementMethod = LinkMovementMethod.getInstance()
    findViewById<TextView>(contentTvId).text = sp
    // A transparent highlight hides the default colour flash when the span is pressed.
    findViewById<TextView>(contentTvId).highlightColor = resources.getColor(android.R.color.transparent)

    findViewById<Button>(R.id.agreed_button).setOnClickListener(AgreeClickListener(this, 10))
    findViewById<TextView>(R.id.skip_tv).setOnClickListener(SkipClickListener(this, 26))

    val path = ARouter.getInstance().navigation(ConvergencePageService::class.java).getConvergenceSiteName()
    if (!TextUtils.isEmpty(path)) {
      val file = File(path)
      if (file.exists()) {
        // Memory and disk caching are both turned off, so a file later replaced at the same path
        // is read again rather than served from cache.
        Glide.with(this).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(findViewById<ImageView>(R.id.logo))
      }
    }
  }

  companion object {
    const val defaultFlag = 0
  }
}
