/*
 * Shows the about screen. onCreate inflates the layout, binds the views with ButterKnife, sets up
 * a toolbar with a back icon and fills in the version label. The click handlers open the store
 * page or the terms-of-use URI in an external viewer, or start PrinterActivity. The presenter
 * wraps the user business object with an empty UI update, and when it reports detachment the
 * screen closes with a fade.
 */
package com.mivatix.organizer.about.ui;

import app.callbacks.ClickDispatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.toolkit.eventtracking.Event;

public final class AboutActivity extends BaseActivity {
  public static final int defaultValue7 = 0;
  @BindView(R.id.about_activity_android_id)
  TextView aboutActivityTextViewAndroidId;
  @BindView(R.id.about_activity_android_id_label)
  TextView aboutActivityTextViewAndroidIdLabel;
  @BindView(R.id.about_activity_textView_mivatix)
  TextView aboutActivityTextViewMivatix;
  @BindView(R.id.about_activity_textView_version)
  TextView aboutActivityTextViewVersion;
  @BindView(R.id.about_activity_app_bar_layout)
  AppBarLayout aboutActivityAppBarLayout;
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @Override
  public final void onReady() {
  }

  @Override
  public final String getScreenName() {
    return getString(R.string.screen_name_about_activty);
  }

  @Override
  public final BasePresenter createPresenter() {
    return new BasePresenter(BusinessDependenciesProvider.createUserBo()) {
      @Override
      public final void updateUi(final UserModel userModel, final BaseView view) {

      }
    };
  }

  @Override
  public final void finish() {
    super.finish();
    // Replaces the default exit animation with a fade; it runs right after super.finish so that it
    // applies to this transition.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @Override
  public final void onDetached() {
    finish();
  }

  @OnClick(R.id.about_activity_linearLayout_avaliar_app)
  public void onClickGooglePlay() {
    Uri uri = Uri.parse(getString(R.string.google_play_uri_app));
    Intent intent = new Intent(Intent.ACTION_VIEW)
        .setData(uri);
    startActivity(intent);
    // The rating click is tracked only after startActivity returns. If no app can handle the URI,
    // startActivity throws and no event is recorded.
    presenter.trackEvent(new Event("Clicou em avaliar app"));
  }

  @OnClick(R.id.about_activity_linearLayout_terms_of_use)
  public void onClickTermsOfUse() {
    Uri uri = Uri.parse(getString(R.string.url_terms_of_use));
    Intent intent = new Intent(Intent.ACTION_VIEW)
        .setData(uri);
    startActivity(intent);
  }

  @OnClick(R.id.print)
  public void onClickPrint() {
    Intent intent = new Intent(this, PrinterActivity.class);
    startActivity(intent);
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.about_activty);
    // Binding must follow setContentView, because AboutActivity_ViewBinding looks up views in the
    // inflated layout and throws if a required one is missing.
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_blue_24dp);
    toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 0));
    // getSupportActionBar returns the toolbar here only because setSupportActionBar ran above.
    getSupportActionBar().setTitle(R.string.about);

    String versionText = "V ".concat("1.28.0");
    aboutActivityTextViewVersion.setText(versionText);

  }
}
