package app.work;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;


/**
 * Names each thread with a prefix plus a counter kept per factory; with isTaskExecutor true, the first
 * thread is "WM.task-1".
 */
public final class WorkThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCounter;
    // Picks the thread name prefix.
    public final boolean isTaskExecutor;

    public WorkThreadFactory(boolean isTaskExecutor) {
        this.isTaskExecutor = isTaskExecutor;
        threadCounter = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable r) {
        String prefix;
        if (isTaskExecutor) {
            prefix = "WM.task-";
        } else {
            prefix = "androidx.work-";
        }
        StringBuilder builder = new StringBuilder(prefix);
        // The atomic increment keeps names distinct when threads are created concurrently, and
        // numbering starts at 1.
        builder.append(threadCounter.incrementAndGet());
        return new Thread(r, builder.toString());
    }
}
