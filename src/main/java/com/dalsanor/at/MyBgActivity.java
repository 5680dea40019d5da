/*
 * Shows a fixed set of background drawable ids in a two-column grid through MyBgAdapter, with the
 * return row closing the screen. The list is filled in onCreate before initData hands it to the
 * adapter, so the grid shows the drawables in the order they are added.
 */
package com.dalsanor.at;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.adapter.MyBgAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyBgActivity extends AppCompatActivity {

    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.img_add_bg)
    ImageView mImgAddBg;
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.img_my_bg)
    ImageView mImgMyBg;
    @BindView(R.id.img_yes)
    ImageView mImgYes;
    @BindView(R.id.rv_my_bg)
    RecyclerView mRvMyBg;
    /**
     * Holds drawable resource ids, not images. The position in this list is the position in the
     * grid.
     */
    List<Integer> list = new ArrayList<>();
    private MyBgAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bg);
        ButterKnife.bind(this);
        mTvTilteName.setText("主题更换");
        list.add(R.drawable.bg1);
        list.add(R.drawable.bg2);
        list.add(R.drawable.bg3);
        list.add(R.drawable.bg4);
        list.add(R.drawable.bg5);
        list.add(R.drawable.bg6);
        list.add(R.drawable.bg7);
        list.add(R.drawable.bg9);
        initData();
    }

    private void initData() {
        // Two columns: for example, the eight ids added in onCreate give four rows. Vertical
        // scrolling is disabled, so rows that don't fit can be reached only if an enclosing view
        // scrolls.
        GridLayoutManager gm = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvMyBg.setLayoutManager(gm);
        // The adapter receives the list already filled, so it has all items when it is first
        // attached.
        mAdapter = new MyBgAdapter(list, this);
        mRvMyBg.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_return, R.id.img_add})
    public void onViewClicked(View view) {
        // Only the two ids named in the OnClick annotation reach this switch. The return row
        // closes the screen, and img_add does nothing here.
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.img_add:
                break;
        }
    }

}
