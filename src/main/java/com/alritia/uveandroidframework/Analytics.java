/*
 * Gathers session, event and error reporting behind one object. onCreate creates it first, so
 * logging calls made during startup already have a target.
 */
package com.alritia.uveandroidframework;

import java.util.HashMap;

// Analytics hooks; every call is a no-op.
class Analytics {

    Analytics(UveAndroidFramework activity) {
    }

    void logEvent(String eventName, HashMap<String, String> params) {
    }

    void logEventWithParam(String eventName, String paramName, String paramValue) {
    }

    void startSession() {
    }

    void logError(String errorText) {
    }

    void endSession() {

    }
}
