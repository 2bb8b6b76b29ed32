/*
 * Shows the share screen for one event. onCreate inflates the layout, binds the views, makes the
 * toolbar the action bar with an up button, and attaches a list adapter that starts empty.
 * createPresenter reads the event from the launching intent and passes it to a SharePresenter,
 * along with the user and share business objects and this view. The presenter then drives the
 * screen through loadImage, showStoriesError, shareText and refreshItem. Readiness and detachment
 * are forwarded to the shared Navigation instance.
 */
package com.mivatix.organizer.share.view;

import app.callbacks.DispatchHandler;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.snackbar.Snackbar;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.myevents.data.BasicEventInfoModel;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.share.business.ShareBoImp;
import com.mivatix.organizer.share.presenter.SharePresenter;

import java.util.ArrayList;

public class ShareActivity extends BaseActivity<SharePresenter, ShareView> implements ShareView
{
	public static final int REQUEST_CODE = 0;

	public final Navigation navigation = Navigation.INSTANCE;

	@BindView(R.id.share_event_options) RecyclerView shareItemsRecyclerView;

	@BindView(R.id.share_container) CoordinatorLayout coordinator;

	@BindView(R.id.share_event_image) SimpleDraweeView image;

	@BindView(R.id.toolbar) Toolbar toolbar;

	public ShareListAdapter adapter;

	@Override public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
		// Binding must follow setContentView because it looks the views up in the inflated layout.
		// setSupportActionBar on the next line needs the bound toolbar.
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		adapter = new ShareListAdapter(
				new DispatchHandler(this, 4),
				new ArrayList<>());
		shareItemsRecyclerView.setAdapter(adapter);
	}

	@Override public final void onReady()
	{
		navigation.handleReady(this);
	}

	@Override public final void onDetached()
	{
		navigation.handleDetached(this);
	}

	@Override public final String getScreenName()
	{
		return getString(R.string.screen_name_share_event);
	}

	@Override public final BasePresenter createPresenter()
	{
		// This is null if the intent carries no event under this key, and the presenter receives
		// it either way.
		BasicEventInfoModel event = getIntent().getParcelableExtra("com.mivatix.organizer.navigation.keyShareEvent");
		return new SharePresenter(BusinessDependenciesProvider.provideUserBo(), new ShareBoImp(),
				event,
				this);
	}

	public final void loadImage(String path)
	{
		// TextUtils.isEmpty is true for both null and the empty string, so either one shows the
		// placeholder instead of parsing a URI.
		if (!TextUtils.isEmpty(path))
			image.setImageURI(Uri.parse(path));
		else
			image.setActualImageResource(R.drawable.placeholder_blue);
	}

	public final void showStoriesError()
	{
		Snackbar t = Snackbar.make(coordinator,coordinator.getResources().getText(R.string.share_stories_error),
				Snackbar.LENGTH_SHORT);
		t.show();
	}

	public final void shareText(String packageName, String body)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// setPackage limits the send to one app, so the chooser lists only that app's matching
		// activities.
		intent.setPackage(packageName);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		startActivity(Intent.createChooser(intent, ""));
	}

	public final void refreshItem(int position)
	{
		// adapter stays null until onCreate assigns it, so a call before then does nothing.
		if (adapter != null)
		{
			adapter.notifyItemChanged(position);
		}
	}
}
