package app.callbacks;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.palette.graphics.Palette;

import com.mivatix.organizer.share.presenter.SharePresenter;
import com.mivatix.organizer.share.view.ShareActivity;
import com.mivatix.organizer.toolkit.eventtracking.Event;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * The steps of sharing an event to Instagram or Facebook stories, picked by kind: 0 and 7 turn
 * the event's image into the stories picture and share it (Instagram, Facebook); 5 and 9 share the
 * picture made without an image; 3, 4, 6 and 8 report a share that failed.
 */
public final class ShareEventConsumer implements Function<Object, Object>, Consumer<Object> {
    public final SharePresenter presenter;
    public final Event event;
    public final int position;
    public final int kind;

    public ShareEventConsumer(SharePresenter presenter, Event event, int position, int kind) {
        this.presenter = presenter;
        this.event = event;
        this.position = position;
        this.kind = kind;
    }

    /**
     * The failure steps take the item's position before the event.
     */
    public ShareEventConsumer(SharePresenter presenter, int position, Event event, int kind) {
        // Both constructors set the same fields; only the argument order differs.
        this(presenter, event, position, kind);
    }

    @Override
    public Object apply(Object o) {
        Bitmap bitmap = (Bitmap) o;
        // The image's colours give the stories background.
        Palette palette = Palette.from(bitmap).generate();
        // Kind 7 shares to Facebook; every other kind, 0 included, shares to Instagram.
        if (kind == 7) {
            // The share runs as a side effect when the picture's URI is emitted, and the returned
            // observable still emits that URI.
            return presenter.buildStoriesImage(bitmap)
                    .doOnNext(uri -> presenter.shareToFacebookStories(palette, (Uri) uri, event, position));
        }
        return presenter.buildStoriesImage(bitmap)
                .doOnNext(uri -> presenter.shareToInstagramStories(palette, (Uri) uri, event, position));
    }

    @Override
    public void accept(Object o) {
        // Kinds 5 and 9 receive a URI; the other kinds receive a Throwable, and the casts below
        // rely on that.
        switch (kind) {
            case 5:
                // The palette is null because this picture was made without an image.
                presenter.shareToInstagramStories(null, (Uri) o, event, position);
                return;
            case 9:
                presenter.shareToFacebookStories(null, (Uri) o, event, position);
                return;
            default:
                // 3, 4, 6, 8: the picture could not be made or shared.
                LogHelper.logError(presenter.logger, "share.stories", (Throwable) o, 5);
                // The presenter's view must be a ShareActivity.
                ShareActivity activity = (ShareActivity) presenter.view;
                activity.refreshItem(position);
                activity.showStoriesError();
                // The tracked event is marked unsuccessful before it is sent. The same Event
                // object is changed, so anything else holding it sees the mark.
                event.putString("Success", "no");
                presenter.eventTracker.sendEvent(event);
        }
    }
}
