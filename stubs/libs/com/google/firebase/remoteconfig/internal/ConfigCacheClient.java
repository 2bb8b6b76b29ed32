// Stand-in for Firebase Remote Config's internal ConfigCacheClient, written from the callers of the library's internals.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.concurrent.Executor;

/** Keeps one config container in memory, in front of the file its storage client keeps. */
public class ConfigCacheClient {
    private final Executor executor;
    /** The file behind the cache. */
    public final ConfigStorageClient b;
    /** The container in memory, as a task; null until first read. */
    public Task<ConfigContainer> c;

    public ConfigCacheClient(Executor executor, ConfigStorageClient storageClient) {
        this.executor = executor;
        this.b = storageClient;
    }

    /** The container, read from the file the first time (or again after a failed read). */
    public synchronized Task<ConfigContainer> get() {
        if (c == null || (c.isComplete() && !c.isSuccessful())) {
            c = Tasks.call(executor, b::read);
        }
        return c;
    }

    /** The container now, without waiting: read from the file where no finished read is in memory. */
    public synchronized ConfigContainer getBlocking() {
        if (c != null && c.isComplete() && c.isSuccessful()) {
            return c.getResult();
        }
        // Reads the file here on the calling thread, unlike the library, which awaits its read
        // task with a timeout.
        try {
            ConfigContainer container = b.read();
            c = Tasks.forResult(container);
            return container;
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the container to the file, then keeps it in memory. */
    public Task<ConfigContainer> d(ConfigContainer container) {
        return Tasks.call(executor, () -> b.write(container)).onSuccessTask(executor, unused -> {
            synchronized (this) {
                c = Tasks.forResult(container);
            }
            return Tasks.forResult(container);
        });
    }

    /** Forgets the container, in memory and on disk. */
    public void clear() {
        synchronized (this) {
            c = Tasks.forResult(null);
        }
        b.a();
    }
}
