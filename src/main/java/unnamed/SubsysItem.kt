package unnamed

import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

/** An entry of the area picker: the area's id (-1 all areas, -2 not linked to an area) and name. */
class SubsysItem(val id: Int, name: String) : ActionSheetListDialog.ItemInfo(name)
