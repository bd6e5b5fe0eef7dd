package com.mitanix.base.domain;

/**
 * The error body the API sends with a failed call, read by Moshi from its fields.
 */
public class ApiError {
    public Integer code;
    public String error;
    public String user_message;
    /** Set from the HTTP response, not sent by the API. */
    public transient Integer httpResponseCode;

    public static ApiError getDefault() {
        return new ApiError();
    }

    @Override
    public String toString() {
        return "ApiError(code=" + code + ", error=" + error + ", user_message=" + user_message
                + ", httpResponseCode=" + httpResponseCode + ")";
    }

    /**
     * A failure that carries only a message, such as an unreadable response.
     */
    public static class ErrorMessage {
        public final String message;

        public ErrorMessage(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return message;
        }
    }
}
