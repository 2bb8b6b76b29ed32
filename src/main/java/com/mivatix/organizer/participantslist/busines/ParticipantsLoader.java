/*
 * Loads the participant list for one query type on a loader background thread. Each load reads the
 * current user first and then either lists participants with the default filtering, when the query
 * is empty, or searches with the query text; both calls get the user result. Starting forces a
 * load, and stopping cancels one in progress.
 */
package com.mivatix.organizer.participantslist.busines;

import android.content.Context;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.ParticipantsQueryFiltering;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.participantslist.data.ParticipantsLocalDaoImpl;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import java.util.ArrayList;

public class ParticipantsLoader extends AsyncTaskLoader<ArrayList<ParticipantModel>> {
   public final UserLocalDaoImpl userDao;
   public final PerEventDbConstants.ParticipantsQueryType queryType;
   public final String query;
   public final ParticipantsLocalDaoImpl participantsDao;

   public ParticipantsLoader(Context context, PerEventDbConstants.ParticipantsQueryType queryType, String query) {
      super(context);
      // Each loader builds its own DAOs from the context it is given.
      this.userDao = new UserLocalDaoImpl(context);
      this.queryType = queryType;
      this.query = query;
      this.participantsDao = new ParticipantsLocalDaoImpl();
   }

   @Override
   public final ArrayList<ParticipantModel> loadInBackground() {
      LocalDaoCallResult userResult = this.userDao.loadUser();
      LogsImpl log = Logger.create(ParticipantsLoader.class, "loadInBackground");
      String query = this.query;
      log.put("query", query);
      log.log(3);
      ArrayList<ParticipantModel> list;
      // Null and "" both count as empty here, so both take the listing path.
      if (TextUtils.isEmpty(query)) {
         ParticipantsQueryFiltering filtering = PerEventDbConstants.defaultFiltering;
         // 2000 is passed along as given, together with the default filtering.
         list = this.participantsDao.findParticipantsList(this.queryType, userResult, filtering, 2000);
      } else {
         list = this.participantsDao.searchParticipants(this.queryType, userResult, this.query);
      }

      return list;
   }

   /**
    * A started loader loads at once; the list screen makes a new loader for every reload.
    */
   @Override
   protected final void onStartLoading() {
      this.forceLoad();
   }

   @Override
   public final void onStopLoading() {
      super.onStopLoading();
      // Cancels a background load that is still running, so its result is dropped rather than
      // delivered after the stop.
      this.cancelLoad();
   }
}
