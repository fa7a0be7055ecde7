/*
 * ViewHolder that inflates an item layout without attaching it to the parent, and caches child
 * views by id so later lookups skip the tree search. Build instances only through create; getView
 * then returns cached children cast to the caller's type.
 */
package com.meizu.media.comment.model;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import flyme.support.v7.widget.RecyclerView;

/**
 * Description:
 * RecyclerView的ViewHolder
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> viewCache;
    private View convertView;

    private RecyclerViewHolder(View itemView, ViewGroup root) {
        super(itemView);
        convertView = itemView;
        viewCache = new SparseArray<>();
    }

    public static RecyclerViewHolder create(LayoutInflater li, ViewGroup parent,
                                            @LayoutRes int layoutId) {
        // Inflating with attachToRoot false leaves attaching to the RecyclerView.
        return createHolder(parent, li.inflate(layoutId, parent, false));
    }

    private static RecyclerViewHolder createHolder(ViewGroup parent, View convertView) {
        return new RecyclerViewHolder(convertView, parent);
    }

    /**
     * 添加快捷的View获取
     *
     * @param viewId View的唯一Id
     * @param <T>    具体的View控件
     * @return 返回获取到的View
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = viewCache.get(viewId);
        // A lookup runs once per id and then the cached view is reused. A null result is stored
        // too, but it reads back as null, so the search repeats on later calls.
        if (view == null) {
            // 如果view不存在，则存入view的缓存中
            view = convertView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
