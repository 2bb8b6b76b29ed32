/*
 * Turns a label field key into text taken from a participant, and looks up participants for a
 * query as a deferred Rx stream. formatLabelField is static and reads only the model it is given.
 * loadParticipants hands this object and the query to a TicketsCallable and runs it only when the
 * returned stream is subscribed, on the io scheduler, delivering results on the Android main
 * thread. The DAOs and stats object in the fields are set once in the constructor.
 */
package com.mivatix.organizer.participantslist.busines;

import app.callbacks.TicketsCallable;

import android.app.Activity;
import android.text.TextUtils;

import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.participantform.busines.ParticipantFormBoImpl;
import com.mivatix.organizer.participantform.data.ParticipantFormModel;
import com.mivatix.organizer.participantform.data.ParticipantFormValuesModel;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.participantslist.data.ParticipantsLocalDaoImpl;

import com.mivatix.organizer.toolkit.permissions.AppRuntimePermissions;
import com.mivatix.organizer.toolkit.permissions.RuntimePermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

public class ParticipantsBoImpl {
   public final UserLocalDaoImpl userDao;
   public final ParticipantsLocalDaoImpl participantsDao;
   public final EventStatsBoImpl eventStatsBo;

   public ParticipantsBoImpl(
      UserLocalDaoImpl userDao,
      ParticipantsLocalDaoImpl participantsDao,
      ParticipantFormBoImpl participantFormBo,
      EventStatsBoImpl eventStatsBo
   ) {
      this.userDao = userDao;
      this.participantsDao = participantsDao;
      this.eventStatsBo = eventStatsBo;
   }

   /**
    * Known keys map straight to participant fields, while "BC" returns a fixed marker constant and
    * "QR" an empty string rather than participant data. Any other key is matched against the
    * participant's form values. A null key throws NullPointerException, as a switch on a null
    * String does.
    */
   public static String formatLabelField(String field, ParticipantModel model) {
      String value = "";
      switch (field) {
      case "F":
         return model.getFirstName();
      case "L":
         return model.getLastName();
      case "BC":
         return "COM.MIVATIX.ORGANIZER.PRINTER.VAL_LINE_BARCODE";
      case "FL":
         return model.getFirstName()
            .concat(" ")
            .concat(model.getLastName());
      case "LF":
         return model.getLastName()
            .concat(" ")
            .concat(model.getFirstName());
      case "QR":
         return "";
      case "RN":
         return String.valueOf(model.getRegisterNumber());
      case "TN":
         return model.getTicketCode();
      case "TT":
         return model.getTicketName();
      default: {
         ParticipantFormModel form = model.getParticipantForm();
         Optional optionalForm;
         // With no form the result stays the empty string.
         if (form == null) {
            optionalForm = Optional.EMPTY;
         } else {
            optionalForm = new Optional<>(form);
         }

         if (optionalForm.isPresent()) {
            Iterator iterator = ((ParticipantFormModel) optionalForm.get()).getParticipantFormValuesModels().iterator();
            ParticipantFormValuesModel formValue;
            // the first form value whose id appears in the field key supplies the text
            do {
               // Running out of values with no match returns the empty string.
               if (!iterator.hasNext()) {
                  return value;
               }

               formValue = (ParticipantFormValuesModel) iterator.next();
            } while (!field.contains(String.valueOf(formValue.getId())));

            // The match is a substring test on the id's decimal text, so it can hit early: for key
            // "C12" with values whose ids are 1 then 12, id 1 already matches because "C12"
            // contains "1". A matched value that is empty leaves "" as the result, and later
            // values are not tried.
            if (!TextUtils.isEmpty(formValue.getParticipantValue())) {
               value = formValue.getParticipantValue();
            }
         }

         return value;
      }
      }
   }

   public final ObservableObserveOn loadParticipants(String query) {
      // The callable gets this object and the query, and nothing runs here yet.
      TicketsCallable task = new TicketsCallable(26, this, query);
      // Deferring makes the callable run once per subscription, not when the stream is built.
      ObservableDefer defer = new ObservableDefer(task);
      // on failure, emit a participant that only carries the ticket code
      ParticipantModel.Builder builder = ParticipantModel.builder();
      builder.setTicketCode(query);
      Function function = Functions.justFunction(builder.build());
      // subscribeOn moves the callable's work to the io scheduler, and observeOn delivers both
      // real items and the fallback on the main thread. The fallback keeps the builder defaults
      // apart from the ticket code: empty names, register number -1, no form and no label.
      return (ObservableObserveOn) new ObservableOnErrorReturn<>(defer, function).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

   /**
    * The runtime permission helper for the given screen.
    */
   public final RuntimePermissions getRuntimePermissions(Activity activity) {
      return new AppRuntimePermissions(activity);
   }
}
