package support

import android.view.View
import android.view.ViewGroup

/** The view and every view under it, in layout order. */
fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else listOf()
