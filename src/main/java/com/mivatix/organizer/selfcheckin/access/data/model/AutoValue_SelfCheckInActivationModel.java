/*
 * Concrete activation value with a Gson adapter that writes {"key_long": id, "key_boolean": flag}
 * and reads that shape back. Both field adapters come from MiscHelpers on first use and are cached
 * in volatile fields. Missing or JSON-null fields fall back to 0 and false, and unknown names are
 * skipped.
 */
package com.mivatix.organizer.selfcheckin.access.data.model;

import app.callbacks.MiscHelpers;
import app.callbacks.StaticHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("unchecked") // automatic
public final class AutoValue_SelfCheckInActivationModel extends $AutoValue_SelfCheckInActivationModel {

	public AutoValue_SelfCheckInActivationModel(
			long eventId,
			boolean activated) {
		super(eventId, activated);
	}

	public static final class GsonTypeAdapter extends TypeAdapter<SelfCheckInActivationModel> {

		public final Gson gson;
		public volatile TypeAdapter<Long> longAdapter;
		public volatile TypeAdapter<Boolean> booleanAdapter;

		public GsonTypeAdapter(Gson gson) {
			this.gson = gson;
		}

		/**
		 * Output order is fixed: the id value goes first, because the helper also emits the
		 * "key_boolean" name that the flag value then fills.
		 */
		@Override public final void write(JsonWriter jsonWriter, SelfCheckInActivationModel object) throws IOException {
			if (object == null) {
				jsonWriter.nullValue();
				return;
			}
			jsonWriter.beginObject();
			jsonWriter.name("key_long");
			TypeAdapter<Long> longAdapter = this.longAdapter;
			if (longAdapter == null) {
				this.longAdapter = longAdapter = MiscHelpers.getTypeAdapter(this.gson, Long.class);
			}
			$AutoValue_SelfCheckInActivationModel value = ($AutoValue_SelfCheckInActivationModel) object;
			// writes the id, then opens the next field's name
			StaticHelpers.writeLongAndName(value.eventId, longAdapter, jsonWriter, "key_boolean");
			// This must write a value right after the name emitted above, or the JSON writer would
			// hold a name with no value.
			TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
			if (booleanAdapter == null) {
				this.booleanAdapter = booleanAdapter = MiscHelpers.getTypeAdapter(this.gson, Boolean.class);
			}
			booleanAdapter.write(jsonWriter, value.activated);
			jsonWriter.endObject();
		}

		/**
		 * A top-level JSON null returns null. An object with no known names, such as {}, gives
		 * eventId 0 and activated false.
		 */
		@Override public final SelfCheckInActivationModel read(JsonReader jsonReader) throws IOException {
			if (jsonReader.peek() == JsonToken.NULL) {
				jsonReader.nextNull();
				return null;
			}
			jsonReader.beginObject();
			long eventId = 0L;
			boolean activated = false;
			while (jsonReader.hasNext()) {
				String _name = jsonReader.nextName();
				// Skipping JSON nulls here means the adapters below never see a null token, so the
				// fields keep their defaults.
				if (jsonReader.peek() == JsonToken.NULL) {
					jsonReader.nextNull();
					continue;
				}
				switch (_name) {
					case "key_long": {
						TypeAdapter<Long> longAdapter = this.longAdapter;
						if (longAdapter == null) {
							this.longAdapter = longAdapter = MiscHelpers.getTypeAdapter(this.gson, Long.class);
						}
						eventId = longAdapter.read(jsonReader);
						break;
					}
					case "key_boolean": {
						TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
						if (booleanAdapter == null) {
							this.booleanAdapter = booleanAdapter = MiscHelpers.getTypeAdapter(this.gson, Boolean.class);
						}
						activated = booleanAdapter.read(jsonReader);
						break;
					}
					default: {
						jsonReader.skipValue();
					}
				}
			}
			jsonReader.endObject();
			return new AutoValue_SelfCheckInActivationModel(eventId, activated);
		}
	}
}
