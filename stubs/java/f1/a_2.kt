// Stand-in for the UI toolkit's internal focus-aware input event type, which app code can't
// implement: a plain marker interface.
package f1

interface a_2
