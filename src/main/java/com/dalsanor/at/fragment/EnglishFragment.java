/*
 * Shows one entry's image and, on tap, a dialog with its pinyin, Chinese and English names,
 * phonetic symbol, image and introduction, all read once from the fragment arguments in onCreate.
 * The dialog's follow-read button closes it and hands control to the parent FindFragment when
 * nested in one, otherwise to the host BilingualActivity.
 */
package com.dalsanor.at.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalsanor.at.Activity.BilingualActivity;
import com.dalsanor.at.R;
import com.bumptech.glide.Glide;

/**
 * @note   使用dialog加载图片地点的详细资料
 * @describe 双语列表的英语dialog
 */
public class EnglishFragment extends Fragment {

    private Bundle mBundle;
    private String mImageUrl;
    private ImageView mImageView;
    private View view;
    private Context mContext;
    private String mPinyin;
    private String mChinese;
    private String mEnglish;
    private String mPhoneticSymbol;
    private String mIntroduction;
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the arguments into a separate Bundle, so clearing it later leaves the fragment's
        // own arguments intact.
        mBundle = new Bundle(getArguments());
        mImageUrl = mBundle.getString("imageUrl");
        mPinyin = mBundle.getString("pinyin");
        mChinese = mBundle.getString("chinese");
        mEnglish = mBundle.getString("english");
        mPhoneticSymbol = mBundle.getString("phoneticSymbol");
        mIntroduction = mBundle.getString("introduction");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused when the view is recreated; the listener, context
        // and image load are set up only on that first inflation.
        if (view == null){
            view = inflater.inflate(R.layout.fragment_english, container, false);
            mImageView = view.findViewById(R.id.imageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wordDialog();
                }
            });
            mContext = getContext();
            initData();
        }
        // Binding runs on every onCreateView and is undone in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clears only the copied bundle; the string fields already hold their values.
        mBundle.clear();
    }

    private void initData() {
        // The image path is appended to a fixed server prefix; the same URL feeds the dialog
        // image.
        Glide.with(mContext)
                .load("https://assets.example/server/" +mImageUrl)
                .into(mImageView);
    }

    private void wordDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.dialog_style);
        dialog.setContentView(R.layout.english_dialog);
        // A back press can also dismiss the dialog.
        dialog.setCancelable(true);
        TextView pinyin = dialog.findViewById(R.id.tv_pinyin);
        ImageView finish = dialog.findViewById(R.id.iv_dialog_finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView chaineseName = dialog.findViewById(R.id.tv_chainese_name);
        TextView englishName = dialog.findViewById(R.id.tv_englishName);
        TextView phonogram = dialog.findViewById(R.id.tv_phonogram);
        ImageView imageView = dialog.findViewById(R.id.imageView);
        TextView synopsisText = dialog.findViewById(R.id.tv_synopsisText);
        RelativeLayout gendu = dialog.findViewById(R.id.rl_gendu);
        gendu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When nested inside FindFragment, its handler is called; otherwise the host
                // activity must be a BilingualActivity, or the cast throws ClassCastException.
                if (getParentFragment() instanceof FindFragment) {
                    ((FindFragment) getParentFragment()).mLlRepeatClick();
                } else {
                    ((BilingualActivity)getActivity()).mLlRepeatClick();
                }
            }
        });
        //加载数据
        pinyin.setText(mPinyin);
        // A field is null when the arguments lacked its key; setText then shows empty text.
        chaineseName.setText(mChinese);
        englishName.setText(mEnglish);
        phonogram.setText(mPhoneticSymbol);
        Glide.with(mContext)
                .load("https://assets.example/server/" + mImageUrl)
                .into(imageView);
        synopsisText.setText(mIntroduction);

        dialog.show();
    }

}
