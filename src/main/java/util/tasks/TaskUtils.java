/*
 * Provides a shared listener executor and a helper that joins two pending tasks into one result
 * task, driven by a single completion listener.
 */
package util.tasks;

import cancel.CancelToken;

import exec.ModeExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.ServiceDelegate;

import taskapi.PendingTask;
import taskapi.ResultTask;
import taskapi.TaskSource;

/** Task helpers. */
public abstract class TaskUtils {

    /**
     * Every completion listener registered by whenBothComplete runs on this one shared executor.
     */
    public static final ModeExecutor executor = new ModeExecutor(2);

    /**
     * Returns the task of a new source that one listener, attached to both given tasks,
     * completes.
     */
    public static ResultTask whenBothComplete(PendingTask a, PendingTask b) {
        ServiceDelegate delegate = new ServiceDelegate(15);
        TaskSource counter = new TaskSource((CancelToken) delegate.payload);
        AtomicBoolean counterCompleteNotifyProtector = new AtomicBoolean(false);
        com.google.firebase.messaging.p_2 counterIncrement =
                new com.google.firebase.messaging.p_2(counter, counterCompleteNotifyProtector, delegate, 1);
        ModeExecutor listenerExecutor = executor;
        a.addCompletionListener(listenerExecutor, counterIncrement);
        // The same listener object is registered on both tasks, so its flag, source and delegate
        // are shared by both completions. The task is returned at once.
        b.addCompletionListener(listenerExecutor, counterIncrement);
        return counter.task;
    }

}
