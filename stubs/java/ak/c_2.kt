// Stand-in for the UI toolkit's factory of modifier-locals.
package ak

import m1.e_2

object c_2 {
    @JvmStatic
    fun <T> l0(defaultFactory: () -> T): e_2<T> = e_2(defaultFactory)
}
