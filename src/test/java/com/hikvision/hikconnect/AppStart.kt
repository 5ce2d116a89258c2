package com.hikvision.hikconnect

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.ys.ezplayer.common.InitParamConverter
import com.ys.ezplayer.common.NetworkHelper
import com.hikvision.hikconnect.login.LoadingActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppInfoHolder

/**
 * The app's start on its host here (Robolectric): starts the cloud stand-in and points the app's
 * server address at it, boots the real Application and the launcher activity, follows each screen that the app opens on its own, clicks nothing, and prints the
 * texts that the last screen shows. `-Dstart.route=/group/path` opens that route from there.
 * Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val cloud = CloudStandIn.start()
        AppInfoHolder.instance.setServerAddress(cloud)
        // The player's own addresses (the route probe, the fallback STUN server) are this machine's.
        NetworkHelper.routeProbeHost = "127.0.0.1"
        NetworkHelper.routeProbePort = java.net.URI(cloud).port
        InitParamConverter.defaultStunIp = "127.0.0.1"
        var screen: Activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        screen = follow(screen)
        System.getProperty("start.route")?.takeIf { it.isNotEmpty() }?.let {
            ARouter.getInstance().build(it).navigation(screen)
            screen = follow(screen)
        }
        println("== ${screen.javaClass.name}")
        printTexts(screen.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.ownerActivity == screen }?.let { printTexts(it.window!!.decorView) }
    }

    /** Opens each activity that the current one starts, as the system would, up to the last. */
    private fun follow(first: Activity): Activity {
        var screen = first
        while (true) {
            val intent: Intent = shadowOf(screen).nextStartedActivity
                ?: shadowOf(screen.application).nextStartedActivity ?: return screen
            println("-> ${intent.component?.className}")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(type, intent).setup().get()
        }
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
