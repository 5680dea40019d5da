/*
 * Lets the user post an item with a title, a body, a tag and picked images. onCreate binds the
 * views, reads the stored user id and sets up a grid whose last cell opens a single-image picker.
 * Each picker result is appended to mPaths and the grid is redrawn. Tapping ll_class runs publish,
 * which checks the title and body and then sends one form POST with the text fields and every path
 * in mPaths as a file. A progress dialog stays up until that request ends.
 */
package com.dalsanor.at.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.R;
import com.dalsanor.at.utils.Constant;
import com.dalsanor.at.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 发布动态：标题、正文、标签和图片
 */
public class ReleaseActivity extends Activity {

    @BindView(R.id.ll_account_return)
    LinearLayout mLlAccountReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.ll_class)
    LinearLayout mLlClass;
    @BindView(R.id.rv_home_title)
    RelativeLayout mRvHomeTitle;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.et_tag)
    EditText mEtTag;
    @BindView(R.id.gridView)
    GridView gridView;

    /**
     * Request code passed to the picker; onActivityResult only acts on results that carry it.
     */
    public static final int REQUEST_CAMERA_CODE = 0;

    private ProgressDialog progressDialog;
    /*用户Id*/
    private int mUserId;
    /*已选图片路径*/
    private ArrayList<String> mPaths = new ArrayList<>();
    /**
     * Built in onCreate, with mPaths as its only data, so any change to mPaths must be followed by
     * notifyDataSetChanged.
     */
    private BaseAdapter mGridAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        ButterKnife.bind(this);
        mTvTilteName.setText("发布动态");
        // Falls back to 0 when no "id" was saved under "SP", and that 0 is then sent as userId.
        mUserId = getSharedPreferences("SP", MODE_PRIVATE).getInt("id", 0);
        //dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在发布。。。");

        mGridAdapter = new GridAdapter();
        gridView.setAdapter(mGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //最后一格是"添加"
                if (position == mPaths.size()) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(ReleaseActivity.this);
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setShowCarema(false); // 是否显示拍照
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                }
            }
        });
    }

    @OnClick({R.id.ll_account_return, R.id.ll_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_account_return:
                finish();
                break;
            case R.id.ll_class:
                publish();
                break;
        }
    }

    private void publish() {
        String title = mEtTitle.getText().toString();
        String text = mEtText.getText().toString();
        String tag = mEtTag.getText().toString();

        // Only empty strings are refused, so a title of just spaces passes. The tag is never
        // checked and may be sent empty.
        if (title.equals("")) {
            ToastUtils.showShort(ReleaseActivity.this, "请输入标题");
        } else if (text.equals("")) {
            ToastUtils.showShort(ReleaseActivity.this, "请输入正文");
        } else {
            progressDialog.show();
            PostFormBuilder builder = OkHttpUtils.post()
                    .url(Constant.PUBLISHDYNAMIC)
                    .addParams("userId", mUserId + "")
                    .addParams("title", title)
                    .addParams("text", text)
                    .addParams("tag", tag);
            // Every image goes under the same part name "imageFile"; with none picked, no file
            // part is added at all.
            for (String path : mPaths) {
                File file = new File(path);
                builder.addFile("imageFile", file.getName(), file);
            }
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressDialog.dismiss();
                    ToastUtils.showShort(ReleaseActivity.this, "发送失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    progressDialog.dismiss();
                    ReleaseActivity.this.finish();
                }
            });
        }
    }

    /**
     * 选图返回结果处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA_CODE) {
            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            // Appends rather than replaces, so picking the same image twice lists it and uploads
            // it twice.
            mPaths.addAll(list);
            mGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 已选图片 + 一格"添加"
     */
    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One cell more than there are paths: the trailing add cell, which is present even
            // when nothing is picked. For example, 2 paths give 3 cells.
            return mPaths.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for the add cell, which has no path.
            return position < mPaths.size() ? mPaths.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds because this adapter only ever creates ImageViews.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(ReleaseActivity.this);
                // Cell height is a quarter of the screen width, for example 270 px on a 1080 px
                // wide screen; the width follows the grid column.
                int size = getResources().getDisplayMetrics().widthPixels / 4;
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            }
            if (position < mPaths.size()) {
                // The scale type is set on every call because a recycled view keeps the one from
                // its previous position.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(ReleaseActivity.this).load(new File(mPaths.get(position))).into(imageView);
            } else {
                // Cancels any Glide load still pending on a recycled view, so a late image cannot
                // replace the add icon.
                Glide.clear(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(android.R.drawable.ic_input_add);
            }
            return imageView;
        }
    }
}
