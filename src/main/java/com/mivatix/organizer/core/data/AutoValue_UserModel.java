/*
 * Gives UserModel a concrete fifteen-field value class and a Gson TypeAdapter that converts it to
 * and from one JSON object. Reading scans the object's keys, keeps each value in a local seeded
 * from a default, and constructs the instance once at the end; keys that are missing, JSON null or
 * unrecognised leave the defaults in place. Writing emits the keys in a fixed order, with explicit
 * nulls for null object fields. Four adapters, for Long, String, EventAccessType and Boolean, are
 * fetched from the Gson instance when first needed and cached in volatile fields shared by read
 * and write.
 */
package com.mivatix.organizer.core.data;

import app.callbacks.MiscHelpers;
import app.callbacks.StaticHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.mivatix.organizer.myevents.data.EventAccessType;

public final class AutoValue_UserModel extends $AutoValue_UserModel {
  /**
   * Arguments pass to the superclass in the same fifteen-position order that read uses when it
   * builds its result; swapping two same-typed arguments, such as two of the long ids, would still
   * compile but mix up the values.
   */
  public AutoValue_UserModel(long userId,
      String firstName,
      String lastName,
      String email,
      String md5PasswordOrFacebookToken,
      String token,
      String accessLogListType,
      long lastTokenRefreshTime,
      long selectedEventId,
      EventAccessType eventAccessType,
      long selectedCheckInInstanceId,
      boolean isMultipleCheckIn,
      boolean isFacebookLogin,
      boolean isInAccessLogMode,
      long selectedAccessLogId) {
    super(userId,
        firstName,
        lastName,
        email,
        md5PasswordOrFacebookToken,
        token,
        accessLogListType,
        lastTokenRefreshTime,
        selectedEventId,
        eventAccessType,
        selectedCheckInInstanceId,
        isMultipleCheckIn,
        isFacebookLogin,
        isInAccessLogMode,
        selectedAccessLogId);
  }

  /**
   * Keeps no per-read state: read works in locals, and the fields below hold only cached adapters
   * and defaults, so one instance can serve repeated reads and writes.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<UserModel> {
    /**
     * Shared by all five long keys; volatile so an adapter stored by one thread is visible to
     * others, and if two threads race, both look it up and the later store wins.
     */
    public volatile TypeAdapter<Long> longAdapter;
    /**
     * Shared by all six string keys, for reading and writing alike.
     */
    public volatile TypeAdapter<String> stringAdapter;
    public volatile TypeAdapter<EventAccessType> eventAccessTypeAdapter;
    /**
     * Shared by the three boolean flags.
     */
    public volatile TypeAdapter<Boolean> booleanAdapter;
    public final Gson gson;
    /**
     * These instance fields are the defaults for object-typed fields when a key is absent or null;
     * all start as null, and selectedAccessLogId and selectedEventId start at 0 (the adapter factory
     * sets its own defaults on them).
     */
    public String firstName = null;
    public String lastName = null;
    public String email = null;
    public String md5PasswordOrFacebookToken = null;
    public String token = null;
    public String accessLogListType = null;
    public EventAccessType eventAccessType = null;
    public long selectedAccessLogId = 0L;
    public long selectedEventId = 0L;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public UserModel read(JsonReader jsonReader) throws java.io.IOException {
      // A JSON null in place of the object returns a null UserModel without constructing anything.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Fields without a configurable default start here at 0 (userId, lastTokenRefreshTime,
      // selectedCheckInInstanceId) or false (the three flags); the rest are seeded from instance
      // fields, so {"user_id":7} yields userId 7, every string null, and both seeded ids at their
      // field values.
      long userId = 0L;
      String firstName_ = firstName;
      String lastName_ = lastName;
      String email_ = email;
      String md5PasswordOrFacebookToken_ = md5PasswordOrFacebookToken;
      String token_ = token;
      String accessLogListType_ = accessLogListType;
      long lastTokenRefreshTime = 0L;
      // The explicit this. is needed because this local has the same name as the field; the other
      // seeded locals avoid the clash with a trailing underscore.
      long selectedEventId = this.selectedEventId;
      EventAccessType eventAccessType_ = eventAccessType;
      long selectedCheckInInstanceId = 0L;
      boolean isMultipleCheckIn = false;
      boolean isFacebookLogin = false;
      boolean isInAccessLogMode = false;
      long selectedAccessLogId_ = selectedAccessLogId;

      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and ignored, so {"token":null} reads the same as a missing token
        // key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Key spelling differs by field: the first four keys use snake_case, the rest match the
        // Java names in camelCase; matching is exact and case-sensitive, so a key such as "userId"
        // reaches the default branch and is skipped.
        switch (_name) {
          case "user_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
            }
            userId = longAdapter.read(jsonReader);
            continue;
          }
          case "first_name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              // Only a string case that finds the cache empty asks Gson; the adapter stored here
              // is then reused by the other string cases and by write.
              this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            firstName_ = stringAdapter.read(jsonReader);
            continue;
          }
          case "last_name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            lastName_ = stringAdapter.read(jsonReader);
            continue;
          }
          case "email": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            email_ = stringAdapter.read(jsonReader);
            continue;
          }
          case "md5PasswordOrFacebookToken": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            md5PasswordOrFacebookToken_ = stringAdapter.read(jsonReader);
            continue;
          }
          case "token": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            token_ = stringAdapter.read(jsonReader);
            continue;
          }
          case "accessLogListType": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            accessLogListType_ = stringAdapter.read(jsonReader);
            continue;
          }
          case "lastTokenRefreshTime": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
            }
            lastTokenRefreshTime = longAdapter.read(jsonReader);
            continue;
          }
          case "selectedEventId": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
            }
            // Replaces the value seeded from the selectedEventId field, so an explicit JSON value
            // takes precedence over the configured default.
            selectedEventId = longAdapter.read(jsonReader);
            continue;
          }
          case "eventAccessType": {
            TypeAdapter<EventAccessType> eventAccessTypeAdapter = this.eventAccessTypeAdapter;
            if (eventAccessTypeAdapter == null) {
              this.eventAccessTypeAdapter = eventAccessTypeAdapter = MiscHelpers.getTypeAdapter(gson, EventAccessType.class);
            }
            // The JSON form of the access type is left entirely to the adapter Gson returns for
            // EventAccessType; no name mapping happens here.
            eventAccessType_ = eventAccessTypeAdapter.read(jsonReader);
            continue;
          }
          case "selectedCheckInInstanceId": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
            }
            selectedCheckInInstanceId = longAdapter.read(jsonReader);
            continue;
          }
          case "isMultipleCheckIn": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = MiscHelpers.getTypeAdapter(gson, Boolean.class);
            }
            // The Boolean is unboxed into the primitive flag; a flag that is absent or null stays
            // false.
            isMultipleCheckIn = booleanAdapter.read(jsonReader);
            continue;
          }
          case "isFacebookLogin": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = MiscHelpers.getTypeAdapter(gson, Boolean.class);
            }
            isFacebookLogin = booleanAdapter.read(jsonReader);
            continue;
          }
          case "isInAccessLogMode": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = MiscHelpers.getTypeAdapter(gson, Boolean.class);
            }
            isInAccessLogMode = booleanAdapter.read(jsonReader);
            continue;
          }
          case "selectedAccessLogId": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
            }
            // As with selectedEventId, this replaces a default seeded from an instance field
            // rather than a fixed 0.
            selectedAccessLogId_ = longAdapter.read(jsonReader);
            continue;
          }
          default: {
            // An unrecognised key has its whole value skipped, nested objects included, so extra
            // server fields do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      // The instance is built only after endObject returns, so a read that fails partway leaves no
      // partly filled UserModel.
      jsonReader.endObject();
      return new AutoValue_UserModel(userId,
          firstName_,
          lastName_,
          email_,
          md5PasswordOrFacebookToken_,
          token_,
          accessLogListType_,
          lastTokenRefreshTime,
          selectedEventId,
          eventAccessType_,
          selectedCheckInInstanceId,
          isMultipleCheckIn,
          isFacebookLogin,
          isInAccessLogMode,
          selectedAccessLogId_);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, UserModel object) throws java.io.IOException {
      // A null UserModel is written as JSON null, matching the null case at the start of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("user_id");
      // The Long adapter is cached before the cast so it is ready for the user id; the same field
      // serves every long key written below.
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        this.longAdapter = longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
      }
      // The object must be a $AutoValue_UserModel, or this cast throws ClassCastException; the
      // cast exposes the fields read directly below.
      final $AutoValue_UserModel model = ($AutoValue_UserModel) object;
      // writeNamed is handed the id together with "first_name", the key for the value that the
      // null check below writes; no separate name call for first_name appears in this method.
      StaticHelpers.writeNamed(model.id, longAdapter, jsonWriter, "first_name");
      // Null strings are written as explicit JSON nulls; read skips nulls, so on the way back such
      // a field takes the adapter's default for it, which is not necessarily null.
      if (model.firstName == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        stringAdapter.write(jsonWriter, model.firstName);
      }
      jsonWriter.name("last_name");
      if (model.lastName == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        stringAdapter.write(jsonWriter, model.lastName);
      }
      jsonWriter.name("email");
      if (model.email == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        stringAdapter.write(jsonWriter, model.email);
      }
      jsonWriter.name("md5PasswordOrFacebookToken");
      if (model.md5PasswordOrFacebookToken == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        stringAdapter.write(jsonWriter, model.md5PasswordOrFacebookToken);
      }
      jsonWriter.name("token");
      if (model.token == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        stringAdapter.write(jsonWriter, model.token);
      }
      jsonWriter.name("accessLogListType");
      if (model.accessLogListType == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        stringAdapter.write(jsonWriter, model.accessLogListType);
      }
      jsonWriter.name("lastTokenRefreshTime");
      // Each long and boolean block below reads the cached adapter field again into its own local
      // and looks it up only if the field is still null.
      TypeAdapter<Long> longAdapter1 = this.longAdapter;
      if (longAdapter1 == null) {
        this.longAdapter = longAdapter1 = MiscHelpers.getTypeAdapter(gson, Long.class);
      }
      // The name call above covers lastTokenRefreshTime, and "selectedEventId" is passed along
      // with the value; no separate name call for selectedEventId follows.
      StaticHelpers.writeNamed(model.lastTokenRefreshTime, longAdapter1, jsonWriter, "selectedEventId");
      TypeAdapter<Long> longAdapter2 = this.longAdapter;
      if (longAdapter2 == null) {
        this.longAdapter = longAdapter2 = MiscHelpers.getTypeAdapter(gson, Long.class);
      }
      // Likewise passes "eventAccessType", the key for the value or null that the branch below
      // writes.
      StaticHelpers.writeNamed(model.selectedEventId, longAdapter2, jsonWriter, "eventAccessType");
      // A null access type is written as JSON null and so reads back as the adapter's
      // eventAccessType default.
      if (model.eventAccessType == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<EventAccessType> eventAccessTypeAdapter = this.eventAccessTypeAdapter;
        if (eventAccessTypeAdapter == null) {
          this.eventAccessTypeAdapter = eventAccessTypeAdapter = MiscHelpers.getTypeAdapter(gson, EventAccessType.class);
        }
        eventAccessTypeAdapter.write(jsonWriter, model.eventAccessType);
      }
      jsonWriter.name("selectedCheckInInstanceId");
      TypeAdapter<Long> longAdapter3 = this.longAdapter;
      if (longAdapter3 == null) {
        this.longAdapter = longAdapter3 = MiscHelpers.getTypeAdapter(gson, Long.class);
      }
      // Passes "isMultipleCheckIn" along, and the boolean write after it supplies that key's
      // value.
      StaticHelpers.writeNamed(model.selectedCheckInInstanceId, longAdapter3, jsonWriter, "isMultipleCheckIn");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = MiscHelpers.getTypeAdapter(gson, Boolean.class);
      }
      // The primitive flag is autoboxed for the Boolean adapter; a primitive can never be null, so
      // unlike the string fields no null branch is needed.
      booleanAdapter.write(jsonWriter, model.isMultipleCheckIn);
      jsonWriter.name("isFacebookLogin");
      TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
      if (booleanAdapter1 == null) {
        this.booleanAdapter = booleanAdapter1 = MiscHelpers.getTypeAdapter(gson, Boolean.class);
      }
      booleanAdapter1.write(jsonWriter, model.isFacebookLogin);
      jsonWriter.name("isInAccessLogMode");
      TypeAdapter<Boolean> booleanAdapter2 = this.booleanAdapter;
      if (booleanAdapter2 == null) {
        this.booleanAdapter = booleanAdapter2 = MiscHelpers.getTypeAdapter(gson, Boolean.class);
      }
      booleanAdapter2.write(jsonWriter, model.isInAccessLogMode);
      jsonWriter.name("selectedAccessLogId");
      TypeAdapter<Long> longAdapter4 = this.longAdapter;
      if (longAdapter4 == null) {
        this.longAdapter = longAdapter4 = MiscHelpers.getTypeAdapter(gson, Long.class);
      }
      // Unlike the earlier long fields, this last one is written with a plain adapter call after
      // its own name call, and endObject then closes the object.
      longAdapter4.write(jsonWriter, model.selectedAccessLogId);
      jsonWriter.endObject();
    }
  }

}
