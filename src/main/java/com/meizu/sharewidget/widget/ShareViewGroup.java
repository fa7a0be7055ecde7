/*
 * The constructor takes the panel's style from the theme's mzShareViewStyle and falls back to the
 * day style. It colours the background, title and summary from that style and hands the same style
 * id to each adapter. The grid is empty until setTargetIntent queries the package manager and
 * installs a new adapter; only then can a tap reach the listener, and the adapter supplies the
 * intent and ResolveInfo for the tapped position.
 */
package com.meizu.sharewidget.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.sharewidget.R;
import com.meizu.sharewidget.adapter.GridViewAdapter;
import com.meizu.sharewidget.utils.DisplayResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The share panel: a title, a summary and a grid of the apps that accept the target intent; a
 * tap hands the chosen app's launch intent to the OnShareClickListener.
 */
public class ShareViewGroup extends LinearLayout {
    public interface OnShareClickListener {
        void onShareClick(Intent intent, ResolveInfo resolveInfo, View view, int position, long id);
    }

    private final TextView mTitle;
    private final TextView mSummary;
    private final GridView mGrid;
    /**
     * The style resource id, used both for attribute defaults and by the adapter to style items.
     */
    private final int mStyleMode;
    private GridViewAdapter mAdapter;
    private OnShareClickListener mListener;

    public ShareViewGroup(Context context) {
        this(context, null);
    }

    public ShareViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray theme = context.obtainStyledAttributes(new int[]{R.attr.mzShareViewStyle});
        // Index 0 is the single attribute requested; the day style is used when the theme does not
        // set it.
        mStyleMode = theme.getResourceId(0, R.style.Widget_Flyme_ShareView_Day);
        theme.recycle();
        // Values set in the layout XML override those of the style.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShareViewGroup, 0, mStyleMode);
        // With no bgColor the default 0 leaves the panel transparent.
        setBackgroundColor(a.getColor(R.styleable.ShareViewGroup_bgColor, 0));
        mTitle = new TextView(context);
        mTitle.setId(R.id.share_title);
        mTitle.setText(R.string.mz_share_view_title);
        // Falls back to opaque black for the title and grey for the summary when neither the XML
        // nor the style gives a colour.
        mTitle.setTextColor(a.getColor(R.styleable.ShareViewGroup_titleColor, 0xFF000000));
        mSummary = new TextView(context);
        mSummary.setId(R.id.share_summary);
        mSummary.setTextColor(a.getColor(R.styleable.ShareViewGroup_summaryColor, 0xFF8A8A8A));
        a.recycle();
        mGrid = new GridView(context);
        // The grid always has four columns.
        mGrid.setNumColumns(4);
        mGrid.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.share_item_vertical_spacing));
        addView(mTitle);
        addView(mSummary);
        addView(mGrid);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener a tap does nothing.
                if (mListener != null) {
                    // The adapter, not the list built here, produces the launch intent and
                    // ResolveInfo for the position.
                    mListener.onShareClick(mAdapter.intentForPosition(position, false),
                            mAdapter.resolveInfoForPosition(position, false), view, position, id);
                }
            }
        });
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        mListener = listener;
    }

    /** Lists the apps that can take the intent (the parallel-space copies too if asked). */
    public void setTargetIntent(Intent intent, boolean isSupportParallelSpace) {
        PackageManager pm = getContext().getPackageManager();
        List<DisplayResolveInfo> items = new ArrayList<>();
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones
        // startActivity can reach with an implicit intent. No match gives an empty grid.
        for (ResolveInfo ri : pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            // Labels are loaded here on the calling thread; null gives no replacement intent.
            items.add(new DisplayResolveInfo(ri, ri.loadLabel(pm), null));
        }
        // Each call builds a fresh adapter, so the previous list is replaced, not extended.
        mAdapter = new GridViewAdapter(getContext(), intent, items, 0, isSupportParallelSpace);
        mAdapter.setStyleMode(mStyleMode);
        mGrid.setAdapter(mAdapter);
    }

    public void setSummaryVisible(boolean visible) {
        // GONE also frees the summary's space, unlike INVISIBLE.
        mSummary.setVisibility(visible ? VISIBLE : GONE);
    }
}
