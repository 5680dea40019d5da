/*
 * Feeds the indexed class-member list. The index library decides which rows are letter headers and
 * which are members, and calls the matching create/bind pair for each. Headers show the index
 * string, and member rows show the name and load the avatar through Glide.
 */
package com.dalsanor.at.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsanor.at.Bean.ClassMemberBean;
import com.dalsanor.at.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 班级成员索引列表：字母标题行 + 头像、名字行
 */
public class CalassMenberAdapter extends IndexableAdapter<ClassMemberBean> {

    private Context mContext;
    /**
     * Created once from the constructor's context and reused for every row, so inflated rows take
     * that context's theme.
     */
    private LayoutInflater mInflater;

    public CalassMenberAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself, and inflating
        // against parent keeps the layout's own LayoutParams.
        View view = mInflater.inflate(R.layout.item_calass_menber_title, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_calass_menber, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TitleViewHolder) holder).mTvTitle.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ClassMemberBean entity) {
        ContentViewHolder mHolder = (ContentViewHolder) holder;
        mHolder.mTvName.setText(entity.userName);
        // dontAnimate sets the loaded image on the round CircleImageView without Glide's fade, and
        // the load is tied to the constructor's context.
        Glide.with(mContext).load(entity.userImg).dontAnimate().into(mHolder.mCivImg);
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;

        TitleViewHolder(View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.tv_member_title);
        }
    }

    /**
     * Looks up the avatar and name views once per inflated row, so binding only sets values.
     */
    private class ContentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mCivImg;
        TextView mTvName;

        ContentViewHolder(View view) {
            super(view);
            mCivImg = view.findViewById(R.id.civ_member_img);
            mTvName = view.findViewById(R.id.tv_member_name);
        }
    }
}
