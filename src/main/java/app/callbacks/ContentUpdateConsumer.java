/*
 * RxJava consumer that reports a local data load to a view as an outcome paired with the update
 * type that triggered it. Kinds come in pairs per update type. The even kind passes on the
 * received outcome, while the odd kind ignores its input and reports CAUGHT_THROWABLE.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.presenter.ContentUpdateType;
import com.mivatix.organizer.core.view.BaseViewUpdatable;

import io.reactivex.functions.Consumer;

public final class ContentUpdateConsumer implements Consumer {
    public final int kind;
    public final BaseViewUpdatable updatable;

    public ContentUpdateConsumer(BaseViewUpdatable updatable, int kind) {
        this.kind = kind;
        this.updatable = updatable;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 0 and 1 map to FIRST_DOWNLOAD, 2 and 3 to UPDATE_ON_SWIPE_REFRESH, and 4 and 5 to
        // AUTO_UPDATE_ON_START. Any unlisted kind behaves like 5. For example, kind 3 given any
        // value sends (CAUGHT_THROWABLE, UPDATE_ON_SWIPE_REFRESH).
        switch (kind) {
            case 0:
                // Even kinds need a LocalDaoCallOutcome here; any other value throws
                // ClassCastException before the view is told anything.
                LocalDaoCallOutcome outcome = (LocalDaoCallOutcome) value;
                ContentUpdateType type = ContentUpdateType.FIRST_DOWNLOAD;
                updatable.onContentUpdated(outcome, type);
                return;
            case 1:
                LocalDaoCallOutcome outcome2 = LocalDaoCallOutcome.CAUGHT_THROWABLE;
                ContentUpdateType type2 = ContentUpdateType.FIRST_DOWNLOAD;
                updatable.onContentUpdated(outcome2, type2);
                return;
            case 2:
                LocalDaoCallOutcome outcome3 = (LocalDaoCallOutcome) value;
                ContentUpdateType type3 = ContentUpdateType.UPDATE_ON_SWIPE_REFRESH;
                updatable.onContentUpdated(outcome3, type3);
                return;
            case 3:
                LocalDaoCallOutcome outcome4 = LocalDaoCallOutcome.CAUGHT_THROWABLE;
                ContentUpdateType type4 = ContentUpdateType.UPDATE_ON_SWIPE_REFRESH;
                updatable.onContentUpdated(outcome4, type4);
                return;
            case 4:
                LocalDaoCallOutcome outcome5 = (LocalDaoCallOutcome) value;
                ContentUpdateType type5 = ContentUpdateType.AUTO_UPDATE_ON_START;
                updatable.onContentUpdated(outcome5, type5);
                return;
            default:
                LocalDaoCallOutcome outcome6 = LocalDaoCallOutcome.CAUGHT_THROWABLE;
                ContentUpdateType type6 = ContentUpdateType.AUTO_UPDATE_ON_START;
                updatable.onContentUpdated(outcome6, type6);
        }
    }
}
