/*
 * Marks the share screen's view type and adds nothing to BaseView.
 */
package com.mivatix.organizer.share.view;

import com.mivatix.organizer.core.view.BaseView;

@SuppressWarnings("WeakerAccess")
public interface ShareView extends BaseView
{
}
