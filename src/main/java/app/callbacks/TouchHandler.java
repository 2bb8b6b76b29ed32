package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.internal.WebDialog;
import com.google.android.material.search.SearchView;
import com.mivatix.organizer.participantslist.view.ParticipantsListFragment;

public final class TouchHandler implements View.OnTouchListener {
    public final int mode;

    public TouchHandler(int i) {
        this.mode = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                int i = ParticipantsListFragment.INITIAL_COUNT;
                return false;
            case 1:
                int i2 = SearchView.G1;
                return true;
            default:
                return WebDialog.b(view, motionEvent);
        }
    }
}
