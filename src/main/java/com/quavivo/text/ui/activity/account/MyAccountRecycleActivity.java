/*
 * Lets the user attach photos and a description for account recycling, compresses each picked
 * photo in the background and builds a multipart form of the picked files. Tapping the add button
 * opens a bottom chooser whose callbacks launch the camera or a multi-select gallery. Both report
 * to mOnHanlderResultCallback, which appends paths to mOrigList, rebuilds the four-column grid,
 * makes one UUID name per list entry and starts PhotoCompTask. onActivityResult removes the
 * entries named by the indices in a returned "delArr", and submit turns the adapter's current
 * paths into form parts. mOrigList, fileName and the progress dialog are shared by the callback,
 * the task and the result handler.
 */
package com.quavivo.text.ui.activity.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.quavivo.text.R;
import com.quavivo.text.adapter.GalleryRcyImageAdapter;
import com.quavivo.text.base.HsApplication;
import com.quavivo.text.ui.activity.BaseAct;
import com.quavivo.text.ui.dialog.ChooseCameraOrDICMDlg;
import com.quavivo.text.util.Comm;
import com.quavivo.text.util.ImgUtil;
import com.quavivo.text.view.HeadView;
import com.quavivo.text.view.RippleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 帐号回收页面
 */
public class MyAccountRecycleActivity extends BaseAct implements ChooseCameraOrDICMDlg.OnChooseDlgListner {

    /**
     * Page name returned by getPage.
     */
    public static final String LOGIN_MY_ACCOUNT_RECYCLE_PAGE="LOGIN_MY_ACCOUNT_RECYCLE_PAGE";
    public static final int MY_ACCOUNT_RECYCLE_REQUEST_CODE=123;

    /**
     * Set in setupUI and cleared in onDestroy, it exposes the live activity through getInstance.
     */
    private static MyAccountRecycleActivity instance;
    @BindView(R.id.headView)
    HeadView mHeadView;
    @BindView(R.id.accountDescEdt)
    EditText accountDescEdt;
    @BindView(R.id.rcy_game_imgs)
    RecyclerView rcyGameImgs;
    @BindView(R.id.takeMdaBtnTxtV)
    TextView takeMdaBtnTxtV;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_account_recycle;
    }

    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");

    @Override
    protected String getPage() {
        return LOGIN_MY_ACCOUNT_RECYCLE_PAGE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        mHeadView.getTitleTxtV().setText("我要回收");
        RippleView backImg = mHeadView.getLeftRv();
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Sizes the add-photo button to 120 by 80 dp, converted to pixels.
        ViewGroup.LayoutParams para=takeMdaBtnTxtV.getLayoutParams();
        para.width=(int) Comm.dp2Px(this,120f);
        para.height=(int)Comm.dp2Px(this,80f);
        takeMdaBtnTxtV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseOrTakePhoto();
            }
        });
        instance = this;
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * 获取当前Activity类的实例对象
     * @return 当前Activity类的实例对象
     */
    public static MyAccountRecycleActivity getInstance()
    {
        // Returns null before setupUI runs and after onDestroy.
        return instance;
    }
    public void chooseOrTakePhoto(){
        // The chooser sits at the bottom of the window, closes on an outside touch and reports the
        // chosen action back through OnTakePhotoClick or OnChoosePhotoClick.
        ChooseCameraOrDICMDlg chooseCheckDlg = new ChooseCameraOrDICMDlg(MyAccountRecycleActivity.this, false);
        chooseCheckDlg.setCanceledOnTouchOutside(true);
        Window window = chooseCheckDlg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        chooseCheckDlg.setChgDlgListner(MyAccountRecycleActivity.this);
        chooseCheckDlg.show();
    }
    GalleryRcyImageAdapter adapter;
    @Override
    public void OnTakePhotoClick() {
        // The camera uses request code 1000 and the gallery 1001; both share one result callback,
        // which does not look at the code.
        GalleryFinal.openCamera(1000, mOnHanlderResultCallback);
    }

    @Override
    public void OnChoosePhotoClick() {
        // The gallery allows up to 9 photos per pick, with rotation and preview enabled.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(9)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .build();
        GalleryFinal.openGalleryMuti(1001, functionConfig, mOnHanlderResultCallback);
    }
    /**
     * Absolute paths of the compressed copies, appended by PhotoCompTask in the order the photos
     * decode.
     */
    public List<String> mCompressPhotoList = new ArrayList<>();
    /**
     * Picked photo paths plus one "native" marker entry; the grid adapter shows this list, and
     * deletion indices are shifted by one for the marker.
     */
    public List<String> mOrigList=new ArrayList<>();
    /**
     * One UUID per mOrigList entry, read by PhotoCompTask at the same index.
     */
    public String[] fileName;
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
         // The non-cancelable loading dialog stays up until PhotoCompTask finishes.
         progressDialog = new Dialog(mContext, R.style.progress_dialog);
            progressDialog.setContentView(R.layout.dialog_loading);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
            msg.setText(R.string.loading);
            progressDialog.show();
            // Drops the earlier marker and re-adds it just before the first path of this batch.
            // Example: [native, a] plus a pick of b and c becomes [a, native, b, c]. An empty pick
            // removes the marker and adds none.
            if(resultList!=null&& mOrigList.contains("native")){ mOrigList.remove("native");}
            for (int i = 0; i < resultList.size(); i++) {
                if(i==0){mOrigList.add("native");}
                mOrigList.add(resultList.get(i).getPhotoPath());
            }
        // The add button is hidden once the list has any entry, and nothing in this class shows it
        // again.
        if(mOrigList.size()>0){ takeMdaBtnTxtV.setVisibility(View.GONE); }
            rcyGameImgs.setLayoutManager(new GridLayoutManager(MyAccountRecycleActivity.this, 4));
           // A fresh adapter is created on each pick over the same mOrigList.
           adapter = new GalleryRcyImageAdapter(MyAccountRecycleActivity.this,mOrigList,true);
            rcyGameImgs.setAdapter(adapter);
           // Names are made for the whole list, so earlier photos are compressed again under new
           // names.
           fileName=createFileName(mOrigList.size());
            new PhotoCompTask().execute();
        }
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }

    };
    /**
     * Returns sum random UUID strings; a sum of zero gives an empty array.
     */
    public String[] createFileName(int sum){
        String[] str=new String[sum];
        for (int i = 0; i < sum; i++) {
            str[i]= UUID.randomUUID().toString();
        }
        return str;
    }
    public void submit(){
        upImage();
    }
    /**
     * Reloads mOrigList from the adapter's current data before building the form.
     */
    public void upImage(){
        mOrigList=GalleryRcyImageAdapter.getInstance().getData();
        MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);
       // Covers every entry. Paths with no file, such as "native", are skipped by
       // exists().
       for (int i = 0; i <mOrigList.size(); i++) {
           File orgFile=new File(mOrigList.get(i));
           if(orgFile.exists()){
               // Each existing file becomes an "img" part under its own file name, with
               // MEDIA_TYPE_PNG as its content type.
               builder.addFormDataPart("img",orgFile.getName(),RequestBody.create(MEDIA_TYPE_PNG,orgFile));
           }
        }
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder().post(requestBody).url("http://wwww.baidu.com").build();
    }

    /**
     * Takes no input and returns an empty string; onPostExecute only uses its completion to close
     * the dialog.
     */
    public class PhotoCompTask extends AsyncTask<String,Void,String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                for (int i = 0; i < mOrigList.size(); i++) {
                    // The output file PHOTO_DIR/<uuid>.jpg is created before decoding, so it
                    // exists even when the entry does not decode.
                    File file=new File(HsApplication.PHOTO_DIR+"/"+fileName[i]+".jpg");
                    file.createNewFile();
                    String origPath=mOrigList.get(i);
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // The first pass decodes bounds only, filling outWidth and outHeight without
                    // allocating pixels.
                    opts.inJustDecodeBounds = true;
                    opts.inPreferredConfig = Bitmap.Config.RGB_565;
                    opts.inPurgeable = true;
                    opts.inInputShareable = true;
                    BitmapFactory.decodeFile(origPath, opts);
                    int w = opts.outWidth;
                    int h = opts.outHeight;
                    opts.inJustDecodeBounds = false;
                    int maxW = (int)Comm.dp2Px(mContext,80);
                    int maxH = (int)Comm.dp2Px(mContext,120);
                    int maxW1 =900;
                    int maxH1 =850;
                    // Photos over 650 wide or 600 high are subsampled toward 900x850 when
                    // landscape or square and toward 850x900 when portrait; smaller ones decode at
                    // full size. Example: 640x590 keeps sample size 1, while 700x500 takes the
                    // landscape target.
                    if (w > 650 || h > 600) {
                        if(w>=h){  opts.inSampleSize = ImgUtil.findBestSampleSize(w, h, maxW1, maxH1);}
                        else   {  opts.inSampleSize = ImgUtil.findBestSampleSize(w, h, 850, 900); }
                    } else {
                        opts.inSampleSize = 1;
                    }
                    Bitmap thumb = BitmapFactory.decodeFile(origPath, opts);
                    // Entries that fail to decode, such as the "native" marker, get no compressed
                    // path.
                    if (thumb == null) {
                        continue;
                    }
                    FileOutputStream thumpOut = new FileOutputStream(file.getAbsolutePath());
                    // Written as PNG at quality 100; PNG ignores the quality value, so only the
                    // subsampling reduces the size.
                    thumb.compress(Bitmap.CompressFormat.PNG, 100, thumpOut);
                    thumpOut.close();
                    thumb.recycle();
                    mCompressPhotoList.add(file.getAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "";
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(progressDialog!=null){ progressDialog.dismiss(); }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 is handled; "delArr" holds the grid positions to delete.
        if(resultCode==0){
            ArrayList<Integer> deleteArray=data.getIntegerArrayListExtra("delArr");
            if(deleteArray!=null&&deleteArray.size()>0){
                List<String> deleteList=new ArrayList<>();
                // Removing from the highest index down keeps the lower positions valid. Example:
                // delArr [0, 2] removes list index 3, then 1.
                Collections.sort(deleteArray, Collections.reverseOrder());
                for (int i = 0; i < deleteArray.size(); i++) {
                    String path=mOrigList.remove(deleteArray.get(i)+1);
                    deleteList.add(path);
                    Log.e("delete_photo_path",path);
                }
                // After deletions the grid is rebuilt on a new adapter.
                adapter = new GalleryRcyImageAdapter(MyAccountRecycleActivity.this,mOrigList,true);
                rcyGameImgs.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        if(mOrigList.size()>0){ takeMdaBtnTxtV.setVisibility(View.GONE); }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static field only if it still points here, so the reference to a newer
        // instance survives.
        if (instance == this) {
            instance = null;
        }
    }
}
