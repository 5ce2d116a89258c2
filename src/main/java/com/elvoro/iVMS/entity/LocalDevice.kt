package com.elvoro.iVMS.entity

import unnamed.DeviceBasicInfo

/**
 * A device reached on the local network by its address rather than through the cloud. The store
 * of such devices is not in the build; the lists only name the type.
 */
abstract class LocalDevice : DeviceBasicInfo
