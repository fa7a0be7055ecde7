/*
 * Holder for a section title row that binds a container view and a title text, and on each bind
 * copies the item's title into the text.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.BaseFlowItem;

public class TitleHolder extends BaseFlowHolder {

    @BindView(R.id.block_container)
    public View container;

    @BindView(R.id.title)
    public TextView title;

    public TitleHolder(View itemView){
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(BaseFlowItem item) {
        title.setText(item.title);
    }
}
