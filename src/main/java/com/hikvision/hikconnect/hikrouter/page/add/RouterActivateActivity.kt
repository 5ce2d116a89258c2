/*
 * Shows the router activation form: two password fields with show-password checkboxes, a live
 * strength meter and a confirm button. IRouterDeviceBizImpl.openDevicePage opens this page when a
 * router's onlineStatus is -2. Each edit of the first field rescans its text and classifies it
 * into a PwdSafetyVerifyUtils.PASSWORD_LEVEL. The result repaints three bar images and a label.
 * The confirm field shares only the input filters and never drives the meter. Views are looked up
 * by id at every use rather than kept in fields.
 */
package com.hikvision.hikconnect.hikrouter.page.add

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.hikrouter.filter.AdminPsdFilter
import com.hikvision.hikconnect.hikrouter.util.PwdSafetyVerifyUtils
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.CheckedChangeListener
import unnamed.IconResources
import unnamed.LayoutResources
import unnamed.PasswordCheckedListener
import unnamed.ResourceIds
import unnamed.RetryClickListener
import unnamed.StringResources

class RouterActivateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_router_activate)

        findViewById<TitleBar>(ResourceIds.title_bar).addBackButton()

        findViewById<CheckBox>(ResourceIds.checkbox_show_activate_pwd)
            .setOnCheckedChangeListener(PasswordCheckedListener(this, 5))

        findViewById<CheckBox>(ResourceIds.checkbox_show_activate_confirm_pwd)
            .setOnCheckedChangeListener(CheckedChangeListener(this, 3))

        // Checked after the listeners are attached, so a change to the checked state reaches them.
        findViewById<CheckBox>(ResourceIds.checkbox_show_activate_pwd).setChecked(true)
        findViewById<CheckBox>(ResourceIds.checkbox_show_activate_confirm_pwd).setChecked(true)
        // One filters array is set on both fields; filters run in order, so AdminPsdFilter sees
        // input first and LengthFilter then caps each field at 16 characters.
        val filters = arrayOf(AdminPsdFilter(), InputFilter.LengthFilter(16))
        findViewById<EditText>(ResourceIds.et_router_activate_pwd).filters = filters
        findViewById<EditText>(ResourceIds.et_router_activate_confirm_pwd).filters = filters
        findViewById<EditText>(ResourceIds.et_router_activate_pwd).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val password = findViewById<EditText>(ResourceIds.et_router_activate_pwd).text.toString()
                val level: PwdSafetyVerifyUtils.PASSWORD_LEVEL
                // Only blank or all-whitespace input becomes PW_ERR. Other input is classified
                // untrimmed, so spaces count toward the length and as "other" characters.
                if (password.trim() != "") {
                    var digitCount = 0
                    var lowerCount = 0
                    var upperCount = 0
                    var otherCount = 0
                    // Each char lands in exactly one bucket. Only ASCII digits and letters are
                    // split out, so accented letters, spaces and symbols all count as other.
                    for (c in password.toCharArray()) {
                        if (c in '0'..'9') {
                            digitCount++
                        } else if (c in 'a'..'z') {
                            lowerCount++
                        } else if (c in 'A'..'Z') {
                            upperCount++
                        } else {
                            otherCount++
                        }
                    }
                    // number of character kinds used in the password
                    var typeCount = if (digitCount > 0) 1 else 0
                    if (lowerCount > 0) {
                        typeCount++
                    }
                    if (upperCount > 0) {
                        typeCount++
                    }
                    if (otherCount > 0) {
                        typeCount++
                    }
                    // Checks run in order and the first match wins. Containing "admin" or "nimda"
                    // outranks every length and mix rule, so "xadmin#12Q" still rates PW_ADMIN.
                    // contains is case-sensitive, so "ADMIN" does not match.
                    level = if (password.contains("admin")) {
                        Log.e("PwdSafetyVerifyUtils", "u and p same!")
                        PwdSafetyVerifyUtils.PASSWORD_LEVEL.PW_ADMIN
                    } else if (password.contains(StringBuilder("admin").reverse().toString())) {
                        Log.e("PwdSafetyVerifyUtils", "Reverse same!")
                        PwdSafetyVerifyUtils.PASSWORD_LEVEL.PW_ADMIN
                    } else if (password.length < 8) {
                        Log.e("PwdSafetyVerifyUtils", "pswLen < 8!")
                        PwdSafetyVerifyUtils.PASSWORD_LEVEL.PW_RISK
                    } else if (typeCount <= 1) {
                        Log.e("PwdSafetyVerifyUtils", "iPWType <= 1 !")
                        PwdSafetyVerifyUtils.PASSWORD_LEVEL.PW_RISK
                    } else if (typeCount == 2) {
                        // Digits paired with one letter case rate weak, such as "abc12345". Any
                        // other pair rates PW_MID, for example lower with upper ("abcDEFGH") or
                        // digits with symbols ("1234!!!!").
                        if (digitCount > 0 && lowerCount > 0) {
                            Log.e("PwdSafetyVerifyUtils", "iPWType == 2 ww!")
                            PwdSafetyVerifyUtils.PASSWORD_LEVEL.PW_WEAK
                        } else if (digitCount > 0 && upperCount > 0) {
                            Log.e("PwdSafetyVerifyUtils", "iPWType == 2 ww!")
                            PwdSafetyVerifyUtils.PASSWORD_LEVEL.PW_WEAK
                        } else {
                            Log.e("PwdSafetyVerifyUtils", "iPWType == 2 mm!")
                            PwdSafetyVerifyUtils.PASSWORD_LEVEL.PW_MID
                        }
                    } else {
                        // Three or four kinds with at least 8 chars reach here, such as
                        // "Abc12345", which rates PW_STRONG.
                        Log.e("PwdSafetyVerifyUtils", "iPWType == 3 ss!")
                        PwdSafetyVerifyUtils.PASSWORD_LEVEL.PW_STRONG
                    }
                } else {
                    level = PwdSafetyVerifyUtils.PASSWORD_LEVEL.PW_ERR
                }
                // Bars light from the left: PW_WEAK lights one, PW_MID two and PW_STRONG all
                // three, each with its own label.
                when (level) {
                    PwdSafetyVerifyUtils.PASSWORD_LEVEL.PW_MID -> {
                        findViewById<ImageView>(ResourceIds.psd_level_weak_img).setImageResource(IconResources.com_shape_psd_strong_line)
                        findViewById<ImageView>(ResourceIds.psd_level_mid_img).setImageResource(IconResources.com_shape_psd_strong_line)
                        findViewById<ImageView>(ResourceIds.psd_level_strong_img).setImageResource(IconResources.com_shape_psd_weak_line)
                        findViewById<TextView>(ResourceIds.tv_pwd_safety_status).setText(StringResources.detection_sensitity_middle)
                    }
                    PwdSafetyVerifyUtils.PASSWORD_LEVEL.PW_STRONG -> {
                        findViewById<ImageView>(ResourceIds.psd_level_weak_img).setImageResource(IconResources.com_shape_psd_strong_line)
                        findViewById<ImageView>(ResourceIds.psd_level_mid_img).setImageResource(IconResources.com_shape_psd_strong_line)
                        findViewById<ImageView>(ResourceIds.psd_level_strong_img).setImageResource(IconResources.com_shape_psd_strong_line)
                        findViewById<TextView>(ResourceIds.tv_pwd_safety_status).setText(StringResources.kStrong)
                    }
                    PwdSafetyVerifyUtils.PASSWORD_LEVEL.PW_WEAK -> {
                        findViewById<ImageView>(ResourceIds.psd_level_weak_img).setImageResource(IconResources.com_shape_psd_strong_line)
                        findViewById<ImageView>(ResourceIds.psd_level_mid_img).setImageResource(IconResources.com_shape_psd_weak_line)
                        findViewById<ImageView>(ResourceIds.psd_level_strong_img).setImageResource(IconResources.com_shape_psd_weak_line)
                        findViewById<TextView>(ResourceIds.tv_pwd_safety_status).setText(StringResources.kWeak)
                    }
                    else -> {
                        // PW_ADMIN, PW_RISK and PW_ERR all fall through here. All bars are unlit
                        // and the label is cleared, so these three levels look the same on screen.
                        findViewById<ImageView>(ResourceIds.psd_level_weak_img).setImageResource(IconResources.com_shape_psd_weak_line)
                        findViewById<ImageView>(ResourceIds.psd_level_mid_img).setImageResource(IconResources.com_shape_psd_weak_line)
                        findViewById<ImageView>(ResourceIds.psd_level_strong_img).setImageResource(IconResources.com_shape_psd_weak_line)
                        findViewById<TextView>(ResourceIds.tv_pwd_safety_status).setText("")
                    }
                }
            }
        })
        // The listener receives only this activity and a code; the password text is not read or
        // checked in this class.
        findViewById<TextView>(ResourceIds.bt_router_activate_confirm).setOnClickListener(RetryClickListener(this, 1))
    }

}
