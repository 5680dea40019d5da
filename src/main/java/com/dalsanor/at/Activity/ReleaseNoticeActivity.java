/*
 * Composes a class announcement with a title, body and optional single image, then posts it to the
 * server. onCreate reads the class and user ids from the launching intent, and onViewClicked sends
 * clicks to back, publish or the image chooser. Choosing a picture from the gallery or the camera
 * ends in onActivityResult, which stores the file path in mFileName and shows a preview. publish
 * later reads that path to choose between a multipart upload with the image and a text-only
 * request. A successful response closes the screen; a failure shows a toast and keeps the input.
 */
package com.dalsanor.at.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.R;
import com.dalsanor.at.utils.ToastUtils;
import com.dalsanor.at.view.SelectPopupWindow;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;

public class ReleaseNoticeActivity extends Activity {

  @BindView(R.id.ll_account_return)
  LinearLayout mLlAccountReturn;
  @BindView(R.id.tv_tilte_name)
  TextView mTvTilteName;
  @BindView(R.id.ll_class)
  LinearLayout mLlClass;
  @BindView(R.id.et_title)
  EditText mEtTitle;
  @BindView(R.id.et_text)
  EditText mEtText;
  @BindView(R.id.ll_image)
  LinearLayout mLlImage;
  @BindView(R.id.img_release)
  ImageView mImgRelease;

  /**
   * Shown while a post request is in flight and dismissed in both callbacks of that request.
   */
  private ProgressDialog progressDialog;
  /*班级Id*/
  private int mClassId;
  /*用户Id*/
  private int mUserId;
  /*photp文件路径*/
  private String mFileName;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_release_notice);
    ButterKnife.bind(this);

    Intent intent = getIntent();
    // Missing extras default to 0, and those zeros are still sent to the server as the string "0".
    mClassId = intent.getIntExtra("classId", 0);
    mUserId = intent.getIntExtra("userId", 0);
    //dialog
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("正在发布。。。");

  }

  /**
   * These three ids are the same three views the generated binding gives click listeners, so each
   * click it forwards lands in one of these cases.
   */
  @OnClick({R.id.ll_account_return, R.id.ll_class, R.id.ll_image})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_account_return:
        finish();
        break;
      case R.id.ll_class:
        publish();
        break;
      case R.id.ll_image:
        llImageClick();
        break;
    }
  }

  /**
   * Validation stops at the first empty field, checking the title before the body, and shows a
   * toast without sending a request. If an image path was recorded, the file must still exist on
   * disk; if no path was recorded, the text-only request below is sent.
   */
  private void publish() {
    String title = mEtTitle.getText().toString();
    String text = mEtText.getText().toString();

    if (title.equals("")) {
      ToastUtils.showShort(ReleaseNoticeActivity.this, "请输入标题");
    } else if (text.equals("")) {
      ToastUtils.showShort(ReleaseNoticeActivity.this, "请输入正文");
    } else if (mFileName != null) {
      File file = new File(mFileName);

      if (!file.exists()) {
        ToastUtils.showShort(ReleaseNoticeActivity.this, "文件不存在");
      } else {
        // The dialog is shown before the request is queued so it covers the whole round trip.
        progressDialog.show();

        // The ids become decimal strings by concatenation, so class 12 is sent as "12". The image
        // part's filename is the stored path with .jpg appended.
        OkHttpUtils.post()
            .url("https://www.api.example/ATServer/addClassAnnouncement")
            .addParams("classId", mClassId + "")
            .addParams("userId", mUserId + "")
            .addParams("announcementTitle", title)
            .addParams("announcementText", text)
            .addFile("imageFile", mFileName + ".jpg", file)
            .build()
            .execute(new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                ToastUtils.showShort(ReleaseNoticeActivity.this, "发送失败");
              }

              @Override
              public void onResponse(String response, int id) {
                progressDialog.dismiss();
                ReleaseNoticeActivity.this.finish();
              }
            });

      }
    } else {
      // Same request as above without the image part, used when no picture has been chosen.
      progressDialog.show();
      OkHttpUtils.post()
          .url("https://www.api.example/ATServer/addClassAnnouncement")
          .addParams("classId", mClassId + "")
          .addParams("userId", mUserId + "")
          .addParams("announcementTitle", title)
          .addParams("announcementText", text)
          .build()
          .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
              progressDialog.dismiss();
              ToastUtils.showShort(ReleaseNoticeActivity.this, "发送失败");
            }

            @Override
            public void onResponse(String response, int id) {
              progressDialog.dismiss();
              ReleaseNoticeActivity.this.finish();
            }
          });

    }
  }

  //----------------------照片---------------------------------
  public static final int REQUEST_CAMERA_CODE = 0;
  public static final int REQUEST_PREVIEW_CODE = 2;
  /*调用本机拍照*/
  private String uri;
  public static final int PHOTO_ALBUM = 3;
  public static final int SHOW_PHOTO_ALBUM = 4;


  /**
   * Shows a chooser popup anchored at the bottom of the image preview. Gallery starts a
   * single-select picker with no camera tile and returns under REQUEST_CAMERA_CODE; camera goes
   * through openCamera and returns under PHOTO_ALBUM.
   */
  private void llImageClick() {
    SelectPopupWindow popupWindow = null;
    if (popupWindow == null) {
      popupWindow = new SelectPopupWindow(ReleaseNoticeActivity.this);
      popupWindow.setOnItemClickListener(new SelectPopupWindow.OnItemClickListener() {

        @Override
        public void onGallery() {
          //相册
          PhotoPickerIntent intent = new PhotoPickerIntent(ReleaseNoticeActivity.this);
          intent.setSelectModel(SelectModel.SINGLE);
          intent.setShowCarema(false); // 是否显示拍照
          startActivityForResult(intent, REQUEST_CAMERA_CODE);

        }

        @Override
        public void onCamera() {
          //照相机
          openCamera();
        }
      });
    }

    popupWindow.show(mImgRelease, Gravity.BOTTOM, 0, 0);
  }

  /**
   * 选图、预览与相机返回结果处理
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored, so mFileName and the preview keep their previous
    // values.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_CAMERA_CODE:
          ArrayList<String> list = data.getStringArrayListExtra("select_result");
          refreshAdpater(list);
          break;
        case REQUEST_PREVIEW_CODE:
          refreshAdpater(data.getStringArrayListExtra("preview_result"));// 预览界面返回后刷新
          break;
        case PHOTO_ALBUM:
          // The camera result is saved only when external storage is mounted. The pattern
          // yyyyMMdd_hhmmss uses a 12-hour hour field and gives eight digits, an underscore, six
          // digits and then .jpg.
          if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String name = new DateFormat().format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
            Toast.makeText(this, name, Toast.LENGTH_LONG).show();

            // The camera returns its image as a Bitmap under the data extra, which is written as a
            // JPEG at quality 100 into /sdcard/myImage.
            Bundle bundle = data.getExtras();
            //获取相机返回的数据，并转换为Bitmap图片格式
            Bitmap bitmap = (Bitmap) bundle.get("data");
            FileOutputStream outputStream = null;

            File file = new File("/sdcard/myImage/");
            file.mkdirs();// 创建文件夹

            // mFileName is set before the write, so if opening the stream fails, publish finds no
            // file and shows its missing-file toast instead of uploading.
            mFileName = "/sdcard/myImage/" + name;

            try {
              outputStream = new FileOutputStream(mFileName);
              bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);// 把数据写入文件
            } catch (FileNotFoundException e) {
              e.printStackTrace();
            } finally {
              if (outputStream != null) {
                try {
                  outputStream.flush();
                  outputStream.close();
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }
            }
            mImgRelease.setImageBitmap(bitmap);
          }
          break;
      }

    }
  }

  /**
   * Records and previews only the first path. An empty list makes get(0) throw
   * IndexOutOfBoundsException, and a path that cannot be decoded makes decodeFile return null.
   */
  private void refreshAdpater(ArrayList<String> paths) {
    mFileName = paths.get(0);
    Bitmap bitmap = BitmapFactory.decodeFile(paths.get(0));

    mImgRelease.setImageBitmap(bitmap);
  }

  //---------------------------<<<调用相机

  /**
   * 调用系统相机
   */
  public void openCamera() {
    // Uses request code PHOTO_ALBUM, which onActivityResult handles by reading the Bitmap from the
    // result's data extra.
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra("return-data", false);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
    startActivityForResult(intent, PHOTO_ALBUM);

  }

  //---------------------------照片-----------------------------------------------------
}
