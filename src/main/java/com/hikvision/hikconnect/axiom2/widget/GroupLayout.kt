package com.hikvision.hikconnect.axiom2.widget

/** The alarm panel's group of setting rows: the app's GroupLayout. */
typealias GroupLayout = com.hikvision.hikconnect.sdk.widget.GroupLayout
