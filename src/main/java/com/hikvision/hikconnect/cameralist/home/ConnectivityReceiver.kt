package com.hikvision.hikconnect.cameralist.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Shows or clears the home page's network error banner when the connection changes.
 */
class ConnectivityReceiver(private val fragment: HomeChannelListFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        fragment.checkNetworkAndShowError(fragment)
    }
}
