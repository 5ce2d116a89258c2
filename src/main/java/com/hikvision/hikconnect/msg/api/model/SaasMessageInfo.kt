package com.hikvision.hikconnect.msg.api.model

import java.io.Serializable

/**
 * A message of the installer service (SaaS).
 */
class SaasMessageInfo : Serializable
