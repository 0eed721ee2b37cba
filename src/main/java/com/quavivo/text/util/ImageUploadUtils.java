/*
 * Lets the user take or pick photos, shrinks each one on a background thread and reports the
 * resulting file paths to a listener held in a static field. chooseOrTakePhoto shows a dialog that
 * calls back OnTakePhotoClick or OnChoosePhotoClick, and both open GalleryFinal with one shared
 * result callback. On success that callback stores the picks, makes one random name per photo and
 * starts PhotoCompTask. Its onPostExecute then passes the paths, photo type, timestamp and page
 * info to the listener. setOnSelectPhotoListener must be called before a selection finishes.
 */
package com.quavivo.text.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.quavivo.text.base.HsApplication;
import com.quavivo.text.listener.OnSelectPhotoListener;
import com.quavivo.text.sdkhttp.DialogUtil;
import com.quavivo.text.ui.dialog.ChooseCameraOrDICMDlg;
import com.liang530.utils.BaseAppUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * function:图片选择工具
 */

public class ImageUploadUtils implements ChooseCameraOrDICMDlg.OnChooseDlgListner {

    /**
     * Request codes passed to GalleryFinal for camera and album; the shared callback does not
     * branch on them.
     */
    public static final int REQUEST_CODE_CAMERA = 1000;
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 1001;

    private Context mContext;
    /**
     * Passed back to the listener unchanged so it can tell avatar, screenshot and default
     * selections apart. Constructors without a type argument leave it at -1, the value of
     * TYPE_CHOOSE_DEFUALT.
     */
    public int mPhotoType = -1;

    /**
     * One UUID name per photo, index-aligned with mPhotoList and rebuilt on each successful pick.
     */
    private String[] fileName;
    private List<PhotoInfo> mPhotoList = new ArrayList<>();
    /**
     * Replaced with a new list on each pick rather than cleared, so a list already handed to the
     * listener is not emptied by the next selection.
     */
    private List<String> mCompressPhotoList = new ArrayList<>();

    private boolean mIsSingle = false;
    private boolean mIsNeedConfig = false;

    /**
     * Upper bound on album picks, forwarded to the dialog and GalleryFinal; the camera path does
     * not use it.
     */
    private int mMaxSize = 1;
    public final static int TYPE_CHOOSE_DEFUALT=-1;
    //选择头像
    public final static int TYPE_CHOOSE_AVATAR = 1;
    public final static int TYPE_CHOOSE_SCREENSHOT=2;

    private String mPageInfo;
    private String mCallTimeStamp="";

    /**
     * Static, so the listener set last is the one every instance reports to. It must be set before
     * any compression finishes.
     */
    private static OnSelectPhotoListener mOnSelectPhotoListener;

    public static void setOnSelectPhotoListener(OnSelectPhotoListener onSelectPhotoListener) {
        mOnSelectPhotoListener = onSelectPhotoListener;
    }

    /**
     * Leaves single choice and extra configuration off and the maximum at 1.
     */
    public ImageUploadUtils(Context activity) {
        this.mContext = activity;
    }

    public ImageUploadUtils(Context activity, boolean isSingle, boolean isNeedConfig, int maxSize) {
        this(activity,isSingle,isNeedConfig,maxSize,TYPE_CHOOSE_DEFUALT);
    }



    public ImageUploadUtils(Context activity, boolean isSingle, boolean isNeedConfig, int maxSize, int type) {
        this.mContext = activity;
        this.mPhotoType=type;
        this.mIsSingle = isSingle;
        this.mIsNeedConfig = isNeedConfig;
        this.mMaxSize = maxSize;
    }

    /**
     * 选择或者照相 *
     */

    public void chooseOrTakePhoto() {
        // Bottom-anchored dialog that closes on an outside touch; its buttons call back into this
        // object.
        ChooseCameraOrDICMDlg dlg = new ChooseCameraOrDICMDlg(mContext, mIsSingle, mIsNeedConfig, mMaxSize);
        dlg.setCanceledOnTouchOutside(true);
        dlg.getWindow().setGravity(Gravity.BOTTOM);
        dlg.setChgDlgListner(this);
        dlg.show();
    }

    /**
     * 拍照 *
     */

    @Override
    public void OnTakePhotoClick() {
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
    }

    /**
     * 相册选取 *
     */

    @Override
    public void OnChoosePhotoClick() {
        // The two flags pick the GalleryFinal call. Single with config enables crop, edit, rotate
        // and preview, and single without config uses defaults. Multi with config passes only
        // mMaxSize, while multi without config builds a config with rotate and preview but no crop
        // or edit.
        if (mIsSingle) {
            if (mIsNeedConfig) {
                FunctionConfig functionConfig = new FunctionConfig
                        .Builder()
                        .setMutiSelectMaxSize(mMaxSize)
                        .setEnableRotate(true)
                        .setEnablePreview(true)
                        .setEnableEdit(true)
                        .setEnableCrop(true)
                        .build();
                GalleryFinal.openGallerySingle(REQUEST_CODE_CHOOSE_PHOTO, functionConfig, mOnHanlderResultCallback);
            } else {
                GalleryFinal.openGallerySingle(REQUEST_CODE_CHOOSE_PHOTO, mOnHanlderResultCallback);
            }
        } else {
            if (mIsNeedConfig) {
                GalleryFinal.openGalleryMuti(REQUEST_CODE_CHOOSE_PHOTO, mMaxSize, mOnHanlderResultCallback);
            } else {
                FunctionConfig functionConfig = new FunctionConfig
                        .Builder()
                        .setMutiSelectMaxSize(mMaxSize)
                        .setEnableRotate(true)
                        .setEnablePreview(true)
                        .build();
                GalleryFinal.openGalleryMuti(REQUEST_CODE_CHOOSE_PHOTO, functionConfig, mOnHanlderResultCallback);
            }
        }
    }


    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Null or empty results are ignored, so no dialog is shown and the listener is not
            // called.
            if (resultList != null && resultList.size() > 0) {


                // The loading dialog stays up until onPostExecute dismisses it.
                DialogUtil.showDialog(mContext, false, "加载中");
                mPhotoList.clear();
                mCompressPhotoList = new ArrayList<>();
                mPhotoList.addAll(resultList);
                // e.g. three photos give three UUIDs, each later used as a .jpeg name in the photo
                // directory under the package name.
                fileName = createFileName(mPhotoList.size());
                new PhotoCompTask().execute();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    /**
     * Reads mPhotoList and fileName and appends to mCompressPhotoList, all fields of the outer
     * instance, from a background thread.
     */
    public class PhotoCompTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                for (int i = 0; i < mPhotoList.size(); i++) {
                    //1.创建临时文件
                    File fileStorageDir = new File(Environment.getExternalStorageDirectory()+"/"+mContext.getPackageName() + "/" + "photo");
                    if (!fileStorageDir.exists()) {
                        fileStorageDir.mkdirs();
                    }
                    File orgFile = new File(fileStorageDir.getAbsolutePath() + "/" + fileName[i] + ".jpeg");
                    // The empty file is created first and deleted again if decoding fails.
                    orgFile.createNewFile();
                    //2.获取原图的路径，从中获取图片的宽高
                    String orgPath =mPhotoList.get(i).getPhotoPath();
                    BitmapFactory.Options orgOption = new BitmapFactory.Options();
                    // The first decode reads bounds only, so outWidth and outHeight are filled
                    // without allocating pixels.
                    orgOption.inJustDecodeBounds = true;
                    orgOption.inPreferredConfig = Bitmap.Config.RGB_565;//避免内存溢出
                    orgOption.inPurgeable = true;
                    orgOption.inInputShareable = true;
                    BitmapFactory.decodeFile(orgPath, orgOption);
                    int w = orgOption.outWidth;//获取宽度大小
                    int h = orgOption.outHeight;//获取高度的大小
                    orgOption.inJustDecodeBounds = false;
                    BaseAppUtil.dip2px(mContext,80f);
                    BaseAppUtil.dip2px(mContext,120f);
                    // Images over 650 wide or 600 high are subsampled. ImgUtil.findBestSampleSize
                    // gets a 900x850 box, or 850x900 for portrait, and its factor is doubled: if
                    // it returns 2, the decoder uses 4, and a 4000x3000 image decodes at about
                    // 1000x750. Smaller images decode at full size.
                    if (w > 650 || h > 600) {
                        if (w >= h) {
                            orgOption.inSampleSize = ImgUtil.findBestSampleSize(w, h, 900, 850) * 2;
                        } else {
                            orgOption.inSampleSize = ImgUtil.findBestSampleSize(w, h, 850, 900) * 2;
                        }
                    } else {
                        orgOption.inSampleSize = 1;
                    }
                    //3.重新加载数据
                    Bitmap thumpBitmap = BitmapFactory.decodeFile(orgPath, orgOption);
                    // An unreadable image is skipped, so the output list can be shorter than the
                    // selection and no longer index-aligned with it.
                    if (thumpBitmap == null) {
                        orgFile.delete();
                        continue;
                    }
                    //4.按照格式保存到临时文件中
                    FileOutputStream thumpFos = new FileOutputStream(orgFile.getAbsolutePath());
                    // The bitmap is written as PNG, where the quality argument has no effect. The
                    // file keeps its .jpeg name, which is what cleanPhotoCache matches.
                    thumpBitmap.compress(Bitmap.CompressFormat.PNG, 100, thumpFos);
                    thumpFos.close();
                    // Recycling right after writing frees the pixel memory before the next photo
                    // is decoded.
                    thumpBitmap.recycle();
                    mCompressPhotoList.add(orgFile.getAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The listener receives whatever paths were produced, possibly none.
            if(DialogUtil.isShowing())
            {
                DialogUtil.dismissDialog();
            }
            mOnSelectPhotoListener.onPhotoResult(mCompressPhotoList,mPhotoType,getCallTimeStamp(),getPageInfo());
        }
    }

    public void setPageInfo(String pageInfo) {
        this.mPageInfo=pageInfo;
    }

    public String getPageInfo() {
        return this.mPageInfo;
    }

    public void setCallTimeStamp(String callTimeStamp) {
        this.mCallTimeStamp=callTimeStamp;
    }

    public String getCallTimeStamp(){
        return this.mCallTimeStamp;
    }

    /**
     * Random UUIDs keep repeated picks from reusing names in the shared photo directory.
     */
    public String[] createFileName(int fileNum) {
        String[] fileName = new String[fileNum];
        for (int i = 0; i < fileNum; i++) {
            fileName[i] = UUID.randomUUID().toString();
        }
        return fileName;
    }

    /**
     * Deletes only the .jpeg files in the directory PhotoCompTask writes to; other files and the
     * directory itself remain.
     */
    public static void cleanPhotoCache() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" +HsApplication.getInstance().getPackageName() + "/" + "photo");
        if (dir.exists()) {
            File[] associateFiles = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.getName().endsWith(".jpeg");
                }
            });
            if (associateFiles.length > 0) {
                for (int i = 0; i < associateFiles.length; i++) {
                    Log.e("clean", associateFiles[i].getAbsolutePath() + " : " + associateFiles[i].getName());
                    associateFiles[i].delete();
                }
            }
        }
    }
}
