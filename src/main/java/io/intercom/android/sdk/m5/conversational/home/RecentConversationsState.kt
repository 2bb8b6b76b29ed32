/*
 * Bundles a title with a list of conversations as one data-class value.
 */
package io.intercom.android.sdk.m5.conversational.home

import io.intercom.android.sdk.models.Conversation

data class RecentConversationsState(
    val title: String,
    val conversations: List<Conversation>,
)
