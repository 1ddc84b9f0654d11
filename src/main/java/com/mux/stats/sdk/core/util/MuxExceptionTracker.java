/*
 * Builds a JSON error report from a Throwable and a property key, then passes it, along with an
 * auth header, to the host network API. The public a(Throwable, String) assembles the headers,
 * calls b to build the payload, and goes on only with a non-null payload. b fills event metadata,
 * SDK name and version, one exception entry whose stacktrace comes from the private
 * a(StackTraceElement[]), and device tags. Device-dependent parts are skipped when
 * MuxStats.getHostDevice() returns null, and any Exception raised while building or sending is
 * caught rather than passed to the caller.
 */
package com.mux.stats.sdk.core.util;

import com.mux.stats.sdk.muxstats.IDevice;
import com.mux.stats.sdk.muxstats.MuxStats;

import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MuxExceptionTracker {
    /**
     * Returns null instead of a partly filled object when any step throws, which tells the caller
     * to skip sending. With a null device the report has no logger, an empty sdk object and no
     * tags.
     */
    private static JSONObject b(Throwable exception, String propertyKey) {
        JSONObject errorPayload = new JSONObject();
        try {
            IDevice device = MuxStats.getHostDevice();
            errorPayload.put("event_id", UUID.generateUUID().replace("-", ""));
            if (device != null) {
                errorPayload.put("logger", device.getPluginName());
            }
            errorPayload.put("platform", "java");
            errorPayload.put("level", "error");
            // A new SimpleDateFormat on each call means no formatter is shared between threads;
            // the result is UTC, precise only to the minute, with no seconds and no zone suffix.
            TimeZone tz = TimeZone.getTimeZone("UTC");
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
            df.setTimeZone(tz);
            errorPayload.put("timestamp", df.format(new Date()));
            //
            // Build the SDK Object
            //
            JSONObject sdkObject = new JSONObject();
            if (device != null) {
                sdkObject.put("name", device.getPluginName());
                sdkObject.put("version", device.getPluginVersion());
            }
            errorPayload.put("sdk", sdkObject);

            //
            // JSON Object For Details on Exception
            //
            //     "exception": {
            //        "values": [
            //            {
            //                "type": "ReportableError",
            //                "value": "Your error report message here",
            //                "stacktrace": {
            //                    "frames": [
            //                        {
            //                            "filename": "path/to/a/file/nameOfYourFile.code",
            //                            "function": "YourObj.function",
            //                            "module": "com.example.YourActivity.nameOfYourFile",
            //                            "lineno": 28
            //                        }, {
            //                            "filename": "path/to/a/file/nameOfYourFile.code",
            //                            "function": "YourObj.function",
            //                            "module": "com.example.YourActivity.nameOfYourFile",
            //                            "lineno": 19
            //                        }
            //                    ]
            //                }
            //            }
            //        ]
            //    }
            //
            JSONObject exceptionObject = new JSONObject();
            // Class.toString puts the kind before the name, so type reads like class
            // java.lang.IllegalStateException.
            exceptionObject.put("type", exception.getClass().toString());
            // A null message drops the value key, because org.json removes a key that is put with
            // null.
            exceptionObject.put("value", exception.getMessage());
            // Only this throwable's own frames are recorded; frames of any cause are not included.
            exceptionObject.put("stacktrace", a(exception.getStackTrace()));

            JSONArray valuesArray = new JSONArray();
            valuesArray.put(exceptionObject);
            JSONObject exceptionObjectContainer = new JSONObject();
            exceptionObjectContainer.put("values", valuesArray);
            errorPayload.put("exception", exceptionObjectContainer);
            //
            // JSON Object For Tags which describe the runtime environment in which the error is occurring
            //
            //    "tags": {
            //        "A:tag:A": "value",
            //        "B:tag:B": "value",
            //    }
            //
            if (device != null) {
                JSONObject tagsObject = new JSONObject();
                tagsObject.put("os_family", device.getOSFamily());
                tagsObject.put("os_architecture", device.getHardwareArchitecture());
                tagsObject.put("os_version", device.getOSVersion());
                tagsObject.put("device_manufacturer", device.getManufacturer());
                tagsObject.put("device_name", device.getModelName());
                tagsObject.put("exoplayer_version", device.getPlayerVersion());
                // A null propertyKey likewise leaves property_key out of the tags.
                tagsObject.put("property_key", propertyKey);
                errorPayload.put("tags", tagsObject);
            }
        } catch (Exception e) {
            MuxLogger.a("MuxExceptionTracker", e.getMessage());
            // Reset so the caller never receives a partly built payload.
            errorPayload = null;
        }
        return errorPayload;
    }

    /**
     * Copies the frames in array order, with the most recent call first as Throwable reports it,
     * into an object holding a frames list; an empty array gives an empty list.
     */
    private static JSONObject a(StackTraceElement[] stack) throws JSONException {
        JSONArray stackTraceElements = new JSONArray();
        for (int i = 0; i < stack.length; i++) {
            StackTraceElement elem = stack[i];
            JSONObject elementObj = new JSONObject();
            elementObj.put("filename", elem.getFileName());
            elementObj.put("function", elem.getMethodName());
            elementObj.put("module", elem.getClassName());
            // getLineNumber is negative when the line is unknown or the frame is native, and it is
            // stored unchanged; a null file name drops the filename key.
            elementObj.put("lineno", elem.getLineNumber());
            stackTraceElements.put(elementObj);
        }
        JSONObject stackTraceObject = new JSONObject();
        stackTraceObject.put("frames", stackTraceElements);
        return stackTraceObject;
    }

    /**
     * Headers are built before the payload. The report is posted only when the payload was built
     * and MuxStats.getHostNetworkApi() is non-null. Any exception, including a malformed URL, is logged and not
     * rethrown.
     */
    public static void a(Throwable throwable, String propertyKey) {
        try {
            Hashtable<String, String> sentryHeaders = new Hashtable<>();
            IDevice device = MuxStats.getHostDevice();
            if (device != null) {
                // The client part joins the plugin name and the player version with a slash;
                // sentry_timestamp is milliseconds since the epoch, taken when the headers are
                // built.
                sentryHeaders.put("X-Sentry-Auth", "Sentry sentry_version=7," + "sentry_client=" + device.getPluginName() + "/" + device.getPlayerVersion() + ","
                        + "sentry_timestamp=" + (new Date()).getTime() + "," + "sentry_key=YOUR_SENTRY_KEY," + "sentry_secret=YOUR_SENTRY_SECRET");
            } else {
                // Without a device the header carries no client part, only the version, timestamp
                // and key fields.
                sentryHeaders.put("X-Sentry-Auth", "Sentry sentry_version=7," + "sentry_timestamp=" + (new Date()).getTime() + "," + "sentry_key=YOUR_SENTRY_KEY," + "sentry_secret=YOUR_SENTRY_SECRET");
            }
            sentryHeaders.put("Content-Encoding", "gzip");
            JSONObject errorPayload = b(throwable, propertyKey);
            if (errorPayload != null && MuxStats.getHostNetworkApi() != null) {
                // Receives the URL, the JSON payload and the header table; the gzip
                // Content-Encoding header is only declared, since nothing in this method
                // compresses the body.
                MuxStats.getHostNetworkApi().a(new URL("https://sentry.io/api/SENTRY_PROJECT_ID/store/"), errorPayload, sentryHeaders);
            }
        } catch (Exception e) {
            // Only the exception's message is passed on, possibly null, and its stack trace is
            // dropped.
            MuxLogger.a("MuxExceptionTracker", e.getMessage());
        }
    }
}
