/*
 * Provides a logging abstraction with a single shared instance, created lazily under a lock.
 * getInstance returns a LogcatLogger with a DEBUG minimum level unless another logger was already
 * stored in the instance field. LogcatLogger writes to android.util.Log only when its minimum
 * level is at or below the message's priority.
 */
package app.work;

import android.util.Log;

public abstract class Logger {
    public static final Object lock = new Object();
    /**
     * Volatile, so a logger stored by one thread is visible to every other thread that reads the
     * field.
     */
    public static volatile Logger instance;

    public static final class LogcatLogger extends Logger {
        public final int level;

        public LogcatLogger(int level) {
            this.level = level;
        }

        @Override
        public final void debug(String tag, String message) {
            // Log priorities rise from DEBUG (3) through INFO (4) and WARN (5) to ERROR (6). A
            // logger built with Log.INFO drops debug messages but writes info, warning and error
            // messages.
            if (this.level <= Log.DEBUG) {
                Log.d(tag, message);
            }
        }

        @Override
        public final void error(String tag, String message) {
            if (this.level <= Log.ERROR) {
                Log.e(tag, message);
            }
        }

        @Override
        public final void errorWithThrowable(String tag, String message, Throwable throwable) {
            if (this.level <= Log.ERROR) {
                Log.e(tag, message, throwable);
            }
        }

        @Override
        public final void info(String tag, String message) {
            if (this.level <= Log.INFO) {
                Log.i(tag, message);
            }
        }

        @Override
        public final void warning(String tag, String message) {
            if (this.level <= Log.WARN) {
                Log.w(tag, message);
            }
        }
    }

    public static Logger getInstance() {
        // The lock makes concurrent first calls create only one default logger. Without it, two
        // threads could each build one and return different instances.
        synchronized (lock) {
            if (instance == null) {
                instance = new LogcatLogger(Log.DEBUG);
            }
            return instance;
        }
    }

    // Prefixes the name with "WM-" and keeps at most 20 of its characters.
    public static String createTag(String name) {
        // A null name throws NullPointerException here.
        int length = name.length();
        // The capacity of 23 is 3 prefix characters plus at most 20 name characters, so the
        // builder never needs to grow.
        StringBuilder builder = new StringBuilder(23);
        builder.append("WM-");
        if (length >= 20) {
            // "ExampleWorkerClassName" has 22 characters and becomes "WM-ExampleWorkerClassNa". A
            // name of exactly 20 characters is kept whole.
            builder.append(name.substring(0, 20));
        } else {
            builder.append(name);
        }
        return builder.toString();
    }

    public abstract void debug(String tag, String message);

    public abstract void error(String tag, String message);

    public abstract void errorWithThrowable(String tag, String message, Throwable throwable);

    public abstract void info(String tag, String message);

    public abstract void warning(String tag, String message);
}
