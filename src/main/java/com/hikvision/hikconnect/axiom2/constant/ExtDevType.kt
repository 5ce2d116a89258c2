package com.hikvision.hikconnect.axiom2.constant

/** The kinds of the panel's external devices; number is the home's refresh type of the kind. */
enum class ExtDevType(val number: Int) {
    Detector(2101),
    Transmitter(2102),
    IPCZone(2103),
    KeyPad(2104),
    Card(2105),
    CardReader(2106),
    RemoteControl(2107),
    Siren(2108),
    Repeater(2109),
    Output(2110),
    OutputModule(2111),
    ExtensionModule(2112)
}
