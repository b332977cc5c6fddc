/*
 * Picks one of the two slider values and launches a DateFocusListener with it in the given scope.
 */
package app.ui.slider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RangeSliderHandler(
    val selectSecond: Boolean,
    val scope: CoroutineScope,
    val valueState: SliderValueState
) : Function2<Float, Float, Boolean> {
    override fun invoke(first: Float, second: Float): Boolean {
        // With selectSecond true, (0.2f, 0.8f) picks 0.8f.
        val item = if (selectSecond) second else first
        val action = DateFocusListener(valueState, item)
        scope.launch(block = action)
        // Returns true at once, without waiting for the launched coroutine.
        return true
    }
}
