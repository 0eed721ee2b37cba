/*
 * Returns the given object unchanged, or throws NullPointerException when it is null, attaching
 * the message only if it is non-empty.
 */
package com.quavivo.text.util;

import android.text.TextUtils;

/**
 * function:检查对象是否为空的工具类
 */
public class NullUtil {

    public static  <T> T  checkNotNull(T obj) {
        return checkNotNull(obj, null);
    }

    public static  <T> T   checkNotNull(T obj,String msg) {
        if (obj == null) {
            if(TextUtils.isEmpty(msg))
            {
                throw new NullPointerException();
            }else{
                throw new NullPointerException(msg);
            }

        }
        return obj;
    }

}
