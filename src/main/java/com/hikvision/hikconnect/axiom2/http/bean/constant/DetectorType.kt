package com.hikvision.hikconnect.axiom2.http.bean.constant

import android.content.Context
import com.hikvision.hikconnect.R

/** The kinds of detector a zone reports (its ISAPI detectorType value) and their labels (0: the value is shown). */
enum class DetectorType(val value: String?, val textResId: Int = 0) {
    PANIC_BUTTON("panicButton", R.string.axzone_detector_panic_button),
    MAGNETIC_CONTACT("magneticContact", R.string.axzone_detector_magnetic_contact),
    PASSIVE_INFRARED_DETECTOR("passiveInfraredDetector", R.string.axzone_detector_pir),
    GLASS_BREAK_DETECTOR("glassBreakDetector"),
    CURTAIN_INFRARED_DETECTOR("curtainInfraredDetector"),
    WATER_LEAK_DETECTOR("waterDetector"),
    SLIM_MAGNETIC_CONTACT_DETECTOR("slimMagneticContact"),
    MAGNET_SHOCK_DETECTOR("magnetShockDetector"),
    INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR("indoorDualTechnologyDetector"),
    PIRCAM_DETECTOR("pircam"),
    WIRELESS_SMOKE_DETECTOR("wirelessSmokeDetector"),
    WIRELESS_CO_DETECTOR("wirelessCODetector"),
    WIRELESS_HEAT_DETECTOR("wirelessHeatDetector"),
    WIRELESS_GLASS_BREAK_DETECTOR("wirelessGlassBreakDetector"),
    WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR("wirelessTemperatureHumidityDetector"),
    WIRELESS_EXTERNAL_MAGNET_DETECTOR("wirelessExternalMagnetDetector"),
    WIRELESS_MAGNET_SHOCK_DETECTOR("wirelessMagnetShockDetector"),
    WIRELESS_PIR_CEILING_DETECTOR("wirelessPIRCeilingDetector"),
    WIRELESS_PIR_CURTAIN_DETECTOR("wirelessPIRCurtainDetector"),
    WIRELESS_DTAM_CURTAIN_DETECTOR("wirelessDTAMCurtainDetector"),
    WIRELESS_OUTDOOR_DETECTOR("outdoorDualTechnologyDetector"),
    TRANSMITTER_DETECTOR("transmitter", R.string.axzone_detector_transmitter);

    companion object {
        /** The kind named by the panel's value, null for a value it does not know. */
        fun getDetectorType(value: String?): DetectorType? = values().firstOrNull { it.value == value }

        /** The label of the detector type named value; null for a type the app does not know. */
        fun getDetectorTypeStr(context: Context, value: String?): String? =
            getDetectorType(value)?.let { if (it.textResId != 0) context.getString(it.textResId) else it.value }
    }
}
