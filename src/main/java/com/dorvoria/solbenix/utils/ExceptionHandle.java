package com.dorvoria.solbenix.utils;

/**
 * Holder of the error the older request observers hand to their listeners.
 */
public class ExceptionHandle {

    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
