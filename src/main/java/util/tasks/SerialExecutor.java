/*
 * Runs submitted jobs one after another on the delegate pool by chaining each job onto the task
 * from the previous submission.
 */
package util.tasks;

import bolo.codeplay.com.bolo.home.TaskAction;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import results.TaskResults;

import taskapi.ResultTask;

/** Chains every submitted job after the previously submitted one. */
public final class SerialExecutor implements Executor {
    public final Object lock = new Object();
    /**
     * Starts as an already completed task, so the first job runs without waiting.
     */
    public ResultTask tail = TaskResults.completed(null);
    public final ExecutorService delegate;

    public SerialExecutor(ExecutorService executorService) {
        delegate = executorService;
    }

    public final ResultTask submitRunnable(Runnable runnable) {
        // Reading tail, chaining and replacing it happen under one lock, giving concurrent
        // submitters a single linear order.
        synchronized (lock) {
            return tail = tail.continueWith(this.delegate, new TaskAction(18, runnable));
        }
    }

    public final ResultTask submitCallable(Callable callable) {
        synchronized (lock) {
            return tail = tail.continueWith(this.delegate, new TaskAction(17, callable));
        }
    }

    @Override
    public final void execute(Runnable command) {
        // Bypasses the chain and has no ordering against submitted jobs.
        delegate.execute(command);
    }
}
