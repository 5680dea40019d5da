/*
 * Shows a feed of posts in a RecyclerView, one item_selected row per BodyBean in the list passed
 * in. onBindViewHolder copies a bean's fields into the reused holder, resets visibility before
 * applying per-bean rules, and attaches click handlers. Those handlers open the details screen,
 * preview images, or send a like or delete request over HTTP. When a like or delete response
 * arrives, the handler looks the bean up again with indexOf before changing mList and notifying,
 * because the list may have been refreshed or shortened while the request ran. refresh and add
 * change the same list object from outside and notify the adapter.
 */
package com.dalsanor.at.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsanor.at.Activity.ImagePreviewActivity;
import com.dalsanor.at.Activity.ReleaseDetailsActivity;
import com.dalsanor.at.Bean.ClickStudy;
import com.dalsanor.at.Bean.SelectedFragmentBean;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.DeviceUtils;
import com.dalsanor.at.utils.TimeUtil;
import com.dalsanor.at.utils.ToastUtils;
import com.dalsanor.at.view.NineGridTestLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelectedMutilAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Kept by reference, not copied: refresh, add and the delete handler all mutate this list in
     * place, so the caller sees those changes.
     */
    private List<SelectedFragmentBean.ObjectBean.BodyBean> mList;
    /**
     * Id sent as userId with like and delete requests. It is separate from each bean's userId,
     * which goes only to the details screen.
     */
    private int mUserId;

    public SelectedMutilAdapter(Context context, List<SelectedFragmentBean.ObjectBean.BodyBean> list, int userId) {
        mContext = context;
        mList = list;
        mUserId = userId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the layout params come from the parent while
        // RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns MyViewHolder, so this cast holds for every row.
        final MyViewHolder mHolder = (MyViewHolder) holder;
        final SelectedFragmentBean.ObjectBean.BodyBean bean = mList.get(position);
        // Everything is made visible first, and the rules below hide what a bean lacks, so a
        // reused row that hid a view for an earlier bean shows it again.
        mHolder.mTvTitle.setVisibility(View.VISIBLE);
        mHolder.mTvTag.setVisibility(View.VISIBLE);
        mHolder.mImgAttention.setVisibility(View.VISIBLE);
        mHolder.mImgOne.setVisibility(View.VISIBLE);
        mHolder.mLayoutNineGrid.setVisibility(View.VISIBLE);
        mHolder.mTvDel.setVisibility(View.VISIBLE);
        // Only the last row shows the end footer: with 10 beans, position 9 shows it and positions
        // 0 to 8 hide it.
        if (position == getItemCount() - 1) {
            mHolder.mLlEndContent.setVisibility(View.VISIBLE);
        } else {
            mHolder.mLlEndContent.setVisibility(View.GONE);
        }

        String noteName = mList.get(position).noteName;
        String userImg = mList.get(position).userImg;
        // These are final because the click listeners below capture them.
        final int relation = mList.get(position).relation;
        final int homePageRecordId = mList.get(position).homePageRecordId;
        final int userId = mList.get(position).userId;
        String theme = mList.get(position).theme;
        String text = mList.get(position).text;
        String tag = mList.get(position).tag;
        final ArrayList<String> imgUrl = mList.get(position).imgUrl;
        String time = mList.get(position).time;
        String lookedNum = mList.get(position).lookedNum;
        String forwardNum = mList.get(position).forwardNum;
        String thumbUpNum = mList.get(position).thumbUpNum;
        String discussNum = mList.get(position).discussNum;
        int isLike = mList.get(position).isLike;

        // time is parsed in the pattern yyyy-MM-dd HH:mm and divided by 1000, turning milliseconds
        // into seconds for TimeUtil.getChatTimeStr. On ParseException only the stack trace is
        // printed and the date text is not set.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            long data = sdf.parse(time).getTime() / 1000;
            mHolder.mTvData.setText(TimeUtil.getChatTimeStr(data));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mHolder.mTvUser.setText(noteName);
        mHolder.mTvContent.setText(text);

        mHolder.mTvLookedNum.setText(lookedNum);
        mHolder.mTvForwardNum.setText(forwardNum);
        mHolder.mTvDiscussNum.setText(discussNum);
        mHolder.mTvThumbUpNum.setText(thumbUpNum);

        // A null theme hides the title, and a null tag hides the tag. Otherwise the text is set
        // and the view stays visible from the reset above.
        if (theme == null) {
            mHolder.mTvTitle.setVisibility(View.GONE);
        } else {
            mHolder.mTvTitle.setText(theme);
        }
        if (tag != null) {
            mHolder.mTvTag.setText(tag);
        } else {
            mHolder.mTvTag.setVisibility(View.GONE);
        }

        // Without an avatar URL the row shows a bundled placeholder, so a reused row does not keep
        // the previous user's picture.
        if (userImg != null) {
            Glide.with(mContext).load(userImg).into(mHolder.mIvUserImage);
        } else {
            mHolder.mIvUserImage.setImageResource(R.drawable.img_circle_avatar_weodenglu);
        }
        // relation 1 shows the followed icon and 0 shows the follow icon. Any other value, for
        // example 2, hides the attention icon and shows the delete button instead.
        if (relation == 1) {
            mHolder.mImgAttention.setVisibility(View.VISIBLE);
            mHolder.mImgAttention.setBackgroundResource(R.drawable.wodeguanzhu_yiguanzhu);
            mHolder.mTvDel.setVisibility(View.GONE);
        } else if (relation == 0) {
            mHolder.mImgAttention.setBackgroundResource(R.drawable.wodeguanzhu_jiaguanzhu);
            mHolder.mImgAttention.setVisibility(View.VISIBLE);
            mHolder.mTvDel.setVisibility(View.GONE);
        } else {
            mHolder.mImgAttention.setVisibility(View.GONE);
            mHolder.mTvDel.setVisibility(View.VISIBLE);
        }
        // isLike 1 selects the highlighted thumb icon; any other value selects the plain one.
        if (isLike == 1) {
            mHolder.mImgThumbUpNum.setBackgroundResource(R.drawable.hudong_dianzan_liang);
        } else {
            mHolder.mImgThumbUpNum.setBackgroundResource(R.drawable.hudong_dianzan);
        }


        // A single image is loaded as a bitmap into a SimpleTarget, so DeviceUtils can size
        // mImgOne from the bitmap. Any other count, including zero, hides mImgOne and hands the
        // whole list to the nine-grid layout.
        if (imgUrl.size() == 1) {
            // 记下这一行要显示的图片，行被复用后迟到的图片不再写进来
            mHolder.mImgOne.setTag(R.id.img_one, imgUrl.get(0));
            Glide.with(mContext).load(imgUrl.get(0)).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The tag is keyed by R.id.img_one, so it does not clash with the view's plain
                    // tag. A bitmap that arrives after the row was rebound to another URL is
                    // dropped here.
                    if (imgUrl.get(0).equals(mHolder.mImgOne.getTag(R.id.img_one))) {
                        DeviceUtils.setImageViewMathParent(mContext, mHolder.mImgOne, resource);
                    }
                }
            });
            mHolder.mLayoutNineGrid.setVisibility(View.GONE);
            mHolder.mImgOne.setVisibility(View.VISIBLE);
        } else {
            mHolder.mImgOne.setVisibility(View.GONE);
            mHolder.mLayoutNineGrid.setVisibility(View.VISIBLE);
            mHolder.mLayoutNineGrid.setIsShowAll(false);
            mHolder.mLayoutNineGrid.setSpacing(5);
            mHolder.mLayoutNineGrid.setUrlList(imgUrl);
        }

        // The title, the content text, the discuss icon and the whole item all open the same
        // details screen. The ids are sent as String extras by concatenating with "", so the
        // receiver must read them as strings.
        mHolder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReleaseDetailsActivity.class);
                intent.putExtra("homePageRecordId", "" + homePageRecordId);
                intent.putExtra("userId", "" + userId);
                mContext.startActivity(intent);
            }
        });
        mHolder.mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReleaseDetailsActivity.class);
                intent.putExtra("homePageRecordId", "" + homePageRecordId);
                intent.putExtra("userId", "" + userId);
                mContext.startActivity(intent);
            }
        });
        mHolder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReleaseDetailsActivity.class);
                intent.putExtra("homePageRecordId", "" + homePageRecordId);
                intent.putExtra("userId", "" + userId);
                mContext.startActivity(intent);
            }
        });
        mHolder.mImgDiscussNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReleaseDetailsActivity.class);
                intent.putExtra("homePageRecordId", "" + homePageRecordId);
                intent.putExtra("userId", "" + userId);
                mContext.startActivity(intent);
            }
        });
        mHolder.mImgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreviewActivity.start(mContext, imgUrl, imgUrl.size());
            }
        });

        mHolder.mImgThumbUpNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed request does nothing, so the row keeps its state. Any response that
                // does arrive flips the local like state; its body is not read.
                OkHttpUtils.post()
                        .url("https://www.app.example/ATServer/clickThumbUp")
                        .addParams("homePageRecordId", "" + homePageRecordId)
                        .addParams("userId", "" + mUserId)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // 回来时按这条数据找它现在的位置，列表可能已刷新或删过行
                                int position = mList.indexOf(bean);
                                // A negative index means the bean left the list during the
                                // request, for example after refresh or delete, so there is no row
                                // to update.
                                if (position < 0) {
                                    return;
                                }
                                // Toggles the like and adjusts the count: isLike 1 with thumbUpNum
                                // "12" becomes 0 and "11", while isLike 0 with "12" becomes 1 and
                                // "13". notifyItemChanged then rebinds the row, which redraws the
                                // icon and the count.
                                if (mList.get(position).isLike == 1) {
                                    mList.get(position).isLike = 0;
                                    mList.get(position).thumbUpNum = "" + (Integer.parseInt(mList.get(position).thumbUpNum) - 1);
                                } else {
                                    mList.get(position).isLike = 1;
                                    mList.get(position).thumbUpNum = "" + (Integer.parseInt(mList.get(position).thumbUpNum) + 1);
                                }
                                notifyItemChanged(position);
                            }
                        });
            }
        });

        mHolder.mTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the post identified by homePageRecordId on behalf of mUserId; a network
                // error only shows a toast.
                OkHttpUtils.post()
                        .url("https://www.app.example/ATServer/deleteMyDynamic")
                        .addParams("homePageRecordId", "" + homePageRecordId)
                        .addParams("userId", "" + mUserId)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort(mContext, "网络连接失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                ClickStudy clickStudy = new Gson().fromJson(response, ClickStudy.class);
                                // A success value of "0" means the server refused, and any other
                                // value removes the row.
                                if (clickStudy.success.equals("0")) {
                                    ToastUtils.showShort(mContext, "删除失败");
                                } else {
                                    int position = mList.indexOf(bean);
                                    if (position < 0) {
                                        return;
                                    }
                                    // notifyItemRangeChanged rebinds every row after the removed
                                    // one, so the new last row picks up the footer. With 5 items,
                                    // deleting position 2 leaves 4, and positions 2 and 3 are
                                    // rebound.
                                    mList.remove(position);
                                    notifyItemRemoved(position);
                                    notifyItemRangeChanged(position, mList.size() - position);
                                }
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while no list is set.
        return (mList == null ? 0 : mList.size());
    }

    public void refresh(List<SelectedFragmentBean.ObjectBean.BodyBean> newList) {
        // Empties and refills the same list object instead of replacing it, so the caller's
        // reference and the index lookups in the callbacks still use it. notifyDataSetChanged then
        // rebinds every row.
        mList.removeAll(mList);
        mList.addAll(newList);
        notifyDataSetChanged();
    }

    public void add(List<SelectedFragmentBean.ObjectBean.BodyBean> addMessageList) {
        // Appends at the end. With 20 rows and 10 new beans, the new beans go in at position 20
        // and ten insertions are announced, so existing rows are not rebound.
        int position = mList.size();
        mList.addAll(position, addMessageList);
        notifyItemRangeInserted(position, addMessageList.size());
    }

    /**
     * The BindView fields are package-private so that the matching binding class can assign and
     * clear them.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        @BindView(R.id.ll_end_content)
        LinearLayout mLlEndContent;
        @BindView(R.id.iv_userImage)
        CircleImageView mIvUserImage;
        @BindView(R.id.tv_user)
        TextView mTvUser;
        @BindView(R.id.tv_data)
        TextView mTvData;
        @BindView(R.id.img_attention)
        ImageView mImgAttention;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.img_one)
        ImageView mImgOne;
        @BindView(R.id.layout_nine_grid)
        NineGridTestLayout mLayoutNineGrid;
        @BindView(R.id.tv_tag)
        TextView mTvTag;
        @BindView(R.id.img_lookedNum)
        ImageView mImgLookedNum;
        @BindView(R.id.tv_lookedNum)
        TextView mTvLookedNum;
        @BindView(R.id.img_forwardNum)
        ImageView mImgForwardNum;
        @BindView(R.id.tv_forwardNum)
        TextView mTvForwardNum;
        @BindView(R.id.img_discussNum)
        ImageView mImgDiscussNum;
        @BindView(R.id.tv_discussNum)
        TextView mTvDiscussNum;
        @BindView(R.id.img_thumbUpNum)
        ImageView mImgThumbUpNum;
        @BindView(R.id.tv_thumbUpNum)
        TextView mTvThumbUpNum;
        @BindView(R.id.tv_del)
        TextView mTvDel;

        MyViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the matching MyViewHolder_ViewBinding and runs its
            // constructor, which fills every field above from this row view.
            ButterKnife.bind(this, view);
        }
    }
}
