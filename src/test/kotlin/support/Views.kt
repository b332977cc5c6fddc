package support

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/** The view and every view under it, in layout order. */
fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else listOf()

/** A finger lifted on the view, as a tap ends. */
fun touch(view: View) = view.dispatchTouchEvent(
    MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0)
)
