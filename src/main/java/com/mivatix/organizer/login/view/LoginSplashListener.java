/*
 * Runs when the login splash finishes: slides the credentials form up from below the screen and
 * moves the logo to its top margin, both over 700 ms.
 */
package com.mivatix.organizer.login.view;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.mivatix.organizer.R;
import com.mivatix.organizer.splash.view.SplashView$OnSplashListener;

public final class LoginSplashListener implements SplashView$OnSplashListener {

    public LoginSplashListener(LoginActivity activity) { this.activity = activity; }

    public final LoginActivity activity;

    @Override public final void onSplashFinished() {


        // Either view is null after unbinding, so a splash ending then does nothing.
        if (activity.credentialsForm == null || activity.logo == null) return;


        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The start offset is the full screen height, e.g. 1920 px on a 1920-pixel-tall display,
        // so the form starts completely off-screen.
        float deltaY = ((float) metrics.heightPixels);


        Animation animation;
        animation = new TranslateAnimation(0, 0,deltaY, 0);
        animation.setDuration(700L);
        // fillAfter keeps the form at its end position instead of snapping back when the animation
        // ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(new FormSlideInListener(activity));

        activity.credentialsForm.setVisibility(View.VISIBLE);
        activity.credentialsForm.startAnimation(animation);
        float y = activity.getResources().getDimension(R.dimen.login_logo_top_margin);
        activity.logo.animate().setDuration(700L).y(y);
    }
}
