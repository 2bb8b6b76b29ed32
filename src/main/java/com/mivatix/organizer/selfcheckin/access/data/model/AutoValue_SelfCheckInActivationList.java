/*
 * Concrete list value with a Gson adapter that writes {"key_models": [...]} and reads it back. The
 * element adapter is looked up from Gson on first use and cached. On read, a missing or JSON-null
 * "key_models" leaves the empty default list, and other names are skipped.
 */
package com.mivatix.organizer.selfcheckin.access.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked") // automatic
public final class AutoValue_SelfCheckInActivationList extends $AutoValue_SelfCheckInActivationList {

	public AutoValue_SelfCheckInActivationList(
			List<SelfCheckInActivationModel> list) {
		super(list);
	}

	public static final class GsonTypeAdapter extends TypeAdapter<SelfCheckInActivationList> {

		public final Gson gson;
		public final List<SelfCheckInActivationModel> defaultList = Collections.emptyList();
		/**
		 * Cached lazily without locking; two threads racing here only repeat the Gson lookup.
		 */
		public volatile TypeAdapter listAdapter;

		public GsonTypeAdapter(Gson gson) {
			this.gson = gson;
		}

		/**
		 * A null object becomes JSON null. Otherwise the output is one object with the single name
		 * "key_models".
		 */
		@Override public final void write(JsonWriter jsonWriter, SelfCheckInActivationList object) throws IOException {
			if (object == null) {
				jsonWriter.nullValue();
				return;
			}
			jsonWriter.beginObject();
			jsonWriter.name("key_models");
			$AutoValue_SelfCheckInActivationList value = ($AutoValue_SelfCheckInActivationList) object;
			if (value.list == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter listAdapter = this.listAdapter;
				if (listAdapter == null) {
					this.listAdapter = listAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, SelfCheckInActivationModel.class));
				}
				listAdapter.write(jsonWriter, value.list);
			}
			jsonWriter.endObject();
		}

		/**
		 * A top-level JSON null returns null rather than an object. Any name whose value is JSON
		 * null is consumed and ignored, so {"key_models":null,"x":1} yields an empty list.
		 */
		@Override public final SelfCheckInActivationList read(JsonReader jsonReader) throws IOException {
			if (jsonReader.peek() == JsonToken.NULL) {
				jsonReader.nextNull();
				return null;
			}
			jsonReader.beginObject();
			// Stays the immutable empty list unless "key_models" holds a non-null value.
			List<SelfCheckInActivationModel> list = defaultList;
			while (jsonReader.hasNext()) {
				String _name = jsonReader.nextName();
				if (jsonReader.peek() == JsonToken.NULL) {
					jsonReader.nextNull();
					continue;
				}
				switch (_name) {
					case "key_models": {
						TypeAdapter listAdapter = this.listAdapter;
						if (listAdapter == null) {
							this.listAdapter = listAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, SelfCheckInActivationModel.class));
						}
						// If the key repeats, the last value read wins.
						list = (List<SelfCheckInActivationModel>) listAdapter.read(jsonReader);
						break;
					}
					default: {
						jsonReader.skipValue();
					}
				}
			}
			jsonReader.endObject();
			return new AutoValue_SelfCheckInActivationList(list);
		}
	}
}
