/*
 * Screen contract: a screen name, ready and detached callbacks, a Context and lifecycle ownership,
 * plus the fieldless UpdateGooglePlayServicesEvent bus event.
 */
package com.mivatix.organizer.core.view;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.mivatix.organizer.toolkit.RxBus;

public interface BaseView
        extends LifecycleOwner
{
    class UpdateGooglePlayServicesEvent
            implements RxBus.Event
    {}

    String getScreenName();
    void onReady();
    void onDetached();

    Context getContext();
}
