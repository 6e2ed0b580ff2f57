/*
 * Forwards log messages with a numeric severity to a native trace call, gated by a single
 * process-wide switch that starts on. Every public method checks the switch first, so turning it
 * off with setTraceAvailable also skips building stack-trace text. The trace, info and debug
 * methods all log at the info level.
 */
package ZenvaRo;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Tracing class */
public class UiPathTrace {
	private static boolean traceAvailable = true;
	
	/**
	 * These severity codes are passed as the level argument of the native call: warning uses 1,
	 * while error and both exception overloads use 2.
	 */
	private static final int LOG_VERBOSE = -1;
	private static final int LOG_INFO = 0;
	private static final int LOG_WARNING = 1;
	private static final int LOG_ERROR = 2;
	private static final int LOG_FATAL = 3;

	public static void trace(String traceMessage) {
		if (traceEnabled())
			UiPathTrace.trace(traceMessage, LOG_INFO);
	}

	public static void error(String traceMessage) {
		if (traceEnabled())
			UiPathTrace.trace(traceMessage, LOG_ERROR);
	}

	public static void exception(String traceMessage, Exception e) {
		if (traceEnabled()) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			String stacktrace = sw.toString();
			traceMessage += "\n" + e + "\n" + stacktrace;
			UiPathTrace.trace(traceMessage, LOG_ERROR);
		}
	}

	public static void exception(String traceMessage, Error e) {
		if (traceEnabled()) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			String stacktrace = sw.toString();
			traceMessage += "\n" + e + "\n" + stacktrace;
			UiPathTrace.trace(traceMessage, LOG_ERROR);
		}
	}

	public static void warning(String traceMessage) {
		if (traceEnabled())
			UiPathTrace.trace(traceMessage, LOG_WARNING);
	}

	public static void info(String traceMessage) {
		if (traceEnabled())
			UiPathTrace.trace(traceMessage, LOG_INFO);
	}

	public static void debug(String traceMessage) {
		if (traceEnabled())
			UiPathTrace.trace(traceMessage, LOG_INFO);
	}
	
	public static void setTraceAvailable(boolean traceAvailable) {
		UiPathTrace.traceAvailable = traceAvailable;
	}

	private static boolean traceEnabled() {
		return UiPathTrace.traceAvailable;
	}

	/**
	 * Implemented in native code; a call made before the native library is loaded fails with
	 * UnsatisfiedLinkError, which the public wrappers do not catch.
	 */
	private native static void trace(String traceMessage, int level);
}
