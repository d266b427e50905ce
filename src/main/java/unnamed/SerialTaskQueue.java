/*
 * Puts tasks onto any executor one after another. execute queues a wrapped task and starts it only
 * when no task is active. runNext polls the next task and hands it to the executor, or leaves
 * active null so that the next execute starts one. Both methods are synchronized, which guards
 * tasks and active together.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs tasks on an executor one at a time, in order; each task starts the next when done. */
public final class SerialTaskQueue implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialTaskQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(new DispatchRunnable(0, this, task));
        if (active == null) {
            runNext();
        }
    }

    public synchronized void runNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
