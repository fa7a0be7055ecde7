/*
 * Shows six report reasons as a list, lets the user pick one, and submits a ReportDetail through
 * the injected CommentManager. onCreate reads the reported book and comment ids from the
 * arguments. onViewCreated fills mData, attaches the adapter, wires the submit button and
 * registers the fragment as the report listener. Row holders write the shared selectedIndex, which
 * drives both the check marks and the report type. onReportFinish then either closes the activity
 * or shows an error dialog, and onDestroyView unregisters the listener.
 */
package com.meizu.media.ebook.reader.thought;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.common.widget.CompleteToast;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderInjectUtil;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddReportFragment extends RecyclerViewFragment implements CommentManager.ReportListener {

    /**
     * Argument keys read in onCreate; the values are copied unchanged into the ReportDetail when
     * the report is sent.
     */
    public static final String PARAM_BOOK_ID = "bookId";
    public static final String PARAM_BOOK_TITLE = "bookTitle";
    public static final String PARAM_COMMENT_TYPE = "commentType";
    public static final String PARAM_ROUTER_ID = "routerId";
    public static final String PARAM_REF_ID = "refId";

    /**
     * The fragment never compares commentType with these values; it only passes the value from the
     * arguments through.
     */
    public static final int COMMENT_TYPE_COMMENT = 1;
    public static final int COMMENT_TYPE_COMMENT_REPLY = 2;
    public static final int COMMENT_TYPE_THOUGHT = 3;
    public static final int COMMENT_TYPE_THOUGHT_REPLY = 4;

    /**
     * selectedIndex 0 to 5 maps onto these codes in the submit switch, so the last row (index 5)
     * is sent as 9, not 6.
     */
    public static final int TYPE_SALACITY = 1;//涉黄
    public static final int TYPE_RUMOUR = 2;//谣言
    public static final int TYPE_SMEAR_CAMPAIGN = 3;//诽谤
    public static final int TYPE_POLITICALLY_SENSITIVE = 4;//政治敏感
    public static final int TYPE_ABUSE_ATTACK = 5;//辱骂攻击
    public static final int TYPE_OTHERS = 9;//其他

    @Inject
    CommentManager mCommentManager;

    private ActionBar actionBar;

    /**
     * Labels in display order; a label's index here is the selectedIndex the submit switch maps to
     * a type code, so adding or reordering entries needs a matching switch change.
     */
    public List<String> mData = new ArrayList<>();
    private Adapter adapter;
    private Button addReportButton;
    /**
     * -1 means no row chosen; the submit button is enabled only after a row tap sets this to a
     * real position.
     */
    private int selectedIndex = -1;
    /**
     * Assigned in onActivityCreated and used by createBaseViewHolder, so rows must not be inflated
     * before that callback.
     */
    private LayoutInflater layoutInflater;
    private long bookId;
    private String bookTitle;
    private int commentType;
    private long routerId;
    private long refId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // With no arguments bundle at all, the ids stay 0 and bookTitle stays null, not the -1 and
        // "" defaults used when a single key is absent.
        if(extras != null) {
            bookId = extras.getLong(PARAM_BOOK_ID, -1);
            bookTitle = extras.getString(PARAM_BOOK_TITLE, "");
            commentType = extras.getInt(PARAM_COMMENT_TYPE, -1);
            routerId = extras.getLong(PARAM_ROUTER_ID, -1);
            refId = extras.getLong(PARAM_REF_ID, -1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        layoutInflater = LayoutInflater.from(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_report, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        ReaderInjectUtil.getComponent().inject(this);

        // Top padding equal to getFakeTitleHeight pushes the first row down by that height.
        getRecyclerView().setPadding(0, EBookUtils.getFakeTitleHeight(getActivity()), 0, 0);
        // Entries are appended, so their order here is exactly the index order the submit switch
        // expects.
        mData.add(getResources().getString(R.string.salacity));
        mData.add(getResources().getString(R.string.rumour));
        mData.add(getResources().getString(R.string.smear_campaign));
        mData.add(getResources().getString(R.string.politically_sensitive));
        mData.add(getString(R.string.abuse_attack));
        mData.add(getResources().getString(R.string.others));

        adapter = new Adapter();
        setAdapter(adapter);
        adapter.notifyDataSetChanged();

        addReportButton = (Button) view.findViewById(R.id.add_report_button);
        EBookUtils.setSFDinTestStyle(addReportButton, EBookUtils.SFDinType.MEDIUM);
        // Stays disabled until a row's click listener enables it, which keeps selectedIndex out of
        // the -1 state when submitting.
        addReportButton.setEnabled(false);
        addReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ReportActivity) getActivity()).requestAutheticatedAction(new Runnable() {
                    @Override
                    public void run() {
                        ReportDetail reportDetail = new ReportDetail();
                        reportDetail.bookId = bookId;
                        reportDetail.bookTitle = bookTitle;
                        reportDetail.commentType = commentType;
                        reportDetail.refRouterId = routerId;
                        reportDetail.refId = refId;
                        // Example: tapping the fifth row sets selectedIndex 4, giving
                        // TYPE_ABUSE_ATTACK (5); the sixth row gives TYPE_OTHERS (9). An index
                        // outside 0 to 5 leaves type unset.
                        switch (selectedIndex){
                            case 0:
                                reportDetail.type = TYPE_SALACITY;
                                break;
                            case 1:
                                reportDetail.type = TYPE_RUMOUR;
                                break;
                            case 2:
                                reportDetail.type = TYPE_SMEAR_CAMPAIGN;
                                break;
                            case 3:
                                reportDetail.type = TYPE_POLITICALLY_SENSITIVE;
                                break;
                            case 4:
                                reportDetail.type = TYPE_ABUSE_ATTACK;
                                break;
                            case 5:
                                reportDetail.type = TYPE_OTHERS;
                                break;
                        }
                        // The result comes back through onReportFinish because this fragment is
                        // registered as the report listener.
                        mCommentManager.addReport(reportDetail);
                    }
                });
            }
        });
        // Paired with the null reset in onDestroyView so results are not delivered to a fragment
        // whose view is gone.
        mCommentManager.setReportListener(this);
    }

    @Override
    public void setupActionBar(ActionBar bar) {
        // The bar argument is ignored; the activity's support action bar is fetched and configured
        // instead.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.removeAllTabs();
        actionBar.setDisplayOptions(
                ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setTitle(getString(R.string.report_reason));
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onReportFinish(boolean success) {
        // The report result can arrive after the fragment is detached, when getActivity and
        // resources would not be usable.
        if (!isAdded()) return;
        if (success){
            CompleteToast.makeText(getApplicationContext(), R.string.reported, Toast.LENGTH_SHORT).show();
            // On success the whole host activity is closed, not just this fragment.
            getActivity().finish();
        }else {
            EBookUtils.showSingleButtonAlertDialog(getActivity(), null, null,
                    getResources().getString(R.string.server_exception),
                    getResources().getString(R.string.ok), false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCommentManager.setReportListener(null);
    }

    /**
     * Basic items are the mData entries; the position handed to bind is used directly as an index
     * into mData.
     */
    class Adapter extends HeaderRecyclerViewAdapter {

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            bindBaseViewHolder((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return createBaseViewHolder(parent, viewType);
        }

        public BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.report_item, parent, false);
            return new BaseViewHolder(view);
        }

        public void bindBaseViewHolder(BaseViewHolder holder, int pos) {
            // The position is also the reason index that a tap later stores in selectedIndex.
            holder.bindReason(mData.get(pos), pos);
        }

        @Override
        public int getBasicItemCount() {
            return mData.size();
        }
    }

    /**
     * The root view's tag carries the position last bound to this holder, so recycled rows report
     * their current reason.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.report_reason)
        TextView mReason;
        @BindView(R.id.report_check_icon)
        ImageView mCheckIcon;

        View rootView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position from the tag written in bindReason rather than holding it
                    // in the listener, since one holder is rebound to different positions.
                    int id = (Integer) v.getTag();
                    selectedIndex = id;
                    addReportButton.setEnabled(true);
                    // A full refresh rebinds every row, which clears the check mark on the
                    // previously selected reason.
                    adapter.notifyDataSetChanged();
                }
            });
            ButterKnife.bind(this, itemView);
        }

        public void bindReason(String title, int position) {
            EBookUtils.setSFDinTestStyle(mReason, EBookUtils.SFDinType.MEDIUM);
            mReason.setText(title);
            // Only the row matching selectedIndex shows the icon and the theme color; INVISIBLE
            // keeps the icon's space so text does not shift.
            if (selectedIndex == position){
                mCheckIcon.setVisibility(View.VISIBLE);
                mReason.setTextColor(getResources().getColor(R.color.theme_color_f6));
            }else {
                mCheckIcon.setVisibility(View.INVISIBLE);
                mReason.setTextColor(getResources().getColor(R.color.text_color_black_100));
            }
            // The tag must be refreshed on every bind for the click listener to read the right
            // index.
            rootView.setTag(position);
        }
    }
}
