package com.hikvision.hikconnect.axiom2.constant

import unnamed.AxiomDrawables
import unnamed.AxiomStrings

/**
 * The kinds of the panel's external devices; number is the home's refresh type of the kind, type
 * the panel's names of the kind (its ISAPI module/device types), nameResId its name on screen.
 */
enum class ExtDevType(val number: Int, val type: List<String> = emptyList(), val nameResId: Int = 0) {
    Detector(2101, listOf("zone", "wiredZone", "wirelessZone"), AxiomStrings.ax2_type_detector),
    Transmitter(2102, listOf("transmitter", "wiredTransmitter"), AxiomStrings.ax2_type_transmitter),
    IPCZone(2103, listOf("ipcZone")),
    KeyPad(2104, listOf("keypad"), AxiomStrings.ax2_type_keypad),
    Card(2105, listOf("card")),
    CardReader(2106, listOf("cardReader"), AxiomStrings.ax2_type_card_reader),
    RemoteControl(2107, listOf("remoteCtrl"), AxiomStrings.ax2_type_remote_control),
    Siren(2108, listOf("siren", "wiredSiren"), AxiomStrings.ax2_type_siren),
    Repeater(2109, listOf("repeater"), AxiomStrings.ax2_type_repeater),
    Output(2110, listOf("output", "relay"), AxiomStrings.ax2_type_output),
    OutputModule(2111, listOf("outputModule"), AxiomStrings.ax2_type_output_module),
    ExtensionModule(2112, listOf("extensionModule"), AxiomStrings.ax2_type_extension_module);

    /** The kind's large picture (its status page header). */
    val bigImgResId: Int get() = AxiomDrawables.axiom2_default_device
}
