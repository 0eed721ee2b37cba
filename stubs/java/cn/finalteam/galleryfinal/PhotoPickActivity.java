// Part of the GalleryFinal stand-in (see GalleryFinal): a window-less activity that starts the system
// camera (ACTION_IMAGE_CAPTURE) or image picker (ACTION_GET_CONTENT), copies what comes back into
// local files and hands them to GalleryFinal's callback. Needs an <activity> entry in the manifest.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MAX_SIZE = "max_size";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            // No EXTRA_OUTPUT is set, so the camera app returns only a small thumbnail bitmap in
            // the "data" extra, and that thumbnail is what gets saved. The library's own camera
            // call yields the full-size photo file instead.
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SIZE, 1) > 1);
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            GalleryFinal.deliverFailure("没有可用的相机或相册");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            GalleryFinal.deliverFailure("已取消");
            finish();
            return;
        }
        try {
            List<PhotoInfo> photos = new ArrayList<>();
            if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
                photos.add(photo(saveBitmap((Bitmap) data.getExtras().get("data"))));
            } else {
                int maxSize = getIntent().getIntExtra(EXTRA_MAX_SIZE, 1);
                ClipData clip = data.getClipData();
                if (clip != null) {
                    // The system picker cannot cap how many images are chosen, so any beyond
                    // maxSize are silently dropped here. The library's own gallery instead stops
                    // selection at the limit.
                    for (int i = 0; i < clip.getItemCount() && photos.size() < maxSize; i++) {
                        photos.add(photo(localPath(clip.getItemAt(i).getUri())));
                    }
                } else if (data.getData() != null) {
                    photos.add(photo(localPath(data.getData())));
                }
            }
            if (photos.isEmpty()) {
                GalleryFinal.deliverFailure("没有选择图片");
            } else {
                GalleryFinal.deliverSuccess(photos);
            }
        } catch (IOException | RuntimeException e) {
            GalleryFinal.deliverFailure("读取图片失败");
        }
        finish();
    }

    private static PhotoInfo photo(String path) {
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(path);
        return info;
    }

    private File newFile() {
        File dir = new File(getCacheDir(), "galleryfinal");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg");
    }

    private String saveBitmap(Bitmap bitmap) throws IOException {
        File file = newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * A file uri is used as it is; other uris are copied into a local file.
     */
    private String localPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = newFile();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
