/*
 * Shows one book's bookmarks in an expandable list, grouped by chapter, inside a host
 * CatalogActivity. onAttach reads the saved scroll offsets from that activity. onActivityCreated
 * calls reloadBookmarks, which clears the list and starts LoadBookmarkTask; the task builds and
 * sorts groups off the main thread, and onLoadFinished copies them into groups and calls
 * refreshList to expand them and restore the scroll. A tap on a bookmark opens the reader there
 * and finishes the activity. A long press opens a delete-or-jump dialog. Idle scroll positions are
 * written back to the activity.
 */
package com.meizu.media.ebook.reader.bookmark;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.R;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.enums.ThemeMode;
import com.meizu.media.ebook.common.base.fragment.BaseFragment;
import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.data.databases.TxtChapterNew;
import com.meizu.media.ebook.common.data.databases.TxtChapterNew_Table;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.FontFactory;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.router.ReadEntry;
import com.meizu.media.ebook.reader.CatalogActivity;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.ralvania.router.RouterProxy;
import com.raizlabs.android.dbflow.sql.language.Select;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.widget.DecorToolbar;
import flyme.support.v7.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class NewBookMarkFragment extends BaseFragment {
    @Inject
    RouterProxy mRouterProxy;
    @Inject
    AuthorityManager mAuthorityManager;

    @BindView(R.id.bookmark_listview)
    ExpandableListView mBookmarkListView;
    @BindView(android.R.id.empty)
    TextView mEmptyView;
    @BindView(R.id.bookmark_fragment_container)
    View mContainer;
    @BindView(R.id.bookmark_fragment_divider)
    View mActionBarDivider;

    /**
     * Set in onAttach. The book id, type, path, name and cp used by loading and jumping are all
     * read from it.
     */
    private CatalogActivity catalogActivity;
    /**
     * Created in onViewCreated. reloadBookmarks calls notifyDataSetChanged on it, so it must exist
     * before the first reload in onActivityCreated.
     */
    private Adapter bookmarkAdapter;
    /**
     * Set by a long press on a child row and read by both dialog buttons. It stays pointing at the
     * last long-pressed mark.
     */
    private BookMark selectedBookMark;
    private Typeface customTypeface;
    /**
     * True only when the content font setting equals the exact font name string checked in
     * onViewCreated.
     */
    private boolean useCustomFont;
    /**
     * The most recent load. It is cancelled when a new load starts or the view is destroyed, so a
     * stale load's results are never added.
     */
    private LoadBookmarkTask loadTask;
    private ActionBar actionBar;

    /**
     * Flat list position of the first visible row, with headers counting as rows. refreshList
     * treats -1 as "nothing to restore".
     */
    private int scrollPosition;
    private int scrollTop;
    private float secondaryAlpha, textAlpha;

    /**
     * textColor is passed straight to setTextColor as a colour value. backgroundColor,
     * primaryTextColor and dividerColor go through getResources, so they hold resource ids.
     */
    private int textColor, primaryTextColor, backgroundColor, dividerDrawable, dividerColor;

    private int menuBackgroundDrawable;

    /**
     * Shared by the adapter and the load flow. It is changed only on the main thread: cleared in
     * reloadBookmarks and filled in onLoadFinished. The background task builds its own list
     * instead.
     */
    private List<Group<BookMark>> groups = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme values are read once here, so every row bound later uses the values current when
        // the fragment was created.
        loadThemeConfigs();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(com.meizu.media.ebook.reader.R.layout.fragment_bookmark, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any click handler uses mRouterProxy.
        ReaderInjectUtil.getComponent().inject(this);
        ButterKnife.bind(this, view);

        int actionHeight = EBookUtils.getActionBarHeight();
        int statusBarHeight = EBookUtils.getStatusHeight(getContext());
        ((ViewGroup.MarginLayoutParams) mContainer.getLayoutParams()).topMargin = (actionHeight + statusBarHeight);
        useCustomFont = ReadConfigs.getInstance().getContentTextFont().equals("FZSong III-Z05S");

        if (useCustomFont) {
            customTypeface = FontFactory.getInstance(getActivity()).getFZSS();
        }

        bookmarkAdapter = new Adapter();
        mBookmarkListView.setAdapter(bookmarkAdapter);
        // Only idle states are handled, so the saved offsets come from where scrolling stopped,
        // not from every frame.
        mBookmarkListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                    return;

                scrollPosition = mBookmarkListView.getFirstVisiblePosition();
                // Stored on the activity so a later instance of this fragment can pick it up in
                // onAttach.
                catalogActivity.mBookMarkPosition = scrollPosition;
                if (groups == null) {
                    return;
                }

                View firstView = mBookmarkListView.getChildAt(0);
                // Pixel top of the first visible child, usually zero or negative once scrolled. It
                // is 0 when the list has no children. refreshList passes it to
                // setSelectionFromTop.
                scrollTop = firstView == null ? 0 : firstView.getTop();
                catalogActivity.mBookMarkScroolTop = scrollTop;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a CatalogActivity, or this cast throws.
        catalogActivity = (CatalogActivity) activity;
        scrollPosition = catalogActivity.mBookMarkPosition;
        scrollTop = catalogActivity.mBookMarkScroolTop;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs here because it needs both catalogActivity (set in onAttach) and bookmarkAdapter
        // (set in onViewCreated), and both are in place by this point.
        reloadBookmarks();
    }

    @Override
    public void onStart() {
        super.onStart();
        StatsUtils.pageStartBookMarks();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopBookMarks();
    }

    private void loadThemeConfigs() {
        ReadConfigs configs = ReadConfigs.getInstance();
        backgroundColor = configs.getCDBackgroundColor();
        textColor = configs.getContentTextColor();
        textAlpha = configs.getContentTextAlpha();
        primaryTextColor = configs.getBookNotePrimaryTextColor();
        secondaryAlpha = configs.getSecondlyAlpha();
        dividerDrawable = configs.getBookMarkDividerDrawable();
        menuBackgroundDrawable = configs.getMoreMenuBackgroundDrawable();
        dividerColor = configs.getDividerColor();
    }

    /**
     * Clears and redraws the list first, so old rows vanish while the new load runs. It then
     * replaces any running task with a fresh one for the activity's current book type.
     */
    private void reloadBookmarks() {
        groups.clear();
        bookmarkAdapter.notifyDataSetChanged();

        if (loadTask != null) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the old task
            // cannot append its groups after this reload.
            loadTask.cancel(true);
        }
        loadTask = new LoadBookmarkTask(catalogActivity.mBookType);
        // Each call creates its own cached pool, so the load does not queue behind tasks on
        // AsyncTask's default serial executor. The empty parameter array is ignored by
        // loadBookmarks.
        loadTask.executeOnExecutor(Executors.newCachedThreadPool(),
                new String[] {});
    }

    @Override
    protected void onLoginStateChanged(boolean isLogin) {

    }

    @Override
    protected void onLoginState(boolean isLogin) {

    }

    /**
     * Exposes groups as header rows and each group's chilren as child rows, indexing straight into
     * the list by position.
     */
    class Adapter extends BaseExpandableListAdapter {
        /**
         * Scratch references to the holder of the row being bound. They are valid only during one
         * getGroupView or getChildView call.
         */
        private GroupViewHolder groupHolder;
        private ChildViewHolder childHolder;

        @Override
        public BookMark getChild(int groupPosition, int childPosition) {
            return getChildItem(groupPosition, childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are positions within a group, so they repeat across groups and change on reload.
            // That is why hasStableIds returns false.
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).chilren.size();
        }

        @Override
        public Group<BookMark> getGroup(int groupPosition) {
            return getGroupItem(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }


        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        public Group<BookMark> getGroupItem(int groupPosition) {
            return groups.get(groupPosition);
        }

        public BookMark getChildItem(int groupPosition, int childPosition) {
            return groups.get(groupPosition).chilren.get(childPosition);
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            // Inflates only when no recycled view is given. The holder stored in the tag saves
            // repeating findViewById on reuse.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(com.meizu.media.ebook.reader.R.layout.bookmark_group_item, null);
                groupHolder = new GroupViewHolder();
                groupHolder.container = (LinearLayout) convertView
                        .findViewById(com.meizu.media.ebook.reader.R.id.bookmark_group_container);
                groupHolder.titleView = (TextView) convertView
                        .findViewById(com.meizu.media.ebook.reader.R.id.bookmark_group_title);

                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupViewHolder) convertView.getTag();
            }

            // The same id is used as a drawable resource in the Brown theme and as a colour
            // resource otherwise.
            if (ReadConfigs.getInstance().getCurrentTheme() == ThemeMode.Brown) {
                groupHolder.container.setBackground(getResources().getDrawable(backgroundColor));
            } else {
                groupHolder.container.setBackgroundColor(getResources().getColor(backgroundColor));
            }

            Group<BookMark> group = groups.get(groupPosition);
            // A null tag shows an empty title. Otherwise surrounding whitespace is trimmed for
            // display only.
            if (group.tag != null) {
                groupHolder.titleView.setText(group.tag.trim());
            } else {
                groupHolder.titleView.setText("");
            }
            groupHolder.titleView.setTextColor(textColor);
            groupHolder.titleView.setAlpha(textAlpha);
            // Setting a click listener makes the container clickable, and a disabled clickable
            // view still takes touches without reacting. Taps on the header are therefore consumed
            // there.
            groupHolder.container.setEnabled(false);
            groupHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(com.meizu.media.ebook.reader.R.layout.bookmark_item_new, null);

                childHolder = new ChildViewHolder();
                childHolder.container = (RelativeLayout) convertView
                        .findViewById(com.meizu.media.ebook.reader.R.id.bookmark_item_container);
                childHolder.textView = (TextView) convertView.findViewById(com.meizu.media.ebook.reader.R.id.bookmark_item_text);
                childHolder.timeView = (TextView) convertView
                        .findViewById(com.meizu.media.ebook.reader.R.id.bookmark_item_createtime);

                childHolder.divider = convertView.findViewById(com.meizu.media.ebook.reader.R.id.bookmark_item_divier);
                childHolder.groupDivider = (ImageView) convertView.findViewById(com.meizu.media.ebook.reader.R.id.bookmark_item_group_divider);

                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildViewHolder) convertView.getTag();
            }

            if (ReadConfigs.getInstance().getCurrentTheme() == ThemeMode.Brown) {
                childHolder.container.setBackground(getResources().getDrawable(backgroundColor));
            } else {
                childHolder.container.setBackgroundColor(getResources().getColor(backgroundColor));
            }

            // useCustomFont does not change for this fragment's life, so recycled views never need
            // the typeface reset.
            if (useCustomFont) {
                childHolder.textView.setTypeface(customTypeface);
            }
            childHolder.groupDivider.setImageResource(dividerDrawable);

            final BookMark mark = getChildItem(groupPosition, childPosition);

            // Text that is blank after trimming shows a placeholder string. Other text is shown
            // untrimmed with ".." appended.
            if (TextUtils.isEmpty(mark.getText().trim())) {
                childHolder.textView.setText(com.meizu.media.ebook.reader.R.string.book_mark_media_content);
            } else {
                childHolder.textView.setText(mark.getText() + "..");
            }

            // Formats the creation time relative to now, so the label is recomputed on every bind.
            String timeStr = EBookUtils.changeTimeToStr(mark.getCreateTime(), System.currentTimeMillis());
            childHolder.timeView.setText(timeStr);
            childHolder.textView.setTextColor(textColor);
            childHolder.textView.setAlpha(textAlpha);
            childHolder.timeView.setTextColor(textColor);
            // The time label uses the secondary alpha, which makes it fainter than the bookmark
            // text.
            childHolder.timeView.setAlpha(secondaryAlpha);

            // Only the last child of a group shows the group divider. With 3 children, position 2
            // shows it and positions 0 and 1 hide it. Both branches are needed because rows are
            // recycled.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                childHolder.groupDivider.setVisibility(View.VISIBLE);
            } else {
                childHolder.groupDivider.setVisibility(View.GONE);
            }

            // Listeners are rebound on every bind so a recycled row acts on its current mark, not
            // the one it showed before.
            childHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToBookMark(mark);
                }
            });

            childHolder.textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Stores the mark for the dialog buttons, because the dialog itself is built
                    // without it. Returning true consumes the long press so no click follows.
                    selectedBookMark = mark;
                    showOperationDialog();
                    return true;
                }
            });

            return convertView;
        }
    }

    class GroupViewHolder {
        public LinearLayout container;
        public TextView titleView;
    }

    class ChildViewHolder {
        public RelativeLayout container;
        public TextView textView;
        public TextView timeView;
        public View divider;
        public ImageView groupDivider;
    }

    /**
     * Compares the mark's start with the given position, paragraph first and then element. It
     * returns -1 if the mark is earlier, 0 if equal and 1 if later. For example, a mark at (3,5)
     * against (3,8) gives -1, and against (2,0) gives 1.
     */
    public int compareTo(BookMark mark, int paragrah, int startElement) {
        int startParagraph = mark.getStartParagraph();
        if (startParagraph == paragrah) {
            int startCharIndex = mark.getStartElement();
            if (startCharIndex == startElement) {
                return 0;
            } else if (startCharIndex < startElement) {
                return -1;
            } else {
                return 1;
            }
        } else if (startParagraph < paragrah) {
            return -1;
        }
        return 1;
    }

    private void deleteBookMark(BookMark mark) {
        // After deleting, the whole list is reloaded from storage rather than removing the row
        // locally.
        mark.delete();
        reloadBookmarks();
    }

    @Override
    protected void showEmptyView() {
        mBookmarkListView.setVisibility(View.GONE);
        mEmptyView.setText(com.meizu.media.ebook.reader.R.string.no_bookmark);
        // primaryTextColor is a resource id and is resolved here.
        mEmptyView.setTextColor(getResources().getColor(primaryTextColor));
        mEmptyView.setAlpha(secondaryAlpha);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    private void showOperationDialog() {
        // The dialog is shown before setContentView. AlertDialog installs its own layout when
        // shown, and setting content afterwards replaces it with this custom layout, whose views
        // are then looked up on the window.
        final AlertDialog dialog = new AlertDialog.Builder(catalogActivity).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(com.meizu.media.ebook.reader.R.layout.dialog_book_note_defalt);

        TextView delete = (TextView) window.findViewById(com.meizu.media.ebook.reader.R.id.book_note_action_one);
        delete.setText(com.meizu.media.ebook.reader.R.string.delete_bookmark);

        TextView jump = (TextView) window.findViewById(com.meizu.media.ebook.reader.R.id.book_note_action_two);
        jump.setText(com.meizu.media.ebook.reader.R.string.jump);

        View divider = window.findViewById(com.meizu.media.ebook.reader.R.id.dialog_book_note_divider);

        window.setBackgroundDrawable(getResources().getDrawable(menuBackgroundDrawable));
        divider.setBackgroundColor(getResources().getColor(dividerColor));

        delete.setTextColor(textColor);
        jump.setTextColor(textColor);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against the dialog acting with no bookmark selected.
                if (selectedBookMark == null) {
                    return;
                }
                // Sets the activity's needReflash flag before deleting and reloading.
                catalogActivity.needReflash = true;
                deleteBookMark(selectedBookMark);
                dialog.dismiss();
            }
        });

        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before jumping, because jumpToBookMark finishes the activity that owns
                // the dialog.
                dialog.dismiss();
                jumpToBookMark(selectedBookMark);
            }
        });
    }

    /**
     * Opens the reader for the mark's book, file and chapter at its paragraph, element and char
     * start, through the injected router. It then finishes the catalog activity.
     */
    private void jumpToBookMark(BookMark mark) {
        ReadEntry.startReaderActivity(getActivity(),
                mRouterProxy,
                catalogActivity.cp,
                String.valueOf(mark.getBookId()),
                mark.getFilePath(),
                String.valueOf(mark.getChapterId()),
                mark.getStartParagraph(),
                mark.getStartElement(),
                mark.getStartChar(),
                true,
                null);
        catalogActivity.finish();
    }


    @Override
    public void onDestroyView() {
        // Stops a pending load from delivering to a fragment whose list view is gone.
        // onLoadFinished also checks for a detached fragment.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        super.onDestroyView();
    }

    /**
     * Builds the grouped, sorted bookmarks into loadedGroups on a worker thread. Only
     * onLoadFinished, on the main thread, touches the fragment's groups.
     */
    class LoadBookmarkTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Fixed at construction from the activity's book type when the reload started.
         */
        private BookType bookType;
        private List<Group<BookMark>> loadedGroups = new ArrayList<>();

        @Override
        protected Boolean doInBackground(String... params) {
            return loadBookmarks(params);
        }

        public LoadBookmarkTask(BookType bookType) {
            this.bookType = bookType;
        }

        protected Boolean loadBookmarks(String... params) {
            List<Group<BookMark>> markGroups = new ArrayList<>();
            List<BookMark> marks = new ArrayList<>();
            // Online TXT and EPUB marks are loaded by book id alone. Every other type is loaded by
            // book id plus the book's path.
            if (bookType == BookType.ONLINE_TXT) {
                marks.addAll(BookMark.loadOnLineBookMark(catalogActivity.mBookId));
            } else if (bookType == BookType.EPUB) {
                marks.addAll(BookMark.loadEpubBookMark(catalogActivity.mBookId));
            } else {
                marks.addAll(BookMark.loadLocalBookMark(catalogActivity.mBookId, catalogActivity.mBookPath));
            }

            // For these three types, each mark joins the first group whose tag equals its chapter
            // name, or else starts a new group. Chapters "A", "B", "A" give A with two marks and B
            // with one. A null chapter name never matches, so each such mark gets its own group.
            if (bookType == BookType.ONLINE_TXT || bookType == BookType.TXT || bookType == BookType.EPUB) {
                if (!marks.isEmpty()) {
                    for (final BookMark note : marks) {
                        String chapterTitle = note.getChapterName();
                        boolean group = false;
                        for (Group<BookMark> g : markGroups) {
                            if (g.tag != null && g.tag.equals(chapterTitle)) {
                                g.chilren.add(note);
                                group = true;
                                break;
                            }
                        }
                        if (!group) {
                            Group<BookMark> newGroup = new Group<BookMark>();
                            // Local TXT chapter groups are ordered by the chapter's start offset
                            if (bookType == BookType.TXT) {
                                TxtChapterNew txtChapterNew = TxtChapterNew.loadById(
                                    String.valueOf(note.getChapterId()), note.getFilePath());
                                // For the PDF content provider, a chapter missing from loadById is
                                // looked up again by chapter_id and original_path.
                                if (txtChapterNew == null && catalogActivity.cp.getId() == CP.PDF.getId()) {
                                    txtChapterNew = new Select()
                                            .from(TxtChapterNew.class)
                                            .where(TxtChapterNew_Table.chapter_id.eq(String.valueOf(note.getChapterId())))
                                            .and(TxtChapterNew_Table.original_path.eq(note.getFilePath()))
                                            .querySingle();
                                }
                                if (txtChapterNew != null) {
                                    // A found chapter's start offset becomes the group id. A
                                    // missing chapter gets 0, which places it after any group with
                                    // a positive id in the descending sort.
                                    newGroup.id = txtChapterNew.start;
                                } else {
                                    newGroup.id = 0;
                                }
                            } else if (bookType == BookType.ONLINE_TXT) {
                                // Online TXT and EPUB groups use the chapter id as the sort key.
                                newGroup.id = note.getChapterId();
                            } else if (bookType == BookType.EPUB) {
                                newGroup.id = note.getChapterId();
                            }
                            newGroup.tag = chapterTitle;
                            newGroup.chilren.add(note);
                            markGroups.add(newGroup);
                        }
                    }
                }
            } else {
                // Other book types get a single group titled with the book name. It is added only
                // when there are marks, so a book with none ends up with an empty list and shows
                // the empty view.
                Group<BookMark> newGroup = new Group<>();
                newGroup.tag = catalogActivity.mBookName;
                newGroup.chilren.addAll(marks);
                if (!newGroup.chilren.isEmpty()) {
                    markGroups.add(newGroup);
                }
            }

            for (Group<BookMark> g : markGroups) {
                // Marks within each group are ordered by BookMark.ByPositionComparator.
                Collections.sort(g.chilren, new BookMark.ByPositionComparator());
            }
            // Sorts the loaded groups using Group.compareTo, by id descending.
            Collections.sort(markGroups);
            // The whole list is replaced at once, so onLoadFinished sees either the initial empty
            // list or the finished result. For example, group ids 10, 250 and 40 arrive as 250,
            // 40, 10.
            loadedGroups = markGroups;
            // Always true. onLoadFinished receives the value but does not branch on it.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onLoadFinished(aBoolean);
        }

        protected void onLoadFinished(Boolean aBoolean) {
            // Skips the update when the fragment is detached or has no activity, since refreshList
            // touches views and resources.
            if (isDetached() || getActivity() == null) {
                return;
            }
            // Appends to groups, which reloadBookmarks cleared before this task started.
            groups.addAll(loadedGroups);
            refreshList();
        }
    }

    @Override
    public void setupActionBar(ActionBar bar) {
        // The bar argument is not used; the activity's own support action bar is fetched and
        // configured instead.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.removeAllTabs();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setTitle(getString(com.meizu.media.ebook.reader.R.string.show_bookmark));
        mActionBarDivider.setBackgroundColor(getResources().getColor(dividerColor));
        Toolbar toolBar = (Toolbar) getActivity().findViewById(com.meizu.media.ebook.reader.R.id.action_bar);
        Drawable drawable;
        // Each theme chooses the bar background, title colour and back arrow. Brown uses a
        // drawable resource, the others a solid colour.
        switch (ReadConfigs.getInstance().getCurrentTheme()) {
            case CareEyes:
                drawable = new ColorDrawable(getResources().getColor(com.meizu.media.ebook.reader.R.color.theme_ep_background_color));
                toolBar.setTitleTextColor(getResources().getColor(com.meizu.media.ebook.reader.R.color.text_color_black_60));
                actionBar.setHomeAsUpIndicator(getResources().getDrawable(com.meizu.media.ebook.reader.R.drawable.ic_back_default));
                break;
            case Brown:
                drawable = getResources().getDrawable(com.meizu.media.ebook.reader.R.drawable.retro);
                toolBar.setTitleTextColor(getResources().getColor(com.meizu.media.ebook.reader.R.color.text_color_black_60));
                actionBar.setHomeAsUpIndicator(getResources().getDrawable(com.meizu.media.ebook.reader.R.drawable.ic_back_default));
                break;
            case Night:
                drawable = new ColorDrawable(getResources().getColor(com.meizu.media.ebook.reader.R.color.theme_night_background_color));
                toolBar.setTitleTextColor(getResources().getColor(com.meizu.media.ebook.reader.R.color.text_color_white_60));
                actionBar.setHomeAsUpIndicator(getResources().getDrawable(com.meizu.media.ebook.reader.R.drawable.ic_back_default_night));
                break;
            default:
                drawable = new ColorDrawable(getResources().getColor(com.meizu.media.ebook.reader.R.color.theme_default_background_color));
                toolBar.setTitleTextColor(getResources().getColor(com.meizu.media.ebook.reader.R.color.text_color_black_60));
                actionBar.setHomeAsUpIndicator(getResources().getDrawable(com.meizu.media.ebook.reader.R.drawable.ic_back_default));
                break;
        }
        DecorToolbar decorToolbar = actionBar.getToolBar();
        if (decorToolbar != null) {
            // The nav button image is replaced after the switch, so ReadConfigs' back drawable and
            // icon alpha override the home-as-up indicator set above.
            View button = decorToolbar.getViewGroup().findViewById(com.meizu.media.ebook.reader.R.id.mz_toolbar_nav_button);
            if (button != null && button instanceof ImageButton) {
                ((ImageButton) button).setImageResource(ReadConfigs.getInstance().getBackDrawable());
                button.setAlpha(ReadConfigs.getInstance().getIconAlpha());
            }
        }
        if (drawable != null) {
            actionBar.setBackgroundDrawable(drawable);
        }
        // backgroundColor is used as a resource here, so it works for both the drawable (Brown)
        // and colour forms.
        mContainer.setBackgroundResource(backgroundColor);
    }

    private void refreshList() {
        // An empty result shows the empty view, and the list is not expanded.
        if (groups.isEmpty()) {
            showEmptyView();
        } else {
            mEmptyView.setVisibility(View.GONE);
            bookmarkAdapter.notifyDataSetChanged();

            int childSize = 0;
            for (int i = 0; i < groups.size(); i++) {
                // Every group is expanded, so flat positions count all headers and all children.
                mBookmarkListView.expandGroup(i);
                childSize += groups.get(i).chilren.size();
            }

            // The number of flat rows with every group expanded. Groups of 3 and 1 give 4 + 2 = 6,
            // so a saved position of 5 is restored and 6 is ignored.
            int count = childSize + groups.size();
            if (scrollPosition != -1 && scrollPosition < count) {
                // Posted so the selection is applied after the list has laid out the new data.
                mBookmarkListView.post(new Runnable() {
                    @Override
                    public void run() {
                        mBookmarkListView.setSelectionFromTop(scrollPosition, scrollTop);
                    }
                });
            }
        }
    }
}
