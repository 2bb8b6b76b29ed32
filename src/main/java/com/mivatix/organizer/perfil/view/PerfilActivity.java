/*
 * Shows the profile screen. onCreate inflates the layout, binds the views with ButterKnife and
 * sets up the toolbar and its scrim colors. createPresenter builds a PerfilPresenter, whose
 * updateUi calls showUserData to fill the collapsing title and the email and password fields.
 * onReady only writes a log entry, and onDetached passes the activity to Navigation.
 */
package com.mivatix.organizer.perfil.view;

import app.callbacks.ClickDispatcher;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.perfil.presenter.PerfilPresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;

@Deprecated
public class PerfilActivity extends BaseActivity<PerfilPresenter, PerfilView> implements PerfilView {

	public static final int DEFAULT_VALUE = 0;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.activity_perfil_collapsingToolbarLayout)
	CollapsingToolbarLayout activityPerfilCollapsingToolbarLayout;
	@BindView(R.id.app_bar)
	AppBarLayout appBar;
	@BindView(R.id.activity_perfil_text_input_email)
	TextInputEditText activityPerfilTextInputEmail;
	@BindView(R.id.activity_perfil_text_input_password)
	TextInputEditText activityPerfilTextInputSenha;

	/**
	 * Builds a logger for this class, attaches a message and an IllegalStateException, then logs
	 * at level 5; nothing else happens when the screen is ready.
	 */
	@Override
	public final void onReady() {
		LogsImpl logs = CoreDependenciesProvider.createLogs(PerfilActivity.class);
		logs.withMessage("onLogOut");
		logs.withThrowable(new IllegalStateException("No logout available for PerfilActivity"));
		logs.log(5);
	}

	/**
	 * Detach handling is left entirely to Navigation.INSTANCE.
	 */
	@Override
	public final void onDetached() {
		Navigation.INSTANCE.handleDetached(this);
	}

	@Override
	public final String getScreenName() {
		return getString(R.string.screen_name_perfil);
	}

	/**
	 * Each call builds a new presenter around a UserBo from BusinessDependenciesProvider.
	 */
	@Override
	public final BasePresenter createPresenter() {
		return new PerfilPresenter(BusinessDependenciesProvider.createUserBo());
	}

	/**
	 * The title joins first and last name with one space, so "A" and "B" give "A B"; String.concat
	 * throws NullPointerException if either name is null. The password field gets a fixed literal,
	 * not a value from userModel.
	 */
	public final void showUserData(UserModel userModel) {
		String name = userModel.getFirstName().concat(" ").concat(userModel.getLastName());
		activityPerfilCollapsingToolbarLayout.setTitle(name);
		activityPerfilTextInputEmail.setText(userModel.getEmail());
		activityPerfilTextInputSenha.setText("0123456789");
	}

	/**
	 * setContentView must run before ButterKnife.bind, because binding looks the views up in the
	 * inflated layout. setSupportActionBar must run before getSupportActionBar, which would
	 * otherwise not return this toolbar's action bar.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perfil);
		ButterKnife.bind(this);
		this.setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 15));
		activityPerfilCollapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(this,
																						  R.color.default_color_primary));
		activityPerfilCollapsingToolbarLayout.setStatusBarScrimColor(ContextCompat.getColor(this,
																						   R.color.status_bar));
	}
}
