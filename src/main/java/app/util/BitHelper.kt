package app.util

object BitHelper {

    /**
     * True when every bit of mask is set in value (a setting of 1 has bit 1 set).
     */
    fun isBitSet(mask: Int, value: Int): Boolean = value and mask == mask
}
