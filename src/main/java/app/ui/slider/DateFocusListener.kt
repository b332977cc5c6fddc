package app.ui.slider

import kotlinx.coroutines.CoroutineScope

/**
 * Sets the chosen bound on the slider's state, when the scope runs it.
 */
class DateFocusListener(
    private val state: SliderValueState,
    private val item: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.value = item
    }
}
