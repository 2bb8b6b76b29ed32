/*
 * Concrete final AppOnDeviceModel that adds a Gson TypeAdapter reading and writing the two strings
 * under the keys appVersion and deviceName. The String adapter is looked up through MiscHelpers
 * when first needed. It is then cached in a volatile field shared by both keys and by both reading
 * and writing.
 */
package com.mivatix.organizer.core.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_AppOnDeviceModel extends $AutoValue_AppOnDeviceModel {

  public AutoValue_AppOnDeviceModel(
      String appVersion,
      String deviceName) {
    super(appVersion, deviceName);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AppOnDeviceModel> {
    public final Gson gson;
    public volatile TypeAdapter<String> stringTypeAdapter;
    /**
     * Starting values used by read. Left null, a JSON object missing either key reaches the
     * $AutoValue_AppOnDeviceModel constructor with a null and throws NullPointerException.
     */
    public String defaultAppVersion = null;
    public String defaultDeviceName = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void write(JsonWriter jsonWriter, AppOnDeviceModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("appVersion");
      // Writes an explicit JSON null for a missing string rather than dropping the key.
      if (object.getAppVersion() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringTypeAdapter;
        if (stringTypeAdapter == null) {
          this.stringTypeAdapter = stringTypeAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.getAppVersion());
      }
      jsonWriter.name("deviceName");
      if (object.getDeviceName() == null) {
        jsonWriter.nullValue();
      } else {
        // The second key's lookup finds the adapter already cached whenever the first key stored
        // it.
        TypeAdapter<String> stringTypeAdapter = this.stringTypeAdapter;
        if (stringTypeAdapter == null) {
          this.stringTypeAdapter = stringTypeAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.getDeviceName());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final AppOnDeviceModel read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object yields a null model.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String appVersion = defaultAppVersion;
      String deviceName = defaultDeviceName;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key holding JSON null is consumed and skipped, leaving that value at its default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "appVersion": {
            TypeAdapter<String> stringTypeAdapter = this.stringTypeAdapter;
            if (stringTypeAdapter == null) {
              this.stringTypeAdapter = stringTypeAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            appVersion = stringTypeAdapter.read(jsonReader);
            continue;
          }
          case "deviceName": {
            TypeAdapter<String> stringTypeAdapter = this.stringTypeAdapter;
            if (stringTypeAdapter == null) {
              this.stringTypeAdapter = stringTypeAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            deviceName = stringTypeAdapter.read(jsonReader);
            continue;
          }
          // Unknown keys are skipped whole, so {"appVersion":"x","deviceName":"y","extra":5} reads
          // as version x and device y.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Keys may arrive in any order, and a repeated key keeps its last value; both strings must
      // be non-null by this point or construction fails.
      return new AutoValue_AppOnDeviceModel(
          appVersion,
          deviceName);
    }
  }

}
