/*
 * Shows at most three members of a ClassMember in a RecyclerView, each as a name and an optional
 * avatar. getItemCount caps the count, and onBindViewHolder reads the member at the same position
 * from the ClassMember's object list.
 */
package com.dalsanor.at.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsanor.at.Bean.ClassMember;
import com.dalsanor.at.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassDetailsAdapter extends RecyclerView.Adapter {

    private ClassMember mClassMember;
    private Context mContext;

    public ClassDetailsAdapter(ClassMember classMember, Context context) {
        mClassMember = classMember;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_member, parent, false);
        return new Item(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is always below three and below the list size because getItemCount caps it.
        String userName = mClassMember.object.get(position).userName;
        String userImg = mClassMember.object.get(position).userImg;
        Item item = (Item) holder;
        item.mUserName.setText(userName);
        // With a null avatar URL nothing is loaded and the image view is left as it is.
        if (userImg != null) {
            Glide.with(mContext).load(userImg).into(item.mUserCiv);
        }

    }


    @Override
    public int getItemCount() {
        // Returns the smaller of the list size and 3. For example, 5 members give 3 and 2 members
        // give 2; a null object list gives 0.
        int count = 0;
        if (mClassMember.object != null) {
            if (mClassMember.object.size() < 3) {
                count = mClassMember.object.size();
            } else {
                count = 3;
            }
        }

        return count;
    }

    class Item extends RecyclerView.ViewHolder {
        CircleImageView mUserCiv;
        TextView mUserName;

        public Item(View itemView) {
            super(itemView);
            // Views are found once here with findViewById rather than through ButterKnife.
            mUserCiv = itemView.findViewById(R.id.userCiv);
            mUserName = itemView.findViewById(R.id.userName);
        }
    }
}
