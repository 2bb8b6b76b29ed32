/*
 * Connects AboutActivity to its layout. The constructor copies six views into the activity's
 * fields and attaches debounced click listeners that call the three click handlers, keeping those
 * views so the listeners can be removed later. unbind reverses this exactly once; a second call
 * throws IllegalStateException.
 */
package com.mivatix.organizer.about.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mivatix.organizer.R;

public final class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  public View termsOfUseView;
  public View googlePlayView;
  public View printView;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // description string names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.aboutActivityAppBarLayout = Utils.findRequiredViewAsType(source, R.id.about_activity_app_bar_layout, "field 'aboutActivityAppBarLayout'", AppBarLayout.class);
    target.aboutActivityTextViewVersion = Utils.findRequiredViewAsType(source, R.id.about_activity_textView_version, "field 'aboutActivityTextViewVersion'", TextView.class);
    target.aboutActivityTextViewMivatix = Utils.findRequiredViewAsType(source, R.id.about_activity_textView_mivatix, "field 'aboutActivityTextViewMivatix'", TextView.class);
    target.aboutActivityTextViewAndroidIdLabel = Utils.findRequiredViewAsType(source, R.id.about_activity_android_id_label, "field 'aboutActivityTextViewAndroidIdLabel'", TextView.class);
    target.aboutActivityTextViewAndroidId = Utils.findRequiredViewAsType(source, R.id.about_activity_android_id, "field 'aboutActivityTextViewAndroidId'", TextView.class);
    View view;
    // Each clickable view is kept in a field because unbind still needs it to remove the listener
    // after target has been cleared.
    view = Utils.findRequiredView(source, R.id.about_activity_linearLayout_terms_of_use, "method 'onClickTermsOfUse'");
    termsOfUseView = view;
    // A debouncing listener ignores rapid repeat clicks, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTermsOfUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_activity_linearLayout_avaliar_app, "method 'onClickGooglePlay'");
    googlePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGooglePlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.print, "method 'onClickPrint'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPrint();
      }
    });
  }

  @Override
  public final void unbind() {
    AboutActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.aboutActivityAppBarLayout = null;
    target.aboutActivityTextViewVersion = null;
    target.aboutActivityTextViewMivatix = null;
    target.aboutActivityTextViewAndroidIdLabel = null;
    target.aboutActivityTextViewAndroidId = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    termsOfUseView.setOnClickListener(null);
    termsOfUseView = null;
    googlePlayView.setOnClickListener(null);
    googlePlayView = null;
    printView.setOnClickListener(null);
    printView = null;
  }
}
