/*
 * Holds the single boolean of a password reset answer and converts it to and from JSON with
 * GsonTypeAdapter. The adapter looks up Gson's Boolean adapter on first use and caches it in a
 * volatile field that read and write share. Equality and hash depend only on that boolean.
 */
package com.mivatix.organizer.forgotpassword.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Value class of the password reset answer, with a Gson adapter that maps the JSON key "success"
 * to the field.
 */
public final class AutoValue_ForgotPasswordResultModel extends ForgotPasswordResultModel {

  public final boolean success;

  public AutoValue_ForgotPasswordResultModel(
      boolean success) {
    this.success = success;
  }

  @Override
  public final boolean isSuccess() {
    return success;
  }

  @Override
  public final String toString() {
    return "ForgotPasswordResultModel{"
        + "success=" + success
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ForgotPasswordResultModel) {
      ForgotPasswordResultModel that = (ForgotPasswordResultModel) o;
      // Compared through isSuccess, so any ForgotPasswordResultModel with the same flag is equal.
      return (this.success == that.isSuccess());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the hashes Boolean gives true and false, so h is 1001100 for true and
    // 1001110 for false.
    h ^= this.success ? 1231 : 1237;
    return h;
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ForgotPasswordResultModel> {
    public final Gson gson;
    public volatile TypeAdapter<Boolean> successAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public ForgotPasswordResultModel read(JsonReader jsonReader) throws IOException {
      // A JSON null is consumed and read as a null model, not as an answer with false.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // An absent or null "success" leaves false, so such an answer counts as not sent.
      boolean success = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value under any key is skipped, so "success": null leaves the default false.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "success": {
            TypeAdapter<Boolean> successAdapter = this.successAdapter;
            // Two threads may both find the cache empty and each look up an adapter, using its
            // own; volatile makes the stored one visible across threads.
            if (successAdapter == null) {
              this.successAdapter = successAdapter = MiscHelpers.getTypeAdapter(gson, Boolean.class);
            }
            // Unboxed here; the NULL check above means the adapter is never asked to read a JSON
            // null.
            success = successAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped with their whole value, nested objects or arrays included,
            // so extra fields do not break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ForgotPasswordResultModel(success);
    }

    @Override
    public void write(JsonWriter jsonWriter, ForgotPasswordResultModel object) throws IOException {
      // A null model is written as JSON null, matching read's null result for it.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("success");
      TypeAdapter<Boolean> successAdapter = this.successAdapter;
      if (successAdapter == null) {
        this.successAdapter = successAdapter = MiscHelpers.getTypeAdapter(gson, Boolean.class);
      }
      successAdapter.write(jsonWriter, object.isSuccess());
      jsonWriter.endObject();
    }
  }
}
