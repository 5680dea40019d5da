/*
 * Shows one class vote whose author, time and text arrive as Intent extras, then fetches its
 * options from the server and shows either a voting list or a results list. onCreate reads the
 * stored user id and the extras, fills the header and calls initData. initData parses the reply
 * into VoteBean and puts options, then otherOptions, into mVoteList. A nextView of "0" attaches
 * VoteAdapter and shows the submit button; "1" attaches VoteNextViewAdapter and hides it. While
 * voting, VoteAdapter reports taps into itemPosstion and writes typed text into the static
 * sOtherOptionTexts, and mTvYesClick reads both to build the userVote request.
 */
package com.dalsanor.at.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.VoteBean;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VoteActivity extends AppCompatActivity {

    // Text typed into the free-text options, keyed by adapter position; a new vote screen clears it
    private static Map<Integer, String> sOtherOptionTexts = new HashMap<>();
    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.civ_user)
    CircleImageView mCivUser;
    @BindView(R.id.tv_userName)
    TextView mTvUserName;
    @BindView(R.id.tv_userTime)
    TextView mTvUserTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rv_vote)
    RecyclerView mRvVote;
    @BindView(R.id.tv_yes)
    TextView mTvYes;
    /**
     * Set only when the detail reply is parsed; nothing else reads it after initData's callback.
     */
    private VoteBean mVoteBean;
    /**
     * User id stored under key "id" in the "SP" preferences; 0 when no id has been stored.
     */
    private int mUserId;
    /**
     * "0" selects voting mode and "1" selects results mode; any other value leaves the
     * RecyclerView without an adapter.
     */
    private String mNextView;
    private ProgressDialog mProgressDialog;
    /**
     * Sent as voteId on submit; it stays 0 until the detail reply arrives.
     */
    private int mVoteId;
    private VoteAdapter mAdapter;
    /**
     * Backs both adapters, with options first, so with three options their rows sit at positions 0
     * to 2 and the free-text rows follow.
     */
    List<MultiItemEntity> mVoteList = new ArrayList<>();
    private VoteNextViewAdapter mVoteNextViewAdapter;
    /**
     * Layout position of the last tapped option row; it starts at 12, and mTvYesClick treats 12 as
     * no option tapped and then requires free text.
     */
    private int itemPosstion = 12;
    private String mUserImg;
    private String mUserName;
    private String mCreateDate;
    private String mNote;
    private String mTextContent;
    private String mTimestamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote);
        ButterKnife.bind(this);
        // Cleared only on a fresh start, so text typed before the activity is recreated with saved
        // state stays in the static map.
        if (savedInstanceState == null) {
            sOtherOptionTexts.clear();
        }
        mUserId = getSharedPreferences("SP", MODE_PRIVATE).getInt("id", 0);
        mTvTilteName.setText("班级投票");
        Intent intent = getIntent();
        mUserName = intent.getStringExtra("userName");
        mUserImg = intent.getStringExtra("userImg");
        mCreateDate = intent.getStringExtra("createDate");
        mNote = intent.getStringExtra("note");
        mTextContent = intent.getStringExtra("textContent");
        mTimestamp = intent.getStringExtra("timestamp");
        // An empty image extra skips Glide and leaves the view's default image.
        if (!mUserImg.equals("")) {
            Glide.with(this).load(mUserImg).into(mCivUser);
        }
        mTvUserName.setText(mUserName);
        mTvUserTime.setText(mCreateDate);
        mTvContent.setText(mTextContent);

        // The request is asynchronous, so the list stays empty until the reply comes back.
        initData();

    }

    /**
     * Fetches the vote detail and flattens options, then otherOptions, into mVoteList. nextView
     * then picks the adapter. onError does nothing, so on failure the list stays empty.
     */
    private void initData() {
        OkHttpUtils.post()
                .url("https://server.example/ATServer/lookClassDynamicDetail")
                .addParams("userId", mUserId + "")
                .addParams("note", mNote)
                .addParams("timestamp", mTimestamp)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mVoteBean = new Gson().fromJson(response, VoteBean.class);
                        // Emptied first so that a second reply does not append duplicate rows.
                        mVoteList.clear();
                        mVoteId = mVoteBean.object.voteId;
                        mNextView = mVoteBean.nextView;
                        for (VoteBean.ObjectBean.OptionsBean optionsBean : mVoteBean.object.options) {
                            mVoteList.add(optionsBean);
                        }
                        for (VoteBean.ObjectBean.OtherOptionsBean otherOptionsBean : mVoteBean.object.otherOptions) {
                            mVoteList.add(otherOptionsBean);
                        }
                        if (mNextView.equals("0")) {
                            // Vertical scrolling is turned off, so the RecyclerView never scrolls
                            // its own rows.
                            LinearLayoutManager manager = new LinearLayoutManager(VoteActivity.this) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            // The submit button appears only in voting mode.
                            mTvYes.setVisibility(View.VISIBLE);
                            mRvVote.setLayoutManager(manager);
                            mAdapter = new VoteAdapter(VoteActivity.this, mVoteList);
                            mRvVote.setAdapter(mAdapter);

                            // VoteAdapter calls this listener without a null check, so it has to
                            // be set before any option row can be tapped.
                            mAdapter.setOnItemClickLitener(new VoteAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // A layout position equals the index in mVoteList, so tapping
                                    // the second option stores 1.
                                    itemPosstion = position;
                                }
                            });

                        } else if (mNextView.equals("1")) {
                            LinearLayoutManager manager = new LinearLayoutManager(VoteActivity.this) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            mTvYes.setVisibility(View.GONE);
                            mRvVote.setLayoutManager(manager);
                            mVoteNextViewAdapter = new VoteNextViewAdapter(mVoteList, VoteActivity.this);
                            mRvVote.setAdapter(mVoteNextViewAdapter);
                        }
                    }
                });
    }

    /**
     * The binding class routes clicks on both views here.
     */
    @OnClick({R.id.ll_return, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.tv_yes:
                mTvYesClick();
                break;
        }
    }

    private void mTvYesClick() {

        // The loop keeps whichever value the HashMap yields last; with a single free-text row that
        // is its text, and an empty map leaves content as "".
        Iterator<Map.Entry<Integer, String>> iter = sOtherOptionTexts.entrySet().iterator();
        String content = "";
        while (iter.hasNext()) {
            Map.Entry<Integer, String> entry = iter.next();
            content = entry.getValue();
        }

        Map<String, String> map = new HashMap<>();
        map.put("voteId", mVoteId + "");
        // The tapped index is sent as text, for example "1" for the second option, or "12" when
        // none was tapped.
        map.put("selectNum", itemPosstion + "");
        map.put("userId", mUserId + "");

        // With no option tapped, the typed text has to be non-empty; otherwise a toast is shown
        // and the method returns before any dialog or request. For example, typed "abc" sends
        // selectNum "12" and selectText "abc".
        if (itemPosstion == 12) {
            if (content.equals("")) {
                ToastUtils.showShort(VoteActivity.this, "请选择投票选项");
                return;
            }

            map.put("selectText", content);
        }
        // A new dialog is created for each submission, and both callbacks dismiss it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("提交中请稍等...");
        mProgressDialog.show();
        OkHttpUtils.post()
                .url("https://server.example/ATServer/userVote")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        ToastUtils.showShort(VoteActivity.this, "上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressDialog.dismiss();
                        // The activity closes on any reply, whatever the body contains.
                        VoteActivity.this.finish();
                    }
                });
    }

    /**
     * Voting-mode adapter. Type 1 rows are single-choice options with a selected or normal image.
     * Type 2 rows are text inputs whose contents go into sOtherOptionTexts.
     */
    public static class VoteAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


        /**
         * Reassigned on every option-row bind; it holds only the row being bound.
         */
        private VoteBean.ObjectBean.OptionsBean mOptionsBean;
        private OnItemClickLitener mOnItemClickLitener;
        /**
         * Layout position of the last tapped option row, 0 until a tap.
         */
        private int mPos;
        /**
         * True until the first option row is bound with the normal image.
         */
        private boolean isFirstEnter = true;
        private Context mContext;

        public VoteAdapter(Context context, List<MultiItemEntity> data) {
            super(data);
            this.mContext = context;
            // convert casts items by view type, so each ITEM_CREATE item has to be an OptionsBean
            // and each ITEM_JOIN item an OtherOptionsBean.
            addItemType(VoteBean.ITEM_CREATE, R.layout.item_vote_options);
            addItemType(VoteBean.ITEM_JOIN, R.layout.item_vote_other_options);
        }

        public interface OnItemClickLitener {
            void onItemClick(View view, int position);
        }

        public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
            this.mOnItemClickLitener = onItemClickLitener;
        }

        @Override
        protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case VoteBean.ITEM_CREATE:
                    mOptionsBean = (VoteBean.ObjectBean.OptionsBean) item;
                    final LinearLayout item_vote_options = helper.getView(R.id.item_vote_options);
                    ImageView img_item_vote_options = helper.getView(R.id.img_item_vote_options);

                    helper.setText(R.id.tv_item_vote_options, mOptionsBean.optionValue);
                    final int adapterPosition = helper.getAdapterPosition();
                    item_vote_options.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is recorded before notifyDataSetChanged, so the rebind
                            // of every row compares against the new mPos; then the activity is
                            // told.
                            mPos = helper.getLayoutPosition();
                            notifyDataSetChanged();
                            mOnItemClickLitener.onItemClick(item_vote_options, mPos);
                        }
                    });
                    // On the first bind of row 0, mPos is 0 but isFirstEnter is true, so the row
                    // shows the normal image and the flag is cleared. After a tap on row 2, mPos
                    // is 2 and the rebind marks only row 2 as selected.
                    if (adapterPosition == mPos && !isFirstEnter) {
                        img_item_vote_options.setBackgroundResource(R.drawable.banji_shanjianchengyuan_selected);
                    } else {
                        img_item_vote_options.setBackgroundResource(R.drawable.banji_shanjianchengyuan_normal);
                        isFirstEnter = false;
                    }

                    break;
                case VoteBean.ITEM_JOIN:
                    final EditText tv_item_vote__potion_options = helper.getView(R.id.tv_item_vote__potion_options);
                    // The position captured at bind time is the map key for this row's text.
                    final int otherOptionPosition = helper.getAdapterPosition();
                    tv_item_vote__potion_options.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each edit replaces this position's entry with the full current text.
                            sOtherOptionTexts.put(otherOptionPosition, s.toString());

                        }
                    });

                    // Restores saved text when the row is rebound; setText fires the watcher,
                    // which writes the same value back.
                    if (sOtherOptionTexts.get(otherOptionPosition) != null) {
                        tv_item_vote__potion_options.setText(sOtherOptionTexts.get(otherOptionPosition));
                    }

                    break;
            }
        }

    }

    /**
     * Results-mode adapter: option rows show the option text and its vote count, and free-text
     * rows show one voter's name and text.
     */
    public static class VoteNextViewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        private VoteBean.ObjectBean.OptionsBean mOptionsBean;
        /**
         * Layout position of the last tapped option row; here it is also reused as a counter while
         * free-text rows are bound.
         */
        private int mPos;
        private OnItemClickLitener mOnItemClickLitener;


        public interface OnItemClickLitener {
            void onItemClick(View view, int position);
        }

        public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
            this.mOnItemClickLitener = onItemClickLitener;
        }

        public VoteNextViewAdapter(List<MultiItemEntity> data, Context context) {
            super(data);
            // mContext is the field inherited from the base adapter, since this class declares
            // none.
            this.mContext = context;
            addItemType(VoteBean.ITEM_CREATE, R.layout.item_vote_next_options);
            addItemType(VoteBean.ITEM_JOIN, R.layout.item_vote_next_other_options);
        }

        @Override
        protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case VoteBean.ITEM_CREATE:
                    mOptionsBean = (VoteBean.ObjectBean.OptionsBean) item;
                    final LinearLayout item_vote_options = helper.getView(R.id.item_vote_options);
                    helper.setText(R.id.tv_item_vote_options, mOptionsBean.optionValue);
                    // The vote count is shown followed by a fixed label.
                    helper.setText(R.id.tv_item_vote_options_content, mOptionsBean.count + "人投票");
                    item_vote_options.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPos = helper.getLayoutPosition();
                            notifyDataSetChanged();
                            // The results screen sets no listener.
                            if (mOnItemClickLitener != null) {
                                mOnItemClickLitener.onItemClick(item_vote_options, mPos);
                            }
                        }
                    });


                    break;
                case VoteBean.ITEM_JOIN:
                    VoteBean.ObjectBean.OtherOptionsBean otherOptionsBean = (VoteBean.ObjectBean.OtherOptionsBean) item;

                    LinearLayout ll_item = helper.getView(R.id.ll_item);
                    TextView tv_item_name = helper.getView(R.id.tv_item_name);
                    TextView tv_item_content = helper.getView(R.id.tv_item_content);
                    List<VoteBean.ObjectBean.OtherOptionsBean.UserListBeanX> userList = otherOptionsBean.userList;
                    // mPos is the row's place among the other-option rows and indexes userList, so
                    // the first such row reads index 0, the next index 1, and so on.
                    mPos = 0;
                    // Example: with three options and two free-text rows, the row at position 4
                    // has one ITEM_JOIN row before it (position 3), so it reads userList index 1.
                    for (int i = 0; i < helper.getAdapterPosition(); i++) {
                        if (getItemViewType(i) == VoteBean.ITEM_JOIN) {
                            mPos++;
                        }
                    }
                    // A userList that is null or has no entry at mPos hides the voter row, the name
                    // and the text.
                    if (userList == null || userList.size() <= mPos) {
                        ll_item.setVisibility(View.GONE);
                        tv_item_name.setVisibility(View.GONE);
                        tv_item_content.setVisibility(View.GONE);
                    } else {
                        // The count is filled in only when a voter entry exists for this row.
                        helper.setText(R.id.tv_item_vote_options_content, otherOptionsBean.count + "人投票");
                        helper.setText(R.id.tv_item_name, userList.get(mPos).userName);
                        helper.setText(R.id.tv_item_content, userList.get(mPos).userText);
                        // ll_item is shown only on the row that reads index 1.
                        if (mPos == 1) {
                            ll_item.setVisibility(View.VISIBLE);
                        } else {
                            ll_item.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }

    }

}
