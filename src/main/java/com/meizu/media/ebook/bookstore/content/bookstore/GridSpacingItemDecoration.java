/*
 * Computes the spacing around each item of a grid `RecyclerView` that mixes several item types.
 * Fixed dimensions are read from resources once, in the constructor. Book-grid widths depend on
 * the parent's width, so an `Attrs` snapshot caches them and is rebuilt whenever that width
 * changes. Each item's type, its span index and two integer view tags (its index and the total in
 * its group) choose the offsets.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.Abase;

import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * -1 marks the dimensions as not yet loaded. It is always -1 when the constructor runs, so
     * every instance loads them.
     */
    int edgeSpacing = -1;
    int gridSpacing;
    int paddingStart;
    int itemSpacing;
    int sideSpacing;
    int unitSpacing;
    Attrs attrs;

    public GridSpacingItemDecoration() {
        if (edgeSpacing == -1) {
            loadDimensions();
        }
    }

    private void loadDimensions(){
        Context context = Abase.getContext();
        edgeSpacing = (int) context.getResources().getDimension(R.dimen.distance_7);
        gridSpacing = (int)context.getResources()
                .getDimension(R.dimen.distance_20);
        itemSpacing = (int)context.getResources()
                .getDimension(R.dimen.distance_10);
        sideSpacing = (int)context.getResources()
                .getDimension(R.dimen.distance_16);
        unitSpacing = (int)context.getResources()
                .getDimension(R.dimen.distance_1);
        paddingStart = (int)context.getResources()
                .getDimension(R.dimen.list_padding_start);
    }

      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
          super.getItemOffsets(outRect, view, parent, state);
          int position = parent.getChildAdapterPosition(view);
          GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
          int column = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
          int parentWidth = parent.getMeasuredWidth();
          // The adapter's view type is shifted down by 2 before it is compared with the
          // `FlowAdapter` constants.
          int type = parent.getAdapter().getItemViewType(position) - 2;
          // A missing or non-Integer tag counts as 0, for both the index and the total.
          int indexInParent = view.getTag(R.id.index_in_parent) != null && view.getTag(R.id.index_in_parent) instanceof Integer ? (int) view.getTag(R.id.index_in_parent) : 0;
          int totalInParent = view.getTag(R.id.index_total_size) != null && view.getTag(R.id.index_total_size) instanceof Integer ? (int) view.getTag(R.id.index_total_size) : 0;
          if(type == FlowAdapter.VIEW_TYPE_BOOK){
              int spam = lp.getSpanIndex();
              // Visible columns equal the span count divided by one item's span size; for example,
              // 6 spans with span size 2 give 3 columns.
              int actualColumn = column / lp.getSpanSize();
              // Rebuilds the cached widths on the first call and after any width change.
              if (attrs == null || attrs.containerWidth != parentWidth)
                  attrs = new Attrs(parentWidth,actualColumn);
              // Only span indexes 0, 2 and 4 get side offsets; any other index keeps left and
              // right at 0. Example: container 1080, 3 columns, grid width 300, shadow 6 gives
              // `itemWidth` 48. With `sideSpacing` 48, the left column gets left 42 and right 6.
              // The middle column gets 24 and 24. The right column gets right 42 and left 6.
              if (spam == 0) {//最左列
                  // item_width + left + right = container_width/span_count;
                  outRect.left = sideSpacing-attrs.shadowSize;
                  outRect.right = attrs.itemWidth - outRect.left;
              } else if (spam == 2) {//中间列
                  outRect.left = attrs.itemWidth/2;
                  outRect.right = attrs.itemWidth/2;
              } else if (spam == 4) {//最右列
                  outRect.right = sideSpacing-attrs.shadowSize;
                  outRect.left = attrs.itemWidth - outRect.right;
              }
              // An index of at most the column count, in a group larger than the column count,
              // gets half the usual bottom gap. Example: 3 columns and 6 items gives indexes 0 to
              // 3 10 units, and the rest 20 units.
              if(indexInParent<=actualColumn && totalInParent>actualColumn){
                  outRect.bottom = unitSpacing*10;
              } else {
                  outRect.bottom = unitSpacing*20;
              }
          } else if(type == FlowAdapter.VIEW_TYPE_IMG){
              outRect.left = paddingStart;
              outRect.right = paddingStart;
              outRect.bottom = sideSpacing;
          } else if(type == FlowAdapter.VIEW_TYPE_IMG_ROW){
              // Two-per-row images: odd indexes take the full start padding on the left, and even
              // indexes take it on the right.
              if(indexInParent%2 != 0) {
                  outRect.left = paddingStart;
                  outRect.right = unitSpacing*2;
              } else {
                  outRect.left = unitSpacing*2;
                  outRect.right = paddingStart;
              }
              outRect.bottom = sideSpacing;
          } else if(type == FlowAdapter.VIEW_TYPE_BOOK_HOR){
              // Horizontal book items at index 3 get 16 units below; all others get 14.
              if(indexInParent == 3){
                  outRect.bottom = unitSpacing*16;
              } else {
                  outRect.bottom = unitSpacing*14;
              }
          } else if(type == FlowAdapter.VIEW_TYPE_ANY){//no effect
          } else if(type == FlowAdapter.VIEW_TYPE_COMMENT){
              outRect.bottom = unitSpacing*5;
          }
      }
      /**
       * Recursive, one level per index, and it needs `attrs` to have been set by `getItemOffsets`.
       * Index 0 gives `itemWidth - shadowSize`. For index 1, `parentRight` works out to
       * `itemWidth` minus the index-0 result. Example: with `itemWidth` 48 and shadow 6, index 0
       * gives 42 and index 1 gives 48 - 6 - 12 = 30.
       */
      public int getLeftSpacing(int index){
          int left = index == 0 ? attrs.shadowSize : 2*attrs.shadowSize;
          int parentRight = index > 0 ? (attrs.containerWidth/attrs.spanCount - (attrs.gridWidth + 2*attrs.shadowSize) - getLeftSpacing(index-1)) : 0;
          return attrs.itemWidth - parentRight - left;
      }

    /**
     * Width-dependent values for one container width and column count.
     */
    static class Attrs {
        protected int itemWidth = -1;
        protected int containerWidth = -1;
        protected int gridWidth = -1;
        protected int spanCount = -1;
        protected int shadowSize = -1;

        protected Attrs(int containerWidth,int spanCount) {
            this.spanCount = spanCount;
            this.containerWidth = containerWidth;
            Context context = Abase.getContext();
            gridWidth = (int)context.getResources()
                    .getDimension(R.dimen.flow_template_book_grid_width);
            shadowSize = (int)context.getResources()
                    .getDimension(R.dimen.book_cover_shadow_size);
            // The space left in one column after the grid width and a shadow on each side. The
            // left and right offsets of a book item always add up to this value.
            itemWidth = containerWidth/spanCount - 2*shadowSize - gridWidth;
        }
    }
}
