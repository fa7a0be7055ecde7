/*
 * Finds e-book files on every mounted storage volume, lists them grouped by folder in an
 * expandable list, and imports the ones the user selects into the local bookshelf. onViewCreated
 * starts one FolderThread per volume on scanExecutor. Each thread queues another FolderThread per
 * subfolder, and the main-thread handler counts scanMessage replies against pendingFolderCount to
 * tell when scanning is done; updateViewState then calls buildGroups and refreshes the Adapter.
 * importBookFile runs one ImportRunnable per pending book on importExecutor, and onBookImported
 * posts finishMessage once importedBooks matches pendingBooks in size. The lock object guards
 * handler, the executor shutdowns and the folder counter across threads.
 */
package com.meizu.media.ebook.reader.localimport;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.storage.StorageManager;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.data.BookFile;
import com.meizu.media.ebook.common.base.fragment.BaseFragment;
import com.meizu.media.ebook.common.base.widget.MenuItemView;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.event.LocalImportedEvent;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.OtherUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.R;

import de.greenrobot.event.EventBus;

import flyme.support.v7.app.ActionBar;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.geometerplus.fbreader.formats.fb2.FB2Plugin;
import org.geometerplus.fbreader.formats.oeb.OEBPlugin;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.filesystem.ZLPhysicalFile;
import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.core.image.ZLImageProxy;
import org.geometerplus.zlibrary.ui.android.image.InputStreamImageData;

/**
 * Fragment that owns both the scan state and the import state; list clicks change selection flags
 * on BookFile and Group objects, and those flags are read later by importBookFile and
 * updateFooter.
 */
public class LocalImportFragment extends BaseFragment {

    /**
     * Created lazily by the first compareNatural call and shared by every instance.
     */
    private static Collator collator;
    /**
     * Captured once, together with collator, from the default locale's language at that first
     * call.
     */
    private static boolean chineseLocale;
    /**
     * Lower-case extensions, matched against the lower-cased text after the last dot of a file
     * name, both during the scan and for files returned by the picker.
     */
    private static final List<String> supportedExtensions = Arrays.asList("txt", "epub", "oeb", "fb2", "mobi",
        "rtf", "prc", "pdf");

    /**
     * One Group per parent directory, rebuilt from scratch by buildGroups; this is the data behind
     * the Adapter, so it must only change on the main thread.
     */
    private List<Group<BookFile>> groups = new ArrayList<Group<BookFile>>();

    @BindView(R.id.fragment_local_load_content)
    RelativeLayout mContentView;
    @BindView(R.id.fragment_local_empty_view)
    TextView mEmptyView;
    @BindView(R.id.fragment_loacl_import_button)
    MenuItemView mImportButton;
    @BindView(R.id.fragment_loacl_import_footer)
    RelativeLayout mFooterContainer;
    @BindView(R.id.fragment_local_load_list)
    ExpandableListView mBookListView;
    @BindView(R.id.fragment_local_load_progressbar)
    LinearLayout mProgressBar;

    private Adapter adapter;
    /**
     * Written by scanner pool threads inside synchronized(scannedPaths); buildGroups reads a copy
     * taken under the same monitor.
     */
    private List<String> scannedPaths = new ArrayList<String>();
    /**
     * Set on the main thread, either when the last folder reports in or when no storage volume is
     * found.
     */
    private boolean scanFinished = false;
    private Handler handler;
    /**
     * What code for the handler message that ends an import and leaves the screen.
     */
    private final int finishMessage = 101;
    /**
     * What code a FolderThread posts when it has finished one directory.
     */
    private final int scanMessage = 102;
    /**
     * The draw listener fires on every frame, so this flag keeps the spacer footer from being
     * added more than once.
     */
    private boolean footerAdded = false;
    /**
     * Created on the first buildGroups call and reused afterwards.
     */
    private PathConparator<String> pathComparator;
    private List<BookshelfRecord> bookshelfRecords = new ArrayList<BookshelfRecord>();
    private String storagePath;
    /**
     * Maps each scanned path to whether a bookshelf record has the same path. buildGroups fills it
     * before building children, so every path it later looks up is present.
     */
    HashMap<String, Boolean> pathImportedMap = new HashMap<String, Boolean>();
    /**
     * True between onResume and onSaveInstanceState. The finish handler pops the back stack only
     * while this is true, because fragment transactions after the state is saved throw
     * IllegalStateException.
     */
    private boolean resumed;
    private List<StorageInfo> storageInfos;
    /**
     * Up to 50 concurrent imports; it is shut down at the end of each batch and recreated by
     * importBookFile when needed.
     */
    ExecutorService importExecutor = Executors.newFixedThreadPool(50);
    /**
     * Books queued for the current batch; onBookImported compares its size with importedBooks to
     * detect the end of the batch.
     */
    private List<BookFile> pendingBooks = new ArrayList<BookFile>();
    /**
     * Synchronized because several pool threads add to it at the same time.
     */
    private List<BookFile> importedBooks = Collections.synchronizedList(new ArrayList<BookFile>());
    private ProgressDialog progressDialog;
    /**
     * Set when the progress dialog is cancelled; each ImportRunnable checks it before starting and
     * between its longer steps.
     */
    private boolean cancelled;
    private ExecutorService scanExecutor = Executors.newCachedThreadPool();
    private int pendingFolderCount = 0;
    private int completedFolderCount = 0;
    /**
     * True while a batch is running; it blocks selection changes and a second importBookFile call.
     * finishMessage clears it, and importBookFile clears it when nothing is pending.
     */
    private boolean importing = false;
    /**
     * Monitor shared by onDetach, the scanner threads and onBookImported, so that the handler
     * check and the executor shutdown appear atomic to each other.
     */
    private Object lock = new Object();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing handler under the lock makes scanner and import threads, which check handler
        // under the same lock, stop posting messages and stop queuing new folders; shutdownNow
        // interrupts the tasks that are running.
        synchronized (lock) {
            handler = null;
            scanExecutor.shutdownNow();
            importExecutor.shutdownNow();
        }
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        actionBar.removeAllTabs();
        actionBar.setTitle(R.string.import_book_fragment);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Allows the finish handler to pop the back stack again.
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After the state is saved, a fragment transaction would fail, so the finish handler must
        // not pop the back stack.
        resumed = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_local_load, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife fills the @BindView fields and wires @OnClick, so importBookFile also runs
        // on footer clicks.
        ButterKnife.bind(this, view);
        mEmptyView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        // Pushes the content below the overlaid title bar by that bar's height.
        int offset = EBookUtils.getFakeTitleHeight(getActivity());
        ViewGroup.MarginLayoutParams mContentParams = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
        mContentParams.topMargin = offset;
        mBookListView.setGroupIndicator(null);
        // Returning true consumes group clicks, so groups cannot be collapsed; updateViewState
        // expands all of them.
        mBookListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        mBookListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        adapter = new Adapter();
        mBookListView.setAdapter(adapter);
        // The header row opens the external multi-choice file picker through headerClickListener.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.local_import_header, null);
        headerDivider = (ImageView) headerView.findViewById(R.id.file_header_divider);
        headerView.setOnClickListener(headerClickListener);
        mBookListView.addHeaderView(headerView);
        /* just add a footer which takes the same space as import button */
        mImportButton.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                // The button's height is 0 until it has been laid out, so the footer waits for a
                // draw in which the height is known. This keeps the last rows from being hidden
                // behind the import button.
                if (mImportButton.getHeight() != 0 && !footerAdded) {
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                            mImportButton.getHeight());
                    View footer = new View(getActivity());
                    footer.setLayoutParams(params);
                    mBookListView.addFooterView(footer);
                    footerAdded = true;
                }
            }
        });

        // scanFinished is still false here, so this shows the progress bar until the scan ends.
        updateViewState();

        // Created on the main thread, so scanner and import threads use it to move their results
        // onto the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages may still arrive after the fragment is detached, for example because of
                // the 10 ms delays used when posting finishMessage.
                if (isDetached()) {
                    return;
                }
                switch (msg.what) {
                    case finishMessage:
                        // Lets the list accept selections again, then tells other screens through
                        // EventBus that the shelf changed.
                        importing = false;
                        EventBus.getDefault().post(new LocalImportedEvent());
                        FragmentActivity activity = getActivity();
                        if (activity != null && !activity.isFinishing() && resumed) {
                            // Pops this fragment, then lets the activity handle back as well, so
                            // the user leaves the import screen.
                            activity.getSupportFragmentManager().popBackStackImmediate();
                            activity.onBackPressed();
                        }
                        break;
                    case scanMessage:
                        completedFolderCount++;
                        // The count cannot match too early: a parent constructs each child
                        // FolderThread, which increments pendingFolderCount, inside its own
                        // scanFolder, and it posts its scanMessage only after that. For example,
                        // one volume with two subfolders gives pending 3; the third reply makes
                        // completed 3 and ends the scan.
                        if (pendingFolderCount == completedFolderCount) {
                            scanFinished = true;
                            updateViewState();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Primary external storage root; buildGroups lists the groups under it before those of
        // other volumes.
        storagePath = Environment.getExternalStorageDirectory().getPath();
        storageInfos = listAvailableStorage(getActivity());
        for (StorageInfo storage : storageInfos) {
            scanExecutor.execute(new FolderThread(storage.path));
        }
        // With no volume, no FolderThread runs and no scanMessage can arrive, so the scan has to
        // be marked finished here.
        if (storageInfos.isEmpty()) {
            scanFinished = true;
            updateViewState();
        }
    }

    /**
     * Turns the flat scannedPaths list into folder groups: it marks each path as imported or not,
     * sorts the paths, groups them by parent directory (primary storage first, shallower paths
     * first), then creates one BookFile child for each file that still exists.
     */
    private void buildGroups() {
        // Reloaded on each call, so files imported since the last call show as imported.
        bookshelfRecords = BookshelfRecord.loadLocalBooklist();
        List<String> paths = new ArrayList<String>();
        synchronized (scannedPaths) {
            paths.addAll(scannedPaths);
        }

        for (String path : paths) {
            if (path == null) {
                continue;
            }
            // Each path starts as not imported; it becomes true only if a bookshelf record has
            // exactly the same path string.
            pathImportedMap.put(path, false);
            for (BookshelfRecord bookshelfRecord : bookshelfRecords) {
                if (path != null && path.equals(bookshelfRecord.path)) {
                    pathImportedMap.put(path, true);
                    break;
                }
            }
        }

        groups.clear();
        if (null == pathComparator) {
            pathComparator = new PathConparator<String>();
        }
        // Sorting first keeps the files inside each group in natural order, and places groups of
        // equal depth in the order of their first sorted path.
        Collections.sort(paths, pathComparator);
        // Depth counts slash-split parts, and paths of depth 9 or more are left out. Within each
        // volume class, groups holding shallower files are created before groups of deeper ones.
        for (int j = 1; j < 9; j++) {
            for (String path : paths) {
                if (null == path) {
                    continue;
                }
                // First pass: only paths under the primary storage root.
                if (pathDepth(path) == j && path.startsWith(storagePath)) {
                    File file = new File(path);
                    if (file.exists()) {
                        // The group key is the parent directory, e.g.
                        // "/storage/emulated/0/Books/a.txt" gives "/storage/emulated/0/Books".
                        String tag = path.substring(0, path.lastIndexOf("/"));
                        boolean isExist = false;
                        for (Group<BookFile> group : groups) {
                            if (group.tag.equals(tag)) {
                                group.mPathList.add(path);
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            Group<BookFile> group = new Group<BookFile>();
                            group.mPathList = new ArrayList<String>();
                            group.mPathList.add(path);
                            group.tag = tag;
                            // Starts as true and is cleared at the child-building step if any
                            // child is not yet imported, so a group counts as imported only when
                            // all of its files are.
                            group.imported = true;
                            groups.add(group);
                            group.selected = false;
                        }
                    }
                }
            }
        }
        // Second pass: paths on other volumes, such as removable cards, so their groups come after
        // the primary-storage groups.
        for (int j = 1; j < 9; j++) {
            for (String path : paths) {
                if (null == path) {
                    continue;
                }
                if (pathDepth(path) == j && !path.startsWith(storagePath)) {
                    File file = new File(path);
                    if (file.exists()) {
                        String tag = path.substring(0, path.lastIndexOf("/"));
                        boolean isExist = false;
                        for (Group<BookFile> group : groups) {
                            if (group.tag.equals(tag)) {
                                group.mPathList.add(path);
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            Group<BookFile> group = new Group<BookFile>();
                            group.mPathList = new ArrayList<String>();
                            group.mPathList.add(path);
                            group.tag = tag;
                            group.imported = true;
                            groups.add(group);
                            group.selected = false;
                        }
                    }
                }
            }
        }
        // Files are checked again because they may have been deleted since the scan; a group whose
        // files are all gone stays in the list with no children.
        for (Group<BookFile> group : groups) {
            for (String path : group.mPathList) {
                File file = new File(path);
                if (file.exists()) {
                    BookFile book =
                        new BookFile(file.getName(), file.getPath(), file.getName().substring(
                            file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase(),
                            file.length(), pathImportedMap.get(path).booleanValue());
                    group.chilren.add(book);
                    if (!book.imported) {
                        group.imported = false;
                    }
                }
            }
        }
    }

    /**
     * Counts slash-separated parts, including the empty part before a leading slash:
     * "/storage/emulated/0/a.txt" splits into 5 parts. Null or empty input gives -1.
     */
    private int pathDepth(String path) {
        if (path == null || TextUtils.isEmpty(path)) {
            return -1;
        }
        String[] list = path.split("/");
        int depth = list.length;
        return depth;
    }

    /**
     * Checks whether the build display string starts with the vendor OS prefix below. If so, it
     * takes the last space-separated token that contains a dot and parses the number before its
     * first dot; a major version of 4 or less counts as old. For example "X OS 4.5.1" gives
     * "4.5.1", then 4, then true. The header click then sends the picker an empty MIME list.
     */
    private boolean isOldFlymeVersion() {
        String mosVersion = Build.DISPLAY;
        if (mosVersion.startsWith("Flyme OS")) {
            String newVer = null;
            String[] s = mosVersion.split(" ");
            for (int i = s.length - 1; i >= 0; i--) {
                newVer = s[i];
                if (newVer.contains(".")) {
                    break;
                }
            }
            if (newVer != null) {
                String[] split = newVer.split("\\.");
                if (null != split && split.length > 0) {
                    int versionNumber = Integer.valueOf(split[0]);
                    if (versionNumber <= 4) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1123 is the request code that headerClickListener uses to start the file picker.
        if (requestCode == 1123) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            // The picker returns the chosen files as a list of Uris under "fileList".
            ArrayList<Parcelable> extras = data.getParcelableArrayListExtra("fileList");
            if (null != extras) {
                addPickedFiles(extras);
                // Only files that are new to the shelf start an import; headerClickListener has
                // already cleared the on-screen selections, so the batch is mainly the picked
                // files.
                if (!pendingBooks.isEmpty()) {
                    importBookFile();
                }
            }
        }
    }

    /**
     * Replaces pendingBooks with the picked files that are supported, not already on the shelf and
     * still present on disk; each becomes a BookFile marked as not imported.
     */
    private void addPickedFiles(ArrayList<Parcelable> extras) {
        pendingBooks.clear();
        List<BookshelfRecord> bookshelfArray = BookshelfRecord.loadLocalBooklist();
        ArrayList<String> existPaths = new ArrayList<String>();
        for (BookshelfRecord shelfRecord : bookshelfArray) {
            existPaths.add(shelfRecord.path);
        }
        for (Parcelable item : extras) {
            Uri uri = (Uri) item;
            String path = uri.getPath();
            // file manager provider uris carry a "/files" prefix before the real path
            if (uri.toString().startsWith("content://com.meizu.filemanager.fileprovider/files")) {
                // E.g. path "/files/storage/emulated/0/a.txt" becomes "/storage/emulated/0/a.txt".
                path = path.substring("/files".length());
            }
            if (isSupportedFile(path)) {
                // Compares exact path strings with the paths of the shelf records.
                if (existPaths.contains(path)) {
                    continue;
                }
                File file = new File(path);
                if (file.exists()) {
                    BookFile bookFile =
                        new BookFile(file.getName(), file.getPath(), file.getName().substring(
                            file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase(),
                            file.length(), false);
                    pendingBooks.add(bookFile);
                }
            }
        }
    }

    /**
     * Tests the lower-cased text after the last dot, so "Book.EPUB" gives "epub", which matches.
     */
    private boolean isSupportedFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        String ext = path.substring(path.lastIndexOf(".") + 1, path.length()).toLowerCase();
        if (supportedExtensions.contains(ext)) {
            return true;
        }
        return false;
    }

    /**
     * Switches between three states: progress bar while scanning, the list once groups exist, and
     * the empty text when the finished scan found nothing. isAdded guards against calls that
     * arrive after the fragment has left its activity.
     */
    private void updateViewState() {
        if (scanFinished && isAdded()) {
            buildGroups();
            if (groups.size() > 0) {
                mContentView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // Every group is expanded, because group clicks are consumed and the user cannot
                // expand them.
                for (int i = 0; i < groups.size(); i++) {
                    mBookListView.expandGroup(i);
                }
            } else {
                mContentView.setVisibility(View.VISIBLE);
                // The header divider is shown so that the picker row stays separated even with no
                // list content.
                headerDivider.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads groups directly, so its ids are plain positions; stable ids are off because groups is
     * rebuilt on each buildGroups.
     */
    class Adapter extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildItem(groupPosition, childPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupItem(groupPosition);
        }

        public int getGroupCount() {
            return groups.size();
        }

        public int getChildrenCount(int groupPosition) {
            // chilren is the child list inherited from the bookmark Group base class.
            return groups.get(groupPosition).chilren.size();
        }

        public Group<BookFile> getGroupItem(int position) {
            return groups.get(position);
        }

        public BookFile getChildItem(int groupPosition, int childPosition) {
            return groups.get(groupPosition).chilren.get(childPosition);
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Reuses convertView through GroupViewHolder, shows the folder name, and for groups with
         * books not yet imported shows a select-all/none toggle.
         */
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
            LayoutInflater inflater = null;
            if (convertView == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.file_group_item, null);
                groupHolder = new GroupViewHolder();
                groupHolder.nameView = (TextView) convertView.findViewById(R.id.file_group_name);
                groupHolder.itemView = (RelativeLayout) convertView.findViewById(R.id.file_group_item_view);
                groupHolder.checkView = (TextView) convertView.findViewById(R.id.file_group_checkbox);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupViewHolder) convertView.getTag();
            }
            final Group<BookFile> groupItem = getGroupItem(groupPosition);
            // The primary storage root gets a string resource label; other groups show the last
            // part of their directory path.
            if (groupItem.tag.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                groupHolder.nameView.setText(getString(R.string.storage_directory));
            } else {
                groupHolder.nameView
                    .setText(groupItem.tag.substring(groupItem.tag.lastIndexOf("/") + 1));
            }
            // A fully imported group has nothing to select, so its toggle is hidden but still
            // takes up space.
            if (getGroupItem(groupPosition).imported) {
                groupHolder.checkView.setVisibility(View.INVISIBLE);
                groupHolder.itemView.setOnClickListener(null);
            } else {
                groupHolder.checkView.setVisibility(View.VISIBLE);
                groupHolder.itemView.setOnClickListener(null);
                if (groupItem.selected) {
                    groupHolder.checkView.setText(R.string.local_import_select_none);
                } else {
                    groupHolder.checkView.setText(R.string.local_import_select_all);
                }
                // Sets the group flag and every child's isSelected to the same value. Imported
                // children get the flag too, but updateFooter and importBookFile skip imported
                // books.
                groupHolder.checkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!importing) {
                            if (groupItem.selected) {
                                // The stats argument is "0" when deselecting all and "1" when
                                // selecting all.
                                StatsUtils.clickImportAll(String.valueOf(0));
                                groups.get(groupPosition).selected = false;
                                for (BookFile book : groups.get(groupPosition).chilren) {
                                    book.isSelected = false;
                                }
                            } else {
                                StatsUtils.clickImportAll(String.valueOf(1));
                                groups.get(groupPosition).selected = true;
                                for (BookFile book : groups.get(groupPosition).chilren) {
                                    book.isSelected = true;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Shows or hides the import footer to match the new selection.
                            updateFooter();
                        }
                    }
                });
            }
            return convertView;
        }

        /**
         * Reuses convertView through ChildViewHolder and shows name, size and type icon. Imported
         * books show the imported tip instead of a checkbox and do not react to clicks.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater;
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.local_book_file_item, null);
                childHolder = new ChildViewHolder();
                childHolder.nameView = (TextView) convertView.findViewById(R.id.local_book_file_name);
                childHolder.typeView = (TextView) convertView.findViewById(R.id.local_book_file_type);
                childHolder.importedTipView = (TextView) convertView
                    .findViewById(R.id.local_book_file_imported_tip);
                childHolder.itemView = (RelativeLayout) convertView.findViewById(R.id.local_book_item_view);
                childHolder.importCheckBox = (CheckBox) convertView.findViewById(R.id.local_book_file_import);
                childHolder.iconView = (ImageView) convertView.findViewById(R.id.local_book_file_icon);
                childHolder.dividerView = convertView.findViewById(R.id.local_book_file_child_divider);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildViewHolder) convertView.getTag();
            }
            final BookFile bookFile = getChildItem(groupPosition, childPosition);
            childHolder.nameView.setText(bookFile.name);
            // Shows the formatted file size, not the file type, even though the view is named
            // typeView.
            childHolder.typeView.setText(OtherUtils.convertFileSize(bookFile.size));
            // An empty extension falls back to the folder icon.
            if (bookFile.ext == null || bookFile.ext.isEmpty()) {
                childHolder.iconView.setImageResource(R.drawable.file_type_folder);
            } else {
                childHolder.iconView.setImageResource(BookFile.getIconRes(bookFile.ext));
            }
            // The last child in a group hides its divider.
            if (isLastChild) {
                childHolder.dividerView.setVisibility(View.GONE);
            } else {
                childHolder.dividerView.setVisibility(View.VISIBLE);
            }
            if (bookFile.imported) {
                childHolder.importCheckBox.setVisibility(View.GONE);
                childHolder.importedTipView.setVisibility(View.VISIBLE);
                childHolder.itemView.setOnClickListener(null);
            } else {
                childHolder.importCheckBox.setVisibility(View.VISIBLE);
                childHolder.importedTipView.setVisibility(View.GONE);
                childHolder.importCheckBox.setChecked(bookFile.isSelected);
                childHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!importing) {
                            // Toggles the selection of the tapped book in groups, which is the
                            // same object as bookFile.
                            if (bookFile.isSelected) {
                                groups.get(groupPosition).chilren.get(childPosition).isSelected = false;
                            } else {
                                groups.get(groupPosition).chilren.get(childPosition).isSelected = true;
                            }
                            // The group counts as selected when every child that is not yet
                            // imported is selected, so the select-all label changes to "select
                            // none" at the same moment.
                            boolean selected = true;
                            for (BookFile bookFile : getGroupItem(groupPosition).chilren) {
                                if (!bookFile.isSelected && !bookFile.imported) {
                                    selected = false;
                                    break;
                                }
                            }
                            groups.get(groupPosition).selected = selected;
                            adapter.notifyDataSetChanged();
                            updateFooter();
                        }
                    }
                });
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Reassigned on every getGroupView/getChildView call and only used within that call.
         */
        private GroupViewHolder groupHolder;
        private ChildViewHolder childHolder;
    }

    /**
     * Caches the views of a group row so recycled rows skip findViewById.
     */
    class GroupViewHolder {
        private TextView nameView;
        private RelativeLayout itemView;
        private TextView checkView;
    }

    /**
     * Caches the views of a book row for the same reason.
     */
    class ChildViewHolder {
        private TextView nameView;
        private TextView typeView;
        private TextView importedTipView;
        private RelativeLayout itemView;
        private CheckBox importCheckBox;
        private ImageView iconView;
        private View dividerView;
    }

    /**
     * Adds folder data to the bookmark Group base class, whose tag (the parent directory) and
     * chilren (BookFile rows) buildGroups fills in.
     */
    public class Group<T> extends com.meizu.media.ebook.reader.bookmark.Group<T> {

        /**
         * Paths of the files in this folder, in sorted order; the BookFile children are built from
         * it.
         */
        public List<String> mPathList;
        /**
         * True only when every existing child is already on the shelf; this hides the select-all
         * toggle.
         */
        public boolean imported;
        /**
         * Drives the select-all/none label and is kept in step by both kinds of row clicks.
         */
        public boolean selected;
    }

    /**
     * Casts both arguments to String, so it only works on lists of paths; it hands them to
     * compareNatural.
     */
    static class PathConparator<T> implements Comparator<T> {

        @Override
        public int compare(T obj1, T obj2) {
            return compareNatural((String) obj1, (String) obj2);
        }

    }

    private View headerView;
    private ImageView headerDivider;
    /**
     * Clears all on-screen selections, so the picker result is imported on its own. It then opens
     * the multi-choice picker, passing the paths of current shelf books as files to disable, a
     * start directory and button labels. The result arrives under request code 1123.
     */
    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StatsUtils.clickDocImport();
            for (Group<BookFile> group : groups) {
                for (BookFile book : group.chilren) {
                    book.isSelected = false;
                }
            }
            List<BookshelfRecord> bookshelfArray = BookshelfRecord.loadLocalBooklist();
            ArrayList<String> existPaths = new ArrayList<String>();
            for (BookshelfRecord shelfRecord : bookshelfArray) {
                existPaths.add(shelfRecord.path);
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.setClassName("com.meizu.filemanager", "com.meizu.filemanager.choosefile.MultiChoiceActivity");
            // Old OS versions receive an empty MIME list instead of the e-book types.
            intent.putExtra(Intent.EXTRA_MIME_TYPES,
                isOldFlymeVersion() ? new String[] {} : new String[] {"text/rtf", "text/plain", "application/x-mobipocket-ebook",
                "application/epub+zip",
                "application/fb2+zip",
                "application/x-prc",
                "application/pdf"});
            intent.putStringArrayListExtra("extra_disable_files", existPaths);
            intent.putExtra("extra_checkbox_text", getString(R.string.imported));
            String rootPath = "/sdcard";
            intent.putExtra("init_directory", rootPath);
            intent.putExtra("extra_bottom_button_text", getString(R.string.import_book));
            getActivity().startActivityForResult(intent, 1123);
        }
    };

    /**
     * Runs on footer clicks and after a picker result. It adds selected books that are not yet
     * imported to pendingBooks, stamps them, and queues one ImportRunnable per book.
     */
    @OnClick(R.id.fragment_loacl_import_footer)
    public void importBookFile() {
        if (importing) {
            return;
        }
        importing = true;
        // Each book gets the next consecutive favorTime: with base T, three books get T, T+1 and
        // T+2, so their shelf order follows the queue order.
        long favorTime = EBookUtils.getCurrentTime(getActivity());
        for (Group<BookFile> group : this.groups) {
            for (BookFile book : group.chilren) {
                if (!book.imported && book.isSelected && !pendingBooks.contains(book)) {
                    pendingBooks.add(book);
                }
            }
        }
        for (BookFile b : pendingBooks) {
            b.favorTime = favorTime;
            // The id is the path's String.hashCode widened to long (the text round trip keeps the
            // value), so the same path always yields the same id, which may be negative.
            b.bookId = Long.parseLong("" + b.path.hashCode());
            favorTime++;
        }
        if (!pendingBooks.isEmpty()) {
            // The previous batch shut the pool down; a new pool and an empty importedBooks restart
            // the completion count.
            if (importExecutor.isShutdown()) {
                importExecutor = Executors.newFixedThreadPool(50);
                importedBooks.clear();
            }
            // The cancellable progress dialog is used only for batches of more than 50 books.
            if (pendingBooks.size() > 50) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.importing_local_book));
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Running tasks see cancelled and stop early without counting as imported,
                        // so the finish message is posted here instead.
                        cancelled = true;
                        importExecutor.shutdownNow();
                        if (handler == null) {
                            return;
                        }
                        handler.sendEmptyMessageDelayed(finishMessage, 10);
                    }
                });
                progressDialog.show();
            }
            for (BookFile book : pendingBooks) {
                if (book.ext.toLowerCase().equalsIgnoreCase("epub")
                    || book.ext.toLowerCase().equalsIgnoreCase("fb2")) {
                    break;
                }
            }

            // A copy: the last import to finish clears pendingBooks on its pool thread, maybe while this loop runs.
            for (BookFile book : new ArrayList<BookFile>(pendingBooks)) {
                // Stops queuing if the pool was shut down while looping, for example by a cancel
                // or by onDetach.
                if (importExecutor.isShutdown()) {
                    return;
                }
                importExecutor.execute(new ImportRunnable(book));
            }
        } else {
            // Nothing to import, so the lock is released at once.
            importing = false;
        }
    }

    /**
     * Imports one book on a pool thread: it fills a BookshelfRecord, writes a cover for epub and
     * fb2, reports stats, saves the record and counts the book through onBookImported. An early
     * return leaves the book uncounted.
     */
    class ImportRunnable implements Runnable {

        BookFile book;
        String bookName;

        public ImportRunnable(BookFile book) {
            this.book = book;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            this.bookName = book.name;
            // Removes the extension only when the dot is not the first character: "a.txt" becomes
            // "a", while ".txt" stays as it is.
            if (bookName.lastIndexOf(".") > 0) {
                bookName = book.name.substring(0, book.name.lastIndexOf("."));
            }
            // Reuses an existing record for the same path and resets it with init, so a re-import
            // overwrites instead of adding a second record.
            BookshelfRecord record = BookshelfRecord.loadLocalBookIfExist(book.path);
            if (record == null) {
                record = new BookshelfRecord();
            } else {
                record.init();
            }
            record.bookName = bookName;
            record.path = book.path;
            record.fileSize = book.size;
            // The stats call below checks this same value, 3, to get its last argument.
            record.bookType = 3;
            record.favorTime = book.favorTime;
            record.bookId = book.bookId;
            record.onShelf = 1;
            record.fromType = 1;
            // The fragment may have been detached while the record was being built.
            if (getActivity() == null) {
                return;
            }
            if (cancelled) {
                return;
            }
            // generate cover
            {
                // epub covers are read with the OEB plugin and fb2 covers with the FB2 plugin; a
                // proxy image is synchronized to load its data before decoding.
                if (book.ext.toLowerCase().equalsIgnoreCase("epub")
                    || book.ext.toLowerCase().equalsIgnoreCase("fb2")) {
                    ZLPhysicalFile file =
                        (ZLPhysicalFile) ZLFile.createFileByPath(book.path);
                    ZLImage image = (book.ext.toLowerCase().equalsIgnoreCase("epub") ? new OEBPlugin()
                            : new FB2Plugin()).readCover(file);
                    if (image instanceof ZLImageProxy) {
                        ZLImageProxy proxy = (ZLImageProxy) image;
                        proxy.synchronize();
                        InputStreamImageData d = new InputStreamImageData(proxy.getRealImage());
                        if (d != null) {
                            Bitmap bitmap = d.decodeWithOptions(new BitmapFactory.Options());
                            if (bitmap != null) {
                                BufferedOutputStream bos = null;
                                File dir = new File(Abase.getCoverPath());
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                File jpg = new File(dir, bookName + ".jpg");
                                // An existing file with the same name is deleted first, so the new
                                // cover replaces it.
                                if (jpg.exists()) {
                                    jpg.delete();
                                }
                                try {
                                    bos = new BufferedOutputStream(new FileOutputStream(jpg));
                                    // Written as JPEG at quality 85; record.image is set only
                                    // after a successful write and flush.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos);
                                    bos.flush();
                                    record.image = jpg.getAbsolutePath();
                                } catch (FileNotFoundException e) {
                                    LogUtils.e("", e);
                                } catch (IOException e) {
                                    LogUtils.e("", e);
                                } finally {
                                    if (bos != null) {
                                        try {
                                            bos.close();
                                        } catch (IOException e) {
                                            LogUtils.e("", e);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (cancelled) {
                return;
            }
            // The next step needs getActivity, which is null once the fragment is no longer added.
            if (!isAdded()) {
                return;
            }
            SharedPreferences preferences =
                getActivity().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",
                    Context.MODE_PRIVATE);
            // Passes the saved reading choice and first-start flag to the stats event.
            if (preferences != null) {
                int readChoice = preferences.getInt("read_choice", 0);
                int firstStart = preferences.getInt("preference_for_first_start", 0);
                StatsUtils.addBookshelfBook(1, 0, record.bookId, readChoice, firstStart,
                    record.bookType == 3 ? true : false);
            }
            record.saveAsync();
            // Counted after saveAsync is called; the batch ends when this call brings
            // importedBooks up to the size of pendingBooks.
            onBookImported(book);
        }
    }

    /**
     * Called from pool threads. The lock makes sure only one thread sees the sizes match, so
     * finish runs once: e.g. with 3 pending books, the third add gives 3 == 3, which stops the
     * pool, posts finishMessage, clears pendingBooks and closes the dialog.
     */
    private void onBookImported(BookFile book) {
        importedBooks.add(book);
        if (handler != null) {
            synchronized (lock) {
                // handler is checked again under the lock, because onDetach may have cleared it
                // after the first check.
                if (handler != null && !isDetached()
                    && importedBooks.size() == pendingBooks.size()) {
                    importExecutor.shutdownNow();
                    handler.sendEmptyMessageDelayed(finishMessage, 10);
                    pendingBooks.clear();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Stops the import pool and schedules the same finish message used when a batch completes.
     */
    public void importFinish() {
        synchronized (handler) {
            importExecutor.shutdownNow();
            if (handler != null) {
                handler.sendEmptyMessageDelayed(finishMessage, 10);
            }
        }
    }

    /**
     * Shows the import footer only while at least one book that is not yet imported is selected,
     * and sets the list's bottom margin to the footer's measured height or to 0.
     */
    private void updateFooter() {
        List<BookFile> selectedBooks = new ArrayList<BookFile>();
        for (Group<BookFile> group : groups) {
            for (BookFile book : group.chilren) {
                if (!book.imported && book.isSelected) {
                    selectedBooks.add(book);
                }
            }
        }
        if (selectedBooks.isEmpty()) {
            mFooterContainer.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) mBookListView.getLayoutParams();
            params.bottomMargin = 0;
        } else {
            mFooterContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) mBookListView.getLayoutParams();
            params.bottomMargin = mFooterContainer.getMeasuredHeight();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the start of the page-view stats period for this screen.
        StatsUtils.pageStartLocalImport();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks its end.
        StatsUtils.pageStopLocalImport();
    }

    /**
     * Orders paths: identical references are equal and null sorts first. In a Chinese locale, at
     * the first differing character, an ASCII character (below 128) sorts before a non-ASCII one.
     * Otherwise the shared prefix is skipped and the rest is compared with a primary-strength
     * collator, which ignores case and accents.
     */
    public static int compareNatural(String filename1, String filename2) {
        if (filename1 == filename2) {
            return 0;
        }
        if (filename1 == null) {
            return -1;
        }
        if (filename2 == null) {
            return 1;
        }

        // Created on first use, and the locale check happens only then, so a later locale change
        // does not affect it.
        if (collator == null) {
            collator = Collator.getInstance();
            collator.setStrength(Collator.PRIMARY);
            String language = Locale.getDefault().getLanguage();
            chineseLocale = "zh".equals(language);
        }

        int f, s;
        if (filename1 == null) {
            f = 0;
        } else {
            f = filename1.length();
        }
        if (filename2 == null) {
            s = 0;
        } else {
            s = filename2.length();
        }
        // Example: "abc" against "中" differ at index 0, where 'a' is below 128 and '中' is not, so
        // -1. If filename1 runs past the end of filename2 with no difference found, the result is
        // 1.
        if (chineseLocale && f > 0 && s > 0) {
            for (int i = 0; i < f; i++) {
                char ch = filename1.charAt(i);
                if (i >= s) {
                    return 1;
                }
                char cs = filename2.charAt(i);
                if (ch != cs) {
                    if (ch >= 128 && cs < 128) {
                        return 1;
                    }
                    if (cs >= 128 && ch < 128) {
                        return -1;
                    }
                    break;
                }
            }
        }
        // Both indexes advance together, so the first mismatch is at the same position in both
        // strings: "book10" against "book2" collates "10" against "2".
        int sIndex = 0;
        for (int pos = 0; pos < f; pos++, sIndex++) {
            if (sIndex < s) {
                if (filename1.charAt(pos) != filename2.charAt(sIndex)) {
                    return collator.compare(filename1.substring(pos), filename2.substring(sIndex));
                }
            } else {
                // filename2 is a prefix of filename1, so the whole strings are collated.
                return collator.compare(filename1, filename2);
            }
        }
        return collator.compare(filename1, filename2);
    }

    /**
     * Volume path and mount state from StorageManager's hidden volume API; isMounted compares the
     * state with "mounted", the same value as Environment.MEDIA_MOUNTED.
     */
    public class StorageInfo {
        public String path;
        public String state;
        public boolean isRemoveable;

        public StorageInfo(String path) {
            this.path = path;
        }

        public boolean isMounted() {
            return "mounted".equals(state);
        }
    }

    /**
     * Reads the hidden getVolumeList and getVolumeState methods by reflection. It keeps volumes
     * that exist, are directories, are readable or writable, and report as mounted. A reflection
     * failure is logged and the volumes collected so far are returned, possibly none.
     */
    public List<StorageInfo> listAvailableStorage(Context context) {

        ArrayList<StorageInfo> storages = new ArrayList<StorageInfo>();
        StorageManager storageManager =
            (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
            getVolumeList.setAccessible(true);
            Object[] params = (Object[]) null;
            Object[] invokes = (Object[]) getVolumeList.invoke(storageManager, params);
            if (invokes != null) {
                StorageInfo storageInfo = null;
                for (int i = 0; i < invokes.length; i++) {
                    Object obj = invokes[i];
                    Method getPath = obj.getClass().getMethod("getPath", new Class[0]);
                    String path = (String) getPath.invoke(obj, new Object[0]);
                    storageInfo = new StorageInfo(path);
                    File file = new File(storageInfo.path);
                    // A volume that is missing, not a directory, or neither readable nor writable
                    // is skipped before its state is read.
                    if (!file.exists() || file.isDirectory() == false
                        || (!file.canWrite() && !file.canRead())) {
                        continue;
                    }
                    Method isRemovable = obj.getClass().getMethod("isRemovable", new Class[0]);
                    try {
                        Method getVolumeState = StorageManager.class.getMethod("getVolumeState",
                            new Class[] {String.class});
                        storageInfo.state = (String) getVolumeState.invoke(storageManager,
                            new Object[] {storageInfo.path});
                    } catch (Exception e) {
                        LogUtils.e("", e);
                    }
                    if (storageInfo.isMounted()) {
                        storageInfo.isRemoveable = (Boolean) isRemovable.invoke(obj, new Object[0]);
                        storages.add(storageInfo);
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            LogUtils.e("", e);
        } catch (IllegalArgumentException e) {
            LogUtils.e("", e);
        } catch (IllegalAccessException e) {
            LogUtils.e("", e);
        } catch (InvocationTargetException e) {
            LogUtils.e("", e);
        }
        // Frees the list's unused capacity before returning it.
        storages.trimToSize();
        return storages;
    }

    /**
     * Runs as a Runnable on scanExecutor, not as its own started thread. It scans one directory
     * level and queues each subfolder as a new task.
     */
    class FolderThread extends Thread {
        String folderPath;

        public FolderThread(String folderPath) {
            // Counted on the creating thread at construction, before the parent task reports
            // completion, which keeps the count from matching early.
            synchronized (lock) {
                pendingFolderCount++;
            }
            this.folderPath = folderPath;
        }

        @Override
        public void run() {
            scanFolder(folderPath);
            synchronized (lock) {
                // No message after detach; its directory is then left out of the completed count.
                if (!isDetached() && handler != null) {
                    handler.sendEmptyMessage(scanMessage);
                }
            }
        }

        /**
         * Reads one directory level; a null listFiles result, for example from an unreadable
         * directory, is treated as empty.
         */
        private void scanFolder(String path) {
            File[] files = new File(path).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isHidden() || !file.canRead()) {
                        continue;
                    }
                    if (file.isDirectory()) {
                        // Directories whose absolute path contains any of these names are skipped
                        // with their whole subtree.
                        if (file.getAbsolutePath().contains("iReader")
                            || file.getAbsolutePath().contains("DuoKan")
                            || file.getAbsolutePath().contains("appANR_")
                            || file.getAbsolutePath().contains("AlphaTravel_")
                            ) {
                            continue;
                        }
                        // Only directories shallower than depth 9 are scanned, which limits how
                        // deep the recursion goes.
                        if (pathDepth(file.getAbsolutePath()) < 9) {
                            synchronized (lock) {
                                // New tasks are queued only while handler is set. onDetach clears
                                // handler and shuts the pool down under the same lock, so execute
                                // is never called on a shut-down pool, which would throw
                                // RejectedExecutionException.
                                if (handler != null && !isDetached()) {
                                    scanExecutor.execute(new FolderThread(file.getAbsolutePath()));
                                }
                            }
                        }
                    } else if (file.length() >= 20480) {
                        String extension =
                            file.getName().substring(file.getName().lastIndexOf(".") + 1,
                                file.getName().length()).toLowerCase();
                        if (supportedExtensions.contains(extension)) {
                            boolean add = true;
                            // Only .txt names are filtered by keyword; other supported formats are
                            // kept whatever their name.
                            if (extension.equals("txt")) {
                                if (isNonBookFileName(file.getName())) {
                                    add = false;
                                }
                            }
                            if (add) {
                                String getAbsolutePath = file.getAbsolutePath();
                                if (!TextUtils.isEmpty(getAbsolutePath)) {
                                    // The list is shared with the other scanner tasks and with
                                    // buildGroups.
                                    synchronized (scannedPaths) {
                                        scannedPaths.add(getAbsolutePath);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Case-sensitive substring test on the file name: "app_log.txt" matches "log" and is left out,
     * while "Novel.txt" is kept.
     */
    private boolean isNonBookFileName(String name) {
        return name.contains("debug")
            || name.contains("log")
            || name.contains("json")
            || name.contains("config")
            || name.contains("dump-networking")
            || name.contains("Log")
            || name.contains("crash");
    }
}
