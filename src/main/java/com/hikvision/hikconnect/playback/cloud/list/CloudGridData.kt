/*
 * Wraps a cloud file as a section entity for a sectioned list.
 */
package com.hikvision.hikconnect.playback.cloud.list

import com.chad.library.adapter.base.entity.SectionEntity
import com.hikvision.hikconnect.sdk.cloud.CloudFile

class CloudGridData(val data: CloudFile) : SectionEntity<CloudFile>(data)
