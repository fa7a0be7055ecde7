/*
 * Shows a book's notes and highlights as a list. The fragment reads the book id and CP type from
 * its arguments and copies theme resource ids from ReadConfigs on attach; after injection it
 * starts LoadBookNoteTask, which loads BookThoughtData rows on a background thread and reverses
 * their order. onPostExecute replaces the shared notes list, and onNotesLoaded then either shows
 * the empty text or refreshes Adapter, which passes each note and its neighbours to
 * BaseViewHolder.bind so chapter headers and group dividers appear only where the chapter changes.
 * A long press stores the row's note in selectedNote and opens a two-action dialog that either
 * marks the note deleted and reloads the list, or opens the reader at the note's position and
 * finishes the activity.
 */
package com.meizu.media.ebook.reader.thought;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.common.widget.FoldableTextView;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.FontFactory;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.router.ReadEntry;
import com.meizu.media.ebook.reader.BookNoteActivity;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.ralvania.router.RouterProxy;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.widget.DecorToolbar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class BookNoteFragment extends RecyclerViewFragment {
    /**
     * Host activity, cast in onAttach. It supplies mBookId, mBookPath and mBookName, and receives
     * the mNeedRepaint flag.
     */
    private BookNoteActivity activity;
    RelativeLayout fragmentContainer;
    TextView emptyView;
    View divider;
    private Adapter adapter;
    /**
     * Filled when onActivityCreated calls the component's inject. These fields are null before
     * that, so no code may use them earlier.
     */
    @Inject
    BookNoteManager mBookNoteManager;
    @Inject
    AuthorityManager mAuthorityManager;
    @Inject
    RouterProxy mRouterProxy;

    /**
     * Notes in the reverse of the order the loader returned them. The list is replaced in place on
     * the UI thread and read by Adapter by position.
     */
    private List<BookThoughtData> notes = new ArrayList<>();
    private LayoutInflater inflater;
    private ActionBar actionBar;
    private String bookId;
    private CP cpType;
    /**
     * Note the dialog acts on. Every long-press listener sets it just before calling showNoteMenu.
     */
    private BookThoughtData selectedNote;
    private Typeface typeface;

    /**
     * These are resource ids, not resolved colours. They are copied from ReadConfigs in
     * onNetworkRecovered, and each use resolves them through getResources().getColor or
     * getDrawable.
     */
    private int noteBackgroundRes, originalBackgroundRes, secondaryTextColor,
            chapterTextColor, primaryTextColor,dividerColor,moreMenuBackgroundRes;
    private float secondaryAlpha;

    /**
     * Posts the delayed progress indicator; onNotesLoaded removes its pending callbacks.
     */
    Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are optional. Without them bookId and cpType stay null, and a null cpType
        // takes the non-CP.DANGDANG paths in the task and in goToOriginalText.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bookId = bundle.getString(BookNoteActivity.ARGUMENT_CP_BOOK_ID);
            cpType = (CP) bundle.get(BookNoteActivity.ARGUMENT_CP_TYPE);
        }
        return inflater.inflate(R.layout.fragment_booknote, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        adapter = new Adapter();
        setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other activity type.
        activity = (BookNoteActivity) context;
        // Loads the theme resource ids during attach, which comes before the views are created and
        // styled.
        onNetworkRecovered();
        // Only when this exact content font is configured is the FZSS typeface loaded. Otherwise
        // typeface stays null and bind keeps the views' default font.
        if (ReadConfigs.getInstance().getContentTextFont().equals("FZSong III-Z05S")) {
            typeface = FontFactory.getInstance(getActivity()).getFZSS();
        }
    }

    @Override
    protected void ensureList() {
        super.ensureList();
        View view = getView();
        emptyView = (TextView) view.findViewById(android.R.id.empty);

        fragmentContainer = (RelativeLayout) view.findViewById(R.id.book_note_fragment_container);
        divider = view.findViewById(R.id.booknote_fragment_divider);
        // dividerColor is a colour resource id, resolved here against the current resources.
        divider.setBackgroundColor(getResources().getColor(dividerColor));
        int actionBarHeight = EBookUtils.getActionBarHeight();
        int statusBarHeight = EBookUtils.getStatusHeight(getContext());

        ViewGroup.MarginLayoutParams fragmentLayoutParams = (ViewGroup.MarginLayoutParams) fragmentContainer.getLayoutParams();
        // Pushes the list below both bars. For example, a 144 px action bar and a 72 px status bar
        // give a 216 px top margin.
        fragmentLayoutParams.topMargin = actionBarHeight + statusBarHeight;
    }

    private void onNetworkRecovered() {
        // Copies the current theme's resource ids and alpha into fields. Within this class it is
        // called only from onAttach.
        ReadConfigs configs = ReadConfigs.getInstance();

        noteBackgroundRes = configs.getBookNoteNoteBackgroundRes();
        originalBackgroundRes = configs.getBookNoteOriginalBackgroundRes();
        secondaryTextColor = configs.getBookNoteSecondlyTextColor();
        secondaryAlpha = configs.getSecondlyAlpha();
        chapterTextColor = configs.getBookNoteChapterTextColor();
        primaryTextColor = configs.getBookNotePrimaryTextColor();
        dividerColor = configs.getDividerColor();
        moreMenuBackgroundRes = configs.getMoreMenuBackgroundDrawable();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BookNoteActivity activity = (BookNoteActivity) getActivity();
        // Injection must come before openNetworkSettings, because LoadBookNoteTask reads
        // mAuthorityManager and the delete action uses mBookNoteManager.
        ReaderInjectUtil.getComponent().inject(this);
        inflater = LayoutInflater.from(getActivity());
        // Hides progress at once, then shows it only if loading has not finished within 500 ms.
        // onNotesLoaded removes the pending runnable, so a fast load never shows the indicator.
        hideProgress(true);

        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgress(true);
            }
        }, 500);
        openNetworkSettings(); //加载笔记
    }

    private void openNetworkSettings() {
        // Creates a new task on each call because an AsyncTask instance can be executed only once.
        // The delete action calls this method again to reload the list.
        LoadBookNoteTask task = new LoadBookNoteTask();
        // Runs on a newly created cached thread pool, so the load does not wait behind tasks on
        // AsyncTask's default serial executor.
        task.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();

        StatsUtils.pageStartBookNoteFragment();
    }

    @Override
    public void onStop() {
        super.onStop();

        StatsUtils.pageStopBookNoteFragment();
    }

    @Override
    public void setupActionBar(ActionBar bar) {
        // Restyles the activity's support action bar to match the reading theme: title text, title
        // colour, home-as-up arrow and background.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.removeAllTabs();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setTitle(getString(R.string.show_book_note));
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.action_bar);
        Drawable background = null;
        Resources resources = getResources();
        // Night uses a white title and the night back arrow. CareEyes and the default theme differ
        // only in background colour. Brown uses the retro drawable as its background.
        switch (ReadConfigs.getInstance().getCurrentTheme()) {
            case Night:
                background = new ColorDrawable(resources.getColor(R.color.theme_night_background_color));
                toolbar.setTitleTextColor(resources.getColor(R.color.text_color_white_60));
                actionBar.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_back_default_night));
                break;
            case CareEyes:
                background = new ColorDrawable(resources.getColor(R.color.theme_ep_background_color));
                toolbar.setTitleTextColor(resources.getColor(R.color.text_color_black_60));
                actionBar.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_back_default));
                break;
            case Brown:
                background = resources.getDrawable(R.drawable.retro);
                toolbar.setTitleTextColor(resources.getColor(R.color.text_color_black_60));
                actionBar.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_back_default));
                break;
            default:
                background = new ColorDrawable(resources.getColor(R.color.theme_default_background_color));
                toolbar.setTitleTextColor(resources.getColor(R.color.text_color_black_60));
                actionBar.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_back_default));
                break;
        }
        // If the toolbar's navigation button exists and is an ImageButton, its image is set to
        // ReadConfigs' back drawable and icon alpha after the per-theme indicator chosen above.
        DecorToolbar decorToolbar = actionBar.getToolBar();
        if (decorToolbar != null) {
            View navigateView = decorToolbar.getViewGroup().findViewById(R.id.mz_toolbar_nav_button);
            if (navigateView != null && navigateView instanceof ImageButton) {
                ((ImageButton) navigateView).setImageResource(ReadConfigs.getInstance().getBackDrawable());
                navigateView.setAlpha(ReadConfigs.getInstance().getIconAlpha());
            }
        }
        if (background != null) {
            actionBar.setBackgroundDrawable(background);
        }
    }

    /**
     * 跳到原文
     */
    public void goToOriginalText() {
        String noteBookId;
        String chapterId;
        String bookPath;
        int chapterOffset;
        int paragraphOffset;
        int charOffset;

        // selectedNote must be non-null here; the dialog that calls this method is opened only
        // after a long press has stored it. By default, startParagraph, startElement and startChar
        // become the chapter, paragraph and char offsets.
        noteBookId = "" + selectedNote.bookId;
        chapterId = "" + selectedNote.chapterId;
        bookPath = selectedNote.bookPath;
        chapterOffset = selectedNote.startParagraph;
        paragraphOffset = selectedNote.startElement;
        charOffset = selectedNote.startChar;
        CP currentCPType = cpType;
        // CP.DANGDANG and EPUB notes are located by fileId as the chapter and startElement as the
        // paragraph, with the chapter and char offsets forced to 0. PDF keeps the defaults but
        // switches the type to CP.PDF. For example, an EPUB note with fileId "ch3" and
        // startElement 12 opens at chapter "ch3" with offsets 0, 12, 0.
        if (cpType == CP.DANGDANG) {
            chapterId = selectedNote.fileId;
            currentCPType = CP.DANGDANG;
            chapterOffset = 0;
            paragraphOffset = selectedNote.startElement;
            charOffset = 0;
        } else {
            if (EBookUtils.isPDFBook(bookPath)) {
                currentCPType = CP.PDF;
            } else if (EBookUtils.isEPubBook(bookPath)) {
                chapterId = selectedNote.fileId;
                chapterOffset = 0;
                paragraphOffset = selectedNote.startElement;
                charOffset = 0;
            }
        }
        ReadEntry.startReaderActivity(
                getActivity()
                , mRouterProxy
                , currentCPType
                , noteBookId
                , bookPath
                , chapterId
                , chapterOffset
                , paragraphOffset
                , charOffset
                , true
                , null);
        // Finishing after the reader starts removes the note screen from the back stack.
        activity.finish();
    }

    /**
     * 长按笔记处理弹出的菜单
     */
    private void showNoteMenu() {
        AlertDialog dialog;
        // The content is set on the dialog's window after show(), and the rows are then looked up
        // in that window. The layout must therefore contain book_note_action_one,
        // book_note_action_two and dialog_book_note_divider.
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_book_note_defalt);

        TextView textActionOne = (TextView) window.findViewById(R.id.book_note_action_one);
        textActionOne.setText(R.string.delete_book_note);

        TextView textActionTwo = (TextView) window.findViewById(R.id.book_note_action_two);
        textActionTwo.setText(R.string.goto_book_note);

        View dialogBookNoteDivider = window.findViewById(R.id.dialog_book_note_divider);
        window.setBackgroundDrawable(getResources().getDrawable(moreMenuBackgroundRes));
        dialogBookNoteDivider.setBackgroundColor(getResources().getColor(dividerColor));

        textActionOne.setTextColor(getResources().getColor(primaryTextColor));
        textActionTwo.setTextColor(getResources().getColor(primaryTextColor));

        textActionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If selectedNote is null, the dialog stays open and nothing happens.
                if (selectedNote != null) {
                    // 标记为已删除并保存，然后重新加载笔记
                    selectedNote.status = 1;
                    mBookNoteManager.onNoteDeleted(selectedNote, true);
                    selectedNote.save();
                    openNetworkSettings();
                    // Records on the activity that a note was deleted from this screen.
                    activity.mNeedRepaint = true;
                    dialog.dismiss();
                }
            }
        });

        textActionTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog before goToOriginalText finishes the activity.
                dialog.dismiss();
                goToOriginalText();  //跳到原文
            }
        });
    }


    private void onNotesLoaded() {
        // Drops the result if the fragment has been detached while the task ran.
        if (isDetached()) {
            return;
        }
        // Cancels the 500 ms progress runnable if it has not fired yet.
        handler.removeCallbacksAndMessages(null);
        hideProgress(false);
        setRecyclerViewShown(true, isResumed());
        // An empty result hides the list and shows the empty text. Otherwise the adapter redraws
        // every row from notes.
        if (notes.isEmpty()) {
            showEmptyView();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void showEmptyView() {
        // The empty text uses the theme's primary colour at the secondary alpha.
        getRecyclerView().setVisibility(View.GONE);
        emptyView.setText(R.string.no_booknote);
        emptyView.setTextColor(getResources().getColor(primaryTextColor));
        emptyView.setAlpha(secondaryAlpha);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 在后台线程中加载笔记
     */
    class LoadBookNoteTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // Touches no views. Only the returned list passes back to onPostExecute, and it is
            // empty when activity is null.
            List<BookThoughtData> loaded = new ArrayList<>();
            if (activity != null) {
                List<BookThoughtData> noteLists = new ArrayList<>();
                // The source depends on type. CP.DANGDANG loads by uid and book id; a non-empty
                // book path loads local notes and highlights by path; otherwise loadMZBookNote
                // loads by uid and book id.
                if (cpType == CP.DANGDANG) {
                    noteLists.addAll(BookThoughtData.loadDangBookNote(mAuthorityManager.getUid(), activity.mBookId));
                } else {
                    String path = activity.mBookPath;
                    if (path != null && !path.isEmpty()) {
                        noteLists.addAll(BookThoughtData.loadLocalBookNoteAndHighLight(mAuthorityManager.getUid(), path));
                    } else {
                        noteLists.addAll(BookThoughtData.loadMZBookNote(mAuthorityManager.getUid(), activity.mBookId));
                    }
                }

                //倒序加入列表
                for (int i = noteLists.size() - 1; i >= 0; i--) {
                    // For example, a loaded [A, B, C] ends up as [C, B, A].
                    loaded.add(noteLists.get(i));
                }
            }
            return loaded;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Both checks drop the result if the fragment has left its activity, so notes is not
            // changed for a screen that is gone.
            if (!isAdded()) {
                return;
            }
            if (activity == null) {
                return;
            }

            // The list is changed in place rather than reassigned, because Adapter reads this same
            // list object.
            notes.clear();
            notes.addAll((List<BookThoughtData>) o);
            onNotesLoaded();
        }
    }

    /**
     * Holds the views of one note row. bind stores the note as the item view's tag at its end, and
     * every long-press listener reads it back from there.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.booknote_original_icon)
        ImageView mOriginalIcon;
        @BindView(R.id.booknote_text)
        FoldableTextView mBookNoteText;
        @BindView(R.id.booknote_group_title)
        TextView mBookNoteGroupTitle;
        @BindView(R.id.booknote_item_group_divider)
        ImageView mGroupDivider;
        @BindView(R.id.booknote_group_container)
        LinearLayout mBookNoteGroupContainer;
        @BindView(R.id.booknote_original_text)
        FoldableTextView mBookNoteOriginalText;
        @BindView(R.id.booknote_item_createtime)
        TextView mBookNoteCreateTime;
        @BindView(R.id.booknote_item_divier)
        View mItemDivider;
        @BindView(R.id.booknote_item_container)
        RelativeLayout mBookNoteItemContainer;
        @BindView(R.id.booknote_original_container)
        RelativeLayout mOriginalContainer;

        View itemView;

        public BaseViewHolder(View view) {
            super(view);
            itemView = view;
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    BookThoughtData note = (BookThoughtData) v.getTag();
                    selectedNote = note;
                    showNoteMenu();
                    return true;
                }
            });
            // Fills the @BindView fields through BookNoteFragment$BaseViewHolder_ViewBinding; they
            // are null until this line.
            ButterKnife.bind(this, view);
        }

        /**
         * current must be non-null; previous and next are null at the ends of the list. Holders
         * are reused across positions, so each visibility and text set here is set on every path.
         */
        public void bind(Object current, Object previous, Object next) {
            if (isDetached()) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            BookThoughtData note = (BookThoughtData) current;
            BookThoughtData preNode = (BookThoughtData) previous;
            BookThoughtData nextNode = (BookThoughtData) next;

            // A null or empty chapter name falls back to the activity's book name as the group
            // title.
            if (note.chapterName != null && !note.chapterName.isEmpty()) {
                mBookNoteGroupTitle.setText(note.chapterName.trim());
            } else {
                mBookNoteGroupTitle.setText(activity.mBookName);
            }
            mOriginalIcon.setImageResource(originalBackgroundRes);

            if (typeface != null) {
                mBookNoteOriginalText.setTypeface(typeface);
            }
            mBookNoteOriginalText.setText(note.originalText);

            mBookNoteOriginalText.setTextColor(getResources().getColor(primaryTextColor));

            // Rows without a note hide the note box. Only the visible branch attaches a long-press
            // listener to it.
            if (note.note != null && !note.note.isEmpty()) {
                mBookNoteText.setVisibility(View.VISIBLE);
                if (typeface != null)
                    mBookNoteText.setTypeface(typeface);
                mBookNoteText.setBackground(getResources().getDrawable(noteBackgroundRes));

                mBookNoteText.setText(note.note);
                mBookNoteText.setTextColor(getResources().getColor(primaryTextColor));
                mBookNoteText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Reads itemView's tag, which bind updates on every rebind, so a reused
                        // holder reports the note it currently shows.
                        BookThoughtData note = (BookThoughtData) itemView.getTag();
                        selectedNote = note;
                        showNoteMenu();
                        return true;
                    }
                });
            } else {
                mBookNoteText.setVisibility(View.GONE);
            }

            // The creation time is formatted relative to the current time by EBookUtils.
            String time = EBookUtils.changeTimeToStr(note.createTime, System.currentTimeMillis());
            mBookNoteCreateTime.setText(time);
            mBookNoteCreateTime.setTextColor(getResources().getColor(secondaryTextColor));

            mBookNoteOriginalText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    BookThoughtData note = (BookThoughtData) itemView.getTag();
                    selectedNote = note;
                    showNoteMenu();
                    return true;
                }
            });

            mBookNoteGroupTitle.setTextColor(getResources().getColor(chapterTextColor));

            // The chapter header shows on the first row and wherever the chapter name differs from
            // the previous row; it is hidden if either name is null. For example, names [A, A, B]
            // show headers on rows 0 and 2.
            if (preNode != null) {
                if (note.chapterName != null && preNode.chapterName != null) {
                    if (note.chapterName.equals(preNode.chapterName)) {
                        mBookNoteGroupContainer.setVisibility(View.GONE);
                    } else {
                        mBookNoteGroupContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBookNoteGroupContainer.setVisibility(View.GONE);
                }
            } else {
                mBookNoteGroupContainer.setVisibility(View.VISIBLE);
            }

            // The group divider shows only when the next row has a different non-null chapter; the
            // last row never shows one. For example, [A, A, B] puts it under row 1 only.
            if (nextNode != null) {
                if (note.chapterName != null && nextNode.chapterName != null) {
                    if (note.chapterName.equals(nextNode.chapterName)) {
                        mGroupDivider.setVisibility(View.GONE);
                    } else {
                        mGroupDivider.setVisibility(View.VISIBLE);
                    }
                } else {
                    mGroupDivider.setVisibility(View.GONE);
                }
            } else {
                mGroupDivider.setVisibility(View.GONE);
            }
            // Set last, so the long-press listeners registered above read this note.
            itemView.setTag(note);
        }
    }

    /**
     * Every basic row is a BaseViewHolder, so the cast in onBindBasicItemView holds only as long
     * as onCreateBasicItemViewHolder returns nothing else.
     */
    class Adapter extends HeaderRecyclerViewAdapter {

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            bindNoteViewHolder(baseViewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return createNoteViewHolder(parent, viewType);

        }

        public BaseViewHolder createNoteViewHolder(ViewGroup parent, int viewType) {
            // Uses the inflater set in onActivityCreated; it is null before that.
            View v = inflater.inflate(R.layout.book_note_item, parent, false);
            return new BaseViewHolder(v);
        }

        public void bindNoteViewHolder(BaseViewHolder holder, int position) {
            // Skips binding once the fragment is detached, leaving the row's old content.
            if (isDetached()) {
                return;
            }

            Object current = notes.get(position);
            // Neighbours are null at the ends. For 3 notes, position 0 gets (null, notes[1]) and
            // position 2 gets (notes[1], null).
            Object previous = position > 0 ? notes.get(position - 1) : null;
            Object next = position < notes.size() - 1 ? notes.get(position + 1) : null;

            holder.bind(current, previous, next);
        }

        @Override
        public int getBasicItemCount() {
            // Counts only notes; this must match the list that bindNoteViewHolder indexes.
            return notes.size();
        }
    }


}
