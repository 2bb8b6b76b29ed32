/*
 * Single-argument function that casts its argument to the type each kind expects. It passes the
 * argument and the stored target to a static method on the target's class and returns that
 * method's result.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import io.intercom.android.sdk.blocks.messengercard.CardWebView;
import io.intercom.android.sdk.identity.AppConfig;
import io.intercom.android.sdk.imageloader.WallpaperLoader;
import io.intercom.android.sdk.m5.data.IntercomEvent;
import io.intercom.android.sdk.overlay.OverlayPresenter;

import kotlin.jvm.functions.Function1;

public final class DelegatingInvoker implements Function1 {
	public final Object target;
	/**
	 * Kind 0 pairs a card web view with an event, 1 pairs an overlay presenter with an app config,
	 * and any other value pairs an image view with a drawable. A target or value of the wrong type
	 * fails with ClassCastException.
	 */
	public final int kind;
	public DelegatingInvoker(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke(Object value) {
		switch(kind) {
			case 0:
				return CardWebView.a((CardWebView)this.target, (IntercomEvent)value);
			case 1:
				return OverlayPresenter.b((OverlayPresenter)this.target, (AppConfig)value);
			default: {
				return WallpaperLoader.b((ImageView)this.target, (Drawable) value);
			}
		}
	}
}
