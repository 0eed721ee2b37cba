/*
 * Stand-in for the RxVolley library's VolleyError: a failed request, with the HTTP status (or -1 when
 * no answer came) and the body the server sent, if any.
 */
package com.kymjs.rxvolley.http;

public class VolleyError extends Exception {
    public final int errorNo;
    public final String body;

    public VolleyError(int errorNo, String message, String body) {
        super(message);
        this.errorNo = errorNo;
        this.body = body;
    }
}
