/*
 * Declares a final subclass of Holder with no members of its own, so it behaves exactly like
 * Holder and cannot be extended further.
 */
package app.work;

import ak.Holder;

public final class WorkerHolder extends Holder {
}
