/*
 * Runs the login screen's splash. performSplash puts the logo in an image switcher, hides the
 * given content view, switches to full screen and fades the content back in. When that fade ends
 * it schedules a follow-up runnable and notifies the optional listener. The LoginActivity given to
 * the constructor supplies the window, and the switcher supplies the context.
 */
package com.mivatix.organizer.splash.view;

import app.callbacks.MultiActionRunnable;
import app.callbacks.StaticHelpers;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.login.view.LoginSplashListener;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.ui.AnimatorListeners;

public final class SplashViewImpl
{
	public final LoginActivity activity;

	public final LogsImpl logs;

	public SplashViewImpl(LoginActivity loginActivity)
	{
		activity = loginActivity;
		logs = CoreDependenciesProvider.createLogs(SplashViewImpl.class);
	}

	/**
	 * Hide the view, make a splash over switcher and then fade the view in
	 *
	 * @param view View hidden during the splash and faded in afterwards
	 */
	public final void performSplash(final ImageSwitcher switcher, final View view, final Optional<SplashView$OnSplashListener> optionalCallBack)
	{
		// A null switcher or view, and below it a null context, logs a warning and returns before
		// any view is touched.
		if (null == switcher || null == view)
		{
			StaticHelpers.logFull(logs, "performSplash", "null", "Early exit", Log.WARN);
			return;
		}

		final Context context = switcher.getContext();
		if (null == context)
		{
			StaticHelpers.logFull(logs, "performSplash", "null", "Early exit", Log.WARN);
			return;
		}

		// Prepare switcher with desired image
		switcher.setFactory(() -> new ImageView(context));
		// The factory must be set first, because setFactory adds the two ImageView children that
		// setImageDrawable fills in turn, calling showNext each time.
		Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.ic_new_logo_mivatix_blue_outline);
		switcher.setImageDrawable(drawable);

		// Switch off contents
		view.setVisibility(View.GONE);
		Animation inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
		Animation outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);

		long delay = 2100;
		long overallDuration = delay;

		inAnimation.setDuration(overallDuration);
		outAnimation.setDuration(overallDuration);
		switcher.setInAnimation(inAnimation);
		switcher.setOutAnimation(outAnimation);

		Window window = activity.getWindow();
		if (null != window)
		{ // Turn full screen
			int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View
					.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			window.getDecorView().setSystemUiVisibility(flags);
		}

		// The content starts fading in 110 ms after playOn and ends at about 2210 ms. The runnable
		// fires about 585 ms later, near 2795 ms, while the listener is called straight after the
		// runnable is posted.
		YoYo.with(Techniques.FadeIn).duration(2100).withListener(new AnimatorListeners.Incoming(view)
		{
			@Override public final void onAnimationEnd(Animator animation)
			{
				new Handler().postDelayed(new MultiActionRunnable(SplashViewImpl.this, 19), 585);
				if (optionalCallBack.isPresent())
				{
					// The cast requires the passed listener to be a LoginSplashListener, and any
					// other implementation throws ClassCastException here.
					LoginSplashListener listener = (LoginSplashListener) optionalCallBack.get();
					listener.onSplashFinished();
				}
			}

		})
				.delay(110)
				.playOn(view);

		// This second setImageDrawable comes after the animations are set, so showNext cross-fades
		// from the first logo view to the second over 2100 ms.
		drawable = AppCompatResources.getDrawable(context, R.drawable.ic_new_logo_mivatix_blue_outline);
		switcher.setImageDrawable(drawable);

	}

}
