/*
 * Saves a network image into the app's files directory, and computes a power-of-two bitmap sample
 * size.
 */
package com.quavivo.text.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具：网络图片存为本地文件，图片压缩采样率
 */
public class ImgUtil {
    private Context mContext;

    public ImgUtil(Context context) {
        mContext = context;
    }

    /**
     * 下载网络图片保存到本地（应用文件目录下），返回本地路径；下载失败返回""
     */
    public String netUrlParseLocalImg(String imgUrl, String fileName) {
        // The name is used as given, so a later download with the same name overwrites the file.
        File file = new File(mContext.getFilesDir(), fileName);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(imgUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            // Any code other than 200 returns "" and leaves the file untouched.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            try (InputStream in = conn.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Every thrown failure, timeouts and I/O errors included, also yields "".
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 最大的2的幂采样率，使采样后的宽高仍不小于期望的宽高
     */
    public static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        double wr = (double) actualWidth / desiredWidth;
        double hr = (double) actualHeight / desiredHeight;
        double ratio = Math.min(wr, hr);
        int n = 1;
        // n doubles while it stays within the smaller ratio. For example, 4000x3000 against
        // 1000x1000 gives ratios 4 and 3, so n stops at 2. Any ratio below 2 returns 1.
        while ((n * 2) <= ratio) {
            n *= 2;
        }
        return n;
    }
}
