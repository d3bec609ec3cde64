/*
 * Splits the pay string on semicolons and keeps the text inside the braces of resultStatus, result
 * and memo, so "resultStatus={9000}" yields "9000"; only resultStatus is exposed.
 */
package com.dorvoria.solbenix.alipay;

/**
 * Parses the string PayTask.pay returns: resultStatus={9000};result={...};memo={...}.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) return;
        for (String part : rawResult.split(";")) {
            // resultStatus also starts with result, so it is tested first and the else keeps it
            // from overwriting result.
            if (part.startsWith("resultStatus")) resultStatus = value(part, "resultStatus");
            else if (part.startsWith("result")) result = value(part, "result");
            if (part.startsWith("memo")) memo = value(part, "memo");
        }
    }

    private static String value(String content, String key) {
        String prefix = key + "={";
        return content.startsWith(prefix) ? content.substring(prefix.length(), content.lastIndexOf("}")) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
