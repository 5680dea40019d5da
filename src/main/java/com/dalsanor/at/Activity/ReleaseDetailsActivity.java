/*
 * Shows one post with its comment thread and lets the user like it, follow its author, delete it,
 * comment on it, reply to other people's comments and delete their own comments. onCreate reads
 * the logged-in id from preferences and the post id from the intent, then calls initData. initData
 * fetches the post and its comments; each response runs initEvent to fill the header and rebind
 * its listeners, then builds a new adapter over the comment list. A successful comment, like or
 * follow calls initData again, so the whole screen reloads rather than being patched. The send
 * button's listener changes with what was tapped last, and a global layout listener scrolls the
 * input area above the keyboard.
 */
package com.dalsanor.at.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.ClickStudy;
import com.dalsanor.at.Bean.ReleaseDetailsBean;
import com.dalsanor.at.R;
import com.dalsanor.at.adapter.ReleaseDetailsAdapter;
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
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * State is shared across callbacks: mBody is the list the adapter shows, and the delete and reply
 * callbacks change it in place using positions captured when a row was tapped.
 */
public class ReleaseDetailsActivity extends AppCompatActivity  {

    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_del)
    TextView mTvDel;//删除动态
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_attention)
    ImageView mImgAttention;//关注
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_userImage)
    CircleImageView mIvUserImage;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.layout_nine_grid)
    NineGridTestLayout mLayoutNineGrid;
    @BindView(R.id.tv_lookedNum)
    TextView mTvLookedNum;//浏览数量
    @BindView(R.id.tv_forwardNum)
    TextView mTvForwardNum;//转发数量
    @BindView(R.id.tv_discussNum)
    TextView mTvDiscussNum;//讨论数量
    @BindView(R.id.tv_thumbUpNum)
    TextView mTvThumbUpNum;//点赞数量
    @BindView(R.id.img_lookedNum)
    ImageView mImgLookedNum;
    @BindView(R.id.img_forwardNum)
    ImageView mImgForwardNum;
    @BindView(R.id.img_discussNum)
    ImageView mImgDiscussNum;//评论按钮
    @BindView(R.id.img_thumbUpNum)
    ImageView mImgThumbUpNum;//点赞按钮
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.img_one)
    ImageView mImgOne;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.bt_send)
    Button mBtSend;
    @BindView(R.id.rootLayout)
    LinearLayout mRootLayout;
    @BindView(R.id.ll_item)
    LinearLayout mLlItem;
    @BindView(R.id.move_view)
    LinearLayout mMoveView;
    @BindView(R.id.move_root)
    LinearLayout mMoveRoot;
    /**
     * Post author's id, taken as a string from the intent; it is sent as friendId when following
     * and as userId when deleting the post.
     */
    private String mUserId;
    /**
     * Replaced on every initData response; initEvent reads only its head part.
     */
    private ReleaseDetailsBean mReleaseDetailsBean;
    private ReleaseDetailsAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so removing or appending here changes what
     * the adapter shows once it is notified.
     */
    private List<ReleaseDetailsBean.ObjectBean.BodyBean> mBody;
    /**
     * Stays null until the Done action, a comment icon tap or a row tap first fetches it.
     */
    private InputMethodManager mInputMethodManager;
    /**
     * Kept in a field so onDestroy can unregister the same listener instance that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mSoftKeyBoardListener;
    /**
     * Id of the post shown; sent with the fetch and with each new top-level comment.
     */
    private String mHomePageRecordId;
    /**
     * Logged-in user's id; 0 when preferences hold no id, and then sent as "0".
     */
    private int mMyUserId;
    /**
     * Kept in a field so the comment icon can put it back on the send button after a row tap has
     * swapped in a reply listener.
     */
    private View.OnClickListener mSendComment;//发表评论

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_details);
        // The keyboard stays hidden on entry even though the comment box is part of the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mMyUserId = getSharedPreferences("SP", MODE_PRIVATE).getInt("id", 0);
        // Binding must come before addSoftKeyBoardListener, which uses the bound mMoveRoot and
        // mMoveView.
        ButterKnife.bind(this);
        addSoftKeyBoardListener(mMoveRoot, mMoveView);

        mTvTilteName.setText("动态详情");
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("userId");
        // Both extras are read before initData, because its request sends mHomePageRecordId.
        mHomePageRecordId = intent.getStringExtra("homePageRecordId");//主页记录id

        // initData only starts a request; init runs at once, so the send listener is set up before
        // the comment list exists.
        initData();


        init();
    }

    /**
     * Sets up the comment box: the send button follows whether there is text, Done hides the
     * keyboard, and sending defaults to a top-level comment.
     */
    private void init() {

        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box after a send also runs through here: length 0 disables the
                // button and resets its background.
                if (editable.length() > 0) {
                    mBtSend.setEnabled(true);
                    mBtSend.setBackgroundResource(R.drawable.class_dynamicss2);
                } else {
                    mBtSend.setEnabled(false);
                    mBtSend.setBackgroundResource(R.drawable.class_dynamicss);
                }
            }
        });


        //监听软键盘完成事件
        mEtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only Done is consumed by returning true; any other action returns false so the
                // default handling still runs.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    if (mInputMethodManager == null) {
                        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    }
                    // isActive() with no argument asks whether the input method is active for any
                    // view, which picks between hiding the keyboard and only resetting the hint.
                    if (mInputMethodManager.isActive()) {
                        // 弹起状态
                        mInputMethodManager.
                                hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    } else {
                        // 收回状态
                        mEtComment.setHint("发表评论");
                    }
                    return true;
                }
                return false;
            }
        });

        // The top-level comment action: it reads the box, empties it, hides the keyboard and posts
        // the comment for this post under the logged-in id.
        mSendComment = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Editable reference is read before the box is cleared; it becomes a string
                // through + "" when the request is built.
                final Editable text = mEtComment.getText();//获取回复内容
                mEtComment.setText("");
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtComment.getWindowToken(), 0); //强制隐藏键盘
                //发表评论接口 发表评论
                OkHttpUtils
                        .post()
                        .url("https://www.server.example/ATServer/discussInfo")
                        .addParams("homePageRecordId", mHomePageRecordId)
                        .addParams("text", text + "")
                        .addParams("whoIsId", mMyUserId + "")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Reloads the thread to show the new comment. initData is
                                // asynchronous, so mAdapter here is still the previous adapter and
                                // the scroll target is its last index, count - 1.
                                initData();
                                mRvComment.scrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        });

            }
        };
        // Default send action; a tap on someone else's comment swaps in a reply listener, and the
        // comment icon restores this one.
        mBtSend.setOnClickListener(mSendComment);

    }


    //数据
    private void initData() {

        // Sends the post id and the logged-in id. On success it parses the response, fills the
        // header through initEvent, then installs a new layout manager, a new adapter and a new
        // row click handler, so every reload rebuilds the list from scratch.
        OkHttpUtils
                .post()
                .url("https://www.server.example/ATServer/getDiscussAndReply")
                .addParams("homePageRecordId", mHomePageRecordId)
                .addParams("userId", mMyUserId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mReleaseDetailsBean = new Gson().fromJson(response, ReleaseDetailsBean.class);
                        // Runs before mBody is assigned; it reads only the head part of the
                        // response.
                        initEvent();
                        mBody = mReleaseDetailsBean.object.body;

                        // Returning false turns off vertical scrolling inside the list itself.
                        LinearLayoutManager manager = new LinearLayoutManager(ReleaseDetailsActivity.this) {
                            @Override
                            public boolean canScrollVertically() {
                                //重写此方法 不可滑动
                                return false;
                            }
                        };

                        mRvComment.setLayoutManager(manager);
                        // The adapter also gets the comment box, the send button and the logged-in
                        // id, besides the list.
                        mAdapter = new ReleaseDetailsAdapter(
                                ReleaseDetailsActivity.this, mBody, mEtComment, mBtSend, mMyUserId);
                        mRvComment.setAdapter(mAdapter);
                        mRvComment.setItemAnimator(new DefaultItemAnimator());

                        // Tapping a row either offers to delete the comment, when it is the user's
                        // own, or switches the box to reply to its writer.
                        mAdapter.setOnItemClickLitener(new ReleaseDetailsAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, final int position) {

                                // Copied into finals so the dialog and send callbacks still see
                                // this row's values after later taps.
                                final int discussId = mBody.get(position).discussDetail.discussId;//讨论ID
                                final int whoIsId = mBody.get(position).discussDetail.whoIsId;
                                final String userName = mBody.get(position).discussDetail.userName;
                                // Ownership is decided by comparing the comment writer's id with
                                // the logged-in id.
                                if (whoIsId == mMyUserId) {
                                    final Dialog dialog = new Dialog(ReleaseDetailsActivity.this,
                                            R.style.dialog_style);
                                    dialog.setContentView(R.layout.del_dialog);
                                    dialog.setCancelable(true);
                                    TextView no = dialog.findViewById(R.id.no);
                                    TextView yes = dialog.findViewById(R.id.yes);
                                    no.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    yes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Deletes this comment for the logged-in user; the
                                            // fixed note parameter goes along unchanged.
                                            OkHttpUtils
                                                    .post()
                                                    .url("https://www.server.example/ATServer/deleteDiscussOrReply")
                                                    .addParams("note", "1")
                                                    .addParams("userId", mMyUserId + "")
                                                    .addParams("discussId", discussId + "")
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            // The dialog is closed whether the request fails or
                                                            // succeeds.
                                                            dialog.dismiss();
                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            dialog.dismiss();

                                                            // Removes the row at the position captured at tap
                                                            // time and does not reload. With 5 comments,
                                                            // deleting position 2 leaves 4, and the one that was
                                                            // at 3 moves to 2; the full refresh that follows
                                                            // rebinds every row.
                                                            mBody.remove(position);
                                                            mAdapter.notifyItemRemoved(position);
                                                            mAdapter.notifyDataSetChanged();
                                                        }
                                                    });
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    // Reply mode: the hint names the comment's writer and the box
                                    // takes focus.
                                    mEtComment.setHint("回复:" + userName);
                                    //使之获取焦点
                                    mEtComment.setFocusable(true);
                                    mEtComment.requestFocus();
                                    //获取键盘管理器
                                    mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    // toggleSoftInput flips the keyboard state instead of only
                                    // showing it.
                                    mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                                    // Replaces the send action until the comment icon restores
                                    // mSendComment or another row tap replaces it again; it
                                    // captures this row's discussion id, writer id, name and
                                    // position.
                                    mBtSend.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            final Editable text = mEtComment.getText();//获取回复内容
                                            mEtComment.setText("");
                                            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(mEtComment.getWindowToken(), 0); //强制隐藏键盘
                                            //评论回复接口 获取userId
                                            OkHttpUtils
                                                    .post()
                                                    .url("https://www.server.example/ATServer/discussReply")
                                                    .addParams("discussId", discussId + "")//讨论Id
                                                    .addParams("replyPeopleId", mMyUserId + "")//回复人ID
                                                    .addParams("toReplyPeopleId", whoIsId + "")//被回复人Id
                                                    .addParams("replyText", text + "")//回复内容
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {

                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            // On success the reply is added locally instead of
                                                            // reloading; the replier name comes from preferences
                                                            // and is "" when none is stored.
                                                            String name = getSharedPreferences("SP", MODE_PRIVATE).getString("name", "");
                                                            ReleaseDetailsBean.ObjectBean.BodyBean.DiscussReplyListBean discussReplyListBean = new ReleaseDetailsBean.ObjectBean.BodyBean.DiscussReplyListBean();
                                                            discussReplyListBean.replyText = text + "";//回复内容
                                                            discussReplyListBean.replyPeopleName = name + "";//回复人
                                                            discussReplyListBean.toReplyPeopleName = userName + "";//被回复人
                                                            // Appends to this row's reply list and rebinds only
                                                            // that row.
                                                            mBody.get(position).discussReplyList.add(discussReplyListBean);
                                                            mAdapter.notifyItemChanged(position);
                                                        }
                                                    });

                                        }
                                    });

                                }

                            }
                        });

                    }
                });


    }

    /**
     * Fills the header from the latest response and sets every header click listener; because each
     * initData response calls it, the listeners are replaced on each reload.
     */
    private void initEvent() {
        String discussNum = mReleaseDetailsBean.object.head.discussNum;//讨论数量
        String forwardNum = mReleaseDetailsBean.object.head.forwardNum;//转发数量
        // Final locals so the click listeners set up below can use them.
        final int homePageRecordId = mReleaseDetailsBean.object.head.homePageRecordId;//动态ID
        final ArrayList<String> imgUrl = mReleaseDetailsBean.object.head.imgUrl;//图片
        int isLike = mReleaseDetailsBean.object.head.isLike;//是否被点赞 1点赞
        String isRead = mReleaseDetailsBean.object.head.isRead;//动态消息是否被阅读
        String lookedNum = mReleaseDetailsBean.object.head.lookedNum;//查看数量
        final String noteName = mReleaseDetailsBean.object.head.noteName;//备注名
        int relation = mReleaseDetailsBean.object.head.relation;//好友关系
        String tag = mReleaseDetailsBean.object.head.tag;//标签
        String text = mReleaseDetailsBean.object.head.text;//动态内容
        String theme = mReleaseDetailsBean.object.head.theme;//动态标题
        String time = mReleaseDetailsBean.object.head.time;//发表时间
        String thumbUpNum = mReleaseDetailsBean.object.head.thumbUpNum;//点赞数量
        int userId = mReleaseDetailsBean.object.head.userId;//发表人ID
        String userImg = mReleaseDetailsBean.object.head.userImg;//发表人图

        // Parses the post time, converts milliseconds to seconds (e.g. 1500 ms becomes 1 s) and
        // passes them to TimeUtil; if parsing fails, the date view keeps its previous text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date date = sdf.parse(time);
            long seconds = date.getTime() / 1000;
            mTvData.setText(TimeUtil.getChatTimeStr(seconds));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mTvUser.setText(noteName);
        mTvContent.setText(text);
        mTvLookedNum.setText(lookedNum);
        mTvForwardNum.setText(forwardNum);
        mTvDiscussNum.setText(discussNum);
        mTvThumbUpNum.setText(thumbUpNum);

        // A null title or tag hides its view; a non-null one is only given text, not made visible.
        if (theme == null) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(theme);
        }

        if (tag != null) {
            mTvTag.setText(tag);
        } else {
            mTvTag.setVisibility(View.GONE);
        }
        // A null avatar URL falls back to a bundled default image.
        if (userImg != null) {
            Glide.with(this)
                    .load(userImg)
                    .into(mIvUserImage);
        } else {
            mIvUserImage.setImageResource(R.drawable.img_circle_avatar_weodenglu);
        }
        // relation 1 shows the followed icon, 0 shows the follow icon; any other value, such as 2,
        // hides the follow icon and shows the delete-post action.
        if (relation == 1) {
            mImgAttention.setVisibility(View.VISIBLE);
            mImgAttention.setBackgroundResource(R.drawable.wodeguanzhu_yiguanzhu);
            mTvDel.setVisibility(View.GONE);
        } else if (relation == 0) {
            mImgAttention.setBackgroundResource(R.drawable.wodeguanzhu_jiaguanzhu);
            mImgAttention.setVisibility(View.VISIBLE);
            mTvDel.setVisibility(View.GONE);
        } else {
            mImgAttention.setVisibility(View.GONE);
            mTvDel.setVisibility(View.VISIBLE);
        }
        // isLike 1 shows the highlighted like icon; any other value shows the plain one.
        if (isLike == 1) {
            mImgThumbUpNum.setBackgroundResource(R.drawable.hudong_dianzan_liang);
        } else {
            mImgThumbUpNum.setBackgroundResource(R.drawable.hudong_dianzan);
        }

        // Exactly one image goes to the single ImageView; zero or two or more go to the grid, so
        // an empty list reaches the grid empty.
        if (imgUrl.size() == 1) {

            Glide.with(this)
                    .load(imgUrl.get(0))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Sizing runs in the callback because it needs the loaded bitmap's
                            // dimensions.
                            DeviceUtils.setImageViewMathParent(ReleaseDetailsActivity.this, mImgOne, resource);
                        }
                    });
            mLayoutNineGrid.setVisibility(View.GONE);
        } else {
            mImgOne.setVisibility(View.GONE);
            // The grid is told not to show all images, gets 5.0 spacing and then the URL list.
            mLayoutNineGrid.setIsShowAll(false);//设置是否展示全部图片
            mLayoutNineGrid.setSpacing(5.0f);
            mLayoutNineGrid.setUrlList(imgUrl);//设置图片地址
        }
        //点赞接口
        mImgThumbUpNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点赞接口 获取userId
                OkHttpUtils
                        .post()
                        .url("https://www.server.example/ATServer/clickThumbUp")
                        .addParams("homePageRecordId", homePageRecordId + "")
                        .addParams("userId", mMyUserId + "")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                initData();
                            }
                        });
            }
        });
        //关注
        mImgAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关注接口 获取userId
                OkHttpUtils
                        .post()
                        .url("https://www.server.example/ATServer/addMyLike")
                        .addParams("friendId", mUserId + "")
                        .addParams("userId", mMyUserId + "")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort(ReleaseDetailsActivity.this, "提交失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                ClickStudy clickStudy = new Gson().fromJson(response, ClickStudy.class);
                                // success is compared with the string "0"; any other value,
                                // whatever it is, counts as success and reloads.
                                if (clickStudy.success.equals("0")) {
                                    ToastUtils.showShort(ReleaseDetailsActivity.this, "提交失败");
                                } else {
                                    initData();
                                }

                            }
                        });
            }
        });
        //评论
        mImgDiscussNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtComment.setHint("评论:" + noteName);
                mBtSend.setOnClickListener(mSendComment);
                //使之获取焦点
                mEtComment.setFocusable(true);
                mEtComment.requestFocus();
                //获取键盘管理器
                mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        //图片详情
        mImgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePreviewActivity.start(ReleaseDetailsActivity.this, imgUrl, imgUrl.size());
            }
        });

        // Deletes the post; on success the screen closes via finish instead of reloading.
        mTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除动态接口 获取userId
                OkHttpUtils
                        .post()
                        .url("https://www.server.example/ATServer/deleteMyDynamic")
                        .addParams("homePageRecordId", homePageRecordId + "")
                        .addParams("userId", mUserId + "")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort(ReleaseDetailsActivity.this, "提交失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                ClickStudy clickStudy = new Gson().fromJson(response, ClickStudy.class);
                                if (clickStudy.success.equals("0")) {
                                    ToastUtils.showShort(ReleaseDetailsActivity.this, "提交失败");
                                } else {
                                    finish();
                                }
                            }
                        });
            }
        });

    }


    /**
     * 移除软件盘监听
     */
    public void removeSoftKeyBoardListener(View root) {
        // The null check covers a call made before addSoftKeyBoardListener has set the field.
        if (mSoftKeyBoardListener != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(mSoftKeyBoardListener);
        }
    }

    /**
     * 添加软件盘监听
     *
     * @param root    根布局
     * @param subView 需要移动的view
     */
    public void addSoftKeyBoardListener(View root, View subView) {
        // The listener is kept in the field so it can be removed later; a second call would
        // overwrite the field.
        mSoftKeyBoardListener = new SoftKeyBoardListener(root, subView);
        root.getViewTreeObserver().addOnGlobalLayoutListener(mSoftKeyBoardListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must pass the same view the listener was added to in onCreate, or removal targets a
        // different tree observer.
        removeSoftKeyBoardListener(mMoveRoot);
    }


    /**
     * Back closes this screen.
     */
    @OnClick({R.id.ll_return, R.id.ll_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ll_return:
                finish();
                break;
        }
    }

    /**
     * Watches the window's visible bottom edge across layouts: when it rises the keyboard is taken
     * to be showing and the root is scrolled so subView sits just above it, and when it drops back
     * the scroll is reset.
     */
    private class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private View subView;
        private View rootView;

        /**
         * Holds the last upward scroll offset applied.
         */
        int lastHeight = 0;

        /**
         * -1 means no baseline yet; the first layout only records the visible bottom.
         */
        int lastBottom = -1;

        SoftKeyBoardListener(View rootView, View subView) {
            this.rootView = rootView;
            this.subView = subView;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);

            if (lastBottom == -1) {lastBottom = r.bottom;} else {
                int nb = r.bottom;
                int ob = lastBottom;
                // A smaller bottom means the visible area shrank. With subView at y 1500 in the
                // window, height 120 and new bottom 1200, sy is 1500 + 120 - 1200 = 420, so the
                // root scrolls up 420 px.
                if (nb < ob) {
                    int[] ly = new int[2];
                    subView.getLocationInWindow(ly);
                    int sy = ly[1] + subView.getHeight() - nb;
                    rootView.scrollTo(0, sy);
                    lastHeight = sy;
                } else if (nb > ob) {
                    rootView.scrollTo(0, 0);
                }
                // The baseline moves only when the bottom changes, so each comparison is made
                // against the last different value.
                if (nb != ob) {
                    lastBottom = nb;
                }
            }
        }
    }
}
