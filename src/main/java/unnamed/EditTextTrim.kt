package unnamed

import android.widget.EditText

/** A field's text without surrounding blanks; "" without a field. */
val EditText?.stringTrim: String
    get() = this?.text?.toString()?.trim().orEmpty()
