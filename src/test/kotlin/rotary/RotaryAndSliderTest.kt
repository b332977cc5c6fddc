/*
 * Covers three small pieces. RotaryScrollEvent equality, hashCode and toString depend on all three
 * fields. RangeSliderHandler writes one bound of the range into a SliderValueState through a
 * coroutine launched in the scope it is given. The animation listener wrappers run their callback
 * only when an animation ends.
 */
package rotary

import app.ui.slider.RangeSliderHandler
import app.ui.slider.SliderValueState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import utils.AnimationEndListener
import utils.AnimationEndListener2

class RotaryAndSliderTest {

    @Test
    fun rotaryEventsCompareByAllFields() {
        val event = RotaryScrollEvent(1f, 0f, 5)
        assertEquals(RotaryScrollEvent(1f, 0f, 5), event)
        assertEquals(RotaryScrollEvent(1f, 0f, 5).hashCode(), event.hashCode())
        assertNotEquals(RotaryScrollEvent(1f, 0f, 6), event)
        // The expected toString has no spaces after the commas and prints the floats as 1.0 and
        // 0.0.
        assertEquals("RotaryScrollEvent(verticalScrollPixels=1.0,horizontalScrollPixels=0.0,uptimeMillis=5)", event.toString())
        // The default factory of rotaryScrollFlow returns null, so nothing is there until a value
        // is provided.
        assertNull(RotaryScrollFlows.rotaryScrollFlow.defaultFactory())
    }

    @Test
    fun sliderHandlerSetsTheChosenBound() = runBlocking {
        val state = SliderValueState()
        // invoke returns true. With the first flag true, the handler stores the second argument,
        // 7f.
        assertTrue(RangeSliderHandler(true, this, state).invoke(2f, 7f))
        // The state is still 0 because the update runs in a coroutine launched in the runBlocking
        // scope and has not run yet.
        assertEquals(0f, state.value)
        // yield hands the single runBlocking thread to the launched update.
        kotlinx.coroutines.yield()
        assertEquals(7f, state.value)
        // With the flag false, the handler stores the first argument, 3f.
        RangeSliderHandler(false, this, state).invoke(3f, 9f)
        kotlinx.coroutines.yield()
        assertEquals(3f, state.value)
    }

    @Test
    fun animationListenersActOnEndOnly() {
        var ends = 0
        val first = AnimationEndListener { ends++ }
        val second = AnimationEndListener2 { ends++ }
        listOf(first, second).forEach {
            it.onAnimationStart(null)
            it.onAnimationRepeat(null)
            it.onAnimationEnd(null)
        }
        // Each of the two listeners ends once, giving 2; the start and repeat calls add nothing.
        assertEquals(2, ends)
    }
}
