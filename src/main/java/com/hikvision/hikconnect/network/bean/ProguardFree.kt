package com.hikvision.hikconnect.network.bean

/**
 * Marks a class whose members are read and written by name (JSON, XML, reflection), so a shrinker
 * must keep them as they are.
 */
interface ProguardFree
