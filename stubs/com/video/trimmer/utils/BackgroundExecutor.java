// Stand-in for the video trimmer library's BackgroundExecutor (com.video.trimmer, not served by any
// registry): background work grouped by id, so a screen can cancel its own when it closes.
package com.video.trimmer.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final List<Object[]> TASKS = new ArrayList<>();

    private BackgroundExecutor() {
    }

    public static synchronized void execute(String id, Runnable task) {
        Object[] entry = new Object[2];
        entry[0] = id;
        entry[1] = EXECUTOR.submit(() -> {
            try {
                task.run();
            } finally {
                synchronized (BackgroundExecutor.class) {
                    TASKS.remove(entry);
                }
            }
        });
        TASKS.add(entry);
    }

    /** Cancels the unfinished work started with this id. */
    public static synchronized void cancelAll(String id, boolean mayInterruptIfRunning) {
        for (Iterator<Object[]> it = TASKS.iterator(); it.hasNext(); ) {
            Object[] entry = it.next();
            if (entry[0].equals(id)) {
                ((Future<?>) entry[1]).cancel(mayInterruptIfRunning);
                it.remove();
            }
        }
    }
}
