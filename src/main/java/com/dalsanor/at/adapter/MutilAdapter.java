/*
 * Shows the user's classes in one list with two row kinds, created and joined, each with its own
 * layout registered in the constructor. The base multi-item adapter picks the layout from each
 * entity's item type, and convert fills the row. It sets name, motto and an icon loaded by Glide,
 * and adds a click that opens ClassNoticeActivity with the class's fields. A title view inside
 * each row is shown only at the start of a run of rows of that kind, so grouped data reads as two
 * sections.
 */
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

public class MutilAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context mContext;

    public MutilAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        mContext = context;
        // Both layouts must contain the ids that convert uses, including atext1, atext2 and
        // icon_head, which the two cases share.
        addItemType(MyClassContent.ITEM_CREATE, R.layout.item_create);
        addItemType(MyClassContent.ITEM_JOIN, R.layout.item_join);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int itemViewType = helper.getItemViewType();
        // The adapter position is taken from the holder and is used for the title check further
        // down.
        int position = helper.getAdapterPosition();
        switch (itemViewType) {
            case MyClassContent.ITEM_CREATE:
                // The cast relies on an entity of type ITEM_CREATE being a CreateBean; any other
                // class with that type throws ClassCastException.
                final MyClassContent.ObjectBean.CreateBean createBean = (MyClassContent.ObjectBean.CreateBean) item;
                helper.setText(R.id.atext1, createBean.className);
                helper.setText(R.id.atext2, createBean.classMotto);
                String image_url = createBean.imageUrl;
                ImageView icon = helper.getView(R.id.icon_head);
                LinearLayout ll_item_create = helper.getView(R.id.ll_item_create);
                LinearLayout item_title = helper.getView(R.id.item_title);
                // A null or empty imageUrl goes to Glide unchanged; no default drawable is set
                // here.
                Glide.with(mContext).load(image_url).into(icon);
                ll_item_create.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every extra is read from the bean captured at bind time, so the click
                        // sends that row's values until the row is bound again.
                        Intent intent = new Intent(mContext, ClassNoticeActivity.class);
                        int classId = createBean.classId;
                        String className = createBean.className;
                        String classMotto = createBean.classMotto;
                        String image = createBean.imageUrl;
                        long classCode = createBean.classCode;
                        int vipClassCode = createBean.vipClassCode;
                        intent.putExtra("classId", classId);
                        intent.putExtra("classCode", classCode);
                        intent.putExtra("vipClassCode", vipClassCode);
                        intent.putExtra("className", className);
                        intent.putExtra("classMotto", classMotto);
                        intent.putExtra("imageUrl", image);
                        mContext.startActivity(intent);
                    }
                });
                // The header shows on the first type-1 row, the one with no type-1 row above it,
                // however often rows are bound again.
                if (position == 0 || getItemViewType(position - 1) != itemViewType) {
                    item_title.setVisibility(View.VISIBLE);
                } else {
                    // Hiding is needed because a recycled row may keep a title shown from an
                    // earlier bind. For example, types create, create, join, join give titles on
                    // rows 0 and 2 only.
                    item_title.setVisibility(View.GONE);
                }

                break;
            case MyClassContent.ITEM_JOIN:
                // The same cast rule applies here: an ITEM_JOIN entity must be a JoinBean.
                final MyClassContent.ObjectBean.JoinBean joinBean = (MyClassContent.ObjectBean.JoinBean) item;
                helper.setText(R.id.atext1, joinBean.className);
                helper.setText(R.id.atext2, joinBean.classMotto);
                String image_url1 = joinBean.imageUrl;
                LinearLayout ll_item_join = helper.getView(R.id.ll_item_join);
                LinearLayout item_title1 = helper.getView(R.id.item_title1);
                ImageView circleImageView = helper.getView(R.id.icon_head);
                Glide.with(mContext).load(image_url1).into(circleImageView);
                // Sends the same six extras under the same keys as created rows, so
                // ClassNoticeActivity gets both kinds alike.
                ll_item_join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ClassNoticeActivity.class);
                        int classId = joinBean.classId;
                        String className = joinBean.className;
                        String classMotto = joinBean.classMotto;
                        String image = joinBean.imageUrl;
                        long classCode = joinBean.classCode;
                        int vipClassCode = joinBean.vipClassCode;
                        intent.putExtra("classId", classId);
                        intent.putExtra("classCode", classCode);
                        intent.putExtra("vipClassCode", vipClassCode);
                        intent.putExtra("className", className);
                        intent.putExtra("classMotto", classMotto);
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
