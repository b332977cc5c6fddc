// Stand-in for the UI toolkit's internal focus-aware input modifier type: a plain generic type.
package f1

interface b_2<T : a_2>
