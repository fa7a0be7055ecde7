/*
 * Robolectric tests that host an MzRecyclerView in a small activity and check its measuring, its
 * item clicks and its multi-choice mode. ListActivity builds the list with a linear layout and a
 * three-row adapter. start() runs the activity through setup and then forces an exact 480x800
 * measure and layout, so every row is a child before a test touches it. Each test then acts on
 * those children and asserts on the events its listeners record, in the order they arrived.
 */
package flyme.support.v7.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import flyme.support.v7.app.AppCompatActivity;

/** The favourites and shelf lists rest on MzRecyclerView passing item clicks and modal multi-choice on. */
@RunWith(RobolectricTestRunner.class)
public class MzRecyclerViewTest {

    public static class ListActivity extends AppCompatActivity {
        MzRecyclerView list;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that it is in place when the AppCompat
            // activity creates itself.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            list = new MzRecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    TextView view = new TextView(parent.getContext());
                    // Rows are full width (-1) and exactly 100 px tall, so three rows make the 300
                    // px that unspecifiedHeightLaysOutEveryItem expects.
                    view.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                    return new RecyclerView.ViewHolder(view) { };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText("book " + position);
                }

                @Override
                public int getItemCount() {
                    // Three rows of 100 px fit in the 800 px that start() lays out, so
                    // getChildAt(0) to getChildAt(2) all exist and match positions 0 to 2.
                    return 3;
                }
            });
            setContentView(list);
        }
    }

    private ListActivity start() {
        // setup() drives the activity through create, start and resume, so onCreate has built the
        // list by the time get() returns it.
        ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class).setup();
        ListActivity activity = controller.get();
        // Measuring and laying out by hand here makes the rows children without waiting for a
        // frame to be drawn.
        activity.list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.list.layout(0, 0, 480, 800);
        return activity;
    }

    @Test
    public void unspecifiedHeightLaysOutEveryItem() {
        MzRecyclerView list = start().list;
        // With UNSPECIFIED, the 150 is only a hint: the list must wrap its content, so 3 × 100
        // gives 300, neither 150 nor 800.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());

        assertEquals(300, list.getMeasuredHeight());
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void tappedRowReachesTheItemClickListener() {
        MzRecyclerView list = start().list;
        final List<Integer> clicked = new ArrayList<>();
        list.setOnItemClickListener((parent, view, position, id) -> clicked.add(position));

        list.getChildAt(2).performClick();

        assertEquals(List.of(2), clicked);
    }

    @Test
    public void longClickStartsMultiChoiceAndClicksToggleRows() {
        MzRecyclerView list = start().list;
        final List<String> events = new ArrayList<>();
        // Choice mode 4 is set before the listener, and the events the test expects show a long
        // click on a row starting the action mode.
        list.setChoiceMode(4);
        list.setMultiChoiceModeListener(new MzRecyclerView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // A non-null mode shows that the check changes are reported inside the action
                // mode.
                assertNotNull(mode);
                events.add(position + (checked ? "+" : "-"));
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                events.add("create");
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                events.add("destroy");
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> events.add("click " + position));

        // Traced: the long click on row 0 gives "create" then "0+"; the click on row 2 gives "2+",
        // and the click on row 0 gives "0-". "click n" never appears, so item clicks are not
        // passed on while the mode is active. No "destroy" appears either, so the mode stays open
        // while row 2 is still checked.
        list.getChildAt(0).performLongClick();
        list.getChildAt(2).performClick();
        list.getChildAt(0).performClick();

        assertEquals(List.of("create", "0+", "2+", "0-"), events);
        assertTrue(list.getCheckedItemPositions().get(2));
    }
}
