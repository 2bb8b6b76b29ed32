/*
 * Holds the e-mail of a password reset request and converts it to and from JSON with
 * GsonTypeAdapter. The adapter writes the key "email" and on reading falls back to defaultEmail
 * when the key is absent or null. The String adapter is looked up from Gson on first use and
 * cached in a volatile field. Because the constructor rejects null, reading an object without an
 * email while defaultEmail is null throws NullPointerException.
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
 * Value class of the password reset body, with a Gson adapter that maps the JSON key "email" to
 * the field.
 */
public final class AutoValue_ForgotPasswordUploadModel extends ForgotPasswordUploadModel {

  public final String email;

  public AutoValue_ForgotPasswordUploadModel(
      String email) {
    // Both create and the Gson reader go through this check.
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
  }

  @Override
  public final String toString() {
    return "ForgotPasswordUploadModel{"
        + "email=" + email
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ForgotPasswordUploadModel) {
      // The field is read directly through the cast; ForgotPasswordUploadModel declares no getter
      // for the email.
      AutoValue_ForgotPasswordUploadModel that = (AutoValue_ForgotPasswordUploadModel) o;
      return (this.email.equals(that.email));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    // For email "a" String.hashCode is 97, so h becomes 1000003 ^ 97 = 999970.
    h ^= this.email.hashCode();
    return h;
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ForgotPasswordUploadModel> {
    public final Gson gson;
    public volatile TypeAdapter<String> emailAdapter;
    /**
     * Used for "email" when the key is absent or null; the adapter factory sets it to "".
     */
    public String defaultEmail = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public ForgotPasswordUploadModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Starts from the default so a missing key still yields a value when a default is set.
      String email = this.defaultEmail;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // "email": null is skipped like an absent key, keeping the default instead of handing null
        // to the constructor.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "email": {
            TypeAdapter<String> emailAdapter = this.emailAdapter;
            if (emailAdapter == null) {
              this.emailAdapter = emailAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            email = emailAdapter.read(jsonReader);
            break;
          }
          default: {
            // Keys other than "email" are skipped with their whole value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Throws NullPointerException when no email was read and defaultEmail is null.
      return new AutoValue_ForgotPasswordUploadModel(email);
    }

    @Override
    public void write(JsonWriter jsonWriter, ForgotPasswordUploadModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("email");
      TypeAdapter<String> emailAdapter = this.emailAdapter;
      if (emailAdapter == null) {
        this.emailAdapter = emailAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
      }
      // Reads the field through the cast, since ForgotPasswordUploadModel has no accessor for it.
      emailAdapter.write(jsonWriter, ((AutoValue_ForgotPasswordUploadModel) object).email);
      jsonWriter.endObject();
    }
  }
}
