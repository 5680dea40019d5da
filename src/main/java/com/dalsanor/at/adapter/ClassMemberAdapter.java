/*
 * Lists class members in a RecyclerView, with one row per entry in the ClassMember response's
 * object list, showing each member's name and avatar. Binding copies the member's fields into
 * final locals that a click listener on the avatar captures. Tapping the avatar opens
 * PersonalDetailsActivity with the name, id, avatar URL, introduction, address and relation as
 * extras.
 */
package com.dalsanor.at.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsanor.at.Activity.PersonalDetailsActivity;
import com.dalsanor.at.Bean.ClassMember;
import com.dalsanor.at.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @ClassName ClassMemberAdapter
 * @Description 班级成员的Adapter
 *
 */
public class ClassMemberAdapter extends RecyclerView.Adapter {
    /**
     * Binding and getItemCount read mClassMember.object on every call, so mClassMember itself must
     * be non-null; only the inner list may be null.
     */
    private ClassMember mClassMember;
    private Context mContext;

    public ClassMemberAdapter(ClassMember classMember, Context context) {
        mClassMember = classMember;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false);
        return new Item(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final  String userName = mClassMember.object.get(position).userName;
        final  String userImg = mClassMember.object.get(position).userImg;
        final int userId = mClassMember.object.get(position).userId;
        final  String userAdress = mClassMember.object.get(position).userAdress;
        final  String userIntroduction = mClassMember.object.get(position).introduction;
        final String relation = mClassMember.object.get(position).relation;
        Item item = (Item) holder;
        item.mUserName.setText(userName);
        // Without an avatar URL, the pending Glide load is cleared before the placeholder is set,
        // so a recycled row cannot later receive another member's image.
        if (userImg != null){
            Glide.with(mContext).load(userImg).into(item.mUserCiv);
        } else {
            Glide.clear(item.mUserCiv);
            item.mUserCiv.setImageResource(R.drawable.img_circle_avatar_weodenglu);
        }
        // Only the avatar is clickable, not the whole row. userId goes out as an int extra, so the
        // receiver must read it with getIntExtra.
        item.mUserCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalDetailsActivity.class);
                intent.putExtra("userName",userName);
                intent.putExtra("userId",userId);
                intent.putExtra("userImg",userImg);
                intent.putExtra("userIntroduction",userIntroduction);
                intent.putExtra("userAdress",userAdress);
                intent.putExtra("relation",relation);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null member list counts as zero rows.
        return mClassMember.object == null ? 0 : mClassMember.object.size();
    }

    class Item extends RecyclerView.ViewHolder {

        CircleImageView mUserCiv;
        TextView mUserName;

        public Item(View itemView) {
            super(itemView);
            mUserCiv = itemView.findViewById(R.id.userCiv);
            mUserName = itemView.findViewById(R.id.userName);

        }
    }
}
