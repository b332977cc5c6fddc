package app.work;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;


/**
 * Names each thread with a prefix plus a counter kept per factory; with daemon true, the first
 * thread is "WM.task-1".
 */
public final class WorkThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCounter;
    // Picks the thread name prefix.
    public final boolean daemon;

    public WorkThreadFactory(boolean daemon) {
        this.daemon = daemon;
        threadCounter = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable r) {
        String str;
        if (daemon) {
            str = "WM.task-";
        } else {
            str = "androidx.work-";
        }
        StringBuilder builder = new StringBuilder(str);
        // The atomic increment keeps names distinct when threads are created concurrently, and
        // numbering starts at 1.
        builder.append(threadCounter.incrementAndGet());
        return new Thread(r, builder.toString());
    }
}
