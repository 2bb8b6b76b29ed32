/*
 * Converts CompleteFilterModel to and from a JSON object holding "checkInConfigId" and a nested
 * "filterModel" object; the nested object is handled by the FilterModel adapter obtained from
 * Gson. Writing takes both values straight from the $AutoValue_CompleteFilterModel fields rather
 * than through getters, and passes the id and the next key name to
 * PermissionLogger.writeLongAndName. Reading starts from the adapter's default fields and returns
 * an AutoValue_CompleteFilterModel.
 */
package com.mivatix.organizer.eventstats.data;

import app.callbacks.PermissionLogger;
import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.mivatix.organizer.configcheckin.data.FilterModel;

import java.io.IOException;

/**
 * This concrete class is created both by the adapter's read and by
 * EventStatsLocalDaoImpl.loadCompleteFilters. It only forwards both values to its superclass.
 */
public final class AutoValue_CompleteFilterModel extends $AutoValue_CompleteFilterModel {

  public AutoValue_CompleteFilterModel(
      long checkInConfigId,
      FilterModel filterModel) {
    super(checkInConfigId, filterModel);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CompleteFilterModel> {

    public final Gson gson;
    public volatile TypeAdapter<Long> checkInConfigIdAdapter;
    public volatile TypeAdapter<FilterModel> filterModelAdapter;
    /**
     * These are the defaults read uses when a key is absent or null: an id of 0 and no filter
     * model.
     */
    public long checkInConfigId = 0L;
    public FilterModel filterModel = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CompleteFilterModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("checkInConfigId");
      TypeAdapter<Long> checkInConfigIdAdapter = this.checkInConfigIdAdapter;
      if (checkInConfigIdAdapter == null) {
        checkInConfigIdAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
        this.checkInConfigIdAdapter = checkInConfigIdAdapter;
      }
      // The cast requires every model written here to extend $AutoValue_CompleteFilterModel. Any
      // other CompleteFilterModel subclass throws ClassCastException.
      $AutoValue_CompleteFilterModel model = ($AutoValue_CompleteFilterModel) object;
      // Writes the id value, then the name of the next property
      PermissionLogger.writeLongAndName(model.checkInConfigId, checkInConfigIdAdapter, jsonWriter, "filterModel");
      // Both branches must fill the value slot after the "filterModel" key, either as JSON null or
      // as the nested object, or the written object would be malformed.
      if (model.filterModel == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<FilterModel> filterModelAdapter = this.filterModelAdapter;
        if (filterModelAdapter == null) {
          filterModelAdapter = MiscHelpers.getTypeAdapter(gson, FilterModel.class);
          this.filterModelAdapter = filterModelAdapter;
        }
        filterModelAdapter.write(jsonWriter, model.filterModel);
      }
      jsonWriter.endObject();
    }

    @Override
    public CompleteFilterModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      long checkInConfigId = this.checkInConfigId;
      FilterModel filterModel = this.filterModel;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value keeps the default, so {"checkInConfigId":4,"filterModel":null} reads as id
        // 4 with a null filter model.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "checkInConfigId": {
            TypeAdapter<Long> checkInConfigIdAdapter = this.checkInConfigIdAdapter;
            if (checkInConfigIdAdapter == null) {
              checkInConfigIdAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
              this.checkInConfigIdAdapter = checkInConfigIdAdapter;
            }
            checkInConfigId = checkInConfigIdAdapter.read(jsonReader);
            break;
          }
          case "filterModel": {
            TypeAdapter<FilterModel> filterModelAdapter = this.filterModelAdapter;
            if (filterModelAdapter == null) {
              filterModelAdapter = MiscHelpers.getTypeAdapter(gson, FilterModel.class);
              this.filterModelAdapter = filterModelAdapter;
            }
            filterModel = filterModelAdapter.read(jsonReader);
            break;
          }
          // Unrecognised keys have their values skipped so that parsing continues.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_CompleteFilterModel(checkInConfigId, filterModel);
    }
  }

}
