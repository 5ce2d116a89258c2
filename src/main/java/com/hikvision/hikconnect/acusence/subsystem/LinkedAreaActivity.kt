/*
 * Lets the user choose which channels of other subsystems are linked to the current one, and
 * returns the choice when the user leaves. onCreate reads the starting ids from the intent and
 * keeps a copy to compare against later. It then builds the dialog's header and channel items from
 * the enabled subsystems in AcusenceConfig. Tapping add opens AreaLinkSelectDialog, whose result
 * replaces both the working set and the list given to the adapter. onBackPressed sends back a
 * sorted array only when the final set differs from the starting one.
 */
package com.hikvision.hikconnect.acusence.subsystem

import com.hikvision.hikconnect.R
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.ys.devicemgr.data.datasource.CameraRepository
import unnamed.AcusenceConfig
import unnamed.LinkedAreaAdapter
import unnamed.ListItem

class LinkedAreaActivity : BaseActivity(), LinkedAreaAdapter.Callback {

    private val linkedAreaIds = ArrayList<Int>()
    /**
     * Snapshot of the ids received at start. It is compared by set equality, so a different order
     * or repeated ids do not count as a change.
     */
    private lateinit var mLinkedOrgId: Set<Int>
    private lateinit var mLinkedId: MutableSet<Int>

    private lateinit var mLinkedAreaAdapter: LinkedAreaAdapter

    /**
     * Read when the activity is constructed. It supplies channel names here and is also passed to
     * the adapter.
     */
    private val mCameraStatusList = CameraRepository.getCameraInfoIgnoreSignal(AcusenceConfig.deviceId).local().orEmpty()
    private var selectDialog: AreaLinkSelectDialog? = null

    private val dialogItems: MutableList<ListItem> = ArrayList()

    companion object {
        private const val DEFAULT_ID = 0
    }

    /**
     * Only position -1 opens the dialog. The dialog is created once and reused, so its items keep
     * their ticks between openings.
     */
    override fun onAddClick(position: Int) {
        if (position == -1) {
            if (selectDialog == null) {
                selectDialog = AreaLinkSelectDialog(this, dialogItems) { selectedIds ->
                    mLinkedId = selectedIds.toMutableSet()
                    linkedAreaIds.clear()
                    linkedAreaIds.addAll(selectedIds)
                    mLinkedAreaAdapter.notifyDataSetChanged()
                }
            }
            selectDialog?.show()
        }
    }

    override fun onBackPressed() {
        // For example, a start of {3, 1} and an end of {1, 3} sets no result, while an end of {5,
        // 1} returns [1, 5].
        if (mLinkedOrgId != mLinkedId) {
            val intent = Intent()
            val intArray = mLinkedId.toIntArray()
            intArray.sort()
            intent.putExtra("result_sub_linked_area", intArray)
            setResult(RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_linked_area_acusence_component)

        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.connect_bind_camera)
            setButton(leftButton, 0) {
                onBackPressed()
            }
        }

        val integerArrayListExtra = intent.getIntegerArrayListExtra("intent_sub_linked_area")
        integerArrayListExtra?.also {
            linkedAreaIds.addAll(it)
        }
        // If the intent has no extra, both sets start empty.
        mLinkedId = integerArrayListExtra?.toMutableSet() ?: HashSet()
        mLinkedOrgId = mLinkedId.toSet()

        mLinkedAreaAdapter = LinkedAreaAdapter(this, linkedAreaIds, this, mCameraStatusList)
        findViewById<RecyclerView>(R.id.areaRv).apply {
            layoutManager = LinearLayoutManager(this@LinkedAreaActivity)
            adapter = mLinkedAreaAdapter
        }

        val id = AcusenceConfig.subSysId
        // Keeps only subsystems that are enabled, are not the current one and have a linkage list.
        AcusenceConfig.subSysList.filter {
            val checkEnable = it.subSys?.enabled == true
            if (!checkEnable) {
                false
            } else {
                val checkId = it.subSys?.id == id
                if (checkId) {
                    false
                } else {
                    it.subSys?.linkageZones != null
                }
            }
        }.onEach {
            val subSysId = it.subSys?.id ?: DEFAULT_ID
            it.subSys?.linkageZones?.forEach { channelNo ->
                val zone = mCameraStatusList.firstOrNull { camera ->
                    camera.channelNo == channelNo
                }
                val title = if (zone?.cameraName == null) {
                    // A camera with no name gets the default name with a 1-based number; for
                    // example, channel 0 shows as 1.
                    getString(R.string.nvr_carmera_default_name, (channelNo + 1))
                } else {
                    zone.cameraName!!
                }
                // The header is added just before the area's first channel, so each area's rows
                // follow its header, which the dialog's scroll handling relies on.
                val isFirst = it.subSys?.linkageZones?.indexOf(channelNo) == DEFAULT_ID
                if (isFirst) {
                    val name = it.subSys?.name.orEmpty()
                    // An area's title starts ticked when all its channels are linked already.
                    dialogItems.add(AreaLinkSelectDialog.TitleItem(subSysId, name, it.subSys?.linkageZones?.all { z -> z in linkedAreaIds } == true))
                }
                dialogItems.add(
                    AreaLinkSelectDialog.ChannelItem(subSysId, channelNo, title, R.drawable.acusence_default_camera, channelNo in linkedAreaIds)
                )
            }
        }
        // Set from whether any dialog item was built at all.
        mLinkedAreaAdapter.hasItems = dialogItems.isNotEmpty()
        mLinkedAreaAdapter.notifyDataSetChanged()
    }
}
