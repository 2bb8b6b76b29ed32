/*
 * Base fragment for the stats screen's child pages. Subclasses render a model in showStats, and
 * this class covers data that arrives while the fragment is not resumed. savePendingModel keeps
 * the model and logs a warning; onResume later shows it and clears it. Every lifecycle callback
 * logs its name and the instance's hashCode at DEBUG through a lazily created logger.
 * showLastUpdated fills a text view with the update date and time.
 */
package com.mivatix.organizer.eventstats.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.exceptions.FragmentNotResumedException;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.toolkit.log.Logs;
import com.mivatix.organizer.toolkit.log.LogsImpl;

public abstract class EventStatsChildFragment extends Fragment {

	public LogsImpl logs;
	/**
	 * Holds at most one model; a second savePendingModel before resuming replaces the first.
	 */
	public Optional<EventStatsModel> pendingModel = Optional.EMPTY;

	// table of character codes shifted by one; index 11 holds '/' and index 14 holds ','
	public static char[] buildCharTable() {

		// The table has 224 slots. The first loop fills indices 0 to 14, index 15 is set next, and
		// the second loop, with i from 49 to 256, fills indices 16 to 223.
		char[] symbolTable = new char[224];
		for (int i = 33; i < 48; i++) {

			symbolTable[i - 33] = (char) i;

		}

		symbolTable[15] = '\0';
		symbolTable[11] = '/';
		symbolTable[14] = ',';

		for (int i = 49; i < 257; i++) {

			symbolTable[i - 33] = (char) (i - 1);

		}

		return symbolTable;

	}

	/**
	 * Stores the model for onResume and logs at WARN with a FragmentNotResumedException attached;
	 * the exception is not thrown.
	 */
	public final void savePendingModel(EventStatsModel eventStatsModel) {
		pendingModel = new Optional<>(eventStatsModel);
		LogsImpl eventLogs = (LogsImpl) getLogs();
		eventLogs.beginCall("saveToBeDisplayedWhenFragmentResumes");
		eventLogs.addParameter(String.valueOf(this.hashCode()));
		eventLogs.addParameter("eventStatsModel");
		eventLogs.setThrowable(new FragmentNotResumedException(
				"Activity tried displaying content within a fragment whilst fragment was not resumed"));
		eventLogs.logWithLevel(Log.WARN);
	}

	public abstract void showStats(EventStatsModel eventStatsModel);

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		LogsImpl eventStartLogs = (LogsImpl) getLogs();

		eventStartLogs.setMethodName("onAttach");
		eventStartLogs.addParameter(String.valueOf(this.hashCode()));
		eventStartLogs.logWithLevel(Log.DEBUG);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogsImpl eventStartLogs = (LogsImpl) getLogs();

		eventStartLogs.setMethodName("onCreate");
		eventStartLogs.addParameter(String.valueOf(this.hashCode()));
		eventStartLogs.logWithLevel(Log.DEBUG);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		LogsImpl eventStartLogs = (LogsImpl) getLogs();

		eventStartLogs.setMethodName("onDestroyView");
		eventStartLogs.addParameter(String.valueOf(this.hashCode()));
		eventStartLogs.logWithLevel(Log.DEBUG);
	}

	@Override
	public void onDetach() {
		super.onDetach();

		LogsImpl eventStartLogs = (LogsImpl) getLogs();

		eventStartLogs.setMethodName("onDetach");
		eventStartLogs.addParameter(String.valueOf(this.hashCode()));
		eventStartLogs.logWithLevel(Log.DEBUG);
	}

	/**
	 * Final, like onCreate, so subclasses cannot override it.
	 */
	@Override
	public final void onPause() {
		super.onPause();

		LogsImpl eventStartLogs = (LogsImpl) getLogs();

		eventStartLogs.setMethodName("onPause");
		eventStartLogs.addParameter(String.valueOf(this.hashCode()));
		eventStartLogs.logWithLevel(Log.DEBUG);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Shows a pending model once and then clears it, so a later resume does not show the same
		// model again. showStats runs after super.onResume, with the fragment already resumed.
		if (pendingModel.isPresent()) {
			LogsImpl eventStartLogs = (LogsImpl) getLogs();

			eventStartLogs.setMethodName("onResume");
			eventStartLogs.addParameter(String.valueOf(this.hashCode()));
			eventStartLogs.setExtraInfo("Now displaying stats that weren't displayed yet");
			eventStartLogs.logWithLevel(Log.DEBUG);

			showStats(pendingModel.get());
			pendingModel = Optional.EMPTY;
		} else {
			LogsImpl eventStartLogs = (LogsImpl) getLogs();

			eventStartLogs.setMethodName("onResume");
			eventStartLogs.addParameter(String.valueOf(this.hashCode()));
			eventStartLogs.logWithLevel(Log.DEBUG);
		}
	}

	public final Logs.ForClass getLogs() {
		// Created on first use with getClass(), so the logger is named for the concrete subclass.
		// Each lifecycle method relies on casting the result to LogsImpl.
		if (logs == null) logs = CoreDependenciesProvider.createLogs(this.getClass());
		return logs;
	}

	public final void showLastUpdated(
			EventStatsModel eventStatsModel, TextView lastUpdatedTextView) {

		// Returns without change when the text view is absent or resources are unavailable.
		if (lastUpdatedTextView == null) {
			return;
		}

		Resources resources = getResources();
		if (resources == null) {
			return;
		}

		// formatDateAndTime yields the date at index 0 and the time at index 1, which fill the two
		// placeholders of the resource string.
		String[] dateAndTime = EventStatsPresenter.formatDateAndTime(eventStatsModel.getLastUpdatedWhen());
		String date = dateAndTime[0];
		String time = dateAndTime[1];

		lastUpdatedTextView.setText(
				resources.getString(R.string.event_stats_fragment_panel_last_updated_when, date, time));

	}

}
