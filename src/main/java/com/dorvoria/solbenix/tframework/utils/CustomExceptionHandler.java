package com.dorvoria.solbenix.tframework.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to a file in localPath, then hands the
 * exception on to the handler that was installed before.
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final String localPath;

    public CustomExceptionHandler(String localPath, String url) {
        this.localPath = localPath;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (localPath != null) {
            try (PrintWriter pw = new PrintWriter(new FileWriter(new File(localPath, System.currentTimeMillis() + ".stacktrace")))) {
                e.printStackTrace(pw);
            } catch (Exception ignored) {
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
