/*
 * Collects small static helpers used by the callback classes, such as logException in the discount
 * list consumer. They cover fixed-order LogsImpl sequences, StringBuilder string building, Compose
 * and media3 utility calls, and Gson writing. Many methods only forward the same arguments to
 * another helper, so changing a base helper changes every method that forwards to it. Each logging
 * sequence here starts with beginCall and ends with logWithLevel, with the details set in between.
 */
package app.callbacks;

import android.hardware.camera2.CaptureResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.animation.core.Animation;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.layout.Measurable;
import androidx.media3.common.util.Util;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class StaticHelpers {
    /**
     * Logs a call name, one parameter and a result in the same order the consumers use inline,
     * then emits at level i.
     */
    public static void logFull(LogsImpl logsImpl, String str, String str2, String str3, int i) {
        logsImpl.beginCall(str);
        logsImpl.addParameter(str2);
        logsImpl.setResult(str3);
        logsImpl.logWithLevel(i);
    }

    /**
     * Same order with a throwable in place of the parameter and the result; the discount list
     * consumer logs its load failures through this at level 5.
     */
    public static void logException(LogsImpl logsImpl, String str, Throwable th, int i) {
        logsImpl.beginCall(str);
        logsImpl.setThrowable(th);
        logsImpl.logWithLevel(i);
    }

    /**
     * A null str throws in the StringBuilder constructor, while a null str2 is appended as the
     * text null.
     */
    public static String concat(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    /**
     * Call name and one parameter, with no result.
     */
    public static void logMessage(LogsImpl logsImpl, String str, String str2, int i) {
        logsImpl.beginCall(str);
        logsImpl.addParameter(str2);
        logsImpl.logWithLevel(i);
    }

    public static CaptureResult captureResult() {
        return captureResult();
    }

    /**
     * Equality counts as reached, e.g. j 500 with a duration of 500 returns true.
     */
    public static boolean hasReachedEnd(Animation animation, long j) {
        return j >= animation.getDurationNanos();
    }

    public static void drawPath(Canvas canvas, Path path) {
        HiddenMembers.callHidden(Canvas.class, "clipPath-mtrdD-E", canvas, path, 1);
    }

    /**
     * Plain int addition, so the sum wraps around on overflow.
     */
    public static int sumFour(int i, int i2, int i3, int i4) {
        return i + i2 + i3 + i4;
    }

    /**
     * The measurement is added to arrayList as a side effect; the return value is only i + i2 and
     * does not depend on it.
     */
    public static int measureAndAdd(Measurable measurable, long j, ArrayList arrayList, int i, int i2) {
        arrayList.add(HiddenMembers.callHidden(Measurable.class, "measure-BRTryo0", measurable, j));
        return i + i2;
    }

    /**
     * Reads the onSurface color of the current MaterialTheme for this composer and returns a copy
     * made with f as a packed long.
     */
    public static long themeColor(Composer composer, float f) {
        return (Long) HiddenMembers.callHidden(Color.class, "copy-wmQWz5c$default", null,
                (Long) HiddenMembers.callHidden(androidx.compose.material.Colors.class, "getOnSurface-0d7_KjU",
                        MaterialTheme.INSTANCE.getColors(composer, 0)), f, 0f, 0f, 0f, 14, null);
    }

    /**
     * The view is inflated with the parent's context. With attachToRoot true and a non-null root,
     * LayoutInflater returns root rather than the new layout.
     */
    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * The builder is changed in place, so reusing it after this call keeps the protobuf property.
     */
    public static FieldDescriptor buildField(AtProtobuf atProtobuf, FieldDescriptor.Builder builder) {
        builder.withProperty(atProtobuf.build());
        return builder.build();
    }

    public static ClassCastException classCastError(Iterator it) {
        it.next().getClass();
        return new ClassCastException();
    }

    /**
     * Counts from the end, starting at one: index 1 returns the last element and index size the
     * first; 0 or a value above size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int index, ArrayList list) {
        return list.get(list.size() - index);
    }

    /**
     * E.g. index 3, prefix "a[" and suffix "]" give "a[3]".
     */
    public static String formatWithInt(int index, String prefix, String suffix) {
        return new StringBuilder(prefix).append(index).append(suffix).toString();
    }

    /**
     * Appends to the caller's builder, so the builder keeps the exception text after the call.
     */
    public static String appendException(Exception exception, StringBuilder builder) {
        builder.append(exception.toString());
        return builder.toString();
    }

    public static String appendObject(Object obj, String str) {
        return new StringBuilder(str).append(obj).toString();
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    /**
     * E.g. prefix "[", middle ",", suffix "]", fromIndex 2 and toIndex 5 give "[2,5]".
     */
    public static String buildString(String prefix, String middle, String suffix, int fromIndex, int toIndex) {
        return new StringBuilder(prefix).append(fromIndex).append(middle).append(toIndex).append(suffix).toString();
    }

    /**
     * This and the appendX helpers below change the passed builder and return its whole content,
     * not just the appended part.
     */
    public static String appendFloatChar(StringBuilder builder, float value, char separator) {
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }

    public static String appendIntChar(StringBuilder builder, int value, char separator) {
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }

    public static String appendIntString(StringBuilder builder, int value, String other) {
        builder.append(value);
        builder.append(other);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendBoolChar(StringBuilder builder, boolean value, char separator) {
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }

    public static String appendBoolString(StringBuilder builder, boolean value, String other) {
        builder.append(value);
        builder.append(other);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder joinToBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Passes each of the five values to Util.toUnsignedLong, in argument order.
     */
    public static void validateIndices(int fromIndex, int value1, int count, int value2, int value3) {
        Util.toUnsignedLong(fromIndex);
        Util.toUnsignedLong(value1);
        Util.toUnsignedLong(count);
        Util.toUnsignedLong(value2);
        Util.toUnsignedLong(value3);
    }

    /**
     * The keys are boxed to Integer; when key1 equals key2, value2 replaces value1.
     */
    public static void putEntries(int key1, HashMap map, String value1, int key2, String value2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }

    /**
     * The value is written before name is called, so the name applies to whatever is written next,
     * not to this value.
     */
    public static void writeNamed(long value, TypeAdapter typeAdapter, JsonWriter jsonWriter, String name) throws IOException {
        typeAdapter.write(jsonWriter, value);
        jsonWriter.name(name);
    }

    /**
     * Call name and result, with no parameter.
     */
    public static void logTagMessage(LogsImpl logsImpl, String str, String str2, int i) {
        logsImpl.beginCall(str);
        logsImpl.setResult(str2);
        logsImpl.logWithLevel(i);
    }

    /**
     * Forwards unchanged to writeNamed, as writeLongThenName below does.
     */
    public static void writeLongAndName(long value, TypeAdapter typeAdapter, JsonWriter jsonWriter, String name) throws IOException {
        writeNamed(value, typeAdapter, jsonWriter, name);
    }

    public static void writeLongThenName(long value, TypeAdapter typeAdapter, JsonWriter jsonWriter, String name) throws IOException {
        writeNamed(value, typeAdapter, jsonWriter, name);
    }

    public static String appendAndClose(StringBuilder builder, boolean value, String suffix) {
        return appendBoolString(builder, value, suffix);
    }

    /**
     * Unlike the five-argument buildString, this overload adds to the caller's builder through
     * appendTwoStrings instead of starting a new one.
     */
    public static String buildString(StringBuilder builder, String value, String suffix) {
        return appendTwoStrings(builder, value, suffix);
    }

    public static void putPair(int key1, HashMap map, String value1, int key2, String value2) {
        putEntries(key1, map, value1, key2, value2);
    }

    /**
     * Forwards unchanged to logMessage.
     */
    public static void logCall(LogsImpl logsImpl, String str, String str2, int i) {
        logMessage(logsImpl, str, str2, i);
    }

    /**
     * This and logCallWithMessage both forward unchanged to logTagMessage.
     */
    public static void logResult(LogsImpl logsImpl, String str, String str2, int i) {
        logTagMessage(logsImpl, str, str2, i);
    }

    public static void logCallWithMessage(LogsImpl logsImpl, String str, String str2, int i) {
        logTagMessage(logsImpl, str, str2, i);
    }

    /**
     * The three calls are written out instead of forwarded, so a change to logTagMessage does not
     * reach this method.
     */
    public static void logErrorTransition(LogsImpl logsImpl, String str, String str2, int i) {
        logsImpl.beginCall(str);
        logsImpl.setResult(str2);
        logsImpl.logWithLevel(i);
    }

    /**
     * This and logWithTag both forward unchanged to logFull.
     */
    public static void logCallResult(LogsImpl logsImpl, String str, String str2, String str3, int i) {
        logFull(logsImpl, str, str2, str3, i);
    }

    public static void logWithTag(LogsImpl logsImpl, String str, String str2, String str3, int i) {
        logFull(logsImpl, str, str2, str3, i);
    }
}
