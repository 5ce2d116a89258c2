package com.hikvision.hikconnect.axiom2.constant

import unnamed.AxiomDrawables

/**
 * The panel's external device models: the model name the panel reports, the kind of device, its
 * pictures and its user guide (a page under the app's server address; null: none).
 */
enum class ExtDeviceModelEnum(
    val modelStr: String,
    val type: ExtDevType,
    val userGuide: String? = null,
    val smallImg: Int = AxiomDrawables.axiom2_default_device,
    val largeImg: Int = AxiomDrawables.axiom2_default_device
) {
    DS_PDEBP1_EG2_WE("DS-PDEBP1-EG2-WE", ExtDevType.Detector),
    DS_PDEBP2_EG2_WE("DS-PDEBP2-EG2-WE", ExtDevType.Detector),
    DS_PDEBP1_EG2_WB("DS-PDEBP1-EG2-WB", ExtDevType.Detector),
    DS_PDEBP2_EG2_WB("DS-PDEBP2-EG2-WB", ExtDevType.Detector),
    DS_PKF1_WE("DS-PKF1-WE", ExtDevType.RemoteControl),
    DS_PKF1_WB("DS-PKF1-WB", ExtDevType.RemoteControl),
    DS_PS1_E_WE("DS-PS1-E-WE", ExtDevType.Siren),
    DS_PS1_E_WB("DS-PS1-E-WB", ExtDevType.Siren),
    DS_PR1_WE("DS-PR1-WE", ExtDevType.Repeater, "guide/DS-PR1-WE"),
    DS_PM1_I1_WE("DS-PM1-I1-WE", ExtDevType.Transmitter, "guide/DS-PM1-I1-WE"),
    DS_PM1_O1H_WE("DS-PM1-O1H-WE", ExtDevType.OutputModule),
    DS_PM1_I8_W("DS-PM1-I8-W", ExtDevType.ExtensionModule, "guide/DS-PM1-I8-W");

    companion object {
        fun fromModel(model: String?): ExtDeviceModelEnum? = values().firstOrNull { it.modelStr == model }

        fun getByModel(model: String?): ExtDeviceModelEnum? = fromModel(model)
    }
}
