package com.mivatix.organizer.splash.view;

/**
 * An event listener informed when the splash screen is completed
 */
public interface SplashView$OnSplashListener
{
	void onSplashFinished();
}
