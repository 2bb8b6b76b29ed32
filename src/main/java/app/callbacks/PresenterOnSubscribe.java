package app.callbacks;

import android.content.Context;

import com.mivatix.organizer.core.presenter.BasePresenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the context once the presenter's user work is done, so the screen can leave; nothing is
 * emitted without a context.
 */
public final class PresenterOnSubscribe implements ObservableOnSubscribe {
    public final BasePresenter presenter;
    public final Context context;

    public PresenterOnSubscribe(BasePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        if (context != null) {
            emitter.onNext(context);
        }
        emitter.onComplete();
    }
}
