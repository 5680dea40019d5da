/*
 * Shows searched classes in a RecyclerView, one row per entry in the object list of a
 * ClassSearchContent. Each row has an icon, name, motto, school and a join button.
 * onCreateViewHolder inflates a row whose holder binds its views through Butter Knife.
 * onBindViewHolder copies one entry's fields into adapter fields and from there into the row. Row
 * clicks and join-button clicks go out through two listener interfaces with the row's layout
 * position. setData swaps the source object and join state without any notify call.
 */
package com.dalsanor.at.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsanor.at.Bean.ClassSearchContent;
import com.dalsanor.at.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class JoinClassAdapter extends RecyclerView.Adapter {

    private ClassSearchContent mObjectBean;
    private int mUserId;
    private Context mContext;
    private String mJoinState;
    private int mClassId;
    /**
     * These fields hold the values of the row bound last; each bind overwrites them, so they only
     * mean something inside onBindViewHolder.
     */
    private String mClassName;
    private String mClassMotto;
    private String mImageUrl;
    private String mSchoolName;
    private String mStudyStage;
    private final static int JOINCLASS = 2;
    private OnItemClickLitener mOnItemClickLitener; // item整体被点击
    private OnItemButtonClickLitener mOnItemButtonClickLitener; // item里面的加班级被点击
    private View mMyJoinClass;
    /**
     * This is set both when a holder is created and when one is bound, so it points at whichever
     * row was touched last.
     */
    private ViewHolder mViewHolder;

    public JoinClassAdapter(Context context, ClassSearchContent classSearchBean, int userId) {
        super();
        this.mContext = context;
        this.mObjectBean = classSearchBean;
        this.mUserId = userId;
    }

    public void setData(ClassSearchContent classSearchBean, String joinState){
        mJoinState = joinState;
        mObjectBean = classSearchBean;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setOnItemButtonClickLitener(OnItemButtonClickLitener itemButtonClickLitener){
        this.mOnItemButtonClickLitener = itemButtonClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mMyJoinClass = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_finding_class_list, parent, false);
        mViewHolder = new ViewHolder(mMyJoinClass);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
       //给班级名、介绍、校名赋值。
       mClassName =  mObjectBean.object.get(position).className;
       mClassMotto =  mObjectBean.object.get(position).classMotto;
       mImageUrl =  mObjectBean.object.get(position).imageUrl;
       mSchoolName =  mObjectBean.object.get(position).schoolName;
       mJoinState =  mObjectBean.object.get(position).joinState;
       mStudyStage =  mObjectBean.object.get(position).studyStage;
       // Reading the entry at this position needs a non-null object list, since position is always
       // below getItemCount.
       mClassId = mObjectBean.object.get(position).classId;
        mViewHolder = (ViewHolder) holder;
       mViewHolder.mClassName.setText(mClassName);
       mViewHolder.mClassDeclaration.setText(mClassMotto);
       mViewHolder.mTvSchoolName.setText(mSchoolName);
       mViewHolder.mClassName.setText(mClassName);
        // The tag keeps the bind-time position, while the click handlers read getLayoutPosition at
        // click time, so a click uses where the row is then.
        mViewHolder.itemView.setTag(position);
       // Only a non-empty URL is loaded. Otherwise the default icon is shown.
       if(mImageUrl != null && !mImageUrl.isEmpty()){ // 图像是网络的
              Glide.with(mContext).load(mImageUrl).into(mViewHolder.mCivIcon);
       } else {
              // Clearing cancels any Glide load still pending for a recycled view, so an old image
              // cannot land over the default icon.
              Glide.clear(mViewHolder.mCivIcon);
              mViewHolder.mCivIcon.setImageResource(R.drawable.img_circle_avatar_weodenglu);
       }

        // 求出Item布局的位置，传递给客户界面
        mViewHolder.mLlClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getLayoutPosition();
                // The item listener is called without a null check, so setOnItemClickLitener has
                // to be called before a row can be clicked.
                mOnItemClickLitener.onItemClick(((ViewHolder) holder).mLlClass, pos);
            }
        });

        // joinState must be non-null. "0" shows the joined drawable and removes the button listener.
        // "1" shows the join drawable and wires the button. Any other value changes nothing here.
        if(mJoinState.equals("0")){
            mViewHolder.mTvButten.setBackgroundResource(R.drawable.wodebanji_chazhaobanji_yijiaru);
            // Removing the listener matters for recycled rows: a row bound earlier with "1" would
            // otherwise keep its join handler.
            mViewHolder.mTvButten.setOnClickListener(null);
        }else if(mJoinState.equals("1")){
            mViewHolder.mTvButten.setBackgroundResource(R.drawable.wodebanji_chazhaobanji_jiabanji);
            // 求出Item里面button的位置，传递给客户界面
            mViewHolder.mTvButten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                int pos = holder.getLayoutPosition();
                // After the listener is told, the button at once takes the same drawable as state
                // "0", before any reply. This listener also has no null check, so it must be set
                // first.
                mOnItemButtonClickLitener.onItemButtonClick(((ViewHolder) holder).mTvButten,pos);
                    ((ViewHolder) holder).mTvButten.setBackgroundResource(R.drawable.wodebanji_chazhaobanji_yijiaru);
                    }
            });
        }
    }

    /**
     * A null object list counts as zero rows, so onBindViewHolder is not reached in that case.
     */
    @Override
    public int getItemCount() {
        // 数据个数
        return mObjectBean.object == null ? 0 : mObjectBean.object.size();
    }

    @Override
    public int getItemViewType(int position) {
        return JOINCLASS;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_icon)
        CircleImageView mCivIcon;
        @BindView(R.id.className)
        TextView mClassName;
        @BindView(R.id.classDeclaration)
        TextView mClassDeclaration;
        @BindView(R.id.tv_school_name)
        TextView mTvSchoolName;
        @BindView(R.id.tv_butten)
        Button mTvButten;
        @BindView(R.id.ll_class)
        LinearLayout mLlClass;

        ViewHolder(View view) {
            super(view);
            // Each holder looks up its views once, when it is created, not on every bind.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives mLlClass and its layout position when a row body is clicked.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives mTvButten and its layout position when a join button in state "1" is clicked.
     */
    public interface OnItemButtonClickLitener {
        void onItemButtonClick(View view, int position);
    }
}
