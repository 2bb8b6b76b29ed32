/*
 * Serves both as a registry and as a trimmable itself. `trim` forwards the trim type to each
 * registered trimmable, in registration order.
 */
package com.mivatix.organizer.core.cache;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.ArrayList;

public class FrescoMemoryTrimmableRegistry implements MemoryTrimmableRegistry, MemoryTrimmable {
    /**
     * This is a list, not a set: registering one object twice trims it twice, and unregistering
     * removes only its first occurrence.
     */
    public final ArrayList<MemoryTrimmable> mTrimmables = new ArrayList<MemoryTrimmable>();

    @Override
    public final  void registerMemoryTrimmable(final MemoryTrimmable trimmable) {
        this.mTrimmables.add(trimmable);
    }

    @Override
    public final void trim(final MemoryTrimType trimType) {
        for (MemoryTrimmable trimmable: this.mTrimmables) {
            trimmable.trim(trimType);
        }
    }

    @Override
    public final  void unregisterMemoryTrimmable(final MemoryTrimmable trimmable) {
        this.mTrimmables.remove(trimmable);
    }

}
