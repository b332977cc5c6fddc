/*
 * Keeps one process-wide rotaryScrollFlow, built by c_2.l0 from a lambda returning null.
 */
package rotary

import ak.c_2
import f1.b_2
import m1.e_2

object RotaryScrollFlows {
    val rotaryScrollFlow: e_2<b_2<RotaryScrollEvent>?> = c_2.l0 { null }
}
