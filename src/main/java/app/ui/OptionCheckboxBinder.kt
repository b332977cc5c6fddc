package app.ui

import android.view.View
import android.widget.CheckBox
import app.mal.android.R
import app.mal.android.network.models.checkoutFields.MultipleOptionData

/**
 * Shows one option in its popup row (the option's name, ticked when selected); ticking the box
 * marks the option in the list through CheckBoxCheckedListener.
 */
open class OptionCheckboxBinder(private val list: ArrayList<MultipleOptionData>) :
    (View, MultipleOptionData) -> Unit {
    override fun invoke(view: View, option: MultipleOptionData) {
        val checkBox = view.findViewById<CheckBox>(R.id.cb_option)
        // Detached first, so showing a recycled row does not mark an option.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = option.name
        checkBox.isChecked = option.selected
        checkBox.setOnCheckedChangeListener(CheckBoxCheckedListener(list, checkBox))
    }
}

/** The editor's twin of OptionCheckboxBinder. */
class CheckboxItemBinder(list: ArrayList<MultipleOptionData>) : OptionCheckboxBinder(list)
