/*
 * Declares an empty interface with no members for implementers to provide.
 */
package com.mivatix.organizer.core.dependencies;

public interface BusinessDependenciesFactory {
}
