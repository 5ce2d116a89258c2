package unnamed

/**
 * A row of a settings list: its kind (infoType 1 a choice, 2 a switch, 3 shown only), its label
 * (a string resource), its value as shown, the option it sets (optionId), a switch's state, and
 * whether it closes its group (isLast).
 */
class OptionItem(var infoType: Int = 1, var name: Int = 0, var value: String = "") {
    var optionId: Int? = null
    var checked: Boolean? = null
    var isLast = false

    companion object {
        fun createSwitchItem(optionId: Int, name: Int, checked: Boolean?) = OptionItem(2, name).also {
            it.optionId = optionId
            it.checked = checked
        }

        fun createTextItem(optionId: Int, name: Int, value: String) = OptionItem(3, name, value).also {
            it.optionId = optionId
        }
    }
}
