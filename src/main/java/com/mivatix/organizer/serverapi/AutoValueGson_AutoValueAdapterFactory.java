/*
 * Picks a Gson TypeAdapter for each model type the app serializes. The create method compares the
 * requested raw type against a fixed series of model classes, and the first class it is assignable
 * to decides which nested GsonTypeAdapter is built. Many branches write starting values into
 * fields of the new adapter before returning it: empty strings, -1L, enum constants, fresh lists
 * or models built from empty builders. Most branches also wrap the adapter with nullSafe. For
 * types it does not recognize it returns null, which Gson reads as "not handled here", and Gson
 * then moves on to its other factories.
 */
package com.mivatix.organizer.serverapi;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.mivatix.organizer.addparticipants.choosefill.data.AutoValue_CancelReservationResponseModel;
import com.mivatix.organizer.addparticipants.choosefill.data.CancelReservationResponseModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.$AutoValue_EventTicketsModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.$AutoValue_TicketModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.AutoValue_SelectedTicketsModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.AutoValue_StartManualOrderResultModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.AutoValue_TicketUploadModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.EventTicketsModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.SelectedTicketsModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.StartManualOrderResultModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketUploadModel;
import com.mivatix.organizer.addparticipants.form.data.AutoValue_CompleteManualOrderResultModel;
import com.mivatix.organizer.addparticipants.form.data.AutoValue_UploadManualOrderModel;
import com.mivatix.organizer.addparticipants.form.data.AutoValue_UploadManualOrderModelWrapper;
import com.mivatix.organizer.addparticipants.form.data.CompleteManualOrderResultModel;
import com.mivatix.organizer.addparticipants.form.data.UploadManualOrderModel;
import com.mivatix.organizer.addparticipants.form.data.UploadManualOrderModelWrapper;
import com.mivatix.organizer.addparticipants.sendemail.data.AutoValue_SendAddedParticipantsViaEmailResponseModel;
import com.mivatix.organizer.addparticipants.sendemail.data.SendAddedParticipantsViaEmailResponseModel;
import com.mivatix.organizer.checkin.data.AutoValue_CheckInResultModel;
import com.mivatix.organizer.checkin.data.AutoValue_CheckOutResultModel;
import com.mivatix.organizer.checkin.data.CheckInResultModel;
import com.mivatix.organizer.checkin.data.CheckInStatus;
import com.mivatix.organizer.checkin.data.CheckOutResultModel;
import com.mivatix.organizer.checkin.data.CheckOutStatus;
import com.mivatix.organizer.configcheckin.data.AutoValue_FilterModel;
import com.mivatix.organizer.configcheckin.data.AutoValue_MivatixFile;
import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.configcheckin.data.MivatixFile;
import com.mivatix.organizer.core.data.$AutoValue_TicketTypeModel;
import com.mivatix.organizer.core.data.AppOnDeviceModel;
import com.mivatix.organizer.core.data.AutoValue_AppOnDeviceModel;
import com.mivatix.organizer.core.data.AutoValue_ErrorModel;
import com.mivatix.organizer.core.data.AutoValue_UserModel;
import com.mivatix.organizer.core.data.ErrorModel;
import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.discountcode.create.data.model.AutoValue_CreateDiscountCodeResultModel;
import com.mivatix.organizer.discountcode.create.data.model.AutoValue_CreateDiscountCodeUploadModel;
import com.mivatix.organizer.discountcode.create.data.model.AutoValue_EditDiscountResultModel;
import com.mivatix.organizer.discountcode.create.data.model.CreateDiscountCodeResultModel;
import com.mivatix.organizer.discountcode.create.data.model.CreateDiscountCodeResultModelWrapper;
import com.mivatix.organizer.discountcode.create.data.model.CreateDiscountCodeUploadModel;
import com.mivatix.organizer.discountcode.create.data.model.EditDiscountResultModel;
import com.mivatix.organizer.discountcode.discounts.data.AutoValue_DeleteDiscountResultModel;
import com.mivatix.organizer.discountcode.discounts.data.AutoValue_EventApiDiscountModel;
import com.mivatix.organizer.discountcode.discounts.data.DeleteDiscountResultModel;
import com.mivatix.organizer.discountcode.discounts.data.EventApiDiscountModel;
import com.mivatix.organizer.discountcode.sendemail.data.AutoValue_SendDiscountViaEmailResponseModel;
import com.mivatix.organizer.discountcode.sendemail.data.SendDiscountViaEmailResponseModel;
import com.mivatix.organizer.eventstats.data.$AutoValue_EventStatsModel;
import com.mivatix.organizer.eventstats.data.$AutoValue_LabelConfiguration;
import com.mivatix.organizer.eventstats.data.$AutoValue_MultipleCheckInInstanceModel;
import com.mivatix.organizer.eventstats.data.$AutoValue_TotalCheckinsModel;
import com.mivatix.organizer.eventstats.data.AutoValue_CompleteFilterModel;
import com.mivatix.organizer.eventstats.data.CompleteFilterModel;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.data.LabelConfiguration;
import com.mivatix.organizer.eventstats.data.MultipleCheckInInstanceModel;
import com.mivatix.organizer.eventstats.data.TotalCheckinsModel;
import com.mivatix.organizer.eventstats.panel.data.Currency;
import com.mivatix.organizer.forgotpassword.data.AutoValue_ForgotPasswordResultModel;
import com.mivatix.organizer.forgotpassword.data.AutoValue_ForgotPasswordUploadModel;
import com.mivatix.organizer.forgotpassword.data.ForgotPasswordResultModel;
import com.mivatix.organizer.forgotpassword.data.ForgotPasswordUploadModel;
import com.mivatix.organizer.inappupdate.data.model.AutoValue_InAppUpdateFirebaseDataModel;
import com.mivatix.organizer.inappupdate.data.model.InAppUpdateFirebaseDataModel;
import com.mivatix.organizer.myevents.data.$AutoValue_BasicEventInfoModel;
import com.mivatix.organizer.myevents.data.AutoValue_BasicEventsInfoHolder;
import com.mivatix.organizer.myevents.data.BasicEventInfoModel;
import com.mivatix.organizer.myevents.data.BasicEventsInfoHolder;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.myevents.data.EventStatus;
import com.mivatix.organizer.participantform.data.$AutoValue_ParticipantFormModel;
import com.mivatix.organizer.participantform.data.AutoValue_ParticipantFormValuesModel;
import com.mivatix.organizer.participantform.data.ParticipantFormModel;
import com.mivatix.organizer.participantform.data.ParticipantFormValuesModel;
import com.mivatix.organizer.selfcheckin.access.data.model.AutoValue_SelfCheckInActivationList;
import com.mivatix.organizer.selfcheckin.access.data.model.AutoValue_SelfCheckInActivationModel;
import com.mivatix.organizer.selfcheckin.access.data.model.SelfCheckInActivationList;
import com.mivatix.organizer.selfcheckin.access.data.model.SelfCheckInActivationModel;
import com.mivatix.organizer.syncparticipants.data.AutoValue_LocalCheckInOrCheckOutModel;
import com.mivatix.organizer.syncparticipants.data.AutoValue_SyncResponseWrapperModel;
import com.mivatix.organizer.syncparticipants.data.AutoValue_SyncServerChangesModel;
import com.mivatix.organizer.syncparticipants.data.AutoValue_SyncUploadDataModel;
import com.mivatix.organizer.syncparticipants.data.AutoValue_SyncUploadedChangesResponseModel;
import com.mivatix.organizer.syncparticipants.data.AutoValue_SyncUploadedChangesResponseWrapperModel;
import com.mivatix.organizer.syncparticipants.data.LocalCheckInOrCheckOutModel;
import com.mivatix.organizer.syncparticipants.data.SyncResponseWrapperModel;
import com.mivatix.organizer.syncparticipants.data.SyncServerChangeStatus;
import com.mivatix.organizer.syncparticipants.data.SyncServerChangesModel;
import com.mivatix.organizer.syncparticipants.data.SyncUploadDataModel;
import com.mivatix.organizer.syncparticipants.data.SyncUploadedChangesResponseModel;
import com.mivatix.organizer.syncparticipants.data.SyncUploadedChangesResponseWrapperModel;
import com.mivatix.organizer.toolkit.printer.data.AutoValue_PrinterModel;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;
import com.mivatix.organizer.toolkit.wifimessage.AutoValue_CheckInRegistryMessageModel;
import com.mivatix.organizer.toolkit.wifimessage.AutoValue_MessageModel;
import com.mivatix.organizer.toolkit.wifimessage.CheckInRegistryMessageModel;
import com.mivatix.organizer.toolkit.wifimessage.MessageModel;
import com.mivatix.organizer.toolkit.wifimessage.MessageTypeModel;

import java.util.ArrayList;

/**
 * Has no fields, so each call to create depends only on its arguments and builds new adapter
 * objects.
 */
public final class AutoValueGson_AutoValueAdapterFactory extends AutoValueAdapterFactory {
  @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
  @Override public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // getRawType drops generic arguments. For example, a request for List<TicketModel> gives List,
    // which matches no branch, so the method returns null. Gson's own collection adapter then asks
    // for TicketModel alone, and that request reaches the TicketModel branch further down.
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom is true for the model type itself and for any subclass or implementing
    // class, so a concrete subclass of AppOnDeviceModel also lands here. Checks run top to bottom
    // and the first match returns. Reordering branches changes the result only for a class that is
    // a subtype of two listed models.
    if (AppOnDeviceModel.class.isAssignableFrom(rawType)) {
      AutoValue_AppOnDeviceModel.GsonTypeAdapter adapter = new AutoValue_AppOnDeviceModel.GsonTypeAdapter(gson);
      // All field assignments on an adapter happen before it leaves this method, so no caller ever
      // receives an adapter with these starting values still unset.
      adapter.defaultDeviceName = "";
      adapter.defaultAppVersion = "";
      // Gson's nullSafe wrapper reads a JSON null as a null model and writes a null model as JSON
      // null, without calling the wrapped adapter's own read or write.
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (BasicEventInfoModel.class.isAssignableFrom(rawType)) {
      // The adapter class is nested in $AutoValue_BasicEventInfoModel rather than an AutoValue_
      // class, as it is for the other models imported from $AutoValue_ classes. The branch shape
      // is otherwise the same.
      $AutoValue_BasicEventInfoModel.GsonTypeAdapter adapter = new $AutoValue_BasicEventInfoModel.GsonTypeAdapter(gson);
      adapter.defaultName = "";
      adapter.defaultAccessType = EventAccessType.VIEW_ONLY;
      adapter.defaultUrl = "";
      adapter.defaultImageUrl = "";
      adapter.defaultStatus = EventStatus.DRAFT;
      adapter.defaultStartDate = "";
      adapter.defaultLocation = "";
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (BasicEventsInfoHolder.class.isAssignableFrom(rawType)) {
      AutoValue_BasicEventsInfoHolder.GsonTypeAdapter adapter = new AutoValue_BasicEventsInfoHolder.GsonTypeAdapter(gson);
      // A new ArrayList is created for each adapter built here. This adapter is returned without
      // nullSafe, so JSON null handling for BasicEventsInfoHolder depends on the adapter's own
      // read and write.
      adapter.defaultEvents = new ArrayList<>();
      return (TypeAdapter<T>) adapter;
    }
    if (CancelReservationResponseModel.class.isAssignableFrom(rawType)) {
      // Branches with nothing to preset build the adapter and wrap it in a single expression.
      return (TypeAdapter<T>) new AutoValue_CancelReservationResponseModel.GsonTypeAdapter(gson).nullSafe();
    }
    if (CheckInRegistryMessageModel.class.isAssignableFrom(rawType)) {
      AutoValue_CheckInRegistryMessageModel.GsonTypeAdapter adapter = new AutoValue_CheckInRegistryMessageModel.GsonTypeAdapter(gson);
      adapter.defaultTicketCode = "";
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (CheckInResultModel.class.isAssignableFrom(rawType)) {
      AutoValue_CheckInResultModel.GsonTypeAdapter adapter = new AutoValue_CheckInResultModel.GsonTypeAdapter(gson);
      adapter.defaultParticipantName = "";
      // Check-in and check-out results both start with the ERROR constant of their status enum,
      // and empty strings for the name and message rather than null.
      adapter.defaultStatus = CheckInStatus.ERROR;
      adapter.defaultMessage = "";
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (CheckOutResultModel.class.isAssignableFrom(rawType)) {
      AutoValue_CheckOutResultModel.GsonTypeAdapter adapter = new AutoValue_CheckOutResultModel.GsonTypeAdapter(gson);
      adapter.defaultParticipantName = "";
      adapter.defaultStatus = CheckOutStatus.ERROR;
      adapter.defaultMessage = "";
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (CompleteFilterModel.class.isAssignableFrom(rawType)) {
      AutoValue_CompleteFilterModel.GsonTypeAdapter adapter = new AutoValue_CompleteFilterModel.GsonTypeAdapter(gson);
      adapter.checkInConfigId = -1L;
      // The FilterModel value comes from FilterModel.builder().build() with no properties set. If
      // build() rejected an empty builder, creating this adapter would throw, and so would any
      // Gson lookup for CompleteFilterModel. These two fields have no default prefix, but they are
      // assigned the same way as the prefixed ones.
      adapter.filterModel = FilterModel.builder().build();
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (CompleteManualOrderResultModel.class.isAssignableFrom(rawType)) {
      // Neither starting values nor nullSafe are applied here; the bare adapter is returned.
      // Several later branches, such as the sync, email-response and manual-order ones, follow the
      // same shape.
      return (TypeAdapter<T>) new AutoValue_CompleteManualOrderResultModel.GsonTypeAdapter(gson);
    }
    if (CreateDiscountCodeResultModel.class.isAssignableFrom(rawType)) {
      AutoValue_CreateDiscountCodeResultModel.GsonTypeAdapter adapter = new AutoValue_CreateDiscountCodeResultModel.GsonTypeAdapter(gson);
      adapter.defaultCode = "";
      // Several starting values are strings even where they look numeric or symbolic: "*" for
      // ticket types and available quantity, "AVG" for discount type, and "0.00" for value. The
      // ids alone use -1L.
      adapter.defaultTicketTypes = "*";
      adapter.defaultId = -1L;
      adapter.defaultEventId = -1L;
      adapter.defaultLabel = "";
      adapter.defaultDiscountType = "AVG";
      adapter.defaultValue = "0.00";
      adapter.defaultAvailableQuantity = "*";
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (CreateDiscountCodeResultModelWrapper.class.isAssignableFrom(rawType)) {
      // This wrapper supplies its own adapter through its static createAdapter(gson) method. The
      // result is returned as is, with no starting values set and no nullSafe wrapper added here.
      return (TypeAdapter<T>) CreateDiscountCodeResultModelWrapper.createAdapter(gson);
    }
    if (CreateDiscountCodeUploadModel.class.isAssignableFrom(rawType)) {
      AutoValue_CreateDiscountCodeUploadModel.GsonTypeAdapter adapter = new AutoValue_CreateDiscountCodeUploadModel.GsonTypeAdapter(gson);
      adapter.code = "";
      adapter.applyTo = "*";
      adapter.type = "AVG";
      // The upload model starts value as an empty string, where the result model uses "0.00". It
      // also starts availableQuantity as the int -1, where the result model uses the string "*".
      // Upload and result starting values therefore differ in both type and value.
      adapter.value = "";
      adapter.availableQuantity = -1;
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (DeleteDiscountResultModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_DeleteDiscountResultModel.GsonTypeAdapter(gson).nullSafe();
    }
    if (EditDiscountResultModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_EditDiscountResultModel.GsonTypeAdapter(gson).nullSafe();
    }
    if (ErrorModel.class.isAssignableFrom(rawType)) {
      AutoValue_ErrorModel.GsonTypeAdapter adapter = new AutoValue_ErrorModel.GsonTypeAdapter(gson);
      // ErrorModel's only preset is an empty message, written to a field named message rather than
      // defaultMessage.
      adapter.message = "";
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (EventApiDiscountModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_EventApiDiscountModel.GsonTypeAdapter(gson).nullSafe();
    }
    if (EventStatsModel.class.isAssignableFrom(rawType)) {
      $AutoValue_EventStatsModel.GsonTypeAdapter adapter = new $AutoValue_EventStatsModel.GsonTypeAdapter(gson);
      // EventStatsModel presets twelve fields. Three separate ArrayLists are created, for check-in
      // instances, chart data and ticket types. Access starts as CHECK_IN here, while
      // BasicEventInfoModel above starts at VIEW_ONLY, even though both use EventAccessType.
      adapter.defaultAccessLevel = EventAccessType.CHECK_IN;
      adapter.defaultCity = "";
      adapter.defaultCheckInInstances = new ArrayList<>();
      adapter.defaultVenue = "";
      adapter.defaultCurrency = Currency.REAL;
      // Built from LabelConfiguration.newBuilder() with nothing set. LabelConfiguration also has
      // its own branch below, which presets three empty lines.
      adapter.defaultLabelConfiguration = LabelConfiguration.newBuilder().build();
      adapter.defaultChartData = new ArrayList<>();
      adapter.defaultName = "";
      adapter.defaultBannerUrl = "";
      adapter.defaultStatus = EventStatus.DRAFT;
      adapter.defaultTicketTypes = new ArrayList<>();
      adapter.defaultStateAcronym = "";
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (EventTicketsModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new $AutoValue_EventTicketsModel.GsonTypeAdapter(gson).nullSafe();
    }
    if (FilterModel.class.isAssignableFrom(rawType)) {
      AutoValue_FilterModel.GsonTypeAdapter adapter = new AutoValue_FilterModel.GsonTypeAdapter(gson);
      adapter.defaultId = -1L;
      adapter.defaultName = "";
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (ForgotPasswordResultModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_ForgotPasswordResultModel.GsonTypeAdapter(gson).nullSafe();
    }
    if (ForgotPasswordUploadModel.class.isAssignableFrom(rawType)) {
      AutoValue_ForgotPasswordUploadModel.GsonTypeAdapter adapter = new AutoValue_ForgotPasswordUploadModel.GsonTypeAdapter(gson);
      adapter.defaultEmail = "";
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (InAppUpdateFirebaseDataModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_InAppUpdateFirebaseDataModel.GsonTypeAdapter(gson).nullSafe();
    }
    if (LabelConfiguration.class.isAssignableFrom(rawType)) {
      $AutoValue_LabelConfiguration.GsonTypeAdapter adapter = new $AutoValue_LabelConfiguration.GsonTypeAdapter(gson);
      adapter.defaultLine1 = "";
      adapter.defaultLine2 = "";
      adapter.defaultLine3 = "";
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (LocalCheckInOrCheckOutModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_LocalCheckInOrCheckOutModel.GsonTypeAdapter(gson);
    }
    if (MessageModel.class.isAssignableFrom(rawType)) {
      AutoValue_MessageModel.GsonTypeAdapter adapter = new AutoValue_MessageModel.GsonTypeAdapter(gson);
      // MessageModel's presets are a CheckInRegistryMessageModel from an empty builder and a
      // MessageTypeModel made with its no-argument constructor. The adapter is returned without
      // nullSafe.
      adapter.defaultCheckInRegistryMessageModel = CheckInRegistryMessageModel.builder().build();
      adapter.defaultMessageTypeModel = new MessageTypeModel();
      return (TypeAdapter<T>) adapter;
    }
    if (MultipleCheckInInstanceModel.class.isAssignableFrom(rawType)) {
      $AutoValue_MultipleCheckInInstanceModel.GsonTypeAdapter adapter = new $AutoValue_MultipleCheckInInstanceModel.GsonTypeAdapter(gson);
      // The filter list and name are set through fields without the default prefix, like
      // UserModel's below.
      adapter.filter = new ArrayList<>();
      adapter.name = "";
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (ParticipantFormModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new $AutoValue_ParticipantFormModel.GsonTypeAdapter(gson);
    }
    if (ParticipantFormValuesModel.class.isAssignableFrom(rawType)) {
      AutoValue_ParticipantFormValuesModel.GsonTypeAdapter adapter = new AutoValue_ParticipantFormValuesModel.GsonTypeAdapter(gson);
      adapter.label = "";
      adapter.participantValue = "";
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (PrinterModel.class.isAssignableFrom(rawType)) {
      AutoValue_PrinterModel.GsonTypeAdapter adapter = new AutoValue_PrinterModel.GsonTypeAdapter(gson);
      adapter.defaultName = "";
      // PrinterModel's isDefault preset of true is the only boolean starting value in this method,
      // and its port starts as "usb" rather than an empty string.
      adapter.defaultIsDefault = true;
      adapter.defaultIdentifier = "";
      adapter.defaultPort = "usb";
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (SelectedTicketsModel.class.isAssignableFrom(rawType)) {
      AutoValue_SelectedTicketsModel.GsonTypeAdapter adapter = new AutoValue_SelectedTicketsModel.GsonTypeAdapter(gson);
      adapter.defaultTickets = new ArrayList<>();
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (SelfCheckInActivationList.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_SelfCheckInActivationList.GsonTypeAdapter(gson);
    }
    if (SelfCheckInActivationModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_SelfCheckInActivationModel.GsonTypeAdapter(gson);
    }
    if (SendAddedParticipantsViaEmailResponseModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_SendAddedParticipantsViaEmailResponseModel.GsonTypeAdapter(gson);
    }
    if (SendDiscountViaEmailResponseModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_SendDiscountViaEmailResponseModel.GsonTypeAdapter(gson);
    }
    if (StartManualOrderResultModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_StartManualOrderResultModel.GsonTypeAdapter(gson).nullSafe();
    }
    if (MivatixFile.class.isAssignableFrom(rawType)) {
      AutoValue_MivatixFile.GsonTypeAdapter adapter = new AutoValue_MivatixFile.GsonTypeAdapter(gson);
      adapter.defaultDescription = "";
      adapter.defaultMimeType = "";
      adapter.defaultTitle = "";
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (SyncResponseWrapperModel.class.isAssignableFrom(rawType)) {
      AutoValue_SyncResponseWrapperModel.GsonTypeAdapter adapter = new AutoValue_SyncResponseWrapperModel.GsonTypeAdapter(gson);
      // SyncResponseWrapperModel presets its status to an empty string, but the adapter is
      // returned without nullSafe.
      adapter.defaultWrapperStatus = "";
      return (TypeAdapter<T>) adapter;
    }
    if (SyncServerChangesModel.class.isAssignableFrom(rawType)) {
      AutoValue_SyncServerChangesModel.GsonTypeAdapter adapter = new AutoValue_SyncServerChangesModel.GsonTypeAdapter(gson);
      adapter.defaultEmail = "";
      adapter.defaultFirstName = "";
      adapter.defaultLastName = "";
      adapter.defaultParticipantFormValuesModel = new ArrayList<>();
      // Each sync server change starts as NEW. The ticket type id and register number start at
      // -1L, but time starts at 0L, so the numeric presets are not uniform within this model.
      adapter.defaultServerChangeStatus = SyncServerChangeStatus.NEW;
      adapter.defaultTicketCode = "";
      adapter.defaultTicketTypeId = -1L;
      adapter.defaultTime = 0L;
      adapter.defaultOrderNumber = "";
      adapter.defaultRegisterNumber = -1L;
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (SyncUploadDataModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_SyncUploadDataModel.GsonTypeAdapter(gson);
    }
    if (SyncUploadedChangesResponseModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_SyncUploadedChangesResponseModel.GsonTypeAdapter(gson);
    }
    if (SyncUploadedChangesResponseWrapperModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_SyncUploadedChangesResponseWrapperModel.GsonTypeAdapter(gson);
    }
    if (TicketModel.class.isAssignableFrom(rawType)) {
      // This branch is the one reached when Gson resolves the element type of a List<TicketModel>,
      // as traced at the getRawType call above.
      return (TypeAdapter<T>) new $AutoValue_TicketModel.GsonTypeAdapter(gson).nullSafe();
    }
    if (TicketTypeModel.class.isAssignableFrom(rawType)) {
      $AutoValue_TicketTypeModel.GsonTypeAdapter adapter = new $AutoValue_TicketTypeModel.GsonTypeAdapter(gson);
      adapter.defaultName = "";
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (TicketUploadModel.class.isAssignableFrom(rawType)) {
      AutoValue_TicketUploadModel.GsonTypeAdapter adapter = new AutoValue_TicketUploadModel.GsonTypeAdapter(gson);
      // The chained assignment sets defaultTicketId to 0L first and then copies that value into
      // defaultQuantity, so both start at 0L. Both fields must therefore accept a long.
      adapter.defaultQuantity = adapter.defaultTicketId = 0L;
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    if (TotalCheckinsModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new $AutoValue_TotalCheckinsModel.GsonTypeAdapter(gson).nullSafe();
    }
    if (UploadManualOrderModel.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_UploadManualOrderModel.GsonTypeAdapter(gson);
    }
    if (UploadManualOrderModelWrapper.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) new AutoValue_UploadManualOrderModelWrapper.GsonTypeAdapter(gson);
    }
    if (UserModel.class.isAssignableFrom(rawType)) {
      AutoValue_UserModel.GsonTypeAdapter adapter = new AutoValue_UserModel.GsonTypeAdapter(gson);
      adapter.token = "";
      adapter.eventAccessType = EventAccessType.CHECK_IN;
      adapter.firstName = "";
      adapter.email = "";
      adapter.lastName = "";
      // UserModel's presets use fields named after its properties. accessLogListType starts as
      // "lecture" and selectedEventId as -1L; every other string starts empty.
      adapter.accessLogListType = "lecture";
      adapter.md5PasswordOrFacebookToken = "";
      adapter.selectedEventId = -1L;
      return (TypeAdapter<T>) adapter.nullSafe();
    }
    // A null return tells Gson this factory has no adapter for the type. Gson then tries its
    // remaining factories, ending with its reflective adapter for plain classes.
    return null;
  }
}
