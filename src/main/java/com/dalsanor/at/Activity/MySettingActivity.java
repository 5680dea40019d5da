/*
 * Settings screen with rows for the background, about, feedback and cache clearing, plus a back
 * row. On creation it shows the current cache size reported by CleanMessageUtil in a text view. A
 * single click handler dispatches on the id of the clicked view. Clearing the cache goes through a
 * confirmation dialog: its yes button clears the cache, measures it again and writes the new size
 * into the same text view, so the shown size matches the state after the last clear.
 */
package com.dalsanor.at.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.MyBgActivity;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.CleanMessageUtil;

public class MySettingActivity extends AppCompatActivity {

    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.ll_my_bg)
    LinearLayout mLlMyBg;
    @BindView(R.id.guanYuWoMen)
    LinearLayout mGuanYuWoMen;
    @BindView(R.id.yiJianFanKui)
    LinearLayout mYiJianFanKui;
    @BindView(R.id.qingChuHuanCun)
    LinearLayout mQingChuHuanCun;
    @BindView(R.id.tv_qingChuHuanCun)
    TextView mTvQingChuHuanCun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        ButterKnife.bind(this);
        mTvTilteName.setText("设置");
        // A failure while measuring is printed, and the text view keeps its layout default.
        try {
            String cacheSize = CleanMessageUtil.getTotalCacheSize(MySettingActivity.this);
            mTvQingChuHuanCun.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One handler serves five ids, and the switch picks the action by getId.
     */
    @OnClick({R.id.ll_my_bg, R.id.guanYuWoMen, R.id.yiJianFanKui, R.id.qingChuHuanCun, R.id.ll_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_bg://背景设置
                // Opens the background screen on top of this one.
                startActivity(new Intent(this, MyBgActivity.class));
                break;
            case R.id.guanYuWoMen://关于我们

                break;
            case R.id.yiJianFanKui://意见反馈
                mYiJianFanKuiClick();
                break;
            case R.id.qingChuHuanCun://清除缓存
                mQingChuHuanCunClick();
                break;
            case R.id.ll_return:
                finish();
                break;
        }
    }

    private void mYiJianFanKuiClick() {//意见反馈
    }

    private void mQingChuHuanCunClick() {
        // The dialog uses the dialog_style theme and the panduan_dialog layout, whose message, yes
        // and no views are wired below.
        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        dialog.setContentView(R.layout.panduan_dialog);
        // Cancelable, so the back key closes the dialog without clearing anything.
        dialog.setCancelable(true);
        final TextView tv_score = dialog.findViewById(R.id.tv_score);
        TextView no = dialog.findViewById(R.id.no);
        TextView yes = dialog.findViewById(R.id.yes);
        tv_score.setText("是否清除缓存");

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first; then the cache is cleared and measured again in this
                // click callback.
                dialog.dismiss();
                CleanMessageUtil.clearAllCache(MySettingActivity.this);
                // If measuring fails, cacheSize stays null, and setText(null) leaves the text view
                // showing empty text.
                String cacheSize = null;
                try {
                    cacheSize = CleanMessageUtil.getTotalCacheSize(MySettingActivity.this);
                } catch (Exception e) {
                }
                mTvQingChuHuanCun.setText(cacheSize);
            }
        });

        dialog.show();
    }
}
