/*
 * Shows the bundled open-source license text on a page locked to portrait, with a back button in
 * the title bar. The whole asset is read into memory through okio and set as the text in one step.
 * If the read fails, the stack trace is printed and the text view keeps whatever the layout gives
 * it.
 */
package com.hikvision.hikconnect.localmgt.about.license

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

import java.io.IOException

import okio.buffer
import okio.source

import unnamed.LocalMgtLayoutIds
import unnamed.LocalMgtViewIds
import unnamed.StringIds

class LicenseActivity :BaseActivity() {
    private var titleBar :TitleBar?= null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and before any content is inflated.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(LocalMgtLayoutIds.open_source_licence_page)
        titleBar = findViewById<View>(LocalMgtViewIds.title_bar) as TitleBar
        titleBar?.run {
            setTitle(StringIds.about_page_open_source_license)
            var back = leftContainer
            // The button goes into the title bar's left container and finishes the activity when
            // tapped.
            addButton(back,defaultCode,
                View.OnClickListener {
                finish()
            })
        }

        try {
            val inputStream = assets.open("open_source_license.txt")
            // use closes the buffered source, and the asset stream along with it, even when the
            // read throws.
            val bytes = inputStream.source().buffer().use { it.readByteArray() }
            // Uses the platform default charset, which is UTF-8 on Android.
            val content = String(bytes)
            findViewById<TextView>(LocalMgtViewIds.tv_license_content).text = content
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }
    companion object {
        const val defaultCode = 0
    }
}
