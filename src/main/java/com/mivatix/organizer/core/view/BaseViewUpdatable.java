/*
 * Adds BaseView callbacks for when loading starts, for updated content with its local DAO outcome
 * and update type, and for update-type changes.
 */
package com.mivatix.organizer.core.view;

import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.presenter.ContentUpdateType;

public interface BaseViewUpdatable<T>
        extends BaseView
{
    void onContentUpdated(LocalDaoCallOutcome outcome, ContentUpdateType updateType);

    void onLoadingStarted();

    void onUpdateTypeChanged(ContentUpdateType updateType);
}
