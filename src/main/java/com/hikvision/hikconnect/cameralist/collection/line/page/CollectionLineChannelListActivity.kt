/*
 * Hosts the channel-selection fragment and turns its confirmed selection into either a new
 * favorite group or an activity result, depending on the boolean list-type extra, which defaults
 * to true. onCreate reads the preselected channel list from the intent and hands it to a
 * CollectionLineChannelListFragment as arguments. It registers itself as both the fragment's
 * confirm listener and its selection-change listener, and builds the shared error dialog that the
 * favorite dialog reuses. onSelectChanged keeps the title-bar count in step with the selection,
 * while onChannelSelected stores the confirmed list in selectedChannels before the favorite dialog
 * reads it.
 */
package com.hikvision.hikconnect.cameralist.collection.line.page

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.util.Utils
import com.hikvision.hikconnect.library.view.TitleBar

import org.greenrobot.eventbus.EventBus

import unnamed.AnalyticsHelper
import unnamed.AppErrorManager
import unnamed.ChannelItem
import unnamed.CommonIdRes
import unnamed.CommonLayoutRes
import unnamed.CommonStringRes
import unnamed.CustomDialog
import unnamed.ErrorDialogConfirmListener
import unnamed.FavoriteAddedRunnable
import unnamed.FavoriteInfo
import unnamed.FavoriteManager
import unnamed.IdRes
import unnamed.LayoutRes
import unnamed.StringRes

@Route(path = "/cameralist/CollectionLineChannelListActivity")
class CollectionLineChannelListActivity : BaseActivity(), BaseChannelListFragment.OnSelectChangedListener,
    CameraListService.OnChannelSelectListener {

    /**
     * Set by onChannelSelected just before the favorite dialog is built; the dialog's positive
     * button reads it with !!, so the dialog is meant to be opened only from there.
     */
    private var selectedChannels: List<SimpleDeviceCameraPair>? = null
    /**
     * True means confirmed channels are saved as a favorite; false means they are returned to the
     * caller. Overwritten in onCreate from the list-type extra.
     */
    private var favoriteMode: Boolean = true
    /**
     * Created at the end of onCreate and reused for every error; the favorite dialog replaces its
     * message text before each show.
     */
    private lateinit var errorDialog: CustomDialog

    /**
     * Builds a dialog with a name field. The positive button checks, in order, for an empty name,
     * a rejection from FavoriteManager.checkFavorite, and an empty selection, and stops at the
     * first failure. Only when all three pass are the selected pairs converted to cameras and
     * saved as a new favorite.
     */
    private fun buildFavoriteDialog(): CustomDialog {
        val view = LayoutInflater.from(this).inflate(CommonLayoutRes.channel_favorite_inputedit, null)
        val etName = view.findViewById<EditText>(CommonIdRes.channel_favorite_nameedit)
        val builder = CustomDialog.Builder(this)
        builder.setTitle(StringRes.kFavoriteName)
        builder.contentView = view
        builder.setPositiveButton(StringRes.hc_public_certain, DialogInterface.OnClickListener { _, _ ->
            val name = etName.text.toString()
            if (TextUtils.isEmpty(name)) {
                // Overwrites the default full-favorites text set in onCreate, so the same dialog
                // instance can report several different errors.
                errorDialog.messageView.text = resources.getString(StringRes.kErrorFavoriteNameNull)
                errorDialog.show()
                return@OnClickListener
            }
            // The probe FavoriteInfo carries id -1L; when checkFavorite returns false, the message
            // shown comes from the manager's current error code.
            val favorites =
                FavoriteManager.getInstance().checkFavorite(FavoriteInfo(AnalyticsHelper.getText(etName, "favoriteName"), -1L))
            if (!favorites) {
                errorDialog.messageView.text =
                    AppErrorManager.getInstance().getErrorMessage(AppErrorManager.getInstance().getErrorCode())
                errorDialog.show()
                return@OnClickListener
            }
            // onChannelSelected already rejects empty lists, so this is a second guard on the
            // stored selection.
            if (selectedChannels!!.isEmpty()) {
                Utils.showToast(this, StringRes.kSelectAtLeastOneChannel)
                return@OnClickListener
            }
            val selectedChannelList =
                CameraListUtils.pairsToCameras(selectedChannels!!)
            val favItem = FavoriteInfo(
                AnalyticsHelper.getText(etName, "favoriteName"),
                -1L
            )
            // Each selected camera becomes a favorite camera with id -1L and is added in selection
            // order; for example, three selected channels give a favorite holding three cameras.
            selectedChannelList.indices.forEach {
                favItem.addCamera(
                    FavoriteManager.getInstance().createFavoriteCamera(
                        -1L,
                        selectedChannelList[it]
                    )
                )
            }
            FavoriteManager.getInstance().addFavorite(favItem)
            // Posted after addFavorite, so anything refreshing on this event already sees the new
            // favorite.
            EventBus.getDefault().post(RefreshChannelListViewEvent())
            showWaitingDialog()
            // Runs the runnable with this activity 300 ms later on the current thread's looper,
            // after the waiting dialog is already on screen.
            Handler().postDelayed(FavoriteAddedRunnable(this), 300)
        })
        builder.setNegativeButton(
            StringRes.hc_public_cancel,
            DialogInterface.OnClickListener { dialog, _ ->
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard opened for the name field before dismissing, so it does not
                // stay open over the list.
                inputManager.hideSoftInputFromWindow(etName.windowToken, 0)
                dialog.dismiss()
            }
        )
        return builder.create()
    }

    /**
     * Called by the fragment's confirm button. An empty list only shows a toast. Otherwise the
     * list is stored, and either the favorite dialog opens or the list goes back to the caller
     * with RESULT_OK under the same extra key onCreate reads, and the activity finishes.
     */
    override fun onChannelSelected(list: List<SimpleDeviceCameraPair>) {
        if (list.isEmpty()) {
            showToast(StringRes.channel_not_selected)
            return
        }
        selectedChannels = list
        if (favoriteMode) {
            buildFavoriteDialog().show()
        } else {
            // putParcelableArrayListExtra accepts only an ArrayList, hence the cast of the
            // incoming list.
            val intent = Intent().apply { this.putParcelableArrayListExtra("com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST",
                list as ArrayList<SimpleDeviceCameraPair>
            ) }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks this screen to portrait regardless of device rotation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(LayoutRes.camera_list_home_aty)
        // Null when the caller passes no list; it is forwarded to the fragment's arguments
        // unchanged under the same key.
        val mutableList = intent.getParcelableArrayListExtra<SimpleDeviceCameraPair>(
            "com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST")
        val fragment = CollectionLineChannelListFragment().apply {
            // The activity takes both callbacks: confirm (onChannelSelected) and selection changes
            // (onSelectChanged).
            this.selectListener = this@CollectionLineChannelListActivity
            this.selectChangedListener = this@CollectionLineChannelListActivity
            this.arguments = Bundle().apply { this.putParcelableArrayList(
                "com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST",
                mutableList
            ) }
        }
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(IdRes.camera_list_layout, fragment)
        transaction.commit()
        findViewById<TitleBar>(IdRes.title_bar).addBackButton()
        findViewById<TitleBar>(IdRes.title_bar)
            .setTitle(StringRes.select_option)
        // Defaults to true, so a caller that omits the extra gets the favorite flow rather than a
        // returned result.
        favoriteMode = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_LIST_TYPE", true)
        val message =
            resources.getString(CommonStringRes.kErrorFavoriteNumFull)
        // Built once with the full-favorites message as its default text; buildFavoriteDialog
        // swaps the text before each show.
        errorDialog = CustomDialog.Builder(this).run {
            setTitle(CommonStringRes.kPrompt)
            this.message = message
            setPositiveButton(CommonStringRes.kConfirm, ErrorDialogConfirmListener(this@CollectionLineChannelListActivity))
            create()
        }
    }

    /**
     * Shows select_option when nothing is selected, otherwise the selected string followed by the
     * count; for example, three items give selected + "(3)".
     */
    override fun onSelectChanged(list: List<ChannelItem>) {
        if (list.isEmpty()) {
            findViewById<TitleBar>(IdRes.title_bar)
                .setTitle(StringRes.select_option)
        } else {
            findViewById<TitleBar>(IdRes.title_bar)
                .setTitle(resources.getString(StringRes.selected) + "(" + list.size + ")")
        }
    }
}
