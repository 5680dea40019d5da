/*
 * Shows and edits the signed-in user's profile: id, nickname, sex, birthday, introduction, address
 * and avatar. On create it reads these values from the "SP" shared preferences and an avatar file
 * on external storage. A click on a row opens a dialog or picker, which posts the changed field
 * with the user id through OkHttpUtils; on a response the new value is written back to the same
 * preferences, so the next visit shows it. The birthday, address and text dialogs clear the shared
 * map field before use. The avatar comes from a single-image gallery pick or a camera capture
 * followed by the system crop, and both routes end in a multipart upload; logout clears the
 * preferences, deletes the stored avatar and opens the login screen.
 */
package com.dalsanor.at.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.dalsanor.at.Bean.MyUserImgBean;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.FileSPUtil;
import com.dalsanor.at.utils.ImageCompressHelper;
import com.dalsanor.at.utils.ToastUtils;
import com.dalsanor.at.utils.Util;
import com.dalsanor.at.view.SelectPopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityPickerView;
import com.lvfq.pickerviews.TimePickerView;
import com.nanchen.compresshelper.CompressHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * Introduce：个人信息界面
 */

public class UserManage extends Activity {
    /**
     * Request codes that onActivityResult switches on; this one comes back from the single-image
     * gallery picker started in mRrHeadClick.
     */
    public static final int REQUEST_CAMERA_CODE = 0x00;
    public static final int REQUEST_PREVIEW_CODE = 0x02;
    /**
     * Comes back after the camera capture started in openCamera; that result is then passed on to
     * cropImage.
     */
    public static final int PHOTO_ALBUM = 3;
    /**
     * Comes back after the system crop, which wrote its output over the camera file held in
     * image_camera.
     */
    public static final int SHOW_PHOTO_ALBUM = 4;

    /**
     * Loaded from preferences with a default of 0, and sent as the string "userId" with every
     * request.
     */
    private int mUserId;
    private String mName;
    private String mUserSex;
    private String mIntroduction;
    private String mBirthDay;
    private String mUserAdress;
    /**
     * Overwritten by each address selection; the label is composed from these three values in
     * mLlUserCityClick.
     */
    private String province1 = "";
    private String city1 = "武汉";
    private String district1 = "江汉区";
    private String mMSchools = "幼儿园";
    /**
     * Path of the gallery-picked image, taken as the first entry of the picker's result list.
     */
    private String mFileName;
    private ProgressDialog mProgressDialog;
    /**
     * File created by openCamera; it is read again when both the capture result and the crop
     * result arrive, so it has to hold the same file across both round trips.
     */
    private File image_camera;
    private Uri url;

    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.circleImageView)
    CircleImageView mCircleImageView;
    @BindView(R.id.rr_head)
    RelativeLayout mRrHead;
    @BindView(R.id.tv_uesrid)
    TextView mTvUesrid;
    @BindView(R.id.ll_uesrName)
    LinearLayout mLlUesrName;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_userSex)
    LinearLayout mLlUserSex;
    @BindView(R.id.tv_userSex)
    TextView mTvUserSex;
    @BindView(R.id.ll_userBirthday)
    LinearLayout mLlUserBirthday;
    @BindView(R.id.tv_userBirthday)
    TextView mTvUserBirthday;
    @BindView(R.id.ll_userIntroduce)
    LinearLayout mLlUserIntroduce;
    @BindView(R.id.tv_userIntroduce)
    TextView mTvUserIntroduce;
    @BindView(R.id.ll_userCity)
    LinearLayout mLlUserCity;
    @BindView(R.id.tv_userCity)
    TextView mTvUserCity;
    @BindView(R.id.rv_user_out)
    TextView mRvUserOut;

    /**
     * Decoded cropped image, shown in the avatar view once the upload gets a response.
     */
    private Bitmap mBitmap;
    private Uri mUriCamera;

    /**
     * Request parameters reused by every amendMyInfo post; entries stay until clear() is called,
     * so a later request also carries keys left by an earlier one.
     */
    Map<String, String> map = new HashMap<>();//数据传入键值对

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // Binding has to follow setContentView so that the @BindView fields are non-null before
        // initData writes to them.
        ButterKnife.bind(this);
        mTvTilteName.setText("账户管理");
        mIvMenu.setVisibility(View.GONE);

        initData();
    }

    private void initData() {
        // Missing keys fall back to id 0 and empty strings, so a cleared store shows "0" and blank
        // rows.
        SharedPreferences sp = getApplicationContext().getSharedPreferences("SP", Context.MODE_PRIVATE);
        mUserId = sp.getInt("id", 0);
        mName = sp.getString("name", "");
        mUserSex = sp.getString("userSex", "");
        mIntroduction = sp.getString("introduction", "");
        mBirthDay = sp.getString("birthDay", "");
        mUserAdress = sp.getString("userAdress", "");

        mTvUesrid.setText(mUserId + "");
        mTvName.setText(mName);
        mTvUserSex.setText(mUserSex);
        mTvUserBirthday.setText(mBirthDay);
        mTvUserIntroduce.setText(mIntroduction);
        mTvUserCity.setText(mUserAdress);

        // 取出文件夹里面的图片(登录过但未退出情况下)
        String path = Environment.getExternalStorageDirectory() + "/com.dalsanor.at/w65/icon_bitmap/myicon.jpg";
        File file = new File(path);
        Bitmap diskBitmap = FileSPUtil.getDiskBitmap(file.toString());
        // getDiskBitmap returning null covers both a missing file and one that fails to decode.
        if (diskBitmap != null) {
            mCircleImageView.setImageBitmap(diskBitmap);
        }else{
            mCircleImageView.setImageResource(R.drawable.img_circle_avatar_weodenglu);
        }
    }

    /**
     * Rows that open text entry, a date picker or an address picker hide the soft keyboard first.
     */
    @OnClick({R.id.ll_return, R.id.ll_uesrName, R.id.ll_userSex, R.id.ll_userBirthday, R.id.ll_userIntroduce, R.id.ll_userCity, R.id.rr_head, R.id.rv_user_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.rr_head:
                mRrHeadClick();
                break;
            case R.id.ll_uesrName:
                hideKeyboard();
                mLlUesrNameClick();
                break;
            case R.id.ll_userSex:
                mLlUserSexClick();
                break;
            case R.id.ll_userBirthday:
                hideKeyboard();
                mLlUserBirthdayClick();
                break;
            case R.id.ll_userIntroduce:
                hideKeyboard();
                mLlUserIntroduceClick();
                break;
            case R.id.ll_userCity:
                hideKeyboard();
                mLlUserCityClick();
                break;
            case R.id.rv_user_out:
                logoutDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Has no confirm button: any change of the checked radio button posts the new sex immediately.
     */
    private void mLlUserSexClick() {
        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_sex);
        dialog.setCancelable(true);
        TextView score = dialog.findViewById(R.id.tv_score);
        score.setText("选择性别");
        RadioGroup group = dialog.findViewById(R.id.radioGroup);
        //绑定监听器
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            //选中radioButton对象，获取其id值，为了获取选中radioButton 上的文本
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's text is what gets sent, so the labels in dialog_sex double
                // as the server values.
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = dialog.findViewById(radioButtonId);
                final CharSequence text = rb.getText();
                map.put("userId", mUserId + "");
                map.put("userSex", text + "");
                final String finalSex = text + "";
                OkHttpUtils
                        .post()
                        .url("https://www.app.example/ATServer/amendMyInfo")
                        .params(map)
                        .build()
                        .execute(new StringCallback() {
                            // On failure the dialog closes with a toast, and the label and
                            // preferences keep the old value.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort(UserManage.this, "提交失败");
                                dialog.dismiss();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The label and the stored value change only after a response;
                                // commit writes synchronously before the dialog closes.
                                mTvUserSex.setText(finalSex);
                                SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
                                SharedPreferences.Editor edit = sp.edit();
                                edit.putString("userSex", text + "");
                                edit.commit();
                                dialog.dismiss();
                            }
                        });
            }
        });
        dialog.show();
    }

    /**
     * Dates come back formatted as yyyy-MM-dd, for example 1990-05-01, and are sent in that form.
     */
    private void mLlUserBirthdayClick() {
        map.clear();
        TimePickerView.Type type = TimePickerView.Type.YEAR_MONTH_DAY;
        String format = "yyyy-MM-dd";
        //时间选择后回调
        Util.alertTimerPicker(this, type, format, new Util.TimerPickerCallBack() {
            @Override
            public void onTimeSelect(String date) {
                // The label is set before the request, so it shows the picked date even when the
                // request fails.
                mTvUserBirthday.setText(date);
                map.put("userId", mUserId + "");
                map.put("birthDay", date);
                OkHttpUtils
                        .post()
                        .url("https://www.app.example/ATServer/amendMyInfo")
                        .params(map)
                        .build()
                        .execute(new StringCallback() {
                            // Failures are silent here, and the preferences keep the previous
                            // birthday.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
                                SharedPreferences.Editor edit = sp.edit();
                                // The stored value is read from the label, which at that point
                                // holds the most recently picked date.
                                CharSequence text = mTvUserBirthday.getText();
                                edit.putString("birthDay", text + "");
                                edit.commit();
                            }
                        });
            }
        });
    }

    private void mLlUserIntroduceClick() {
        editDialog("个人介绍", mIntroduction);
    }

    /**
     * Acts only when an input method is active and a focused view with a window token exists,
     * because there is nothing to hide otherwise.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void mLlUesrNameClick() {
        editDialog("请设置昵称", mName);
    }

    /**
     * The wheel opens on Hubei / Wuhan / Jianghan District and shows all three levels: province,
     * city and district.
     */
    private void mLlUserCityClick() {
        map.clear();
        CityConfig cityConfig = new CityConfig.Builder(UserManage.this).title("选择地址")
                .titleBackgroundColor("#eeeeee")//设置头部标题栏颜色
                .textSize(18)//字体大小
                .titleTextColor("#333333")
                .textColor("#999999")
                .confirTextColor("#3cd6f2")//确认文字颜色
                .cancelTextColor("#3cd6f2")//取消文字颜色
                .province("湖北")//默认显示的省份
                .city("武汉")//默认显示的城市
                .district("江汉区")//默认显示的区县
                .visibleItemsCount(5)//显示item个数
                .provinceCyclic(true)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .showBackground(false)//dialog 是否显示半透明背景
                .districtCyclic(false)//区县滚轮是否循环滚动
                .itemPadding(5)//设置每个item之间的space值
                .setCityInfoType(CityConfig.CityInfoType.BASE)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//设置地址级别
                .build();
        CityPickerView cityPicker = new CityPickerView(cityConfig);
        cityPicker.show();
        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                province1 = province.toString().trim();
                city1 = city.toString().trim();
                district1 = district.toString().trim();
                // For entries whose province wheel text is "直辖市" the province is left out;
                // otherwise, with 湖北, 武汉 and 江汉区, the label becomes "湖北 武汉市 江汉区".
                if (province1.equals("直辖市")) {
                    mTvUserCity.setText(city1 + "市 " + district1);
                } else {
                    mTvUserCity.setText(province1 + " " + city1 + "市 " + district1);
                }
                // The composed label text is the exact value that is both sent and stored under
                // userAdress.
                final CharSequence text = mTvUserCity.getText();
                map.put("userId", mUserId + "");
                map.put("userAdress", text + "");
                OkHttpUtils
                        .post()
                        .url("https://www.app.example/ATServer/amendMyInfo")
                        .params(map)
                        .build()
                        .execute(new StringCallback() {
                            // Failures are silent; the label already shows the new address while
                            // the preferences keep the old one.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
                                SharedPreferences.Editor edit = sp.edit();
                                edit.putString("userAdress", text + "");
                                edit.commit();
                            }
                        });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * A new popup is built on every click, with callbacks that start either the gallery picker or
     * the camera.
     */
    private void mRrHeadClick() {
        SelectPopupWindow popupWindow = null;
        // 实例化SelectPicPopupWindow
        if (popupWindow == null) {
            popupWindow = new SelectPopupWindow(this);
            // 设置popupwindow的监听器
            popupWindow.setOnItemClickListener(new SelectPopupWindow.OnItemClickListener() {
                @Override
                public void onGallery() {
                    // 相册
                    PhotoPickerIntent intent = new PhotoPickerIntent(UserManage.this);
                    // Single selection without the picker's own camera tile, because the camera is
                    // a separate popup option.
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setShowCarema(false);
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                }
                @Override
                public void onCamera() {
                    // 照相
                    image_camera = openCamera();
                }
            });
        }
        popupWindow.show(mCircleImageView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Writes the capture to a random-UUID .png in the external cache directory; on Android N and
     * above the file has to be shared as a content URI through a FileProvider whose authority
     * matches a provider declared in the manifest, while older versions accept a plain file URI.
     */
    public File openCamera() {
        // 创建File对象，用于存储拍照后的图片
        File outputImage = new File(getExternalCacheDir(), UUID.randomUUID().toString() + ".png");
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.dalsanor.at.fileprovider", outputImage);
        } else {
            // 获得我们所创建文件的真实路径
            imageUri = Uri.fromFile(outputImage);
        }
        // 创建隐式Intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 不返回数据，照片写入指定的Uri
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PHOTO_ALBUM);
        // The file is returned rather than the URI, so onActivityResult can rebuild the same URI
        // later.
        return outputImage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the avatar unchanged.
        if (resultCode == RESULT_OK) {
            Uri uri;
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // The picker returns its selected paths under "select_result"; in single mode
                    // this is one path.
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    refreshAdpater(list);
                    break;
                case PHOTO_ALBUM: // 调用相机拍照后返回数据
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Rebuilds the URI that openCamera handed to the camera; cropImage uses it
                        // as both input and output.
                        uri = FileProvider.getUriForFile(this, "com.dalsanor.at.fileprovider", image_camera);
                    } else {
                        // 获得我们所创建文件的真实路径
                        uri = Uri.fromFile(image_camera);
                    }
                    cropImage(uri);
                    break;
                case SHOW_PHOTO_ALBUM: // 调用系统裁剪后返回数据
                    // The crop overwrote the capture file, so its path now holds the cropped
                    // image.
                    amendUserPhoto(image_camera.getAbsolutePath());
                    break;
                default:
                    break;

            }
        }
    }

    private void refreshAdpater(ArrayList<String> paths) {
        // Only index 0 is used, which matches the picker's single-selection mode.
        mFileName = paths.get(0);
        amendUserPhotoS();
    }

    private void amendUserPhotoS() {
        if (mFileName == null) {
            Toast.makeText(this, "请选择头像不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(mFileName);
        // The compressed copy is what gets uploaded; the original file is only checked for
        // existence.
        File newFile = CompressHelper.getDefault(this).compressToFile(file);

        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
        } else {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("正在上传。。。");
            mProgressDialog.show();
            OkHttpUtils.post()
                    .url("https://www.app.example/ATServer/amendUserPhoto")
                    .addParams("userId", mUserId + "")
                    .addFile("imageFile", mFileName + ".jpg", newFile)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mProgressDialog.dismiss();
                            ToastUtils.showShort(UserManage.this, "上传失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mProgressDialog.dismiss();
                            // The response is parsed with Gson; a success of "1" means accepted,
                            // and object then holds the new image URL, while any other value shows
                            // the server's message.
                            MyUserImgBean myUserImgBean = new Gson().fromJson(response, MyUserImgBean.class);
                            if (myUserImgBean.success.equals("1")) {
                                ToastUtils.showShort(UserManage.this, "上传成功");
                                String object = myUserImgBean.object;
                                //用glide将图像网址转换成bitmap格式保存到本地
                                Glide.with(UserManage.this) //外调的上下文
                                        .load(object) //图片路径
                                        .asBitmap() //指定bitmap图片格式（GIF动图不能转bitmap）
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                //保存图片到本地
                                                try {
                                                    FileSPUtil.saveFile(resource);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                mCircleImageView.setImageBitmap(resource);
                                            }
                                        });
                            }else{
                                ToastUtils.showShort(UserManage.this, myUserImgBean.message);
                            }
                        }
                    });
        }
    }

    /**
     * Runs on the cropped camera image, which is saved locally before the upload starts, so the
     * local copy changes even if the upload fails.
     */
    private void amendUserPhoto(final String path) {
        mBitmap = BitmapFactory.decodeFile(path);
        //将图片保存到本地
        try {
            FileSPUtil.saveFile(mBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Compression writes into a fresh random-named file in the cache directory, and that file
        // is the one uploaded.
        final File temp = new File(getExternalCacheDir(), UUID.randomUUID().toString() + ".png");
        ImageCompressHelper.compress(new File(path), temp, new ImageCompressHelper.OnCompletionListener() {
            @Override
            public void onSuccess() {
                // The upload starts only after compression reports success; if compression fails,
                // onFail does nothing and no request is sent.
                OkHttpUtils.post()
                        .url("https://www.app.example/ATServer/amendUserPhoto")
                        .addParams("userId", mUserId + "")
                        .addFile("imageFile", path + "", temp)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort(UserManage.this, "上传失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                ToastUtils.showShort(UserManage.this, "上传成功");
                                // The avatar view is updated only on a response, using the bitmap
                                // decoded at the start of this method.
                                mCircleImageView.setImageBitmap(mBitmap);
                            }
                        });

            }

            @Override
            public void onFail() {
            }
        });
    }

    private void logoutDialog() {
        //退出
        AlertView alertView = new AlertView("确定要退出登陆吗？", null, "取消", new String[]{"确定"}, null,
                this, AlertView.Style.Alert, new OnItemClickListener() {
            // Position 0 is the first entry of the others array, the "确定" confirm button; the
            // cancel button does nothing.
            @Override
            public void onItemClick(Object object, int position) {
                if (position == 0) {
                    SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    // Clears every key in "SP", so the next initData sees id 0 and empty fields.
                    edit.clear();
                    edit.commit();
                    //删除单个默认保存的头像文件
                    String path = Environment.getExternalStorageDirectory().toString() +"/com.dalsanor.at/w65/icon_bitmap/myicon.jpg";
                    File deletefile = new File(path);
                    // Deletes the avatar file that initData loads, so no picture carries over to
                    // the next login.
                    deletefile.delete();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    // Finishing after starting login removes this screen from the back stack.
                    finish();
                }
            }
        });
        alertView.show();
    }

    /**
     * Passes the same URI as input and output, so the cropped result replaces the camera file in
     * place.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 加入uri权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 输入和输出都是uri
        intent.setDataAndType(uri, "image/*"); //设置要剪切的图片

        // An aspect of 80:80 is 1:1, giving a square crop scaled to 800 by 800 pixels.
        intent.putExtra("crop", "true");
        // aspectX宽高的比例
        intent.putExtra("aspectX", 80);
        intent.putExtra("aspectY", 80);
        // outputX输出图片的宽高
        intent.putExtra("outputX", 800); //输出图片大小
        intent.putExtra("outputY", 800);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        //如果输入和输出都是uri,不需要返回数据,直接指定save uri即可
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); //将剪切的图片保存到目标Uri中
        startActivityForResult(intent, SHOW_PHOTO_ALBUM);
    }

    /**
     * text is both the dialog title and the mode switch: "请设置昵称" edits the nickname, any other
     * title edits the introduction; content is the value that counts as "unchanged".
     */
    private void editDialog(final String text, final String content){
        map.clear();
        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        //填充对话框的布局
        dialog.setContentView(R.layout.me_dialog);
        //初始化控件
        dialog.setCancelable(true);
        TextView score = dialog.findViewById(R.id.tv_score);
        final EditText tv = dialog.findViewById(R.id.tv);
        // 限制长度：ASCII 字符计1，其它字符计2，最多14
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Counts the whole existing text, including any span being replaced, then adds the
                // incoming characters. Example: dest "abcdef" counts 6; source "你好世界" adds 2 each
                // to reach exactly 14, so all four are kept; with "你好世界啊" the fifth character
                // reaches 16, the loop stops, and sindex is stepped back so four are kept.
                int dindex = 0;
                int count = 0;
                while (count <= 14 && dindex < dest.length()) {
                    char c = dest.charAt(dindex++);
                    if (c < 128) {
                        count = count + 1;
                    } else {
                        count = count + 2;
                    }
                }
                // When the existing text alone passes 14, for example eight CJK characters, the
                // first loop stops at dindex 8 with count 16 and the method returns dest's first
                // seven characters.
                if (count > 14) {
                    return dest.subSequence(0, dindex - 1);
                }
                int sindex = 0;
                while (count <= 14 && sindex < source.length()) {
                    char c = source.charAt(sindex++);
                    if (c < 128) {
                        count = count + 1;
                    } else {
                        count = count + 2;
                    }
                }
                // The loop exits right after the character that pushed the count over 14, so
                // stepping sindex back drops exactly that character.
                if (count > 14) {
                    sindex--;
                }
                return source.subSequence(0, sindex);
            }
        };
        TextView no = dialog.findViewById(R.id.no);
        TextView yes = dialog.findViewById(R.id.yes);
        //设置控件
        score.setText(text);
        CharSequence introduce = mTvUserIntroduce.getText();
        CharSequence name = mTvName.getText();
        if (text.equals("请设置昵称")) {
            // The filter is set after setText, so an existing longer nickname still loads in full;
            // only the nickname gets the 14-unit limit, and the introduction has none.
            tv.setText(name);
            tv.setFilters(new InputFilter[]{filter});
            // Places the cursor at the end of the preloaded text.
            tv.setSelection(name.length());
        } else {
            tv.setText(introduce);
            tv.setSelection(introduce.length());
        }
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
                // Compares against content, the mName or mIntroduction value loaded in initData,
                // not against the label's current text.
                if (contents.toString().equals(content)) {
                    ToastUtils.showShort(UserManage.this, "未修改");
                    dialog.dismiss();
                } else {
                    // The dialog closes before the request, and errors are silent for both fields.
                    dialog.dismiss();
                    map.put("userId", mUserId + "");
                    if (text.equals("请设置昵称")){
                        map.put("userName", contents + "");
                        OkHttpUtils
                                .post()
                                .url("https://www.app.example/ATServer/amendMyInfo")
                                .params(map)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                    }
                                    @Override
                                    public void onResponse(String response, int id) {
                                        // Label and preferences change only on a response; on
                                        // failure the old nickname stays in both.
                                        mTvName.setText(contents);
                                        SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
                                        SharedPreferences.Editor edit = sp.edit();
                                        edit.putString("name", contents + "");
                                        edit.commit();
                                    }
                                });
                    } else {
                        map.put("introduction", contents + "");
                        OkHttpUtils
                                .post()
                                .url("https://www.app.example/ATServer/amendMyInfo")
                                .params(map)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                    }
                                    @Override
                                    public void onResponse(String response, int id) {
                                        // Same flow as the nickname: the introduction label and
                                        // its stored copy update only after a response.
                                        mTvUserIntroduce.setText(contents);
                                        SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
                                        SharedPreferences.Editor edit = sp.edit();
                                        edit.putString("introduction", contents + "");
                                        edit.commit();
                                    }
                                });
                    }
                }
            }
        });
        dialog.show();
    }
}
