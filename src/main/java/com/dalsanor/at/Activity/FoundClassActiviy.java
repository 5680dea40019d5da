/*
 * Shows a form for creating a class, reads the current user id from preferences, and posts the
 * form to a createClass endpoint. The study stage comes from a three-level options picker that
 * also sets the numeric `state` code. The region comes from a city wheel that fills `city1` and
 * `district1`. Choosing a school needs both, because it queries schools by county with those
 * values and the stage code, then shows the names in a wheel. A head image from the gallery picker
 * or the camera sets `mFileName`. `tvYesClick` validates the fields and then calls `submit`, which
 * adds the compressed image when one was picked and closes the screen on any response.
 */
package com.dalsanor.at.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.QuerySchoolByCountyBean;
import com.dalsanor.at.R;
import com.dalsanor.at.base.BaseActivity;
import com.dalsanor.at.utils.DataModel;
import com.dalsanor.at.utils.PickerViewUtil;
import com.dalsanor.at.utils.ProvinceBeans;
import com.dalsanor.at.utils.ToastUtils;
import com.dalsanor.at.view.SelectPopupWindow;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityPickerView;
import com.lvfq.pickerviews.OptionsPickerView;
import com.nanchen.compresshelper.CompressHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * 创建班级
 */

public class FoundClassActiviy extends BaseActivity {

    /**
     * Bound fields are assigned directly by FoundClassActiviy_ViewBinding in the same package, so
     * they cannot be private.
     */
    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.civ_classHead)
    CircleImageView mCivClassHead;
    @BindView(R.id.tv_classHead)
    TextView mTvClassHead;
    @BindView(R.id.tv_classSite)
    TextView mTvClassSite;
    @BindView(R.id.et_className)
    EditText mEtClassName;
    @BindView(R.id.et_classDeclaration)
    EditText mEtClassDeclaration;
    @BindView(R.id.et_stage)
    LinearLayout mEtStage;
    @BindView(R.id.et_classSite)
    LinearLayout mEtClassSite;
    @BindView(R.id.et_school)
    EditText mEtSchool;
    @BindView(R.id.class_choice)
    ImageView mClassChoice;
    @BindView(R.id.tv_yes)
    TextView mTvYes;
    @BindView(R.id.tv_stage)
    TextView mTvStage;
    /**
     * A new dialog is created for each submit in tvYesClick and dismissed in the request
     * callbacks.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Holds the most recent parsed school-by-county response; it is replaced on every query.
     */
    private QuerySchoolByCountyBean mQuerySchoolByCountyBean;
    private List<String> mSchoolNames;
    /**
     * Sent as founderId; it stays 0 when the preferences hold no "id" entry.
     */
    private int mUserId;

    @Override
    protected void initView() {
        // The layout must be inflated before ButterKnife.bind, or the required view lookups find
        // nothing.
        setContentView(R.layout.activity_foundclass);
        ButterKnife.bind(this);
        // The showOptions call that follows attaches a listener to mEtStage, so it has to run
        // after bind.
        mTvTilteName.setText("创建班级");
        //初始化pickerview
        showOptions();
    }

    /**
     * Hides the soft keyboard only when a focused view with a window token exists; it is called
     * before the region, school and stage pickers open.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void initData() {
        // Reads the private preferences file "SP"; a missing "id" key yields 0.
        SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
        mUserId = sp.getInt("id", 0);
    }

    @Override
    protected void initListener() {

    }


    /**
     * One handler for five bound views; the stage row is absent because showOptions sets its
     * listener directly.
     */
    @OnClick({R.id.ll_return, R.id.civ_classHead, R.id.et_classSite, R.id.class_choice, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.civ_classHead:
                civClassHeadClick();
                break;
            case R.id.et_classSite:
                hideKeyboard();
                etClassSiteClick();
                break;
            case R.id.class_choice:
                hideKeyboard();
                classChoiceClick();
                break;
            case R.id.tv_yes:
                tvYesClick();
                break;
        }
    }

    //提交按钮点击
    private void tvYesClick() {
        // Checks run in order: name, stage, region, school, and the first failure shows a toast
        // and stops. For example, a name of "  " trims to "" and is rejected. The stage and region
        // count as unset while they still show the placeholder "请选择".
        String className = mEtClassName.getText().toString().trim();
        if (className.equals("")) {
            ToastUtils.showShort(FoundClassActiviy.this, "请填写班名");
        } else if (mTvStage.getText().toString().equals("请选择")) {
            ToastUtils.showShort(FoundClassActiviy.this, "请选择学习阶段");
        } else if (mTvClassSite.getText().toString().equals("请选择")) {
            ToastUtils.showShort(FoundClassActiviy.this, "请选择地址");
        } else if (mEtSchool.getText().toString().trim().equals("")) {
            ToastUtils.showShort(FoundClassActiviy.this, "请选择学校");
        } else {
            // The dialog is shown only once every check has passed.
            mProgressDialog = new ProgressDialog(FoundClassActiviy.this);
            mProgressDialog.setMessage("提交中请稍等...");
            mProgressDialog.show();
            submit();
        }
    }

    private void submit() {
        // Form fields are read again at submit time, so any edit made after validation is still
        // sent.
        Map<String, String> params = new HashMap<>();
        //学校
        String schoolName = mEtSchool.getText().toString().trim();
        params.put("schoolName", schoolName);
        //班级名称
        String className = mEtClassName.getText().toString().trim();
        params.put("className", className);
        //班级宣言
        String classMotto = mEtClassDeclaration.getText().toString().trim();
        params.put("classMotto", classMotto);
        //班级地点
        String classAddress = mTvClassSite.getText().toString().trim();
        // The region label is sent, e.g. "湖北 武汉市 江汉区", or "武汉市 江汉区" with no province part for 直辖市.
        params.put("schoolAddress", classAddress);
        //学习阶段
        String studyStage = mTvStage.getText().toString().trim();
        // Sends the full three-level label from mTvStage, not just mStageName.
        params.put("studyStage", studyStage);
        //班主任id
        params.put("founderId", mUserId + "");
        //压缩后图片
        if (mFileName != null) {
            // mFileName is set by the gallery result (first selected path) or by the camera
            // result; while it is null, the else branch posts without a file part.
            File oldFile = new File(mFileName);
            // Compression runs before the existence check on the original file.
            File newFile = CompressHelper.getDefault(this).compressToFile(oldFile);
            // A request is posted only if the original file still exists.
            if (!oldFile.exists()) {
                ToastUtils.showShort(this, "文件不存在");
            } else {
                PostFormBuilder formBuilder = OkHttpUtils.post().url("https://www.school-server.example/ATServer/createClass");
                // The file part is named "imageFile", and its file name is the full local path
                // with ".jpg" appended.
                formBuilder.params(params)
                        .addFile("imageFile", mFileName + ".jpg", newFile)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the screen stays open, so the user can tap submit
                        // again.
                        ToastUtils.showShort(FoundClassActiviy.this, "请检查网络");
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is never parsed, so any response, whatever it contains,
                        // dismisses the dialog and closes the screen.
                        mProgressDialog.dismiss();
                        finish();
                    }
                });

            }
        } else {
            // Same request and callbacks as the image branch, but without a file part.
            PostFormBuilder formBuilder = OkHttpUtils.post().url("https://www.school-server.example/ATServer/createClass");
            formBuilder.params(params)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShort(FoundClassActiviy.this, "请检查网络");
                    mProgressDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    mProgressDialog.dismiss();
                    finish();
                }
            });
        }

    }


    //学校选择
    private void classChoiceClick() {
        // The school query needs the stage code and the picked region, so both must be set first.
        if (mTvStage.getText().toString().equals("请选择")) {
            ToastUtils.showShort(FoundClassActiviy.this, "请选择学习阶段");
        } else if (mTvClassSite.getText().toString().equals("请选择")) {
            ToastUtils.showShort(FoundClassActiviy.this, "请选择地址");
        } else {
            // Example: region 武汉/江汉区 with stage 小学 sends cityName "武汉市", countyName "江汉区" and
            // state "2".
            OkHttpUtils.post().url("https://www.school-server.example/ATServer/querySchoolByCounty")
                    .addParams("cityName", city1 + "市")
                    .addParams("countyName", district1 + "")
                    .addParams("state", state)
                    .build().execute(new StringCallback() {
                // Failures are ignored here; no toast is shown and no wheel opens.
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // Gson maps the JSON into the bean; its `object` field supplies the school
                    // names.
                    mQuerySchoolByCountyBean = new Gson().fromJson(response, QuerySchoolByCountyBean.class);
                    // mSchoolNames is replaced on every response. The wheel position indexes this
                    // list, so it must be the same list the wheel was built from.
                    mSchoolNames = mQuerySchoolByCountyBean.object;
                    // The cast relies on Gson filling a List field with an ArrayList.
                    PickerViewUtil.alertBottomWheelOption(FoundClassActiviy.this, (ArrayList<String>) mSchoolNames, new PickerViewUtil.OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int postion) {
                            // The chosen name goes into the editable school field, which submit
                            // sends as schoolName.
                            mEtSchool.setText(mSchoolNames.get(postion));
                        }
                    });
                }
            });
        }

    }
    //教育地址点击

    private void etClassSiteClick() {
        // The wheel opens at 湖北/武汉/江汉区 and shows province, city and district levels.
        CityConfig cityConfig = new CityConfig.Builder(this)
                .title("选择地址")
                .titleBackgroundColor("#eeeeee")
                .textSize(18)
                .titleTextColor("#333333")
                .textColor("#999999")
                .confirTextColor("#3cd6f2")
                .cancelTextColor("#3cd6f2")
                .province("湖北")
                .city("武汉")
                .district("江汉区")
                .visibleItemsCount(5)
                .provinceCyclic(true)
                .cityCyclic(false)
                .showBackground(false)
                .districtCyclic(false)
                .itemPadding(5)
                .setCityInfoType(CityConfig.CityInfoType.BASE)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类，只显示省份一级，显示省市两级还是显示省市区三级
                .build();
        // The listener is attached after show; it only fires when the user confirms or cancels.
        CityPickerView cityPicker = new CityPickerView(cityConfig);
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The three trimmed names are kept for the school query in classChoiceClick.
                province1 = province.toString().trim();
                city1 = city.toString().trim();
                district1 = district.toString().trim();
                // Province "直辖市" is left out of the label; otherwise the label is province, city
                // plus "市", and district, separated by spaces.
                if (province1.equals("直辖市")) {
                    mTvClassSite.setText(city1 + "市 " + district1);
                } else {
                    mTvClassSite.setText(province1 + " " + city1 + "市 " + district1);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * A new popup is built on every tap, because the local variable starts as null.
     */
    private void civClassHeadClick() {
        SelectPopupWindow popupWindow = null;
        if (popupWindow == null) {
            popupWindow = new SelectPopupWindow(FoundClassActiviy.this);
            popupWindow.setOnItemClickListener(new SelectPopupWindow.OnItemClickListener() {

                @Override
                public void onGallery() {
                    // The gallery picker allows one image with no camera tile; its result arrives
                    // under REQUEST_CAMERA_CODE as "select_result".
                    PhotoPickerIntent photoPickerIntent = new PhotoPickerIntent(FoundClassActiviy.this);
                    photoPickerIntent.setSelectModel(SelectModel.SINGLE);
                    photoPickerIntent.setShowCarema(false);
                    startActivityForResult(photoPickerIntent, REQUEST_CAMERA_CODE);
                }

                @Override
                public void onCamera() {
                    // The camera result arrives under PHOTO_ALBUM.
                    openCamera();
                }
            });
        }
        // The popup is anchored to the head image.
        popupWindow.show(mCivClassHead, Gravity.BOTTOM, 0, 0);
    }

    /**
     * DataModel.initData fills these lists in parallel: options2Items.get(i) holds the children of
     * options1Items.get(i), and options3Items.get(i).get(j) holds the children of that
     * second-level entry.
     */
    private ArrayList<ProvinceBeans> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    OptionsPickerView pvOptions;
    /**
     * These are set by the city wheel; the city and district defaults match the wheel's starting
     * position.
     */
    private String province1 = "";
    private String city1 = "武汉";
    private String district1 = "江汉区";
    /**
     * The first-level stage text, which the options listener maps to `state`.
     */
    private String mStageName = "幼儿园";
    /**
     * Local path of the chosen head image; it is null until an image is chosen.
     */
    private String mFileName;
    /**
     * Stage code sent as "state" in the school query; it starts at "1".
     */
    private String state = "1";


    /**
     * Request codes: 0 for the gallery picker, 2 for the preview, 3 for the camera, 4 for the
     * crop.
     */
    public static final int REQUEST_CAMERA_CODE = 0;
    public static final int REQUEST_PREVIEW_CODE = 2;
    public static final int SHOW_PHOTO_ALBUM = 4;
    public static final int PHOTO_ALBUM = 3;
    private String uri;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so cancelling keeps the previous mFileName
        // and image.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // The picker returns the chosen paths under "select_result".
                    ArrayList<String> photos = data.getStringArrayListExtra("select_result");
                    refreshAdpater(photos);
                    break;

                case REQUEST_PREVIEW_CODE:
                    // The preview result is handled the same way, under "preview_result".
                    ArrayList<String> previewPhotos = data.getStringArrayListExtra("preview_result");
                    refreshAdpater(previewPhotos);
                    break;

                case PHOTO_ALBUM:
                    //判断sdcard存在否
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // Runs only when external storage is mounted; the file name is the current
                        // time in the pattern yyyyMMdd_hhmmss plus ".jpg".
                        DateFormat df = new DateFormat();
                        String fileName = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                        Toast.makeText(FoundClassActiviy.this, fileName,
                                Toast.LENGTH_LONG).show();
                        FileOutputStream outputStream = null;
                        // The bitmap is read from the "data" extra and written as a quality-100
                        // JPEG into /sdcard/myImage/.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        File dirs = new File("/sdcard/myImage/");
                        dirs.mkdirs();
                        // mFileName points to the saved file before the write, so submit uploads
                        // that file.
                        mFileName = "/sdcard/myImage/" + fileName;
                        try {
                            outputStream = new FileOutputStream(mFileName);
                            bitmap
                                    .compress(Bitmap.CompressFormat.JPEG, 100, outputStream);// 把数据写入文件
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            // The stream is flushed and closed in finally whether or not opening
                            // it succeeded.
                            if (outputStream != null) {
                                try {
                                    outputStream.flush();
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        //跳转裁剪页面
                        Uri photoUri = Uri.parse(mFileName);
                        // Cropping is launched on the saved file, while the head view shows the
                        // uncropped bitmap.
                        cropImage(photoUri);
                        mCivClassHead.setImageBitmap(bitmap);
                    }
                    break;
                // The crop result is not read; mFileName still points to the saved file.
                case SHOW_PHOTO_ALBUM:
                    break;
            }

        }
    }

    /**
     * Only the first path is used; an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    private void refreshAdpater(ArrayList<String> paths) {
        mFileName = paths.get(0);
        // The selected file is decoded at full size just for the preview.
        Bitmap bitmap = BitmapFactory.decodeFile(paths.get(0));
        mCivClassHead.setImageBitmap(bitmap);
    }


    /**
     * Builds the stage picker once and wires the stage row to open it.
     */
    private void showOptions() {
        //选项选择器
        pvOptions = new OptionsPickerView<>(this);

        //对类进行初始化
        DataModel.initData(options1Items, options2Items, options3Items);
        //三级联动效果
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        //设置popupwindow的标题
        pvOptions.setTitle("选择班级");
        //设置不能循环滚动
        pvOptions.setCyclic(false, false, false);
        //默认选择第二个
        pvOptions.setSelectOptions(1, 1, 1);
        //设置选择的文字大小
        pvOptions.setTextSize(18);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            // The selected indices walk the nested lists. mStageName takes the first-level text,
            // and the stage view shows all three levels joined by single spaces.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
//返回的分别是三个级别的选中位置
                mStageName = options1Items.get(options1) .getPickerViewText();
                // The chosen stage name in mStageName becomes the numeric state code sent to querySchoolByCounty:
                // 幼儿园 gives 1, 小学 2, 初中 3 and 高中 4. Any other value leaves state at its previous value,
                // which starts as 1.
                if (mStageName.equals("幼儿园")) {
                    state = "1";
                } else if (mStageName.equals("小学")) {
                    state = "2";
                } else if (mStageName.equals("初中")) {
                    state = "3";
                } else if (mStageName.equals("高中")) {
                    state = "4";
                }
                String tx = mStageName
                        + " " + options2Items.get(options1).get(options2)
                        + " " + options3Items.get(options1).get(options2).get(options3);
                // Setting real text replaces the placeholder, so the stage check in tvYesClick and
                // classChoiceClick now passes.
                mTvStage.setText(tx);
            }
        });


        // The stage row is wired here rather than through @OnClick, so the picker exists before it
        // can be opened.
        mEtStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                //弹出选择器
                pvOptions.show();
            }
        });

    }


    //单击拍照
    public void openCamera() {
        //调用系统的拍照功能
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The picture is returned in the PHOTO_ALBUM branch of onActivityResult.
        intent.putExtra("return-data", false);
        //指定调用相机拍照后照片的储存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, PHOTO_ALBUM);
    }


    //裁剪头像
    private void cropImage(Uri uri) {
        // Requests a 1:1 crop scaled to 480×480, written back to the given URI.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Grants the crop activity read and write access to the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 480);
        intent.putExtra("scale", true);
        //取消人脸识别
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The crop result comes back under SHOW_PHOTO_ALBUM, which onActivityResult ignores.
        startActivityForResult(intent, SHOW_PHOTO_ALBUM);
    }
}
