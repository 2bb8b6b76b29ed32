/*
 * Converts SyncUploadedChangesResponseWrapperModel to and from a JSON object with the keys ottid,
 * http_code and response, and supplies the concrete value class that read builds. The nested
 * response is handled by whatever adapter MiscHelpers.getTypeAdapter returns for
 * SyncUploadedChangesResponseModel, so that type's JSON shape is decided there. Adapters are
 * fetched lazily and cached in volatile fields, and write relies on StaticHelpers.writeLongAndName
 * emitting the response key before the response value is written.
 */
package com.mivatix.organizer.syncparticipants.data;

import app.callbacks.MiscHelpers;
import app.callbacks.StaticHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class AutoValue_SyncUploadedChangesResponseWrapperModel extends $AutoValue_SyncUploadedChangesResponseWrapperModel {
	public AutoValue_SyncUploadedChangesResponseWrapperModel(
			Long ottid,
			long httpCode,
			SyncUploadedChangesResponseModel response) {
		super(ottid, httpCode, response);
	}

	public static final class GsonTypeAdapter extends TypeAdapter<SyncUploadedChangesResponseWrapperModel> {
		public final Gson gson;
		/**
		 * ottidAdapter and httpCodeAdapter both hold Long adapters but are cached separately, each
		 * filled on its own field's first use.
		 */
		public volatile TypeAdapter<Long> ottidAdapter;
		public volatile TypeAdapter<Long> httpCodeAdapter;
		public volatile TypeAdapter<SyncUploadedChangesResponseModel> responseAdapter;

		public GsonTypeAdapter(Gson gson) {
			this.gson = gson;
		}

		@Override
		public final void write(JsonWriter jsonWriter, SyncUploadedChangesResponseWrapperModel object) {
			try {
				if (object == null) {
					jsonWriter.nullValue();
					return;
				}
				jsonWriter.beginObject();
				jsonWriter.name("ottid");
				$AutoValue_SyncUploadedChangesResponseWrapperModel model = ($AutoValue_SyncUploadedChangesResponseWrapperModel) object;
				// ottid is a boxed Long, so it alone among the scalars can be written as JSON
				// null; httpCode is primitive and always written.
				Long ottid = model.ottid;
				if (ottid == null) {
					jsonWriter.nullValue();
				} else {
					TypeAdapter<Long> ottidAdapter = this.ottidAdapter;
					if (ottidAdapter == null) {
						ottidAdapter = this.ottidAdapter = MiscHelpers.getTypeAdapter(
							gson,
							Long.class
						);
					}
					ottidAdapter.write(jsonWriter, ottid);
				}
				jsonWriter.name("http_code");
				TypeAdapter<Long> httpCodeAdapter = this.httpCodeAdapter;
				if (httpCodeAdapter == null) {
					httpCodeAdapter = this.httpCodeAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
				}
				// Writes the http code and then the name of the next field
				StaticHelpers.writeLongAndName(model.httpCode, httpCodeAdapter, jsonWriter, "response");

				// No name call precedes this value because writeLongAndName has already written
				// the response key; calling name here would emit a second name in a row, which the
				// writer rejects.
				SyncUploadedChangesResponseModel response = model.response;
				if (response == null) {
					jsonWriter.nullValue();
				} else {
					TypeAdapter<SyncUploadedChangesResponseModel> responseAdapter = this.responseAdapter;
					if (responseAdapter == null) {
						responseAdapter = this.responseAdapter = MiscHelpers.getTypeAdapter(
							gson,
							SyncUploadedChangesResponseModel.class
						);
					}
					responseAdapter.write(jsonWriter, response);
				}

				jsonWriter.endObject();
			} catch (Throwable throwable) {
				throw rethrowUnchecked(throwable);
			}
		}

		@Override
		public final SyncUploadedChangesResponseWrapperModel read(JsonReader jsonReader) {
			try {
				if (jsonReader.peek() == JsonToken.NULL) {
					jsonReader.nextNull();
					return null;
				}
				jsonReader.beginObject();
				// ottid starts as null and httpCode as 0, so an absent or null http_code reads
				// back as 0 while an absent ottid stays distinguishable from zero.
				Long ottid = null;
				long httpCode = 0L;
				SyncUploadedChangesResponseModel response = null;
				while (jsonReader.hasNext()) {
					String _name = jsonReader.nextName();
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						continue;
					}
					switch (_name) {
						case "ottid":
							TypeAdapter<Long> ottidAdapter = this.ottidAdapter;
							if (ottidAdapter == null) {
								ottidAdapter = this.ottidAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
							}
							ottid = ottidAdapter.read(jsonReader);
							continue;
						case "http_code":
							// Fills httpCodeAdapter, the same cache write uses, despite the local
							// being named longAdapter.
							TypeAdapter<Long> longAdapter = this.httpCodeAdapter;
							if (longAdapter == null) {
								longAdapter = this.httpCodeAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
							}
							httpCode = longAdapter.read(jsonReader);
							continue;
						case "response":
							TypeAdapter<SyncUploadedChangesResponseModel> responseAdapter = this.responseAdapter;
							if (responseAdapter == null) {
								responseAdapter = this.responseAdapter = MiscHelpers.getTypeAdapter(gson, SyncUploadedChangesResponseModel.class);
							}
							// A JSON null under response never reaches this adapter because the
							// check above skips it, so response stays null in that case.
							response = responseAdapter.read(jsonReader);
							continue;

						default:
							jsonReader.skipValue();
					}
				}
				jsonReader.endObject();
				return new AutoValue_SyncUploadedChangesResponseWrapperModel(
					ottid,
					httpCode,
					response);
			} catch (Throwable throwable) {
				throw rethrowUnchecked(throwable);
			}
		}

		// Rethrows checked exceptions from the JSON reader/writer without declaring them
		private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
