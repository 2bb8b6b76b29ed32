/*
 * Refreshes a Compose accessibility delegate's stored list of enabled accessibility services each
 * time touch exploration changes state.
 */
package app.callbacks;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

public final class AccessibilityStateListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;

    public AccessibilityStateListener(AndroidComposeViewAccessibilityDelegateCompat androidComposeViewAccessibilityDelegateCompat) {
        this.delegate = androidComposeViewAccessibilityDelegateCompat;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean z) {
        AndroidComposeViewAccessibilityDelegateCompat androidComposeViewAccessibilityDelegateCompat = this.delegate;
        // The flag z is not read, so switching on and switching off trigger the same refresh. A
        // feedback mask of -1 has every bit set, so services of all feedback types are listed.
        androidComposeViewAccessibilityDelegateCompat.L = androidComposeViewAccessibilityDelegateCompat.x.getEnabledAccessibilityServiceList(-1);
    }
}
