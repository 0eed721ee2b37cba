/*
 * Splits the raw Alipay answer on semicolons and keeps the resultStatus and result values. Each
 * value is taken from between its key's opening brace and the last closing brace of its part.
 */
package com.quavivo.text.newpay.alipay;

import android.text.TextUtils;

/**
 * The answer of an Alipay PayTask, a text of the form
 * resultStatus={9000};memo={...};result={...}, with its status and result read out.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(String rawResult) {
        // Empty or null input leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested first, because a part that starts with it also starts with
            // result.
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        // A part without the key={...} form yields an empty string; result={} also gives an empty
        // string, since its end index equals the prefix length of 8.
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return "";
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
