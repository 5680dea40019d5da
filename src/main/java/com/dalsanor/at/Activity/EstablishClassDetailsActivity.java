/*
 * Shows one class's details and lets the user change or leave the class through the server's
 * ATServer endpoints. onCreate reads the class data from the intent extras and shows the class
 * code. Each onResume calls initView, which fills the labels from those extras and posts to
 * classDetails. The response sets the founder id and mState, and hides the founder-only switches
 * from other members. The founder can replace the class image (gallery pick, or camera then crop,
 * both compressed and uploaded) and edit the motto. Any member can confirm the exit or cancel
 * action, which sends mState to exitClass.
 */
package com.dalsanor.at.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.ClassMember;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.ClassMemberAdapter;
import com.dalsanor.at.utils.ImageCompressHelper;
import com.dalsanor.at.utils.ToastUtils;
import com.dalsanor.at.view.SelectPopupWindow;
import com.bumptech.glide.Glide;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.nanchen.compresshelper.CompressHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import okhttp3.Call;

public class EstablishClassDetailsActivity extends Activity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     * REQUEST_CAMERA_CODE tags the gallery picker, PHOTO_ALBUM the camera capture and
     * SHOW_PHOTO_ALBUM the crop, so the values must stay distinct.
     */
    public static final int REQUEST_CAMERA_CODE = 0x00;
    public static final int REQUEST_PREVIEW_CODE = 0x02;
    public static final int PHOTO_ALBUM = 0x03;
    public static final int SHOW_PHOTO_ALBUM = 0x04;

    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.rv_classHead)
    RelativeLayout mRvClassHead;
    @BindView(R.id.rv_className)
    RelativeLayout mRvClassName;
    @BindView(R.id.rv_classDeclaration)
    RelativeLayout mRvClassDeclaration;
    @BindView(R.id.rv_member)
    RecyclerView mRvMember;
    @BindView(R.id.sb_default)
    SwitchButton mSbDefault;
    @BindView(R.id.rl_sb_default)
    RelativeLayout mRlSbDefault;
    @BindView(R.id.sb_allowFriendsJoinClass)
    SwitchButton mSbAllowFriendsJoinClass;
    @BindView(R.id.rl_allowFriendsJoinClass)
    RelativeLayout mRlAllowFriendsJoinClass;
    @BindView(R.id.sb_needConfirmation)
    SwitchButton mSbNeedConfirmation;
    @BindView(R.id.rl_needConfirmation)
    RelativeLayout mRlNeedConfirmation;
    @BindView(R.id.classid)
    TextView classid;
    @BindView(R.id.tv_classCancellation)
    TextView mTvClassCancellation;
    @BindView(R.id.ll_classCancellation)
    LinearLayout mLlClassCancellation;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.ll_class)
    LinearLayout mLlClass;
    @BindView(R.id.className)
    TextView mClassName;
    @BindView(R.id.classDeclaration)
    TextView mClassDeclaration;
    @BindView(R.id.civ_classHead)
    CircleImageView mCivClassHead;
    /**
     * Parsed classDetails response, replaced on every resume and handed to the member grid
     * adapter.
     */
    private ClassMember mClassMember;
    private Bitmap mBitmap;
    /**
     * File the camera writes into and the crop overwrites. It must outlive openCamera, because
     * both later result cases read it again, and the results carry no image data.
     */
    private File image_camera;
    private int mVipClassCode;
    private long mClassCode;
    private ProgressDialog mProgressDialog;
    /**
     * Id of the first member in the classDetails response. It stays 0 until that response arrives
     * and gates the image and motto edits.
     */
    private int mFounderId;
    /**
     * Value sent to exitClass. It is -1 until classDetails answers, then 1 when the user is the
     * founder and 2 otherwise.
     */
    private int mState = -1;
    private int mClassId;
    private String mImageUrl;
    private String mClassNameExtra;
    private String mClassMotto;
    private int mUserId;
    /**
     * Path chosen in the gallery picker, read by amendUserPhotoS.
     */
    private String mFileName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_establish_class_details);
        ButterKnife.bind(this);
        mTvTilteName.setText("班级信息");
        Intent intent = getIntent();
        // Missing int and long extras fall back to 0, and missing string extras are null.
        mClassId = intent.getIntExtra("classId", 0);
        mUserId = intent.getIntExtra("userId", 0);
        mImageUrl = intent.getStringExtra("imageUrl");
        mClassNameExtra = intent.getStringExtra("className");
        mClassMotto = intent.getStringExtra("classMotto");
        mVipClassCode = intent.getIntExtra("vipClassCode", 0);
        mClassCode = intent.getLongExtra("classCode", 0);
        // A vip code of 0 counts as absent. For example, vipClassCode 0 with classCode 1234 shows
        // "1234", while vipClassCode 88 shows "88".
        if (mVipClassCode == 0) {
            classid.setText(mClassCode + "");
        } else {
            classid.setText(mVipClassCode + "");
        }
    }

    /**
     * Image and motto clicks act only for the founder. Before classDetails answers, mFounderId is
     * still 0, so these clicks pass only if mUserId is also 0.
     */
    @OnClick({R.id.ll_return, R.id.rv_classHead, R.id.rv_classDeclaration, R.id.ll_classCancellation, R.id.rv_adds})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.rv_classHead:
                if (mFounderId == mUserId) {
                    mRvClassHeadClick();
                }
                break;
            case R.id.rv_classDeclaration:
                if (mFounderId == mUserId) {
                    mRvClassDeclarationClick();
                }
                break;
            case R.id.ll_classCancellation:
                // Open to every user; whether it exits or cancels depends on mState at the moment
                // of confirmation.
                mLlClassCancellationClick();
                break;
        }
    }

    /**
     * 班训  的布局点击事件
     */
    private void mRvClassDeclarationClick() {
        // The current motto is passed as the baseline, so editDialog can detect an unchanged
        // submit.
        editDialog("修改班训", mClassDeclaration.getText().toString());
    }

    /**
     * 班徽  的布局父要点击事件
     * 设置popupWindow，弹出图库或者相机
     */
    private void mRvClassHeadClick() {
        // A new popup is built on each click. Gallery opens the single-select picker without its
        // camera tile; camera keeps the returned file for the result handlers.
        SelectPopupWindow popupWindow = null;
        if (popupWindow == null) {
            popupWindow = new SelectPopupWindow(this);
            popupWindow.setOnItemClickListener(new SelectPopupWindow.OnItemClickListener() {
                @Override
                public void onGallery() {
                    PhotoPickerIntent intent = new PhotoPickerIntent(EstablishClassDetailsActivity.this);
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setShowCarema(false); // 不显示拍照
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                }

                @Override
                public void onCamera() {
                    // Stored so the PHOTO_ALBUM and SHOW_PHOTO_ALBUM results can find the captured
                    // image.
                    image_camera = openCamera();
                }
            });
        }

        popupWindow.show(mCivClassHead, Gravity.BOTTOM, 0, 0);
    }

    /*打开相机，拍照结果写入缓存文件（兼容7.0的FileProvider）*/
    public File openCamera() {
        // 在外部缓存目录中准备图片文件
        File temp = new File(getExternalCacheDir(), UUID.randomUUID().toString() + ".png");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.dalsanor.at.fileprovider", temp);
        } else {
            uri = Uri.fromFile(temp);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes to the URI and returns no data, which is why the
        // File is returned and kept.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, PHOTO_ALBUM);
        return temp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results fall through with no action.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // The picker returns paths under "select_result". In single mode only the
                    // first entry is used.
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    refreshAdpater(list);
                    break;
                case PHOTO_ALBUM:
                    Uri uri;
                    // The URI is rebuilt for the same file as in openCamera. The crop then writes
                    // back into that file, which is what SHOW_PHOTO_ALBUM uploads.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(EstablishClassDetailsActivity.this, "com.dalsanor.at.fileprovider", image_camera);
                    } else {
                        uri = Uri.fromFile(image_camera);
                    }
                    cropImage(uri);
                    break;
                case SHOW_PHOTO_ALBUM:
                    amendUserPhoto(image_camera.getAbsolutePath());
                    break;
            }
        }
    }

    private void refreshAdpater(ArrayList<String> paths) {  //路径
        // An empty list would throw IndexOutOfBoundsException here.
        mFileName = paths.get(0);
        amendUserPhotoS();
    }

    private void cropImage(Uri uri) {
        // The grant flags let the cropper read and write the content URI. Aspect 80:80 means a 1:1
        // square, scaled to 800x800 pixels. The crop output overwrites the input URI instead of
        // coming back in the result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 80);
        intent.putExtra("aspectY", 80);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, SHOW_PHOTO_ALBUM);
    }

    /**
     * 发送图片压缩之后的图片
     */
    private void amendUserPhotoS() {
        // No picked path: show a toast and upload nothing.
        if (mFileName == null) {
            Toast.makeText(this, "请选择头像不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        final File file = new File(mFileName);
        // The compressed copy is what gets uploaded, under the picked path plus ".jpg"; for
        // example, "/x/a.png" is sent as "/x/a.png.jpg".
        File newFile = CompressHelper.getDefault(this).compressToFile(file);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
        } else {
            // Kept in the field so both callbacks, and the exit flow, can dismiss it.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("正在上传。。。");
            mProgressDialog.show();

            // userId is sent as mFounderId; the click gate means it equals mUserId whenever this
            // runs.
            OkHttpUtils.post()
                    .url("https://api.classroom.example/ATServer/uploadClassImg")
                    .addParams("classId", mClassId + "")
                    .addParams("userId", mFounderId + "")
                    .addFile("imageFile", mFileName + ".jpg", newFile)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(EstablishClassDetailsActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mProgressDialog.dismiss();
                            ToastUtils.showShort(EstablishClassDetailsActivity.this, "上传成功");
                            // Concatenating with "" turns the File into its path; the compressed
                            // image is then shown as the new class image.
                            mBitmap = BitmapFactory.decodeFile(newFile + "");
                            mCivClassHead.setImageBitmap(mBitmap);
                        }
                    });
        }
    }

    /**
     * 压缩裁剪后的图片并上传
     */
    private void amendUserPhoto(final String path) {
        // The dialog is shown before compression, which runs through ImageCompressHelper and
        // reports back by listener; the upload starts only from onSuccess.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在上传。。。");
        mProgressDialog.show();
        // A random UUID name keeps each compressed output from colliding with earlier cache files.
        final File image = new File(getExternalCacheDir(), UUID.randomUUID().toString() + ".png");
        ImageCompressHelper.compress(new File(path), image, new ImageCompressHelper.OnCompletionListener() {
            @Override
            public void onSuccess() {
                // Sends the compressed copy, using the cropped file's path as the upload file
                // name.
                OkHttpUtils.post()
                        .url("https://api.classroom.example/ATServer/uploadClassImg")
                        .addParams("classId", mClassId + "")
                        .addParams("userId", mFounderId + "")
                        .addFile("imageFile", path + "", image)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort(EstablishClassDetailsActivity.this, "上传失败");
                                mProgressDialog.dismiss();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                mProgressDialog.dismiss();
                                ToastUtils.showShort(EstablishClassDetailsActivity.this, "上传成功");
                                Bitmap bitmap = BitmapFactory.decodeFile(image + "");
                                mCivClassHead.setImageBitmap(bitmap);
                            }
                        });
            }

            @Override
            public void onFail() {

            }
        });
    }

    private void mLlClassCancellationClick() {
        // On confirm, posts exitClass with mState (1 for the founder, 2 for other members). Any
        // server response returns to MyClassActivity, and this activity finishes.
        new AlertDialog.Builder(this).setTitle("提示")
                .setIcon(R.mipmap.ic_launcher)
                .setMessage("是否退出班级？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OkHttpUtils.post()
                                .url("https://api.classroom.example/ATServer/exitClass")
                                .addParams("state", mState + "")
                                .addParams("classId", mClassId + "")
                                .addParams("userId", mUserId + "")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Toast.makeText(EstablishClassDetailsActivity.this, "无法连接服务器", Toast.LENGTH_SHORT).show();
                                        // This flow never creates a dialog itself; one exists only
                                        // if an upload ran earlier, hence the null checks.
                                        if (mProgressDialog != null) {
                                            mProgressDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (mProgressDialog != null) {
                                            mProgressDialog.dismiss();
                                        }
                                        Intent intent = new Intent(getApplicationContext(), MyClassActivity.class);
                                        // CLEAR_TOP brings an existing MyClassActivity forward and
                                        // removes every activity above it in the task.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Runs on every resume, so it also re-fetches after returning from the picker, camera or crop.
     * Labels and the image load from the intent extras first; the member grid and role appear only
     * after classDetails answers.
     */
    private void initView() {
        mClassName.setText(mClassNameExtra);
        mClassDeclaration.setText(mClassMotto);
        Glide.with(getApplicationContext())
                .load(mImageUrl)
                .into(mCivClassHead);
        OkHttpUtils.post()
                .url("https://api.classroom.example/ATServer/classDetails")
                .addParams("classId", mClassId + "")
                .addParams("userId", mUserId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(EstablishClassDetailsActivity.this, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mClassMember = new Gson().fromJson(response, ClassMember.class);
                        // Members are laid out five per row.
                        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 5);
                        mRvMember.setLayoutManager(layoutManager);
                        // The first listed member is taken as founder. A null list leaves
                        // mFounderId at its previous value, which is 0 on the first load.
                        if (mClassMember.object != null) {
                            mFounderId = mClassMember.object.get(0).userId;
                        }
                        ClassMemberAdapter classMemberAdapter = new ClassMemberAdapter(mClassMember, EstablishClassDetailsActivity.this);
                        mRvMember.setAdapter(classMemberAdapter);
                        mLlClass.setVisibility(View.VISIBLE);

                        // Non-founders see the exit label, the three switch rows are hidden, and
                        // mState becomes 2. The founder sees the cancel label and mState becomes
                        // 1.
                        if (mFounderId != mUserId) {
                            mTvClassCancellation.setText("退出班级");
                            mRlSbDefault.setVisibility(View.GONE);
                            mRlAllowFriendsJoinClass.setVisibility(View.GONE);
                            mRlNeedConfirmation.setVisibility(View.GONE);
                            mState = 2;
                        } else {
                            mTvClassCancellation.setText("注销班级");
                            mState = 1;
                        }
                    }
                });

    }

    /**
     * Edit dialog with text as its title and content as the baseline; the field is prefilled from
     * the current motto label. Confirm compares the edit with content: an equal string shows "未修改"
     * and sends nothing. Otherwise it posts amendClassInfo and updates the label only in
     * onResponse.
     */
    private void editDialog(String text, final String content) {
        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        dialog.setContentView(R.layout.me_dialog);
        dialog.setCancelable(true);
        TextView title = dialog.findViewById(R.id.tv_score);
        final EditText tv = dialog.findViewById(R.id.tv);
        TextView no = dialog.findViewById(R.id.no);
        TextView yes = dialog.findViewById(R.id.yes);
        title.setText(text);
        tv.setText(mClassDeclaration.getText());
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence contents = tv.getText();
                // Plain string equality. For example, a baseline of "Work hard" resubmitted
                // unchanged sends no request, while any added space counts as a change.
                if (contents.toString().equals(content)) {
                    ToastUtils.showShort(EstablishClassDetailsActivity.this, "未修改");
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    //修改班训的链接 classId classMotto
                    OkHttpUtils.post()
                            .url("https://api.classroom.example/ATServer/amendClassInfo")
                            .addParams("classId", mClassId + "")
                            .addParams("userId", mUserId + "")
                            .addParams("classMotto", contents + "")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // On error nothing happens, so the label keeps the old motto.
                                    mClassDeclaration.setText(contents);
                                }
                            });
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on the first start and again after each return from another
        // activity, reloading the class details each time.
        initView();
    }
}
