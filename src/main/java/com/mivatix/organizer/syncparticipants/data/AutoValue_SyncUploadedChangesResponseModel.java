/*
 * Converts SyncUploadedChangesResponseModel to and from a JSON object with the keys status,
 * txt_number, code, msg and time, and supplies the concrete value class that read builds. write
 * casts the model to its generated superclass to reach its fields directly, while read gathers
 * each key into a local and hands all five to the constructor once the object closes. Per-type
 * adapters are fetched from Gson through MiscHelpers on first need and cached in volatile fields,
 * so one GsonTypeAdapter instance is meant to be reused. Exceptions from the reader or writer
 * leave unchanged through rethrowUnchecked.
 */
package com.mivatix.organizer.syncparticipants.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class AutoValue_SyncUploadedChangesResponseModel extends $AutoValue_SyncUploadedChangesResponseModel {

	public AutoValue_SyncUploadedChangesResponseModel(
			SyncUploadedChangesResponseStatus status,
			String txt_number,
			int code,
			String msg,
			long time) {
		super(
			status,
			txt_number,
			code,
			msg,
			time);
	}

	public static final class GsonTypeAdapter extends TypeAdapter<SyncUploadedChangesResponseModel> {
		public final Gson gson;
		public volatile TypeAdapter<SyncUploadedChangesResponseStatus> statusAdapter;
		/**
		 * One cached String adapter serves both txt_number and msg, filled by whichever is met
		 * first.
		 */
		public volatile TypeAdapter<String> stringAdapter;
		public volatile TypeAdapter<Integer> integerAdapter;
		public volatile TypeAdapter<Long> longAdapter;

		public GsonTypeAdapter(Gson gson) {
			this.gson = gson;
		}

		@Override
		public final void write(JsonWriter jsonWriter, SyncUploadedChangesResponseModel object) {
			try {
				if (object == null) {
					jsonWriter.nullValue();
					return;
				}
				jsonWriter.beginObject();
				jsonWriter.name("status");
				// The cast assumes the model is the generated subclass; any other implementation
				// fails here with ClassCastException.
				$AutoValue_SyncUploadedChangesResponseModel model = ($AutoValue_SyncUploadedChangesResponseModel) object;
				SyncUploadedChangesResponseStatus status = model.status;
				if (status == null) {
					jsonWriter.nullValue();
				} else {
					TypeAdapter<SyncUploadedChangesResponseStatus> statusAdapter = this.statusAdapter;
					if (statusAdapter == null) {
						statusAdapter = this.statusAdapter = MiscHelpers.getTypeAdapter(
							gson,
							SyncUploadedChangesResponseStatus.class
						);
					}
					statusAdapter.write(jsonWriter, status);
				}
				jsonWriter.name("txt_number");
				// The value written under the txt_number key comes from the ticketCode field, so
				// key and field names differ.
				String txt_number = model.ticketCode;
				if (txt_number == null) {
					jsonWriter.nullValue();
				} else {
					TypeAdapter<String> stringAdapter = this.stringAdapter;
					if (stringAdapter == null) {
						stringAdapter = this.stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
					}
					stringAdapter.write(jsonWriter, txt_number);
				}
				jsonWriter.name("code");
				// code and time are primitives, so unlike the other fields they have no null
				// branch and are always written, boxed.
				TypeAdapter<Integer> integerAdapter = this.integerAdapter;
				if (integerAdapter == null) {
					integerAdapter = this.integerAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
				}
				integerAdapter.write(jsonWriter, model.code);
				jsonWriter.name("msg");
				String msg = model.message;
				if (msg == null) {
					jsonWriter.nullValue();
				} else {
					TypeAdapter<String> stringAdapter = this.stringAdapter;
					if (stringAdapter == null) {
						stringAdapter = this.stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
					}
					stringAdapter.write(jsonWriter, msg);
				}
				jsonWriter.name("time");
				TypeAdapter<Long> longAdapter = this.longAdapter;
				if (longAdapter == null) {
					longAdapter = this.longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
				}
				longAdapter.write(jsonWriter, model.time);
				jsonWriter.endObject();
			} catch (Throwable throwable) {
				throw rethrowUnchecked(throwable);
			}
		}

		@Override
		public final SyncUploadedChangesResponseModel read(JsonReader jsonReader) {
			try {
				// Checking before beginObject lets a top-level JSON null yield a null model
				// instead of an error.
				if (jsonReader.peek() == JsonToken.NULL) {
					jsonReader.nextNull();
					return null;
				}
				jsonReader.beginObject();
				SyncUploadedChangesResponseStatus status = null;
				String txt_number = null;
				int code = 0;
				String msg = null;
				long time = 0L;
				while (jsonReader.hasNext()) {
					String _name = jsonReader.nextName();
					// A null value under any key is consumed and ignored, leaving that local at
					// its default; this also keeps a JSON null from reaching the unboxing of code
					// and time below.
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						continue;
					}
					switch (_name) {
						case "status":
							TypeAdapter<SyncUploadedChangesResponseStatus> statusAdapter = this.statusAdapter;
							if (statusAdapter == null) {
								statusAdapter = this.statusAdapter = ((TypeAdapter<SyncUploadedChangesResponseStatus>) MiscHelpers.getTypeAdapter(
									gson,
									SyncUploadedChangesResponseStatus.class
								));
							}
							status = statusAdapter.read(jsonReader);
							continue;
						case "txt_number":
							TypeAdapter<String> stringAdapter = this.stringAdapter;
							if (stringAdapter == null) {
								stringAdapter = this.stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
							}
							txt_number = stringAdapter.read(jsonReader);
							continue;
						case "code":
							TypeAdapter<Integer> integerAdapter = this.integerAdapter;
							if (integerAdapter == null) {
								integerAdapter = this.integerAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
							}
							// Auto-unboxing: a value such as 42 is read as Integer 42 and stored
							// as int; if a key repeats, the last value wins.
							code = integerAdapter.read(jsonReader);
							continue;
						case "msg":
							stringAdapter = this.stringAdapter;
							if (stringAdapter == null) {
								stringAdapter = this.stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
							}
							msg = stringAdapter.read(jsonReader);
							continue;
						case "time":
							TypeAdapter<Long> longAdapter = this.longAdapter;
							if (longAdapter == null) {
								longAdapter = this.longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
							}
							time = longAdapter.read(jsonReader);
							continue;
						default:
							// Unknown keys are skipped whole, nested objects or arrays included,
							// so extra fields do not break parsing.
							jsonReader.skipValue();
					}
				}
				jsonReader.endObject();
				return new AutoValue_SyncUploadedChangesResponseModel(
					status,
					txt_number,
					code,
					msg,
					time);
			} catch (Throwable throwable) {
				throw rethrowUnchecked(throwable);
			}
		}

		// Rethrows checked exceptions from the JSON reader/writer without declaring them
		private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
			// Type erasure makes the cast unchecked, so the original Throwable, checked or not,
			// propagates unchanged; the RuntimeException return type only lets callers write
			// throw.
			throw (T) thrown;
		}
	}
}
