/*
 * Shows the users in a follow list, one RecyclerView row per BodyBean, with avatar, name,
 * introduction and an icon chosen by the relation value. onBindViewHolder copies one bean's fields
 * into final locals, so the icon's click handler can open PersonalDetailsActivity with them.
 * refresh replaces the list contents in place and add appends more rows, each with the matching
 * notify call.
 */
package com.dalsanor.at.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsanor.at.Activity.PersonalDetailsActivity;
import com.dalsanor.at.Bean.MyFollowBean;
import com.dalsanor.at.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFollowAdapter extends RecyclerView.Adapter {

    private List<MyFollowBean.ObjectBean.BodyBean> mList;
    /**
     * This points at the holder bound last; the click handler uses only captured locals, not this
     * field.
     */
    private MyFollowViewHolder mHolder;
    private Context mContext;

    public MyFollowAdapter(List<MyFollowBean.ObjectBean.BodyBean> body, Context context) {
        // The list is kept by reference, so refresh and add also change the caller's list.
        this.mList = body;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_follow, parent, false);
        return new MyFollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mHolder = (MyFollowViewHolder) holder;
        final String userImg = mList.get(position).userImg;
        final String userAdress = mList.get(position).userAdress;
        final String userAge = mList.get(position).userAge;
        final int userId = mList.get(position).userId;
        final String introduction = mList.get(position).introduction;
        final String birthDay = mList.get(position).birthDay;
        final String userName = mList.get(position).userName;
        final String relation = mList.get(position).relation;
        final String userSex = mList.get(position).userSex;
        if (userImg != null) {
            // Only null falls back to the default avatar; an empty string is still passed to
            // Glide.
            Glide.with(mContext).load(userImg).into(mHolder.mIvUserImage);
        } else {
            mHolder.mIvUserImage.setImageResource(R.drawable.img_circle_avatar_weodenglu);
        }
        mHolder.mTvUser.setText(userName);
        mHolder.mTvUesrid.setText(introduction);
        // relation must be non-null. A value other than "1", "2" or "3" sets no image, so a
        // recycled row keeps the icon of the row it showed before.
        if (relation.equals("1")) {
            mHolder.mImgFollow.setImageResource(R.drawable.wodeguanzhu_pengyou);

        } else if (relation.equals("2")) {
            mHolder.mImgFollow.setImageResource(R.drawable.wodeguanzhu_yiguanzhu);

        } else if (relation.equals("3")) {
            mHolder.mImgFollow.setImageResource(R.drawable.wodeguanzhu_jiaguanzhu);
        }
        mHolder.mImgFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalDetailsActivity.class);
                intent.putExtra("userName", userName);
                intent.putExtra("birthDay", birthDay);
                // userId goes as an int extra and the rest as Strings.
                intent.putExtra("userId", userId);
                intent.putExtra("userImg", userImg);
                intent.putExtra("userIntroduction", introduction);
                intent.putExtra("userAdress", userAdress);
                // the details screen reads "0" as not followed; here "3" means that
                intent.putExtra("relation", relation.equals("3") ? "0" : relation);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, while refresh and add need a non-null list.
        return mList != null ? mList.size() : 0;
    }

    public void refresh(List<MyFollowBean.ObjectBean.BodyBean> newList) {
        // Clearing and refilling the same list object keeps the caller's reference valid, and
        // notifyDataSetChanged then rebinds every row.
        mList.removeAll(mList);
        mList.addAll(newList);
        notifyDataSetChanged();
    }

    public void add(List<MyFollowBean.ObjectBean.BodyBean> addMessageList) {
        // 先找到加入的位置
        int position = mList.size();
        // For example, with 10 rows and 5 new ones, the new rows go to positions 10 to 14 and only
        // that range is announced, so existing rows are not rebound.
        mList.addAll(position, addMessageList);
        notifyItemRangeInserted(position, addMessageList.size());
    }

    static class MyFollowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        @BindView(R.id.iv_userImage)
        CircleImageView mIvUserImage;
        @BindView(R.id.tv_user)
        TextView mTvUser;
        @BindView(R.id.tv_uesrid)
        TextView mTvUesrid;
        @BindView(R.id.img_follow)
        ImageView mImgFollow;

        MyFollowViewHolder(View view) {
            super(view);
            // Butter Knife fills the five annotated fields once per holder.
            ButterKnife.bind(this, view);
        }
    }


}
