/*
 * Adds a content layer to the base presenter: both load methods run observeUserContent, sending
 * the user branch to a consumer that holds this presenter and sending the other branch and errors
 * to consumers that hold the view.
 */
package com.mivatix.organizer.core.presenter;

import app.callbacks.ContentUpdateConsumer;
import app.callbacks.UserModelConsumer;

import com.mivatix.organizer.core.business.UserBo;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.view.BaseViewUpdatable;

/**
 * @param <T> The type of the content shown by the view
 */
public abstract class BasePresenterUpdatable<T, V extends BaseViewUpdatable<T>> extends BasePresenter<V> {
	public BasePresenterUpdatable(UserBo userBo) {
		super(userBo);
	}

	public boolean updatePending;
	/**
	 * Set by reloadContent just before each reload starts.
	 */
	public long lastUpdateMillis;

	public abstract void updateContent(V view, UserModel userModel, ContentUpdateType updateType);

	public final void loadFirstDownload(V view) {
		observeUserContent(view,
				new UserModelConsumer(this, view, 0),
				new ContentUpdateConsumer(view, 0),
				new ContentUpdateConsumer(view, 1));
	}

	public final void reloadContent(V view) {
		lastUpdateMillis = System.currentTimeMillis();
		observeUserContent(view,
				new UserModelConsumer(this, view, 1),
				new ContentUpdateConsumer(view, 2),
				new ContentUpdateConsumer(view, 3));
	}
}
