package com.dalsanor.at.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalsanor.at.Activity.ClassNoticeActivity;
import com.dalsanor.at.Bean.MyClassContent;
import com.dalsanor.at.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Type 1 rows bind a CreateBean into item_create and type 2 rows bind a JoinBean into item_join.
 * The casts assume each entity's item type matches its class.
 */
public class MutilAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context mContext;

    public MutilAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        mContext = context;
        addItemType(1, R.layout.item_create);
        addItemType(2, R.layout.item_join);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int itemViewType = helper.getItemViewType();
        int position = helper.getAdapterPosition();
        switch (itemViewType) {
            case 1:
                final MyClassContent.ObjectBean.CreateBean createBean = (MyClassContent.ObjectBean.CreateBean) item;
                helper.setText(R.id.atext1, createBean.className);
                helper.setText(R.id.atext2, createBean.classMotto);
                String image_url = createBean.imageUrl;
                ImageView mCivIcon = helper.getView(R.id.icon_head);
                LinearLayout ll_item_create = helper.getView(R.id.ll_item_create);
                LinearLayout item_title = helper.getView(R.id.item_title);
                Glide.with(mContext).load(image_url).into(mCivIcon);
                ll_item_create.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ClassNoticeActivity.class);
                        int classId1 = createBean.classId;
                        String className1 = createBean.className;
                        String className2 = createBean.classMotto;
                        String image = createBean.imageUrl;
                        long classCode = createBean.classCode;
                        int vipClassCode = createBean.vipClassCode;
                        // Both branches put the same six extras under the same keys, so the target
                        // screen gets one shape for either row kind. classCode goes in as a long
                        // and vipClassCode as an int; reading them as another type yields the
                        // default.
                        intent.putExtra("classId", classId1);
                        intent.putExtra("classCode", classCode);
                        intent.putExtra("vipClassCode", vipClassCode);
                        intent.putExtra("className", className1);
                        intent.putExtra("classMotto", className2);
                        intent.putExtra("imageUrl", image);
                        mContext.startActivity(intent);
                    }
                });
                // The header shows on the first type-1 row, the one with no type-1 row above it,
                // however often rows are bound again.
                if (position == 0 || getItemViewType(position - 1) != itemViewType) {
                    item_title.setVisibility(View.VISIBLE);
                } else {
                    item_title.setVisibility(View.GONE);
                }

                break;
            case 2:
                final MyClassContent.ObjectBean.JoinBean joinBean = (MyClassContent.ObjectBean.JoinBean) item;
                helper.setText(R.id.atext1, joinBean.className);
                helper.setText(R.id.atext2, joinBean.classMotto);
                String image_url1 = joinBean.imageUrl;
                LinearLayout ll_item_join = helper.getView(R.id.ll_item_join);
                LinearLayout item_title1 = helper.getView(R.id.item_title1);
                ImageView circleImageView = helper.getView(R.id.icon_head);
                Glide.with(mContext).load(image_url1).into(circleImageView);
                ll_item_join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ClassNoticeActivity.class);
                        int classId2 = joinBean.classId;
                        String className2 = joinBean.className;
                        String className3 = joinBean.classMotto;
                        String image = joinBean.imageUrl;
                        long classCode = joinBean.classCode;
                        int vipClassCode = joinBean.vipClassCode;
                        intent.putExtra("classId", classId2);
                        intent.putExtra("classCode", classCode);
                        intent.putExtra("vipClassCode", vipClassCode);
                        intent.putExtra("className", className2);
                        intent.putExtra("classMotto", className3);
                        intent.putExtra("imageUrl", image);
                        mContext.startActivity(intent);
                    }
                });
                // Same rule for joined rows, with their own header view.
                if (position == 0 || getItemViewType(position - 1) != itemViewType) {
                    item_title1.setVisibility(View.VISIBLE);
                } else {
                    item_title1.setVisibility(View.GONE);
                }
                break;
        }
    }
}
