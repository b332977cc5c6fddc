package app.ui.slider

/**
 * The slider's chosen value, set by DateFocusListener.
 */
class SliderValueState(var value: Float = 0f)
