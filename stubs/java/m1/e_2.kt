// Stand-in for the UI toolkit's provided modifier-local: a key whose value defaults to what its
// factory makes.
package m1

class e_2<T>(val defaultFactory: () -> T)
