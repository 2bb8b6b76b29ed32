/*
 * Global-layout callback that detaches the stored first-draw listener from the current tree
 * observer of the stored view.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.firebase.perf.util.FirstDrawDoneListener;

/**
 * Removes the first-draw listener from the view's tree observer on global layout.
 */
public final class FirstDrawDoneLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final FirstDrawDoneListener listener;
	public final View view;

	public FirstDrawDoneLayoutListener(FirstDrawDoneListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}

	@Override
	public final void onGlobalLayout() {
		FirstDrawDoneListener firstDrawDoneListener = this.listener;
		// A null listener throws NullPointerException here, before the observer is touched.
		firstDrawDoneListener.getClass();
		// The listener must also implement OnDrawListener, or this cast fails.
		this.view.getViewTreeObserver().removeOnDrawListener((ViewTreeObserver.OnDrawListener)firstDrawDoneListener);
	}
}
