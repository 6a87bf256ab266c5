// Stand-in for FML's ParallelDispatchEvent: a setup event whose enqueued work the loader runs after posting it.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;

public abstract class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        work.add(() -> {
            runnable.run();
            future.complete(null);
        });
        return future;
    }

    // Loader hook: runs the enqueued work in order on the calling thread.
    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
    }
}
