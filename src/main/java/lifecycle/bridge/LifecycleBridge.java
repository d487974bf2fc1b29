/*
 * Connects an o_2 lifecycle source to executors. The constructor registers the bridge itself with
 * the source, attach registers further ExecutorEventListener objects on the same source, and
 * dispatch hands a request's task to the executor carried by that request. The kind value fixed at
 * construction picks the codes used in each of these steps, and pending is a shared slot that
 * starts empty and is checked before each dispatch.
 */
package lifecycle.bridge;

import androidx.lifecycle.e0_2;

import bolo.codeplay.com.bolo.home.IndexedEventListener;

import de.o_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import ye.t;

public final class LifecycleBridge {
    /**
     * Mode fixed at construction; the constructor tests it against 1, while dispatch and attach
     * test it against 0, so the same kind can land in different branches.
     */
    public final int kind;
    public final o_2 source;

    /**
     * Runs the task in request.c on the executor in request.b, wrapped in a new e0_2 with code 27;
     * both modes take identical steps.
     */
    public final void dispatch(w8.c_2 request) {
        int mode = this.kind;
        switch (mode) {
            case 0:
                // Scheduling happens only while pending is still empty, as the constructor leaves
                // it.
                if (this.pending.get() != null) {
                    throw new ClassCastException();
                }
                // request.b must be a ScheduledExecutorService and request.c a we.a_2, or these
                // casts throw ClassCastException before anything is scheduled.
                Executor executor = (ScheduledExecutorService) request.b;
                we.a_2 task = (we.a_2) request.c;
                executor.execute(new e0_2(27, task));
                return;
            default:
                if (this.pending.get() != null) {
                    throw new ClassCastException();
                }
                Executor fallbackExecutor = (ScheduledExecutorService) request.b;
                we.a_2 fallbackTask = (we.a_2) request.c;
                fallbackExecutor.execute(new e0_2(27, fallbackTask));
                return;
        }
    }


    /**
     * Created empty in both constructor branches; dispatch checks it before each scheduling.
     */
    public final AtomicReference pending;

    /**
     * Registers a new ExecutorEventListener on the source with the executor, the listener and mode
     * 0 when kind is 0, or mode 1 for every other kind.
     */
    public final void attach(bf.b_2 executor, t listener) {
        int mode = this.kind;
        switch (mode) {
            case 0:
            ExecutorEventListener executorEventListener = new ExecutorEventListener(executor, listener, 0);
            this.source.a(executorEventListener);
            break;
            default:
            ExecutorEventListener otherEventListener = new ExecutorEventListener(executor, listener, 1);
            this.source.a(otherEventListener);
            break;
        }
    }

    /**
     * Stores the source and an empty pending slot, then registers an IndexedEventListener pointing
     * back at this bridge: code 29 for mode 1, code 28 otherwise. E.g. mode 2 registers code 28
     * here, yet attach gives it a listener of mode 1, because that switch tests 0.
     */
    public LifecycleBridge(o_2 lifecycleSource, int mode) {
        this.kind = mode;
        switch (mode) {
            case 1:
                this.source = lifecycleSource;
                this.pending = new AtomicReference<>();
                lifecycleSource.a(new IndexedEventListener(29, this));
                break;
            default:
                this.source = lifecycleSource;
                this.pending = new AtomicReference<>();
                lifecycleSource.a(new IndexedEventListener(28, this));
                break;
        }
    }
}
