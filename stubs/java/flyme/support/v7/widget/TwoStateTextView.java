// Stand-in for the Flyme support library's flyme.support.v7.widget.TwoStateTextView: the select-all item of
// MultiChoiceView, reading "select all" until every item is selected, then "select none".
package flyme.support.v7.widget;

import android.content.Context;
import android.widget.TextView;

import flyme.support.v7.appcompat.R;

public class TwoStateTextView extends TextView {
    private int totalCount;
    private int selectedCount;

    public TwoStateTextView(Context context) {
        super(context);
        update();
    }

    public void setTotalCount(int count) {
        totalCount = count;
        update();
    }

    public void setSelectedCount(int count) {
        selectedCount = count;
        update();
    }

    private void update() {
        boolean all = totalCount > 0 && selectedCount >= totalCount;
        setText(all ? R.string.mz_action_bar_multi_choice_select_none : R.string.mz_action_bar_multi_choice_select_all);
    }
}
