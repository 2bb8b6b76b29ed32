/*
 * Pairs the callbacks to run when a permission prompt is allowed or denied.
 */
package com.mivatix.organizer.myevents.domain.model

data class PermissionDetail(val allowAction: () -> Unit, val deniedAction: () -> Unit)
