/*
 * Shows the check-in statistics tab, either as a one-page ViewPager holding a
 * CheckInPercentagesFragment or, for users without the privilege, as an operator layout with the
 * last-update time and a do-check-in button. The host activity must implement ActivityApi, which
 * onAttach checks, and it is later cast to EventsStatsActivity for navigation, tracking and
 * refresh. The activity pushes data and state in through updateWithModel, showCheckInContent,
 * showPlaceholderForAccessType and the progress methods. Most of these forward to the child page
 * returned by getCurrentPercentagesFragment. Views are bound in onCreateView and nulled in
 * onDestroyView, which is why nearly every view access is null-checked. The options menu depends
 * on checkInConfigured and on the model's access level.
 */
package com.mivatix.organizer.eventstats.checkinstats.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslevel.business.AccessLevelBo;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.view.BaseTabFragmentWithRefresh;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.Logs;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.ui.AnimatorListeners;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class CheckInFragment extends BaseTabFragmentWithRefresh {

   /**
    * Empty marker interface; its only effect is that onAttach rejects hosts without it, and
    * handlers then cast the implementor to EventsStatsActivity.
    */
   public interface ActivityApi {

	}

	/**
	 * Built in onCreateView; getCurrentPercentagesFragment reads it whenever viewPager is bound,
	 * so both are set together.
	 */
	public FragmentPagerAdapter pagerAdapter;
	/**
	 * These fields are assigned by the generated binding, several through optional lookups that
	 * can leave them null, and all are reset to null on unbind.
	 */
	@BindView(R.id.event_stats_fragment_checkin_swipe_refresh)
	SwipeRefreshLayout swipeRefresh;
	@BindView(R.id.event_stats_fragment_checkin_viewpager)
	ViewPager viewPager;
	@BindView(R.id.event_stats_fragment_checkin_viewpager_indicator)
	CircleIndicator circleIndicator;

	@BindView(R.id.event_stats_fragment_checkin_placeholder)
	View placeholder;

	@BindView(R.id.event_stats_fragment_layout_for_checkin_operator_with_hidden_stats)
	View checkInOperatorLayout;
	@BindView(R.id.event_stats_fragment_checkin_operator_with_hidden_stats_updated_when)
	TextView updatedWhen;
	@BindView(R.id.event_stats_fragment_checkin_operator_with_hidden_stats_button_do_checkin_wrapper)
	ViewGroup checkInOperatorButtonWrapper;
	@BindView(R.id.event_stats_fragment_checkin_operator_with_hidden_stats_progress)
	CircularProgressView checkInOperatorProgressView;
	/**
	 * Empty until the first updateWithModel; the menu code uses it to hide the config item for
	 * VIEW_ONLY access.
	 */
	public Optional<EventStatsModel> eventStatsModel = Optional.EMPTY;
	@BindView(R.id.event_stats_fragment_checkin_multiple_checkin_icon)
	ImageView imageViewCheckInMultiple;
	/**
	 * Text for the multiple check-in toast, replaced only when the model has a label
	 * configuration.
	 */
	public Optional<String> multipleCheckInMessage = Optional.EMPTY;
	/**
	 * Created lazily by getLogs and cast to LogsImpl at every use, so createLogs must return that
	 * type.
	 */
	public LogsImpl logs;
	public Optional<Unbinder> unbinder = Optional.EMPTY;
	/**
	 * Present only between onAttach and onDetach; click and menu handlers do nothing while it is
	 * empty.
	 */
	public Optional<ActivityApi> activityApi = Optional.EMPTY;
	/**
	 * Chooses which menu resource is inflated; since it is read only in onCreateOptionsMenu, a
	 * change shows after the menu is invalidated.
	 */
	public boolean checkInConfigured;

	public CheckInFragment() {
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);

		// Failing here keeps the later casts of activityApi to EventsStatsActivity from being the
		// first point of failure.
		if(getActivity() instanceof ActivityApi) {
			ActivityApi activity = (ActivityApi) getActivity();
			activityApi = new Optional<>(activity);
		} else {
			throw new ClassCastException("You need to implement ActivityApi!");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogsImpl logsImpl = (LogsImpl) getLogs();
		logsImpl.setMethodName("onCreateView");
		logsImpl.logWithLevel(Log.DEBUG);

		View view = inflater.inflate(R.layout.eventstats_fragment_checkin, container, false);
		// Binding must happen before any view field is touched; the Unbinder is kept so
		// onDestroyView can release the views.
		Unbinder unbinder = ButterKnife.bind(this, view);
		this.unbinder = new Optional<>(unbinder);

		// swipeRefresh comes from an optional lookup and may be null here; only the color setup
		// below is guarded.
		setUpSwipeRefreshListener(swipeRefresh);

		if (swipeRefresh != null) {
			swipeRefresh.setColorSchemeResources(R.color.dark_sky_blue, R.color.tealish,
				 R.color.orangey_yellow);
		}

		// Uses the child fragment manager so the page is owned by this fragment; getCount of 1
		// means a single page at position 0 and one indicator dot.
		pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Called only when the manager holds no fragment for the position, so the same
				// page instance is reused across instantiateItem calls.
				return new CheckInPercentagesFragment();
			}

			@Override
			public int getCount() {
				return 1;
			}
		};

		viewPager.setAdapter(pagerAdapter);
		circleIndicator.setViewPager(viewPager);

		return view;

	}

	@Override
	public final Logs.ForClass getLogs() {
		// Lazy creation lets getLogs be called from any lifecycle method, including before
		// onCreateView.
		if (logs == null) {
			logs = CoreDependenciesProvider.createLogs(getClass());
		}

		return logs;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		LogsImpl logsImpl = (LogsImpl) getLogs();
		logsImpl.setMethodName("onDestroyView");
		logsImpl.logWithLevel(Log.DEBUG);

		// Unbinding nulls the bound view fields, so calls after this point see null views and the
		// guarded branches skip them.
		if (unbinder.isPresent()) {
			unbinder.get().unbind();
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// Clearing it stops the handlers from casting and using a detached activity.
		this.activityApi = Optional.EMPTY;
	}

	@OnClick(R.id.event_stats_fragment_checkin_operator_with_hidden_stats_button_do_checkin)
	public void onCheckInOperatorClickedCheckInButton() {
		if (activityApi.isPresent()) {
			((EventsStatsActivity) activityApi.get()).prepareToGoToParticipantsList();
		}
	}

	@OnClick(R.id.event_stats_fragment_checkin_multiple_checkin_icon)
	public void onLongClickimageViewCheckInMultiple() {

		// A fixed fallback text is used until updateWithModel supplies a summary.
		String message = this.multipleCheckInMessage.isPresent() ? this.multipleCheckInMessage.get() : "Atualizando...";

		Toast toast = Toast.makeText(getActivity(), getString(R.string.multiple_check_in) + ": " + message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Stores the model, shows the multiple check-in icon only when a label configuration exists,
	 * forwards the summary and model to the page, then invalidates the menu. Must be called while
	 * the view is bound, because imageViewCheckInMultiple is dereferenced without a null check.
	 */
	public final void updateWithModel(EventStatsModel eventStatsModel, Optional<String> checkInSummary, EventsStatsActivity activity) {
		this.eventStatsModel = new Optional<>(eventStatsModel);

		 // In the else branch the previous message is kept, but the icon that shows it is hidden.
		 if (eventStatsModel.hasLabelConfiguration()) {
		 	this.multipleCheckInMessage = checkInSummary;
			this.imageViewCheckInMultiple.setVisibility(View.VISIBLE);
		 } else {
			this.imageViewCheckInMultiple.setVisibility(View.GONE);
		 }

		// This may create the page through the adapter if it does not exist yet.
		Optional<CheckInPercentagesFragment> percentagesFragmentOptional = getCurrentPercentagesFragment();
		if (percentagesFragmentOptional.isPresent()) {
			CheckInPercentagesFragment checkInPercentagesFragment = percentagesFragmentOptional.get();
			checkInPercentagesFragment.updatingLabel = checkInSummary;
			checkInPercentagesFragment.showStats(eventStatsModel);
		}

		// Forces onCreateOptionsMenu to run again so the config item reflects the new access
		// level.
		activity.invalidateOptionsMenu();

	}

	/** Pull to refresh asks the dashboard to reload the stats. */
	@Override
	protected final void refreshContent() {
		((EventsStatsActivity) getActivity()).setupTabs();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
		// fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// Each menu resource has its own config item id. That item is hidden only for VIEW_ONLY
		// access and shown otherwise, including before any model arrives.
		if (checkInConfigured) {
			inflater.inflate(R.menu.checkin_configured, menu);

			if (eventStatsModel.isPresent()) {
				if (eventStatsModel.get().getAccessLevel().equals(EventAccessType.VIEW_ONLY)) {
					menu.findItem(R.id.menu_eventstats_config_checkin_configured_icon).setVisible(false);
				} else {
					menu.findItem(R.id.menu_eventstats_config_checkin_configured_icon).setVisible(true);
				}
			} else {
				menu.findItem(R.id.menu_eventstats_config_checkin_configured_icon).setVisible(true);
			}

		} else {

			inflater.inflate(R.menu.checkin_not_configured, menu);

			if (eventStatsModel.isPresent()) {
				if (eventStatsModel.get().getAccessLevel().equals(EventAccessType.VIEW_ONLY)) {
					menu.findItem(R.id.menu_eventstats_config_checkin).setVisible(false);
				} else {
					menu.findItem(R.id.menu_eventstats_config_checkin).setVisible(true);
				}
			} else {
				menu.findItem(R.id.menu_eventstats_config_checkin).setVisible(true);
			}
		}

	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem) {

		// Both config item ids lead to the same action, so the branch works with either menu
		// resource.
		switch (menuItem.getItemId()) {
			case R.id.menu_eventstats_config_checkin:
			case R.id.menu_eventstats_config_checkin_configured_icon:
				if (activityApi.isPresent()) {
					ActivityApi api = activityApi.get();
					Event event = new Event("Clicou em configura\u00e7\u00f5es de checkin");
					EventsStatsActivity activity = (EventsStatsActivity) api;
					((EventStatsPresenter) activity.presenter).trackEvent(event);
					// Tracking happens on every click, but navigation only once a model is
					// present; without one the click is still consumed.
					if (eventStatsModel.isPresent()) {
						EventStatsModel model = eventStatsModel.get();
						Intent intent = new Intent(activity, ConfigCheckInActivity.class);
						// The model travels as an extra under this key, so putExtra requires
						// EventStatsModel to be Serializable or Parcelable.
						intent.putExtra("com.mivatix.organizer.navigation.keyEventStats", model);
						Navigation.navigate(intent, activity);
					}
				}
				break;
			default:
				// Unhandled ids fall to the superclass, while handled ids reach the final return
				// true.
				return super.onOptionsItemSelected(menuItem);
		}

		return true;
	}

	@Override
	public final void onResume() {
		// Undoes showSyncingProgress when returning, for example from the participants list: it
		// resets the operator layout's button and spinner if that layout is showing, otherwise it
		// asks the page to restore its button.
		super.onResume();
		LogsImpl logsImpl = (LogsImpl) getLogs();
		logsImpl.beginCall("restoreDoCheckInButton");
		logsImpl.logWithLevel(Log.DEBUG);

		if (checkInOperatorLayout != null && checkInOperatorLayout.getVisibility() == View.VISIBLE) {
			if (checkInOperatorButtonWrapper != null) {
				checkInOperatorButtonWrapper.setVisibility(View.VISIBLE);
			}
			if (checkInOperatorProgressView != null) {
				checkInOperatorProgressView.setVisibility(View.GONE);
			}

		} else {
			Optional<CheckInPercentagesFragment> fragmentOptional = getCurrentPercentagesFragment();
			if (fragmentOptional.isPresent()) {
				fragmentOptional.get().restoreCheckInButton();
			}
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Se quando for pausado algum swipe refresh estiver visivel, pare-o
		if (swipeRefresh != null) {
			postRefreshing(swipeRefresh);
		}
	}

	public final void startSwipeRefreshing() {
		LogsImpl logsImpl = (LogsImpl) getLogs();
		logsImpl.beginCall("launchSwipeRefreshing");
		logsImpl.logWithLevel(Log.DEBUG);
		// Captured in a local so the posted lambda checks the view reference that was bound when
		// the call was made.
		final SwipeRefreshLayout swipeRefresh = this.swipeRefresh;
		handler.post(() -> {
			if (swipeRefresh != null) {
				swipeRefresh.setRefreshing(true);
			}
		});
	}

	public final void stopSwipeRefreshing() {
		LogsImpl logsImpl = (LogsImpl) getLogs();
		logsImpl.beginCall("stopAllSwipeRefreshing");
		logsImpl.logWithLevel(Log.DEBUG);
		// Uses the same inherited helper as onPause and may pass null once the view is unbound.
		postRefreshing(swipeRefresh);
	}

	/**
	 * The flag is stored on the page as well as applied to its view, so it is kept even when the
	 * button wrapper is not bound yet.
	 */
	public final void setButtonWrapperVisible(boolean hasPrivilege) {
		Optional<CheckInPercentagesFragment> fragment = getCurrentPercentagesFragment();
		if (fragment.isPresent()) {
			CheckInPercentagesFragment percentagesFragment = fragment.get();
			percentagesFragment.buttonWrapperVisible = hasPrivilege;
			View buttonWrapper = percentagesFragment.buttonWrapper;
			if (buttonWrapper != null) {
				buttonWrapper.setVisibility(hasPrivilege ? View.VISIBLE : View.GONE);
			}
		}
	}

	public final void showCheckInContent(long lastUpdated, boolean hasPrivilege) {

		if (placeholder != null) {
			placeholder.setVisibility(View.GONE);
		}

		// Privileged users see the pager; others see only the operator layout with the last-update
		// time.
		if (hasPrivilege) {

			if (viewPager != null) {
				viewPager.setVisibility(View.VISIBLE);
			}
			if (this.checkInOperatorLayout != null) {
				checkInOperatorLayout.setVisibility(View.GONE);
			}

		} else {

			if (viewPager != null) {
				// INVISIBLE rather than GONE keeps the pager's space in the layout while the
				// operator layout is shown.
				viewPager.setVisibility(View.INVISIBLE);
			}
			if (this.checkInOperatorLayout != null) {
				this.checkInOperatorLayout.setVisibility(View.VISIBLE);
			}

			if (updatedWhen != null && updatedWhen.getContext() != null && updatedWhen.getContext().getResources() != null) {
				Resources res = updatedWhen.getContext().getResources();
				// The first two entries of the returned array fill the two placeholders of the
				// last-updated string.
				String[] lastUpdatedFormatted = EventStatsPresenter.formatDateAndTime(lastUpdated);
				updatedWhen.setText(res.getString(R.string.event_stats_fragment_panel_last_updated_when,
					 lastUpdatedFormatted[0], lastUpdatedFormatted[1]));
			}
		}
	}

	/**
	 * Hides every content view, then fades in the placeholder unless the access level is CHECK_IN.
	 * For CHECK_IN nothing becomes visible until showCheckInContent runs.
	 */
	public final void showPlaceholderForAccessType(EventAccessType accessLevel) {
		if (this.checkInOperatorLayout != null) {
			this.checkInOperatorLayout.setVisibility(View.GONE);
		}
		if (viewPager != null) {
			viewPager.setVisibility(View.INVISIBLE);
		}
		if (circleIndicator != null) {
			circleIndicator.setVisibility(View.GONE);
		}

		EnumSet checkInAccess = AccessLevelBo.checkInAccess;
		if (accessLevel != EventAccessType.CHECK_IN) {
			if (placeholder != null) {
				// The fade-in runs for 365 ms on the placeholder view.
				YoYo.with(Techniques.FadeIn).withListener(new AnimatorListeners.Incoming(placeholder)).duration(365).playOn(
					 placeholder);
			}
		}

	}

	/**
	 * Swaps the active do-check-in button for a spinner, on the operator layout if it is visible
	 * and on the page otherwise; onResume reverses this.
	 */
	public final void showSyncingProgress() {
		LogsImpl logsImpl = (LogsImpl) getLogs();
		logsImpl.beginCall("onSyncingBeforeGoingToParticipantsList");
		logsImpl.logWithLevel(Log.DEBUG);

		if (checkInOperatorLayout != null && checkInOperatorLayout.getVisibility() == View.VISIBLE) {

			if (checkInOperatorButtonWrapper != null) {
				checkInOperatorButtonWrapper.setVisibility(View.GONE);
			}
			if (checkInOperatorProgressView != null) {
				checkInOperatorProgressView.setVisibility(View.VISIBLE);
			}

		} else {

			Optional<CheckInPercentagesFragment> fragmentOptional = getCurrentPercentagesFragment();
			if (fragmentOptional.isPresent()) {
				CheckInPercentagesFragment percentagesFragment = fragmentOptional.get();
				View buttonWrapper = percentagesFragment.buttonWrapper;
				if (buttonWrapper != null) {
					buttonWrapper.setVisibility(View.GONE);
				}
				View progress = percentagesFragment.progress;
				if (progress != null) {
					progress.setVisibility(View.VISIBLE);
				}
			}

		}

	}

	/**
	 * Returns five page views in a fixed order, each wrapped so unbound ones are empty; the list
	 * is empty when the pager is not bound.
	 */
	public final List<Optional<View>> getDetailViews() {
		Optional<CheckInPercentagesFragment> fragment = getCurrentPercentagesFragment();
		if (fragment.isPresent()) {
			CheckInPercentagesFragment percentagesFragment = fragment.get();
			return Arrays.asList(Optional.ofNullable(percentagesFragment.parentOfSeeDetails),
				 Optional.ofNullable(percentagesFragment.noCheckinsMessage),
				 Optional.ofNullable(percentagesFragment.arcProgressTitle),
				 Optional.ofNullable(percentagesFragment.buttonWrapper),
				 Optional.ofNullable(percentagesFragment.arcProgressTheRestTitle));
		}
		return Collections.emptyList();
	}

	/**
	 * instantiateItem returns the fragment already held by the child manager for position 0, or
	 * creates one through getItem. A null viewPager means the view is not bound, so the result is
	 * empty.
	 */
	public final Optional<CheckInPercentagesFragment> getCurrentPercentagesFragment() {

		if (viewPager == null) {
			return Optional.EMPTY;
		}

		// The cast holds because getItem only ever returns a CheckInPercentagesFragment.
		CheckInPercentagesFragment percentagesFragment = (CheckInPercentagesFragment) pagerAdapter
			 .instantiateItem(viewPager, 0);

		return new Optional<>(percentagesFragment);
	}

}
