package com.mivatix.organizer.accesslog.filters.data;

import com.mivatix.organizer.configcheckin.data.FilterModel;

import java.util.Collections;
import java.util.List;

/**
 * Class that models all filters that will be used to check in participants.
 * <p>
 * 'allConfigured' tells whether all filters were configured. 'noneConfigured' is not simply
 * <code>!allConfigured</code>: for an empty list of filters both are true.
 */
public abstract class FiltersWrapperModel {

	public abstract boolean isAllConfigured();

	public abstract List<FilterModel> getFilters();

	public abstract boolean isNoneConfigured();

	/**
	 * Defaults are an empty list, allConfigured true and noneConfigured false, so build() never
	 * fails on a fresh builder.
	 */
	public static Builder builder() {
		AutoValue_FiltersWrapperModel.Builder builder = new AutoValue_FiltersWrapperModel.Builder();
		builder.allConfigured = Boolean.TRUE;
		builder.noneConfigured = Boolean.FALSE;
		List<FilterModel> emptyFilters = Collections.emptyList();
		if (emptyFilters == null) {
			throw new NullPointerException("Null filters");
		}
		builder.filters = emptyFilters;
		return builder;
	}

	public abstract static class Builder {

		public abstract FiltersWrapperModel build();
	}

}
