/*
 * Collects the parts of one log line through a fluent chain, formats them into one text, hands it
 * to the InternalBugLogger, then clears itself for reuse. beginCall records the method name and
 * binds the instance to the calling thread. Most setters then check that binding and add
 * parameters, a result, extra info, a throwable, timing or thread info. A log method at some level
 * builds the text from these fields, sends it and calls reset, which clears the per-call fields
 * but keeps className and threadName. The many one-line methods after the core ones only forward
 * to them.
 */
package com.mivatix.organizer.toolkit.log;

import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.toolkit.bugreport.InternalBugLogger;

public class LogsImpl implements Logs.ForClass {

    /**
     * Receives every finished line and any throwable, and also the thread-mismatch reports from
     * ensureSameThread.
     */
    public final InternalBugLogger bugLogger;

    /**
     * Optional.EMPTY marks a part as unset; log appends the result, extra info and throwable only
     * when present, and reset returns all three to EMPTY.
     */
    public Optional<String> extraInfo = Optional.EMPTY;
    public Optional<String> result = Optional.EMPTY;
    public Optional<Throwable> throwable = Optional.EMPTY;

    /**
     * Set by enableThreadInfo; when true, log appends the current thread's toString text.
     */
    public boolean includeThreadInfo;
    /**
     * Set by setMethodName and its aliases; when true, log starts the line with '⟳' and omits both
     * the level prefix and the words "Call to".
     */
    public boolean nestedCall;
    /**
     * -1 means untimed; measureDuration stores the current millisecond clock, and log prints the
     * elapsed time only while the value is above zero.
     */
    public long startTime = -1;

    public String methodName = "";

    /**
     * Set by setTag or setClassName and never cleared by reset; when non-empty, log adds " in
     * <name> class".
     */
    public String className = "";

    /**
     * Empty until beginCall stores the caller's Thread.toString text; while it is empty,
     * ensureSameThread does no check, and reset leaves the value in place.
     */
    public String threadName = "";

    // Variables that are used for one session
    public StringBuilder params = new StringBuilder();
    /**
     * params collects argument text in call order; message is written only inside log and starts
     * empty because each log ends with reset.
     */
    public StringBuilder message = new StringBuilder();

    // Constructor

    public LogsImpl(InternalBugLogger bugLogger) {
        this.bugLogger = bugLogger;
    }

    // Methods

    @SuppressWarnings("HardCodedStringLiteral")
    public final void logCall() {
        // Uses ERROR level, so a non-nested line starts with "xxXX".
        log(android.util.Log.ERROR);
    }

    /**
     * Runs in the finally block of every log call, so a chain that ends in log leaves the instance
     * empty for the next chain, still bound to the same thread and class name.
     */
    public final void reset() {
        methodName = "";
        result = Optional.EMPTY;
        extraInfo = Optional.EMPTY;
        throwable = Optional.EMPTY;
        startTime = -1;
        nestedCall = false;
        includeThreadInfo = false;

        try {
            // If clearing a builder throws, a new empty builder replaces it, so params and message
            // are empty afterwards either way.
            params.delete(0, params.length());
        }
        catch (Throwable t) {
            params = new StringBuilder();
        }

        try {
            message.delete(0, message.length());
        }
        catch (Throwable t) {
            message = new StringBuilder();
        }
    }

    /**
     * Make sure the same thread is used for this {@link LogsImpl} instance.
     */
    @SuppressWarnings("HardCodedStringLiteral") public final void ensureSameThread() {
        // Threads are compared by their toString text, the same form beginCall stores.
        String currentThreadName = Thread.currentThread().toString();
        // A mismatch is only reported: nothing is thrown, and the calling setter goes on to change
        // the shared state.
        if (!threadName.isEmpty() && !threadName.equals(currentThreadName)) {
            String msg = "The thread that is interfering with the LogsImpl object (" + currentThreadName + ") " +
                    "is not the same as the one that called call() previously - " + threadName;

            // A throwable already set on this chain is sent first, so the report carries it
            // alongside the mismatch text.
            if (throwable.isPresent()) {
                bugLogger.logException(throwable.get());
                bugLogger.log(msg);
            }
            else {
                bugLogger.log(msg);
            }
            // The exception is created only to be logged and is never thrown.
            bugLogger.logException(new IllegalThreadStateException(msg));
        }
    }

    // Logs.ForClass

    @Override public final LogsImpl setMethodName(String methodName) {
        // Besides naming the method, this switches the line to the nested form that log writes.
        ensureSameThread();
        this.methodName = methodName;
        nestedCall = true;
        return this;
    }

    @Override public final LogsImpl addNamedParameter(String name, String paramToString) {
        ensureSameThread();
        // The separator goes only between items: adding "a = 1" then "b = 2" gives "a = 1, b = 2".
        if (params.length() > 0) {
            params.append(", ");
        }
        params.append(name).append(" = ").append(paramToString);
        return this;
    }

    /**
     * Replaces any earlier extra info; setMessage and its aliases append instead.
     */
    @Override public final LogsImpl setExtraInfo(String info) {
        ensureSameThread();
        extraInfo = new Optional<>(info);
        return this;
    }

    @Override public final LogsImpl addParameter(String paramToString) {
        ensureSameThread();
        if (params.length() > 0) {
            params.append(", ");
        }
        params.append(paramToString);
        return this;
    }

    /**
     * Builds the line in this order: prefix, method name with parameters, class, elapsed time or a
     * plain period, result, extra info, thread info. For example, INFO with methodName "load", one
     * named parameter "id = 7", className "Repo" and no timing gives "(i) Call to load(id = 7) in
     * Repo class.".
     */
    public final void log(int level) {
        try {
            String paramsString = "";

            // A nested call skips the level prefix entirely, so its level has no visible effect on
            // the text.
            if (nestedCall) {
                    message.append('⟳');
            }
            else {
                // DEBUG and any level not listed fall to the default "(d)" prefix.
                switch (level) {

                    default:
                        message.append("(d)");
                        break;
                    case android.util.Log.INFO:
                        message.append("(i)");
                        break;
                    case android.util.Log.WARN:
                        message.append("(W)");
                        break;
                    case android.util.Log.VERBOSE:
                        message.append("(v)");
                        break;
                    case android.util.Log.ERROR:
                        message.append("xxXX");
                        break;
                }
            }

            paramsString = params.toString();
            // Non-nested lines read "Call to <name>"; nested ones show just the name after the ⟳
            // mark.
            message.append(" ").append(nestedCall ? "" : "Call to ").append(methodName);
            message.append('(').append(paramsString).append(')');

            if (!className.isEmpty()) {
                message.append(" in ").append(className).append(" class");
            }

            // With startTime 1000 and a current clock of 1042, this appends ". t = 42 [ms].".
            if (startTime > 0) {
                message.append(". t = ").append(System.currentTimeMillis() - startTime).append(" [ms].");
            }
            else {
                message.append('.');
            }

            // Result and extra info each get a closing period, so an extra info of "a. b" ends as
            // " a. b.".
            if (result.isPresent()) {
                message.append(" Result ⇢ ").append(result.get()).append('.');
            }
            if (extraInfo.isPresent()) {
                message.append(' ').append(extraInfo.get()).append('.');
            }
            if (includeThreadInfo) {
                message.append(" Thread info: ").append(Thread.currentThread().toString()).append('.');
            }

            String msg = message.toString();

            // The throwable, if set, goes to the bug logger before the text line.
            if (throwable.isPresent()) {
                bugLogger.logException(throwable.get());
                bugLogger.log(msg);
            }
            else {
                bugLogger.log(msg);
            }
        }
        catch (Throwable t) {
            // A failure while formatting or sending is reported here rather than thrown to the
            // caller.
            bugLogger.logException(t);
        }
        finally {
            // Always runs, so even a failed log leaves the instance reset for the next chain.
            reset();
        }
    }

    @Override public final LogsImpl beginCall(String methodName) {
        // No thread check here: this call binds the instance to the current thread.
        this.methodName = methodName;
        // Each beginCall overwrites the binding, so calling it from another thread moves the
        // instance there without a report; the other fields are left as they are.
        threadName = Thread.currentThread().toString();
        return this;
    }

    @Override public final LogsImpl setResult(String result) {
        ensureSameThread();
        // Replaces any earlier result.
        this.result = Optional.of(result);
        return this;
    }

    @Override public final LogsImpl enableThreadInfo() {
        ensureSameThread();
        includeThreadInfo = true;
        return this;
    }

    @Override public final LogsImpl setThrowable(Throwable throwable) {
        ensureSameThread();
        // A later throwable replaces an earlier one; only one is sent per line.
        this.throwable = new Optional<>(throwable);
        return this;
    }

    // The names below are the other forms the callers use for the calls above.

    public final void setTag(String tag) {
        // setTag and setClassName skip the thread check, and their value survives reset, so the
        // name applies to every later line from this instance.
        className = tag;
    }

    public final LogsImpl setClassName(String name) {
        className = name;
        return this;
    }

    /**
     * Each of these level aliases forwards to log, which sends the line and then resets.
     */
    public final void logWithLevel(int level) { log(level); }
    public final void sendWithLevel(int level) { log(level); }
    public final void logAtLevel(int level) { log(level); }
    public final void logWith(int level) { log(level); }
    public final void endCall(int level) { log(level); }
    /**
     * Both send at ERROR level through logCall.
     */
    public final void send() { logCall(); }
    public final void logError() { logCall(); }

    public final void logError(String methodName, Throwable throwable) {
        // Because setMethodName marks the call nested, the line written here starts with '⟳'
        // rather than the ERROR prefix, and the throwable is sent before it.
        setMethodName(methodName);
        setThrowable(throwable);
        logCall();
    }

    /**
     * Sends the throwable to the bug logger (Crashlytics when enabled) as an error entry.
     */
    public final void crashlytics(Object throwable) {
        // Arguments that are not a Throwable, null included, are ignored, and the line is still
        // written at ERROR level.
        if (throwable instanceof Throwable) {
            setThrowable((Throwable) throwable);
        }
        logCall();
    }

    /**
     * All these forms mark the call nested, like setMethodName.
     */
    public final LogsImpl setMethod(String name) { return setMethodName(name); }
    public final LogsImpl withMethod(String name) { return setMethodName(name); }
    public final LogsImpl withMethodName(String name) { return setMethodName(name); }
    public final LogsImpl setCallName(String name) { return setMethodName(name); }
    public final LogsImpl method(String name) { return setMethodName(name); }
    public final LogsImpl call(String name) { return setMethodName(name); }
    public final LogsImpl block(String name) { return setMethodName(name); }
    /**
     * Rebinds the instance to the current thread, like beginCall.
     */
    public final LogsImpl beginLifecycleCall(String name) { return beginCall(name); }

    /**
     * These forms add a "name = value" entry; addArgument, param, setKey and setValue add bare
     * values, so setKey("k").setValue("v") gives "k, v".
     */
    public final LogsImpl addParam(String name, String value) { return addNamedParameter(name, value); }
    public final LogsImpl withParam(String name, String value) { return addNamedParameter(name, value); }
    public final LogsImpl putParam(String name, String value) { return addNamedParameter(name, value); }
    public final LogsImpl put(String name, String value) { return addNamedParameter(name, value); }
    public final LogsImpl addExtra(String name, String value) { return addNamedParameter(name, value); }
    public final LogsImpl addData(String name, String value) { return addNamedParameter(name, value); }
    public final LogsImpl addAttribute(String name, String value) { return addNamedParameter(name, value); }
    public final LogsImpl withNamedParameter(String name, String value) { return addNamedParameter(name, value); }
    public final LogsImpl addArgument(String value) { return addParameter(value); }
    public final LogsImpl addParameter(String name, String value) { return addNamedParameter(name, value); }
    public final LogsImpl param(String value) { return addParameter(value); }
    public final LogsImpl setKey(String key) { return addParameter(key); }
    public final LogsImpl setValue(String value) { return addParameter(value); }

    /**
     * Discards every parameter added so far in this chain.
     */
    public final LogsImpl putNoParams() {
        ensureSameThread();
        params.setLength(0);
        return this;
    }

    public final LogsImpl breakLine() {
        ensureSameThread();
        // The next added parameter still gets the ", " separator, so "a", then breakLine, then "b"
        // gives "a\n, b".
        params.append('\n');
        return this;
    }

    /**
     * A later call among these replaces the throwable set by an earlier one.
     */
    public final LogsImpl withThrowable(Throwable throwable) { return setThrowable(throwable); }
    public final LogsImpl setError(Throwable throwable) { return setThrowable(throwable); }
    public final LogsImpl setException(Throwable throwable) { return setThrowable(throwable); }
    public final LogsImpl putException(Throwable throwable) { return setThrowable(throwable); }
    public final LogsImpl addException(Throwable throwable) { return setThrowable(throwable); }

    /**
     * These all replace the result text shown after "Result ⇢".
     */
    public final LogsImpl withTitle(String result) { return setResult(result); }
    public final LogsImpl putResult(String result) { return setResult(result); }
    public final LogsImpl setFailureReason(String result) { return setResult(result); }

    /**
     * Adds one more piece of text to the extra info; several pieces are joined with ". ".
     */
    public final LogsImpl setMessage(String text) {
        // After setMessage("a") and setMessage("b"), the extra info is "a. b"; because this goes
        // through setExtraInfo, the thread check applies.
        return setExtraInfo(extraInfo.isPresent() ? extraInfo.get() + ". " + text : text);
    }

    /**
     * Each of these appends through setMessage rather than replacing.
     */
    public final LogsImpl withMessage(String text) { return setMessage(text); }
    public final LogsImpl putMessage(String text) { return setMessage(text); }
    public final LogsImpl message(String text) { return setMessage(text); }
    public final LogsImpl addDetail(String text) { return setMessage(text); }
    public final LogsImpl addNote(String text) { return setMessage(text); }
    public final LogsImpl withExtraInfo(String text) { return setMessage(text); }
    public final LogsImpl setStep(String text) { return setMessage(text); }
    public final LogsImpl setCondition(String text) { return setMessage(text); }

    /**
     * Both only turn on the thread info part of the line.
     */
    public final LogsImpl setMainThread() { return enableThreadInfo(); }
    public final LogsImpl addDefaultParameters() { return enableThreadInfo(); }

    /**
     * Starts timing the call, so the log line shows the elapsed milliseconds.
     */
    public final LogsImpl measureDuration() {
        // Calling it again restarts the timer; reset returns the value to -1, the untimed value.
        startTime = System.currentTimeMillis();
        return this;
    }

    public final void end(int level) { log(level); }
    /**
     * The no-argument forms use DEBUG, which log shows as "(d)".
     */
    public final void log() { log(android.util.Log.DEBUG); }
    public final void logDebug() { log(android.util.Log.DEBUG); }
    public final void logDefault() { log(android.util.Log.DEBUG); }
    public final void logInfo() { log(android.util.Log.INFO); }

    /**
     * Writes the line as a breadcrumb: the bug logger keeps it with the next crash report.
     */
    public final void addBreadcrumb() { log(android.util.Log.DEBUG); }

    /**
     * Short forms for setThrowable, setMessage, enableThreadInfo and measureDuration.
     */
    public final LogsImpl error(Throwable throwable) { return setThrowable(throwable); }
    public final LogsImpl exception(Throwable throwable) { return setThrowable(throwable); }
    public final LogsImpl throwable(Throwable throwable) { return setThrowable(throwable); }
    public final LogsImpl detail(String text) { return setMessage(text); }
    public final LogsImpl extra(String text) { return setMessage(text); }
    public final LogsImpl threadInfo() { return enableThreadInfo(); }
    public final LogsImpl trackTime() { return measureDuration(); }
}
