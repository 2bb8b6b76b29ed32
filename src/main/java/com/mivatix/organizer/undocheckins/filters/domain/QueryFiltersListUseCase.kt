/*
 * Declares an internal class with no members, constructor or body.
 */
package com.mivatix.organizer.undocheckins.filters.domain

internal class QueryFiltersListUseCase
