/*
 * Holds a count beside an untyped list of results; both references are final, but the list is
 * stored as passed and stays mutable.
 */
package com.mivatix.organizer.addparticipants.detailview.data;

import java.util.ArrayList;

public final class MultipleCheckInsResultModel
{
    public final int count;
    public final ArrayList results;

    public MultipleCheckInsResultModel(final int count,
                                       final ArrayList results)
    {
        this.count = count;
        this.results = results;
    }
}
