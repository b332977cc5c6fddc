package rotary

import f1.a_2

/**
 * A RotaryScrollEvent represents a scrolling motion from a rotary input.
 *
 * @param verticalScrollPixels The amount of vertical space which should be scrolled by.
 * @param horizontalScrollPixels The amount of horizontal space which should be scrolled by.
 * @param uptimeMillis The time when the scrolling event occurred.
 */
class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val uptimeMillis: Long
) : a_2 {

    /**
     * Two events are equal only when both scroll amounts and the timestamp all match.
     */
    override fun equals(other: Any?): Boolean =
        other is RotaryScrollEvent &&
            other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis

    /**
     * Standard 31-multiplier combination over the same three fields equals compares, so equal
     * events hash alike.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        return result
    }

    /**
     * Fields are joined by commas with no space, for example
     * RotaryScrollEvent(verticalScrollPixels=1.0,horizontalScrollPixels=0.0,uptimeMillis=5).
     */
    override fun toString(): String = "RotaryScrollEvent(" +
        "verticalScrollPixels=$verticalScrollPixels," +
        "horizontalScrollPixels=$horizontalScrollPixels," +
        "uptimeMillis=$uptimeMillis)"
}
