/*
 * Wires ShareActivity's view fields: the constructor finds each view in the source view and stores
 * it on the target, and unbind clears them again. The container, list and image lookups are
 * required and fail if the view is missing, while the toolbar lookup is optional and may leave it
 * null.
 */
package com.mivatix.organizer.share.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivatix.organizer.R;

public class ShareActivity_ViewBinding implements Unbinder
{
	public ShareActivity target;

	@UiThread public ShareActivity_ViewBinding(ShareActivity target, View source)
	{
		this.target = target;

		target.coordinator = Utils.findRequiredViewAsType(source, R.id.share_container, "field 'coordinator'", CoordinatorLayout.class);
		target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.shareItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_event_options, "field 'shareItemsRecyclerView'", RecyclerView.class);
		target.image = Utils.findRequiredViewAsType(source, R.id.share_event_image, "field 'image'", SimpleDraweeView.class);
	}

	@CallSuper @Override public final void unbind()
	{
		ShareActivity target = this.target;
		// A second unbind finds target already null and throws, so unbind can succeed at most once
		// per binding.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.coordinator = null;
		target.toolbar = null;
		target.shareItemsRecyclerView = null;
		target.image = null;
	}
}
