/*
 * Shows the comments of one post. Each row has the commenter's avatar, name, text and time, plus a
 * nested list of replies built by ReleaseDetailsItemAdapter. Tapping a reply turns the screen's
 * shared comment box and send button into a reply to that person. The send button then posts to
 * Constant.DISCUSSREPLY and, on success, appends a local reply to the comment's own list and
 * refreshes. The adapter reads the caller's comment list directly, so the caller notifies it after
 * changing that list.
 */
package com.dalsanor.at.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsanor.at.Bean.ReleaseDetailsBean;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.Constant;
import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Call;

/**
 * 动态详情的评论列表；每条评论下的回复用 ReleaseDetailsItemAdapter 显示。
 * 列表就是 Activity 里的那一个，Activity 删改后直接 notify。
 */
public class ReleaseDetailsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ReleaseDetailsBean.ObjectBean.BodyBean> mBody;
    /**
     * mEtComment and mBtSend belong to the screen, not to a row, and replyTo reconfigures them on
     * every reply tap.
     */
    private EditText mEtComment;
    private Button mBtSend;
    /*当前用户Id*/
    private int mMyUserId;

    /**
     * The row click in onBindViewHolder calls this without a null check, so setOnItemClickLitener
     * has to run before the first row tap.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public ReleaseDetailsAdapter(Context context, List<ReleaseDetailsBean.ObjectBean.BodyBean> body,
                                 EditText etComment, Button btSend, int myUserId) {
        mContext = context;
        mBody = body;
        mEtComment = etComment;
        mBtSend = btSend;
        mMyUserId = myUserId;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_release_details, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        final ReleaseDetailsBean.ObjectBean.BodyBean bodyBean = mBody.get(position);
        // Each comment needs a discussDetail, whose fields fill the row's header views.
        ReleaseDetailsBean.ObjectBean.BodyBean.DiscussDetailBean detail = bodyBean.discussDetail;

        mHolder.mTvName.setText(detail.userName);
        mHolder.mTvText.setText(detail.text);
        mHolder.mTvTime.setText(detail.time);
        Glide.with(mContext).load(detail.userImg).dontAnimate().into(mHolder.mCivImg);

        //回复列表
        mHolder.mRvReply.setLayoutManager(new LinearLayoutManager(mContext));
        // The nested list gets a new layout manager and adapter on every bind, so a recycled row
        // never shows a previous comment's replies. The reply adapter wraps
        // bodyBean.discussReplyList itself, which is why a reply appended in replyTo appears after
        // the next rebind.
        ReleaseDetailsItemAdapter itemAdapter = new ReleaseDetailsItemAdapter(mContext, bodyBean.discussReplyList);
        itemAdapter.setOnItemClickLitener(new ReleaseDetailsItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int replyPosition) {
                // replyPosition indexes the same discussReplyList the item adapter shows, picking
                // the person being answered.
                replyTo(bodyBean, bodyBean.discussReplyList.get(replyPosition));
            }
        });
        mHolder.mRvReply.setAdapter(itemAdapter);

        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the row is bound and is passed to the listener as is.
                mOnItemClickLitener.onItemClick(v, position);
            }
        });
    }

    /**
     * 点击一条回复：输入框改为"回复:某人"，发送按钮发出对该人的回复
     */
    private void replyTo(final ReleaseDetailsBean.ObjectBean.BodyBean bodyBean,
                         final ReleaseDetailsBean.ObjectBean.BodyBean.DiscussReplyListBean reply) {
        mEtComment.setHint("回复:" + reply.replyPeopleName);
        mEtComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first because showSoftInput opens the keyboard for the focused view.
        imm.showSoftInput(mEtComment, 0);

        // Replaces any earlier click listener on the shared send button, so each later tap sends a
        // reply to this person until another listener is set.
        mBtSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read before the box is cleared, and this final copy serves both the
                // request and the local reply.
                final String text = mEtComment.getText().toString();//获取回复内容
                mEtComment.setText("");
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtComment.getWindowToken(), 0);
                // Ids are sent as strings by concatenating with "". replyPeopleId is the current
                // user and toReplyPeopleId is the person tapped.
                OkHttpUtils
                        .post()
                        .url(Constant.DISCUSSREPLY)
                        .addParams("discussId", bodyBean.discussDetail.discussId + "")//讨论Id
                        .addParams("replyPeopleId", mMyUserId + "")//回复人ID
                        .addParams("toReplyPeopleId", reply.replyPeopleId + "")//被回复人Id
                        .addParams("replyText", text)//回复内容
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The local reply takes the user's name from the "SP" preferences,
                                // or "" if none was saved, and it carries no ids.
                                String name = mContext.getSharedPreferences("SP", Context.MODE_PRIVATE).getString("name", "");
                                ReleaseDetailsBean.ObjectBean.BodyBean.DiscussReplyListBean bean = new ReleaseDetailsBean.ObjectBean.BodyBean.DiscussReplyListBean();
                                bean.replyText = text;//回复内容
                                bean.replyPeopleName = name;//回复人
                                bean.toReplyPeopleName = reply.replyPeopleName;//被回复人
                                bodyBean.discussReplyList.add(bean);
                                // notifyDataSetChanged rebinds every comment row, which rebuilds
                                // each reply adapter and so shows the appended reply.
                                notifyDataSetChanged();
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBody != null ? mBody.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView mCivImg;
        TextView mTvName;
        TextView mTvText;
        TextView mTvTime;
        RecyclerView mRvReply;

        MyViewHolder(View view) {
            super(view);
            mCivImg = view.findViewById(R.id.civ_discuss_img);
            mTvName = view.findViewById(R.id.tv_discuss_name);
            mTvText = view.findViewById(R.id.tv_discuss_text);
            mTvTime = view.findViewById(R.id.tv_discuss_time);
            mRvReply = view.findViewById(R.id.rv_discuss_reply);
        }
    }
}
