/*
 * Sends a one-key alarm to the current device, optionally with the phone's position. onCreate
 * either shows the sound-mode row, when the cached alarm host capability reports sound control, or
 * starts the location-permission flow. When permission is granted and location is on,
 * startLocationUpdates starts a fix from the fused provider or LocationManager, then the
 * confirmation dialog appears. Fixes reach the location field through onLocationChanged from the
 * shared GmsLocationHelper and SystemLocationHelper state. onSubmit reads soundMode and location
 * to build the request, and onDestroy detaches this activity from both helpers.
 */
package com.hikvision.hikconnect.axiom2.main.onekeyalarm

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.OneKeyAlarmReq
import com.hikvision.hikconnect.axiom2.widget.OneKeyAlarmDialog

import java.math.BigDecimal

import pub.devrel.easypermissions.EasyPermissions

import unnamed.ActivityFinishClickListener
import unnamed.AlarmPermissionListener
import unnamed.AxiomLayouts
import unnamed.AxiomStrings
import unnamed.AxiomStyles
import unnamed.AxiomViewIds
import unnamed.ClickHandler
import unnamed.GmsFailureListener
import unnamed.GmsLocationHelper
import unnamed.GmsSuccessListener
import unnamed.IsapiDataCache
import unnamed.LocationSettingsClickListener
import unnamed.ModeToggleClickListener
import unnamed.NormalClickListener
import unnamed.OneKeyAlarmSubscriber
import unnamed.PermissionRequestCallback
import unnamed.RootClickListener
import unnamed.SystemLocationHelper

class OneKeyAlarmActivity : BaseActivity(), OneKeyAlarmContract.View2, OneKeyAlarmDialog.Listener,
    AlarmPermissionListener {
    val normalMode = "normal"
    val abnormalMode = "abnormal"
    /**
     * Created on first access, which in this file is onSubmit; the activity serves as both the
     * view and the context.
     */
    val presenter by lazy {
        return@lazy OneKeyAlarmPresenter(this, this)
    }
    var alarmDialog: OneKeyAlarmDialog? = null
    var soundMode: String? = null
    var location: Location? = null
    /**
     * Read once at construction from the ISAPI cache, keyed by the class name; it stays null when
     * nothing was cached, and then onCreate takes the location path.
     */
    var alarmHostCap: AlarmHostCap? =
        IsapiDataCache.dataMap[AlarmHostCap::class.java.name] as AlarmHostCap?
    var awaitingSettings: Boolean = false

    override fun getThemeStyle(): Int {
        return AxiomStyles.AppTheme_Translucent
    }

    override fun isNeedRequestPermission(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_one_key_alarm_axiom2_component)

        findViewById<RelativeLayout>(AxiomViewIds.rly_mode)
            .setOnClickListener(ModeToggleClickListener(this, 5))
        findViewById<LinearLayout>(AxiomViewIds.ly_root)
            .setOnClickListener(RootClickListener(this, 17))
        findViewById<TextView>(AxiomViewIds.tv_normal)
            .setOnClickListener(NormalClickListener(this, 20))
        findViewById<TextView>(AxiomViewIds.tv_abnormal)
            .setOnClickListener(ClickHandler(this, 13))
        // True only when the capability, its securityCPCap and isSptOneKeyAlarmSoundCtrl are all
        // present and the flag is true; any null along the chain yields false.
        val found = alarmHostCap?.let { cap ->
            cap.securityCPCap?.let { caps ->
                caps.isSptOneKeyAlarmSoundCtrl == true
            }
        } ?: false
        // With sound control, only the mode row is shown here; no permission request, location
        // update or dialog is started on this branch.
        if (found) {
            findViewById<RelativeLayout>(AxiomViewIds.rly_mode)
                .visibility = View.VISIBLE
        } else {
            checkLocationPermission()
        }
    }

    /**
     * Fine and coarse location are requested together.
     */
    fun checkLocationPermission() {
        requestPermissionsWithCallback(object : PermissionRequestCallback {
            // A denial does not block the alarm: the dialog still opens, and the request is then
            // sent without coordinates.
            override fun onDenied(perms: List<String>) {
                showAlarmDialog()
            }

            override fun onRefused() {
                showAlarmDialog()
            }

            override fun onGranted(perms: List<String>) {
                // Permission alone is not enough; the system location mode must also be on before
                // any fix is requested.
                if (isOpenGPS(this@OneKeyAlarmActivity)) {
                    startLocationUpdates()
                    showAlarmDialog()
                } else {
                    // Location is off, so the user is asked to turn it on before the flow
                    // continues.
                    AlertDialog.Builder(this@OneKeyAlarmActivity)
                        .setMessage(AxiomStrings.ax2_open_location_alert)
                        .setNegativeButton(
                            AxiomStrings.hc_public_permission_not_yet,
                            LocationSettingsClickListener(this@OneKeyAlarmActivity, 11)
                        )
                        .setPositiveButton(
                            AxiomStrings.hc_public_on,
                            ActivityFinishClickListener(this@OneKeyAlarmActivity, 15)
                        )
                        .create().show()
                }
            }
        }, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * One dialog instance is kept and reused, and its listener is set only when it is created, so
     * cancel and submit always come back to this activity.
     */
    fun showAlarmDialog() {
        if (alarmDialog == null) {
            alarmDialog = OneKeyAlarmDialog()
            alarmDialog!!.listener = this
        }
        alarmDialog?.show(supportFragmentManager, "one_key_alarm")
    }

    /**
     * Called by the location helpers with their newest fix; a null argument clears the stored fix,
     * and onSubmit then sends no coordinates.
     */
    override fun onLocationChanged(location: Location?) {
        this.location = location
    }


    override fun onCancel() {
        finish()
    }

    /**
     * Sends the alarm using whatever fix has arrived by the time the user submits; the request
     * does not wait for a location.
     */
    override fun onSubmit() {
        val alarmPresenter = presenter
        val lastLocation = location
        // The waiting dialog is shown before the request is built and subscribed.
        alarmPresenter.view.showWaitingDialog()
        val req = OneKeyAlarmReq()
        req.oneKeyAlarm = OneKeyAlarmReq.OneKeyAlarm()
        req.oneKeyAlarm?.soundMode = soundMode
        // Without a fix, latitude and longitude stay unset in the request.
        if (lastLocation != null) {
            try {
                lastLocation.latitude
                lastLocation.longitude
                // Coordinates are sent with six decimal places
                val latitude = BigDecimal.valueOf(lastLocation.latitude).setScale(6, BigDecimal.ROUND_HALF_UP)
                latitude.toString()
                // HALF_UP at scale 6 turns 22.5431234 into 22.543123 and 22.5431235 into
                // 22.543124; BigDecimal.valueOf works from the double's decimal string.
                req.oneKeyAlarm?.latitude = latitude.toFloat()
                val longitude = BigDecimal.valueOf(lastLocation.longitude).setScale(6, BigDecimal.ROUND_HALF_UP)
                longitude.toString()
                req.oneKeyAlarm?.longitude = longitude.toFloat()
            } catch (e: Exception) {
                // Both coordinates are cleared together, so a request never carries only one of
                // them.
                e.printStackTrace()
                req.oneKeyAlarm?.latitude = null
                req.oneKeyAlarm?.longitude = null
            }
        }
        // The target device is the session device id that the presenter reads at construction.
        val observable = Axiom2HttpUtil.oneKeyAlarm(alarmPresenter.deviceId, req)
        alarmPresenter.subscribe(observable, OneKeyAlarmSubscriber(alarmPresenter, alarmPresenter.view))
    }

    /**
     * Starts one of two location paths and returns without waiting; results arrive later through
     * onLocationChanged, and a timeout message is posted after 3000 ms.
     */
    fun startLocationUpdates() {
        // Prefer the fused provider when Google Play services are available
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            // Clears any earlier fix and registers this activity before the client and request are
            // set up.
            GmsLocationHelper.lastLocation = null
            GmsLocationHelper.timeoutHandler.sendEmptyMessageDelayed(0, 3000L)
            GmsLocationHelper.listener = this
            GmsLocationHelper.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this as Context)
            GmsLocationHelper.settingsClient = LocationServices.getSettingsClient(this as Context)
            // Asks for high-accuracy updates every 10 s, but accepts them as often as every 2 s.
            val request = LocationRequest()
            request.interval = 10000L
            request.fastestInterval = 2000L
            request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            GmsLocationHelper.locationRequest = request
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(GmsLocationHelper.locationRequest!!)
            val settingsRequest = builder.build()
            // The result of the settings check is handled by the shared success and failure
            // listener instances.
            GmsLocationHelper.settingsClient?.checkLocationSettings(settingsRequest)
                ?.addOnSuccessListener(GmsSuccessListener.INSTANCE)
                ?.addOnFailureListener(GmsFailureListener.INSTANCE)
        } else {
            SystemLocationHelper.bestLocation = null
            SystemLocationHelper.timeoutHandler.sendEmptyMessageDelayed(0, 3000L)
            SystemLocationHelper.listener = this
            SystemLocationHelper.locationManager = getSystemService("location") as LocationManager
            val criteria = Criteria()
            criteria.accuracy = Criteria.ACCURACY_FINE
            criteria.isAltitudeRequired = false
            criteria.isCostAllowed = true
            // Only enabled providers are queried.
            val providers = SystemLocationHelper.locationManager?.getProviders(true)
            if (providers != null) {
                for (provider in providers) {
                    val lastKnown = SystemLocationHelper.locationManager?.getLastKnownLocation(provider)
                    // bestLocation keeps the best last-known fix across providers, as judged by
                    // isBetterLocation.
                    if (lastKnown != null && SystemLocationHelper.isBetterLocation(lastKnown, SystemLocationHelper.bestLocation)) {
                        SystemLocationHelper.bestLocation = lastKnown
                    }
                    // A fix from the last minute is used directly, otherwise updates are requested
                    val best = SystemLocationHelper.bestLocation
                    // A 45 s old best fix is used at once and that provider is skipped; a 90 s old
                    // one leads to updates with 0 ms and 0 m limits. Once a fresh best fix exists,
                    // every later provider is skipped as well.
                    if (best != null && System.currentTimeMillis() - best.time <= 60000L) {
                        location = SystemLocationHelper.bestLocation
                        continue
                    }
                    SystemLocationHelper.locationManager?.requestLocationUpdates(
                        provider, 0L, 0.0f, SystemLocationHelper.locationListener
                    )
                }
            }
        }
    }

    /**
     * The helpers hold shared state, so the listener, manager and pending timeout messages are
     * removed here to stop callbacks into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        SystemLocationHelper.locationManager?.removeUpdates(SystemLocationHelper.locationListener)
        SystemLocationHelper.locationManager = null
        SystemLocationHelper.listener = null
        SystemLocationHelper.timeoutHandler.removeCallbacksAndMessages(null)
        GmsLocationHelper.release()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A permanent denial of location still opens the alarm dialog; every other case is left to
        // the base class.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                || perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                showAlarmDialog()
            } else {
                super.onPermissionsDenied(requestCode, perms)
            }
        } else {
            super.onPermissionsDenied(requestCode, perms)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only after a pending settings visit; location is started only if it is now on, but
        // the dialog opens either way.
        if (awaitingSettings) {
            awaitingSettings = false
            if (isOpenGPS(this)) {
                startLocationUpdates()
            }
            showAlarmDialog()
        }
    }

    /**
     * Any non-zero location_mode counts as on; a missing setting leaves the mode at 0 and so reads
     * as off.
     */
    private fun isOpenGPS(context: Context): Boolean {
        var locationMode = 0
        try {
            locationMode = Settings.Secure.getInt(context.contentResolver, "location_mode")
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return locationMode != 0
    }
}
