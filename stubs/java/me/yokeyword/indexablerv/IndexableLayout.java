/*
 * Replaces IndexableRecyclerView's me.yokeyword.indexablerv.IndexableLayout (not served by Maven Central).
 * A FrameLayout holding a RecyclerView that lists the adapter's entities grouped under the first letter of their
 * index field (pinyin through pinyin4j for Chinese text, '#' for anything that does not start with a letter),
 * groups A..Z then '#', with a title row per group; a letter bar on the right jumps to a group and shows the letter
 * in an overlay coloured by setOverlayStyle_MaterialDesign.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * No group title stays pinned at the top while the list scrolls, and the letter bar reacts only to
 * a tap on a letter; the library's IndexableLayout keeps the current title stuck at the top by
 * default and also follows a finger dragged along the bar.
 */
public class IndexableLayout extends FrameLayout {
    /** Sorts by first letter only, keeping the given order inside a group. */
    public static final int MODE_FAST = 0;
    /** Sorts by first letter, then by the whole pinyin. */
    public static final int MODE_ALL_LETTERS = 1;

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;

    private final RecyclerView mRecycler;
    private final LinearLayout mBar;
    private final TextView mOverlay;
    private final List<Row> mRows = new ArrayList<>();
    private final RowAdapter mRowAdapter = new RowAdapter();
    private IndexableAdapter mAdapter;
    private int mCompareMode = MODE_FAST;
    private final Runnable mHideOverlay = new Runnable() {
        @Override
        public void run() {
            mOverlay.setVisibility(GONE);
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBar = new LinearLayout(context);
        mBar.setOrientation(LinearLayout.VERTICAL);
        mBar.setGravity(Gravity.CENTER);
        addView(mBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        mOverlay = new TextView(context);
        mOverlay.setGravity(Gravity.CENTER);
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        mOverlay.setBackgroundColor(Color.GRAY);
        mOverlay.setVisibility(GONE);
        addView(mOverlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        mRecycler.setAdapter(mRowAdapter);
        refresh();
    }

    /**
     * Only recolours the fixed square overlay in the middle of the layout; the library's Material
     * Design style instead shows a bubble beside the letter bar.
     */
    public void setOverlayStyle_MaterialDesign(int color) {
        mOverlay.setBackgroundColor(color);
    }

    public void setCompareMode(int mode) {
        mCompareMode = mode;
        refresh();
    }

    /** Rebuilds the grouped rows and the letter bar from the adapter's data. */
    void refresh() {
        mRows.clear();
        List<Row> items = new ArrayList<>();
        List<?> datas = mAdapter == null ? null : mAdapter.mDatas;
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = (IndexableEntity) datas.get(i);
                String pinyin = pinyin(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(pinyin);
                char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                String letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
                items.add(new Row(letter, pinyin, entity, i));
            }
        }
        Collections.sort(items, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                if (!a.letter.equals(b.letter)) {
                    return a.letter.equals("#") ? 1 : b.letter.equals("#") ? -1 : a.letter.compareTo(b.letter);
                }
                return mCompareMode == MODE_FAST ? 0 : a.pinyin.compareTo(b.pinyin);
            }
        });
        mBar.removeAllViews();
        for (Row item : items) {
            if (mRows.isEmpty() || !mRows.get(mRows.size() - 1).letter.equals(item.letter)) {
                addBarLetter(item.letter, mRows.size());
                mRows.add(new Row(item.letter, null, null, -1));
            }
            mRows.add(item);
        }
        mRowAdapter.notifyDataSetChanged();
    }

    private void addBarLetter(final String letter, final int position) {
        TextView view = new TextView(getContext());
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setText(letter);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerView.LayoutManager lm = mRecycler.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
                } else {
                    mRecycler.scrollToPosition(position);
                }
                mOverlay.setText(letter);
                mOverlay.setVisibility(VISIBLE);
                removeCallbacks(mHideOverlay);
                postDelayed(mHideOverlay, 800);
            }
        });
        mBar.addView(view);
    }

    /** Upper-case pinyin of the text: Chinese characters through pinyin4j (first reading, no tone), others kept. */
    private static String pinyin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
                if (readings != null && readings.length > 0) {
                    sb.append(readings[0].replaceAll("[^a-zA-Z]", ""));
                } else {
                    sb.append(c);
                }
            }
        }
        return sb.toString().toUpperCase();
    }

    private static class Row {
        final String letter;
        final String pinyin;
        final IndexableEntity entity;
        final int original;

        Row(String letter, String pinyin, IndexableEntity entity, int original) {
            this.letter = letter;
            this.pinyin = pinyin;
            this.entity = entity;
            this.original = original;
        }
    }

    @SuppressWarnings("unchecked")
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).entity == null ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? mAdapter.onCreateTitleViewHolder(parent)
                    : mAdapter.onCreateContentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = mRows.get(position);
            if (row.entity == null) {
                mAdapter.onBindTitleViewHolder(holder, row.letter);
            } else {
                mAdapter.onBindContentViewHolder(holder, row.entity);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (row.entity == null && mAdapter.mTitleClickListener != null) {
                        mAdapter.mTitleClickListener.onItemClick(v, holder.getAdapterPosition(), row.letter);
                    } else if (row.entity != null && mAdapter.mContentClickListener != null) {
                        mAdapter.mContentClickListener.onItemClick(v, row.original, holder.getAdapterPosition(), row.entity);
                    }
                }
            });
        }
    }
}
