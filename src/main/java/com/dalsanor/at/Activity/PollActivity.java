/*
 * Lets a user build a class poll with a title, text, deadline, anonymity switch and two to eight
 * options, then posts it to the server. The option rows live in a RecyclerView: their hints come
 * from mDatas, and each row's text watcher stores the typed text by row position in the static
 * sOptionTexts map. Adding a row appends a hint, up to eight rows. Deleting a row shifts the
 * stored texts up and drops the last hint. On confirm, mTvConfirmClick collects the non-blank
 * texts, checks the title, text, deadline and first two options, and sends everything as a form; a
 * response closes the screen.
 */
package com.dalsanor.at.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.R;
import com.dalsanor.at.utils.ToastUtils;
import com.dalsanor.at.utils.Util;
import com.kyleduo.switchbutton.SwitchButton;
import com.lvfq.pickerviews.TimePickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PollActivity extends Activity {

    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.tv_userId)
    TextView mTvUserId;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.sb_yesNo)
    SwitchButton mSbYesNo;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.imageView)
    LinearLayout mImageView;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;
    @BindView(R.id.rv_add_option)
    RecyclerView mRvAddOption;
    /**
     * Row hints. Its size is the number of option rows, which stays between 2 and 8.
     */
    private List<String> mDatas;
    private PollAdapter mAdapter;
    /**
     * Set to mDatas.size() after each add or delete. initData uses its starting value of 2 to
     * build the first rows.
     */
    private int mCount = 2;
    private int mChecked = 1;
    /**
     * Rebuilt from empty on every confirm, so text from earlier attempts is not carried over.
     */
    private String mJoinedOptions = "";
    private int mClassId;
    private int mUserId;
    private String mUesrName;
    private ProgressDialog mProgressDialog;
    /**
     * Option texts keyed by adapter position. The map is static, so it is shared by every
     * PollActivity; a new poll clears it, and a screen recreated from its saved state keeps it.
     */
    private static Map<Integer,String> sOptionTexts=new HashMap<Integer,String>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mClassId = intent.getIntExtra("classId", 0);
        // Both ids default to 0 when the extras are absent. The name is shown in the header and
        // sent as userName.
        mUserId = intent.getIntExtra("userId", 0);
        mUesrName = intent.getStringExtra("uesrName");
        mTvTilteName.setText("发起投票");
        mTvUserId.setText(mUesrName);
        if (savedInstanceState == null) {
            sOptionTexts.clear();
        }
        initData();
    }

    private void initData() {
        mDatas = new ArrayList<String>();
        // Starts with two rows, the minimum a poll needs, hinted as options 1 and 2 with a
        // twenty-character note.
        for (int i = 0; i < mCount; i++) {
            mDatas.add("选项" + (i + 1) + "（限20字）");
        }

        // Vertical scrolling is turned off for the list itself, so its rows do not scroll within
        // it.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRvAddOption.setLayoutManager(manager);
        //设置适配器
        mAdapter = new PollAdapter(this, mDatas);
        mRvAddOption.setAdapter(mAdapter);
        mRvAddOption.setItemAnimator(new DefaultItemAnimator());
        // Attaches the switch listener at startup so that mChecked follows the switch before any
        // tap.
        mSbYesNoClick();
        mAdapter.setOnItemClickLitener(new PollAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only rows above index 1 can be removed, and the last entry of mDatas is the one
                // dropped. The texts below the removed row move up one row.
                if (position>1) {
                    // Example: with rows a, b, c, d and a tap on position 2, index 2 takes d, key
                    // 3 is removed and the last hint goes, leaving a, b, d under hints 1 to 3. A
                    // missing next entry becomes empty text.
                    for (int i = position; i < mDatas.size() - 1; i++) {
                        sOptionTexts.put(i, sOptionTexts.containsKey(i + 1) ? sOptionTexts.get(i + 1) : "");
                    }
                    sOptionTexts.remove(mDatas.size() -1);
                    mDatas.remove(mDatas.size() -1);
                    mAdapter.notifyItemRemoved(position);
                    mCount = mDatas.size();
                    // The full refresh rebinds every row, so each row shows its shifted text and
                    // its hint again.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    @OnClick({R.id.ll_return, R.id.tv_confirm, R.id.sb_yesNo, R.id.imageView, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.tv_confirm:
                mTvConfirmClick();
                break;
            case R.id.sb_yesNo:
                mSbYesNoClick();
                break;
            case R.id.imageView:
                mImageViewClick();
                break;
            case R.id.ll_add:
                //添加选项
                mLlAddClick();
                break;
        }
    }

    /**
     * Joins the typed options with line breaks, which the single-line rows cannot hold, skipping
     * rows left blank, pads the result to 8 tokens with "null", then splits on runs of line
     * breaks. For example, {0:"a",1:"b c",2:""} becomes "a\nb c\n" plus six "\nnull", which
     * splits into [a, b c, null, null, null, null, null, null].
     */
    private void mTvConfirmClick() {
       mJoinedOptions = "";
       int size = 0;
       for (Iterator<Map.Entry<Integer, String>> iter = sOptionTexts.entrySet().iterator(); iter.hasNext();) {
            Map.Entry<Integer, String> entry = iter.next();
                // Every bound row has an entry, and none is null, so rows left empty arrive here
                // as blank and are skipped.
                String value = entry.getValue().trim();

            if (!value.equals("")) {
                mJoinedOptions=mJoinedOptions+value+"\n";
                size++;
            }

        }

        if (size!=8){
            // Adds exactly 8 minus the option count tokens.
            for (int i=0;i<8-size;i++) {
                mJoinedOptions=mJoinedOptions+"\n"+"null";
            }
        }


        String etTitle = String.valueOf(mEtTitle.getText());
        String etText = String.valueOf(mEtText.getText());
        String tvTime = (String) mTvTime.getText();
        //投票标题不能为空，投票内容不能为空，至少2个选项

        if (etTitle.equals("")) {
            ToastUtils.showShort(this, "请输入标题");
        } else if (etText.equals("")) {
            ToastUtils.showShort(this, "请输入投票内容");
        } else if (tvTime.equals("")) {
            ToastUtils.showShort(this, "请选择时间");
        } else {
            // The padded string always splits into at least eight parts, so split[7] is in range.
            // With k typed options there are exactly eight parts, and with none there is a leading
            // empty part plus eight "null" tokens.
            String[] split = mJoinedOptions.split("\n+");
            // The first two slots must hold real text. When nothing was typed, split[0] is empty
            // and split[1] is "null", so this check also fails.
            if (!split[0].equals("null") && !split[1].equals("null")) {
                //上传数据表单
                Map<String, String> map = new HashMap<>();
                map.put("classId", mClassId + "");
                map.put("userId", mUserId + "");
                map.put("userName", mUesrName);
                map.put("deadline", tvTime);
                // This is 0 while the switch is checked and 1 while it is unchecked. The switch
                // starts unchecked, and its listener is attached when the screen starts.
                map.put("anonymous", mChecked + "");
                map.put("voteTitle", etTitle);
                map.put("voteText", etText);
                map.put("optionOne", split[0]);
                map.put("optionTwo", split[1]);
                // Slots three to eight are sent only when filled, each under its own option key.
                if (!split[2].equals("null")){
                    map.put("optionThree", split[2]);
                }
                if (!split[3].equals("null")){
                    map.put("optionFour", split[3]);
                }
                if (!split[4].equals("null")){
                    map.put("optionFive", split[4]);
                }
                if (!split[5].equals("null")){
                    map.put("optionSix", split[5]);
                }
                if (!split[6].equals("null")){
                    map.put("optionSeven", split[6]);
                }
                if (!split[7].equals("null")){
                    map.put("optionEight", split[7]);
                }

                // The dialog stays on screen until one of the two callbacks dismisses it.
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("提交中请稍等...");
                mProgressDialog.show();
                OkHttpUtils.post().url("https://www.app-server.example/ATServer/classVote").params(map).build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                mProgressDialog.dismiss();
                                ToastUtils.showShort(PollActivity.this, "上传失败");

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                mProgressDialog.dismiss();
                                // Any response closes the screen; its body is not read.
                                finish();

                            }
                        });
            } else {

                ToastUtils.showShort(PollActivity.this, "请至少填写两个选项");

            }

        }
    }

    /**
     * Attaches the change listener that keeps mChecked in step with the switch. It runs when the
     * screen starts and again on each tap of the switch.
     */
    private void mSbYesNoClick() {
        mSbYesNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mChecked = 0;
                } else {
                    mChecked = 1;
                }
            }
        });
    }

    private void mImageViewClick() {
        // Picks both date and time. The chosen text, in the year-month-day hour:minute format, is
        // shown as the deadline and later sent as it is.
        TimePickerView.Type type = TimePickerView.Type.ALL;//显示类型
        String format = "yyyy-MM-dd HH:mm";
        Util.alertTimerPicker(PollActivity.this, type, format, new Util.TimerPickerCallBack() {
            @Override
            public void onTimeSelect(String date) {
                mTvTime.setText(date);
            }
        });
    }

    private void mLlAddClick() {
        // Caps the poll at eight rows, which matches the eight option slots sent on confirm. The
        // new hint is numbered by the new row count, so a third row is hinted as option 3.
        if (mDatas.size() < 8) {
            mDatas.add("选项" + (mDatas.size() + 1) + "（限20字）");
            mAdapter.notifyItemInserted(mDatas.size());
            mCount = mDatas.size();
            mAdapter.notifyItemRangeChanged(mDatas.size(), 1);
        }
    }
   /**
    * Each row shows its hint from mDatas and restores its text from sOptionTexts. The delete button is
    * forwarded to the item click listener.
    */
   public static class PollAdapter extends RecyclerView.Adapter<PollAdapter.MyViewHolder> {
        private Context mContext;
        /**
         * The same list object as the activity's mDatas, so adds and removals made there appear
         * here after a notify call.
         */
        private List<String> mDatas;
        private OnItemClickLitener mOnItemClickLitener;

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv;
            LinearLayout mImgDelete;
            /**
             * The watcher currently attached to tv, kept so that a later bind can remove it before
             * adding its own.
             */
            TextWatcher watcher;

            public MyViewHolder(View view) {
                super(view);
                tv = view.findViewById(R.id.item_et_text);
                mImgDelete = view.findViewById(R.id.item_img_delete);
            }
        }

        // 定义接口
        public  interface OnItemClickLitener {
            void onItemClick(View view, int position);
        }

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        public PollAdapter(Context context, List<String> datas) {
            mContext = context;
            mDatas = datas;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                    mContext).inflate(R.layout.item_poll, parent,
                    false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            holder.tv.setHint(mDatas.get(position));
            holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the row's position at click time rather than the bound position, so
                    // the click reports where the row is now.
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.mImgDelete,position);
                }
            });
            // The first two rows never show a delete button, which keeps at least two options.
            if (position > 1) {
                holder.mImgDelete.setVisibility(View.VISIBLE);
            } else {
                holder.mImgDelete.setVisibility(View.GONE);
            }

            // A rebound row drops the watcher of its earlier position.
            holder.tv.removeTextChangedListener(holder.watcher);
            holder.tv.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the text under the position captured by this bind. The row's next
                    // bind replaces this watcher.
                    sOptionTexts.put(position,s.toString());
                }
            });
            // Runs after the watcher is attached, so it fires and stores the row's text. A row
            // with no saved text is set to empty and gets an empty entry.
            holder.tv.setText(sOptionTexts.get(position));

        }

        @Override
        public int getItemCount() {
            // The row count follows mDatas, so notify calls must come after each change to that
            // list.
            return mDatas.size();
        }

    }
}
