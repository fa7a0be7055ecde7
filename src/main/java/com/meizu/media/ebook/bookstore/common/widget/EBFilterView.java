/*
 * Filter bar for a category listing that tracks four choices as ints: serial status, charge type,
 * sort order and one third-level category. The constructor inflates and binds the layout.
 * setParamArrayListAndColor supplies the categories and highlight color, and bindFilterView builds
 * the category row once, tags every option and attaches one shared click listener. A click decodes
 * the tag into the matching field, recolors the options through setTextColor and posts the
 * setRunnable callback on the handler. getParams and setParams move the four values as a list, and
 * getFilterString renders them as a slash-joined label.
 */
package com.meizu.media.ebook.bookstore.common.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.common.ThirdCategoryParam;
import com.meizu.media.ebook.common.utils.StatsUtils;

import java.util.ArrayList;
import java.util.List;

public class EBFilterView extends LinearLayout {
    @BindView(R.id.serialize_total)
    TextView mSerializeTotal;
    @BindView(R.id.end)
    TextView mFinished;
    @BindView(R.id.serializing)
    TextView mSerializing;
    @BindView(R.id.charge_total)
    TextView mChargeTotal;
    @BindView(R.id.charge)
    TextView mCharge;
    @BindView(R.id.free)
    TextView mFree;
    @BindView(R.id.scroll_layout)
    LinearLayout mFlowLayout;
    @BindView(R.id.total_sort)
    TextView mTotalSort;
    @BindView(R.id.high_sale)
    TextView mHighSale;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.view_line2)
    View mViewLine2;

    /**
     * Serial filter is -1 for all, 0 for serializing and 1 for finished. Charge filter is -1 for
     * all, 0 for charge and 1 for free. Any other value falls into the last branch in both
     * setTextColor and getFilterString.
     */
    private int chargeType = -1;
    private int serialType = -1;
    /**
     * 0 means no third category is selected; otherwise this holds the id of the chosen
     * ThirdCategoryParam. A category whose own id is 0 therefore reads as all.
     */
    private int categoryId = 0;
    private int sortType = 0;       // =0:综合排序；=1:销量最高

    private String filterString;
    private Context context;
    /**
     * Created in the constructor, so it is tied to the Looper of the thread that builds the view,
     * and posted callbacks run there.
     */
    private Handler handler;
    private Runnable changeCallback;

    /**
     * Holds the caller's list by reference, not a copy. It can become null through
     * setParamArrayListAndColor, so every reader checks it.
     */
    private ArrayList<ThirdCategoryParam> thirdCategories = new ArrayList<>();
    /**
     * Index 0 is the all item, and index i+1 is the view for thirdCategories index i. It is filled
     * only by the first bindFilterView call that sees a non-empty category list.
     */
    private List<TextView> categoryViews = new ArrayList<>();
    private TextView categoryAllView;
    /**
     * Highlight color for the selected options; it stays 0 until setParamArrayListAndColor is
     * called.
     */
    private int color;
    private int categoryIndex;      // 选中的第三分类index

    public EBFilterView(Context context) {
        this(context, null);
    }

    public EBFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBFilterView(Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        handler = new Handler();

        // Inflated with a null root, so layout_ attributes on the layout's root are dropped, and
        // addView below gives it default LinearLayout params.
        View view = LayoutInflater.from(context).inflate(com.meizu.media.ebook.common.R.layout.category_detail_filter_layout, null);
        // The empty listener makes the root clickable, so taps on blank areas of the bar are
        // consumed rather than reaching views behind it.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Resolves the @BindView fields against the inflated view, not this view. It must run
        // before bindFilterView or setTextColor touch those fields.
        ButterKnife.bind(EBFilterView.this, view);

        addView(view);
    }

    /**
     * Fixed order: serialType, chargeType, categoryId, sortType. setParams reads the same order
     * back, and the defaults give [-1, -1, 0, 0].
     */
    public ArrayList<Integer> getParams() {
        ArrayList<Integer> params = new ArrayList<Integer>();
        params.add(serialType);
        params.add(chargeType);
        params.add(categoryId);
        params.add(sortType);

        return params;
    }

    /**
     * Applies the list only when it is non-null with exactly four entries; otherwise the current
     * values stay. Either way it rebinds, so the colors match the state.
     */
    public void setParams(ArrayList<Integer> params) {
        if (params != null && params.size() == 4) {
            serialType = params.get(0);
            chargeType = params.get(1);
            categoryId = params.get(2);
            sortType = params.get(3);
        }

        bindFilterView();
    }

    /**
     * Stores the list and color, then rebinds. Category views that already exist are not rebuilt
     * from the new list.
     */
    public void setParamArrayListAndColor(ArrayList<ThirdCategoryParam> thirdCategories, int color) {
        this.thirdCategories = thirdCategories;
        this.color = color;
        bindFilterView();
    }

    public void bindFilterView() {
        // On API level 24 the category items get zero left padding; other levels use the same
        // dimension for both padding and margin.
        int userVersion = Build.VERSION.SDK_INT;

        // A null list hides the category row and skips building it, but the fixed options below
        // are still wired.
        if (thirdCategories != null) {
            if (thirdCategories.size() == 0 ) {
                mFlowLayout.setVisibility(GONE);
            } else {
                mFlowLayout.setVisibility(VISIBLE);
            }
            // This guard keeps the row from being built a second time when bindFilterView runs
            // again.
            if (categoryViews.size() == 0) {
                for (int i = 0; i < thirdCategories.size(); i++) {
                    // Before the first category, the all item is added with a 16-dimension left
                    // margin and remembered as categoryAllView.
                    if (i == 0) {
                        MarginLayoutParams allItemParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        allItemParams.leftMargin = getResources().getDimensionPixelOffset(com.meizu.media.ebook.common.R.dimen.distance_16);
                        allItemParams.rightMargin = 0;
                        allItemParams.topMargin = 0;
                        allItemParams.bottomMargin = 0;

                        TextView textView = new TextView(context);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("全部");
                        int paddingLeft = userVersion != 24 ? getResources().getDimensionPixelOffset(com.meizu.media.ebook.common.R.dimen.distance_16) : 0;
                        textView.setPadding(paddingLeft, 0, 0, 0);
                        textView.setTextColor(getResources().getColor(com.meizu.media.ebook.common.R.color.text_color_black_100));
                        textView.setTextSize(14);
                        mFlowLayout.addView(textView, allItemParams);
                        categoryViews.add(textView);
                        categoryAllView = textView;
                    }

                    MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = getResources().getDimensionPixelOffset(com.meizu.media.ebook.common.R.dimen.distance_36);
                    // Only the last item gets a right margin and right padding, which spaces the
                    // end of the row.
                    if (i == thirdCategories.size() - 1) {
                        params.rightMargin = getResources().getDimensionPixelOffset(com.meizu.media.ebook.common.R.dimen.distance_16);
                    } else {
                        params.rightMargin = 0;
                    }
                    params.topMargin = 0;
                    params.bottomMargin = 0;

                    int paddingLeft = userVersion != 24 ? getResources().getDimensionPixelOffset(com.meizu.media.ebook.common.R.dimen.distance_36) : 0;
                    TextView textView = new TextView(context);
                    if (i == thirdCategories.size() - 1) {
                        textView.setPadding(paddingLeft, 0, getResources().getDimensionPixelOffset(com.meizu.media.ebook.common.R.dimen.distance_16), 0);
                    } else {
                        textView.setPadding(paddingLeft, 0, 0, 0);
                    }
                    textView.setText(thirdCategories.get(i).getName());
                    textView.setText(thirdCategories.get(i).getName());
                    textView.setTextColor(getResources().getColor(com.meizu.media.ebook.common.R.color.text_color_black_100));
                    textView.setTextSize(14);
                    textView.setVisibility(View.VISIBLE);
                    mFlowLayout.addView(textView, params);
                    categoryViews.add(textView);
                }

                // Tags are offset by one: view 1 gets categorys0, matching thirdCategories index
                // 0. The click handler and setTextColor both rely on this offset.
                for (int i = 0; i < categoryViews.size(); i++) {
                    if (i == 0) {
                        categoryViews.get(i).setTag("categoryTotal");
                    } else {
                        categoryViews.get(i).setTag("categorys" + (i - 1));
                    }
                    categoryViews.get(i).setOnClickListener(clickListener);
                }
            }
        } else {
            mFlowLayout.setVisibility(GONE);
        }

        // Tags and listeners are reassigned with the same values on every call. The click handler
        // dispatches only on these tag strings.
        mSerializeTotal.setTag("serializeTotal");
        mFinished.setTag("finished");
        mSerializing.setTag("serializing");
        mChargeTotal.setTag("chargeTotal");
        mCharge.setTag("charge");
        mFree.setTag("free");
        mTotalSort.setTag("totalSort");
        mHighSale.setTag("highSale");
        if (categoryAllView != null) {
            categoryAllView.setTag("categoryTotal");
        }

        mSerializeTotal.setOnClickListener(clickListener);
        mFinished.setOnClickListener(clickListener);
        mSerializing.setOnClickListener(clickListener);
        mChargeTotal.setOnClickListener(clickListener);
        mCharge.setOnClickListener(clickListener);
        mFree.setOnClickListener(clickListener);
        mTotalSort.setOnClickListener(clickListener);
        mHighSale.setOnClickListener(clickListener);
        if (categoryAllView != null) {
            categoryAllView.setOnClickListener(clickListener);
        }

        // Recolors from the current state, so setParams and setParamArrayListAndColor show the
        // selection right away.
        setTextColor();
    }

    /**
     * The callback is posted through the handler after each click, once the fields and colors are
     * updated.
     */
    public void setRunnable(Runnable callback) {
        changeCallback = callback;
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every click is reported to StatsUtils before any state change, including a repeat
            // click on the current option.
            StatsUtils.useCategoryFilter();

            // Each tag sets only the field of its own group and leaves the other groups unchanged.
            if (v.getTag().equals("serializeTotal")) {
                serialType = -1;
            } else if (v.getTag().equals("serializing")) {
                serialType = 0;
            } else if (v.getTag().equals("finished")) {
                serialType = 1;
            } else if (v.getTag().equals("chargeTotal")) {
                chargeType = -1;
            } else if (v.getTag().equals("charge")) {
                chargeType = 0;
            } else if (v.getTag().equals("free")) {
                chargeType = 1;
            } else if (v.getTag().equals("totalSort")) {
                sortType = 0;
            } else if (v.getTag().equals("highSale")) {
                sortType = 1;
            } else if (v.getTag().equals("categoryTotal")) {
                categoryId = 0;
            } else {
                // Matches the categorysN tag to an index; for example, categorys2 selects
                // thirdCategories.get(2).getId(). The loop is bounded by both lists, since the
                // views may have been built from an earlier list.
                for (int i=0; thirdCategories != null && i < thirdCategories.size() && i < categoryViews.size(); i++) {
                    if (v.getTag().equals("categorys" + i)) {
                        categoryId = thirdCategories.get(i).getId();
                        categoryIndex = i;
                        break;
                    }
                }
            }

            // Recoloring happens before the post, and posting defers the callback until this click
            // handler has returned.
            setTextColor();
            handler.post(changeCallback);
        }
    };

    /**
     * Builds a label from the non-default choices, each followed by a slash, and always ends with
     * the sort name. For example, serialType 0, chargeType 1, a matched category named A and
     * sortType 1 give 连载/免费/A/销量最高; all defaults give only 综合排序.
     */
    public String getFilterString() {
        filterString = "";
        if (serialType != -1) {
            if (serialType == 0) {
                filterString += "连载";
                filterString += "/";
            }else {
                filterString += "完结";
                filterString += "/";
            }
        }

        if (chargeType != -1) {
            if (chargeType == 0) {
                filterString += "收费";
                filterString += "/";
            }else{
                filterString += "免费";
                filterString += "/";
            }
        }

        // Looks up the name by id. Every entry with a matching id is appended, and nothing is
        // added when no entry matches.
        if (thirdCategories != null && thirdCategories.size() != 0 && categoryId != 0) {
            for (int i = 0; i < thirdCategories.size(); i++) {
                if (thirdCategories.get(i).getId() == categoryId) {
                    filterString = String.format("%s%s", filterString, thirdCategories.get(i).getName());
                    filterString = String.format("%s/", filterString);
                }
            }
        }

        if (sortType == 0) {
            filterString += "综合排序";
        }else {
            filterString += "销量最高";
        }

        return filterString;
    }

    /**
     * The null check covers the fields having been cleared by unbind.
     */
    public void hideViewLine(){
        if (mViewLine != null) {
            mViewLine.setVisibility(View.GONE);
        }
    }

    public void showViewLine2(){
        if (mViewLine2 != null){
            mViewLine2.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Resets every option to the black text color, then applies color to one option in each of the
     * serial, charge and sort groups, and to at most one category item.
     */
    public void setTextColor() {
        mSerializeTotal.setTextColor(getResources().getColor(com.meizu.media.ebook.common.R.color.text_color_black_100));
        mFinished.setTextColor(getResources().getColor(com.meizu.media.ebook.common.R.color.text_color_black_100));
        mSerializing.setTextColor(getResources().getColor(com.meizu.media.ebook.common.R.color.text_color_black_100));
        mChargeTotal.setTextColor(getResources().getColor(com.meizu.media.ebook.common.R.color.text_color_black_100));
        mCharge.setTextColor(getResources().getColor(com.meizu.media.ebook.common.R.color.text_color_black_100));
        mFree.setTextColor(getResources().getColor(com.meizu.media.ebook.common.R.color.text_color_black_100));
        mTotalSort.setTextColor(getResources().getColor(com.meizu.media.ebook.common.R.color.text_color_black_100));
        mHighSale.setTextColor(getResources().getColor(com.meizu.media.ebook.common.R.color.text_color_black_100));
        if (categoryAllView != null) {
            categoryAllView.setTextColor(getResources().getColor(com.meizu.media.ebook.common.R.color.text_color_black_100));
        }
        // This loop also covers the all item at index 0.
        for (int i = 0; i < categoryViews.size(); i++) {
            categoryViews.get(i).setTextColor(getResources().getColor(com.meizu.media.ebook.common.R.color.text_color_black_100));
        }

        if (serialType == -1) {
            mSerializeTotal.setTextColor(color);
        } else if (serialType == 0) {
            mSerializing.setTextColor(color);
        } else {
            mFinished.setTextColor(color);
        }

        if (chargeType == -1) {
            mChargeTotal.setTextColor(color);
        } else if (chargeType == 0) {
            mCharge.setTextColor(color);
        } else {
            mFree.setTextColor(color);
        }

        if (sortType == 0) {
            mTotalSort.setTextColor(color);
        } else {
            mHighSale.setTextColor(color);
        }

        // Category i is drawn by view i+1, and the method returns at the first id match. If the id
        // matches nothing, no category item is highlighted, not even the all item.
        if (categoryId != 0) {
            for (int i=0; thirdCategories != null && i < thirdCategories.size() && i + 1 < categoryViews.size(); i++) {
                if (categoryId == thirdCategories.get(i).getId()) {
                    categoryViews.get(i+1).setTextColor(color);
                    return;
                }
            }
        } else {
            if (categoryAllView != null) {
                categoryAllView.setTextColor(color);
            }
        }
    }
}
