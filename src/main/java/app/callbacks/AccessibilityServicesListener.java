/*
 * Refreshes field L of a Compose accessibility delegate whenever the system accessibility state
 * changes: when enabled it stores the result of getEnabledAccessibilityServiceList, when disabled
 * it stores Kotlin's shared empty list.
 */
package app.callbacks;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import kotlin.collections.EmptyList;

public final class AccessibilityServicesListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;

    public AccessibilityServicesListener(AndroidComposeViewAccessibilityDelegateCompat delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        // -1 requests every feedback type
        this.delegate.L = enabled ? this.delegate.x.getEnabledAccessibilityServiceList(-1) : EmptyList.INSTANCE;
    }
}
