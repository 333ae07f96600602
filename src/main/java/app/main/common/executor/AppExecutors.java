/*
 * Shares one executor among all callers through executor(), so every caller's tasks queue behind
 * one another.
 */
package app.main.common.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One background thread for database and file work, in the order it is handed in.
 */
public class AppExecutors {
    public static final Executor diskIO = Executors.newSingleThreadExecutor();

    public static Executor executor() {
        return diskIO;
    }
}
