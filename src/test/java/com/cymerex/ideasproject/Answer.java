package com.cymerex.ideasproject;

import io.flutter.plugin.common.MethodChannel;

/** Plays the Dart side's reply to a call: keeps its answer, or its error as "code: message". */
class Answer implements MethodChannel.Result {
    /**
     * Stays at this text until a reply arrives, so a test can tell that nothing has answered yet.
     */
    Object value = "no answer";

    @Override
    public void success(Object result) {
        value = result;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        value = errorCode + ": " + errorMessage;
    }
}
