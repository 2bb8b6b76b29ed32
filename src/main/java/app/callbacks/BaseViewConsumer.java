package app.callbacks;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.navigation.Navigation;

import io.reactivex.functions.Consumer;

/**
 * Leaves the view's screen once the user work of BasePresenter is done: kind 0 goes back to the
 * events list (the event was unselected), kind 1 tells the view the user logged out (onReady: most
 * screens open the login screen, the login screen itself stays).
 */
public final class BaseViewConsumer implements Consumer {
    public final BaseView view;
    public final int kind;

    public BaseViewConsumer(BaseView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    /**
     * The emitted value is ignored; only kind picks the action.
     */
    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                // The view's context must be an AppCompatActivity, or this cast fails.
                Navigation.openMyEvents((AppCompatActivity) this.view.getContext());
                return;
            default:
                // Every kind other than 0 reaches onReady.
                this.view.onReady();
        }
    }
}
