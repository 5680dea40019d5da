/*
 * Feeds a ListView with one row per poem line. Each row shows the entry from the first array and
 * the text at the same index of the second array. getView reuses rows through a ViewHolder kept in
 * each view's tag. A static helper counts words separated by spaces.
 */
package com.dalsanor.at.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsanor.at.R;

public class LearnPoetryListViewAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mSplit;
    private String[] mSplitPinyin;

    @BindView(R.id.poem_pinyin)
    TextView mPoemPinyin;

    public LearnPoetryListViewAdapter(Context context, String[] split, String[] splitPinyin ){
        this.mContext = context;
        this.mSplit = split;
        this.mSplitPinyin = splitPinyin;
    }

    @Override
    public int getCount() {
        // The row count comes from the first array only, so the second array must be at least as
        // long or getView throws for the extra indices.
        return mSplit.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            holder = new ViewHolder();
            convertView = View.inflate(mContext,R.layout.item_learn_poetry,null);
            holder.textView = convertView.findViewById(R.id.poem);
            holder.textViewPinyin = convertView.findViewById(R.id.poem_pinyin);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(mSplit[position]);

        String pinyin = mSplitPinyin[position];

        holder.textViewPinyin.setText(pinyin);
        return convertView;
    }

    // 统计以空格分隔的单词个数
    public  static  int getWords(String str) {
        // Counts runs of non-space characters. For example, "a  bc d" gives 3, and both "" and "
        // " give 0. Only the space character separates words; tabs do not. A null string throws on
        // length().
        int words = 0;
        int len = str.length();
        for(int i=0;i<len;i++){
            if(str.charAt(i)==' '){
                continue;
            }
            words++;
            while(i+1<len&&str.charAt(i+1)!=' '){
                i++;
            }
        }
        return words;
    }

    static class ViewHolder {
        public TextView textView;
        public TextView textViewPinyin;
    }
}
