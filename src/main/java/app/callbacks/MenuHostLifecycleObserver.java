/*
 * Adds and removes a MenuProvider on a MenuHostHelper as lifecycle events pass a given minimum
 * state. On the event that enters minState the provider is added to the helper's list, on the
 * event that leaves it the provider is removed, and on ON_DESTROY the provider is passed to the
 * helper's c method; after each add or remove the helper's runnable is run.
 */
package app.callbacks;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostLifecycleObserver implements LifecycleEventObserver {

    public final MenuHostHelper menuHostHelper;
    public final Lifecycle.State minState;
    public final MenuProvider menuProvider;

    public MenuHostLifecycleObserver(MenuHostHelper menuHostHelper, Lifecycle.State state, MenuProvider menuProvider) {
        this.menuHostHelper = menuHostHelper;
        this.minState = state;
        this.menuProvider = menuProvider;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // getClass throws if the helper is null, before any field is read from it.
        this.menuHostHelper.getClass();
        // upTo gives the event that moves into minState, and downFrom the one that leaves it; for
        // STARTED these are ON_START and ON_STOP.
        Lifecycle.Event upTo = Lifecycle.Event.upTo(this.minState);
        Runnable runnable = this.menuHostHelper.a;
        CopyOnWriteArrayList copyOnWriteArrayList = this.menuHostHelper.b;
        MenuProvider menuProvider = this.menuProvider;
        // The ON_DESTROY check comes before downFrom, so for minState CREATED, whose downFrom is
        // ON_DESTROY, the destroy branch takes that event and the remove branch never runs.
        if (event == upTo) {
            copyOnWriteArrayList.add(menuProvider);
            runnable.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            this.menuHostHelper.c(menuProvider);
        } else if (event == Lifecycle.Event.downFrom(this.minState)) {
            copyOnWriteArrayList.remove(menuProvider);
            runnable.run();
        }
    }
}
