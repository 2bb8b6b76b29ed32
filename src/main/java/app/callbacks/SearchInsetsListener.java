/*
 * Keeps a view's side margins clear of the system window insets. On each insets pass it sets the
 * left and right margins to the system inset plus a fixed extra amount. It returns the insets it
 * received, unchanged.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class SearchInsetsListener implements OnApplyWindowInsetsListener
{
    /**
     * Extra left margin added on top of the system inset. rightInset plays the same role on the
     * right.
     */
    public final int leftInset;
    public final ViewGroup.MarginLayoutParams params;
    public final int rightInset;
    public SearchInsetsListener(final ViewGroup.MarginLayoutParams params, final int leftInset, final int rightInset) {
        this.params = params;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
    }
    
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        // For example, a system left inset of 24 px with a leftInset of 16 gives a left margin of
        // 40.
        final int leftMargin = windowInsetsCompat.getSystemWindowInsetLeft() + this.leftInset;
        final ViewGroup.MarginLayoutParams params = this.params;
        params.leftMargin = leftMargin;
        params.rightMargin = windowInsetsCompat.getSystemWindowInsetRight() + this.rightInset;
        // The insets are returned as received.
        return windowInsetsCompat;
    }
}
