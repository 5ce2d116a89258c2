package com.hikvision.hikconnect.axiom2.constant

/** The device kinds the panel's register mode enrols, each with its own receiver addresses. */
enum class RegisterModeDevTypeEnum {
    DetectorDev,
    WirelessSiren,
    WirelessRepeater,
    WirelessOutputModule,
    WirelessKeypad,
    WirelessRemoteCtrl;

    companion object {
        /** The register-mode kind of an external device kind; null for kinds not enrolled this way. */
        fun of(type: ExtDevType): RegisterModeDevTypeEnum? = when (type) {
            ExtDevType.Detector -> DetectorDev
            ExtDevType.Siren -> WirelessSiren
            ExtDevType.Repeater -> WirelessRepeater
            ExtDevType.OutputModule -> WirelessOutputModule
            ExtDevType.KeyPad -> WirelessKeypad
            ExtDevType.RemoteControl -> WirelessRemoteCtrl
            else -> null
        }
    }
}
