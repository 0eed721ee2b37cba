/*
 * Records why an image load failed: IO_ERROR with the thrown exception, or DECODING_ERROR with a
 * null cause when the stream decoded to no bitmap.
 */
package com.zalrivel.pay.sdk.app.library.image.core;

/**
 * 图片加载失败的原因
 */
public class FailReason {

    public enum FailType {
        IO_ERROR,
        DECODING_ERROR
    }

    private final FailType type;
    private final Throwable cause;

    public FailReason(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public FailType getType() {
        return type;
    }

    public Throwable getCause() {
        return cause;
    }
}
