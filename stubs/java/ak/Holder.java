// Stand-in for the work library's internal base class that WorkerHolder extends: an empty base.
package ak;

public class Holder {
}
