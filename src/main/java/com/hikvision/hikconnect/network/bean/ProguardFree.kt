package com.hikvision.hikconnect.network.bean

/**
 * Marks a class whose members are read and written by name (JSON beans): their names are kept.
 */
interface ProguardFree
