/*
 * Keeps a user's book notes in the local database in step with a server. Opening a book calls
 * syncBookNotes, which fetches a summary of the server's notes, compares each one with the local
 * rows by note id and update time, and sorts them into notes to delete, upload, download or add.
 * The upload, download and add lists then pass through EventHandler messages to the matching
 * AsyncTasks. Reader edits and deletions enter through onNoteUpdated, onNoteDeleted and
 * onNotesDeleted, which set status 1 on rows waiting to be deleted. When an upload succeeds, those
 * rows are deleted and the others are stamped with the server's update time. Sync tasks and write
 * tasks run on two separate single-thread executors, and each executor starts its tasks one at a
 * time in the order they were submitted.
 */
package com.meizu.media.ebook.reader.thought;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.utils.AccountChangedInterface;
import com.meizu.media.ebook.common.base.utils.AccountChangedProxy;
import com.meizu.media.ebook.common.data.EBookDatabase;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.BookThoughtData_Table;
import com.meizu.media.ebook.common.data.event.AddNoteFinishEvent;
import com.meizu.media.ebook.common.data.event.BookNoteChangedEvent;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.ServerApi.AddNewBookNote;
import com.meizu.media.ebook.common.serverapi.ServerApi.GetBookNoteList;
import com.meizu.media.ebook.common.serverapi.ServerApi.GetBookNotes;
import com.meizu.media.ebook.common.serverapi.ServerApi.ServerBookNote;
import com.meizu.media.ebook.common.serverapi.ServerApi.UploadBookNotes;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.ReaderScope;
import com.meizu.media.ebook.reader.util.ReaderStatsUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

@ReaderScope
public class BookNoteManager {
    /**
     * Sync work (summary fetch, uploads, downloads, local saves) queues here, so one task's
     * doInBackground starts only after the previous task's has returned.
     */
    private ExecutorService syncExecutor = Executors.newSingleThreadExecutor();
    /**
     * New-note uploads and the login migration run here, on their own thread, so they do not queue
     * behind sync tasks.
     */
    private ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    @SuppressLint("HandlerLeak")
    class EventHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is checked with instanceof List, but the element type cannot be checked at
            // runtime, so each cast below relies on the sender putting the right list type in.
            // getLong("BookId") returns 0 when the bundle has no such key.
            super.handleMessage(msg);
            List<BookThoughtData> notes;
            switch (msg.what){
                // download the given note ids from the server
                case 8194:
                    if(msg.obj != null && msg.obj instanceof List) {
                        List<Long> noteIds = (List<Long>) msg.obj;
                        downloadBookNotes(noteIds, msg.getData().getLong("BookId"));
                    }
                    break;
                // upload the given local notes to the server
                case 8193:
                    if(msg.obj != null && msg.obj instanceof List) {
                        notes = (List<BookThoughtData>) msg.obj;
                        syncServerNotes(notes, msg.getData().getLong("BookId"));
                    }
                    break;
                // save downloaded server notes locally
                case 8195:
                    if(msg.obj != null && msg.obj instanceof List) {
                        List<ServerBookNote> serverNotes = (List<ServerBookNote>) msg.obj;
                        syncLocalNotes(serverNotes);
                    }
                    break;
                // add a single new note on the server
                case 8196:
                    if(msg.obj != null && msg.obj instanceof BookThoughtData) {
                        BookThoughtData note = (BookThoughtData) msg.obj;
                        // notifyResult is false, so an add started from sync or login never posts
                        // AddNoteFinishEvent.
                        addNewNote(note, false);
                    }
                    break;
            }
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this manager, so
     * that thread must have one.
     */
    private EventHandler eventHandler = new EventHandler();
    @Inject AuthorityManager mAuthorityManager;
    @Inject HttpClientManager mHttpClientManager;

    /**
     * Only the login callback does anything: it starts onUserLogin. Logout and login-changed
     * callbacks are empty.
     */
    @Inject
    public BookNoteManager(AccountChangedProxy tokenChangedProxy){
        tokenChangedProxy.registerListener(new AccountChangedInterface() {

            @Override
            public void onLogout() {

            }

            @Override
            public void onLogin() {
                onUserLogin();
            }

            @Override
            public void onLoginChanged() {
            }
        });
    }

    /**
     * Notes from local books and calls made while not authenticated return silently. Otherwise the
     * add runs on writeExecutor, and notifyResult decides whether the caller gets an
     * AddNoteFinishEvent.
     */
    public void addNewNote(BookThoughtData note, boolean notifyResult){
        if(note.isLocalBookThought()){
            LogUtils.i("本地记录无需上报");
            return;
        }
        if(!mAuthorityManager.isFlymeAuthenticated()){
            return;
        }
        new AddNewNoteTask(notifyResult).executeOnExecutor(writeExecutor, note);
    }

    /**
     * An empty id list is dropped here, so DownloadBookNotesTask only receives ids when there is
     * something to fetch.
     */
    private void downloadBookNotes(List<Long> noteIds, long bookId){
        if(!mAuthorityManager.isFlymeAuthenticated()){
            return;
        }
        if(noteIds.size() > 0) {
            new DownloadBookNotesTask(bookId).executeOnExecutor(syncExecutor, noteIds);
        }
    }

    /**
     * The deleted event is posted before any storage work. A thought with empty note text is first
     * passed to ReaderStatsUtils.removeHighLight.
     */
    public void onNoteDeleted(BookThoughtData thought, boolean saveToDb) {
        if(thought == null) {
            return;
        }
        if(TextUtils.isEmpty(thought.note)) {
            ReaderStatsUtils.removeHighLight(thought);
        }
        ReaderUIEvent.bookNoteDeleted(thought).post();
        if (thought.isLocalBookThought()) {
            LogUtils.i("本地记录无需上报");
            thought.delete();
        } else{
            // noteId is assigned only by a successful AddNewNoteTask. A value of 0 means the
            // server never had this note, so the row is simply deleted.
            if(thought.noteId != 0 ) {
                LogUtils.d("删除记录:" + thought.bookId + "/" + thought.startParagraph);
                // Status 1 marks the note as waiting to be deleted. The summary comparison and the
                // upload-success transaction both check for this value.
                thought.status = 1;
                // When saveToDb is false, status 1 exists only on this object. The stored row
                // changes only when a successful upload deletes it.
                if(saveToDb) {
                    thought.save();
                }
                syncNote(thought);
            } else{
                LogUtils.i("记录未上传,无需删除");
                thought.delete();
            }
        }
    }

    /**
     * This batch form posts no UI event and makes no stats call, and it always saves status 1.
     * Example: with noteIds 0, 42 and 57, where 57 belongs to a local book, rows 0 and 57 are
     * deleted at once and only 42 is uploaded. An empty upload list is ignored by syncServerNotes.
     */
    public void onNotesDeleted(List<BookThoughtData> deletedNotes, long bookId){
        List<BookThoughtData> uploadNoteList = new ArrayList<>();
        for(BookThoughtData note : deletedNotes){
            if(note.noteId != 0 && !note.isLocalBookThought()){
                note.status = 1;
                note.save();
                uploadNoteList.add(note);
            } else{
                note.delete();
            }
        }
        LogUtils.d("用户删除了"+uploadNoteList.size()+"条笔记需要上报");
        syncServerNotes(uploadNoteList, bookId);
    }

    /**
     * Nothing is saved here. A note the server already knows is re-sent through the upload path.
     * An unsent note is added with notifyResult true, so the caller receives AddNoteFinishEvent.
     */
    public void onNoteUpdated(BookThoughtData thought){
        if(thought.isLocalBookThought()){
            LogUtils.i("本地记录无需上报");
        } else {
            if(thought.noteId != 0){
                LogUtils.d("用户修改记录:" + thought.bookId + "/" + thought.startParagraph);
                syncNote(thought);
            } else{
                LogUtils.d("用户新增记录:" + thought.bookId + "/" + thought.startParagraph);
                addNewNote(thought, true);
            }
        }
    }

    /**
     * Does nothing unless authenticated. Otherwise the summary comparison is queued on
     * syncExecutor with the book id as its single parameter.
     */
    public void syncBookNotes(long bookId){
        if(!mAuthorityManager.isFlymeAuthenticated()){
            LogUtils.d("用户未登录,不同步"+bookId);
            return;
        }
        new LoadBookNoteListTask().executeOnExecutor(syncExecutor, bookId);
    }

    /**
     * Compares local rows with the server summary for one book and sends the follow-up messages.
     * All decisions are made inside the HTTP success callback.
     */
    class LoadBookNoteListTask extends AsyncTask<Long, Integer, Void>{

        @Override
        protected Void doInBackground(Long... params) {
            final long bookId = params[0];
            LogUtils.d("打开书籍:" + bookId + "正在下拉记录");
            final String uid = mAuthorityManager.getUid();
            // Reads only rows for this book and the current uid, newest create_time first (false
            // means descending). Rows saved under another uid never take part in the comparison.
            final List<BookThoughtData> localNotes = new Select().from(BookThoughtData.class)
                    .where(BookThoughtData_Table.book_id.eq(bookId))
                    .and(BookThoughtData_Table.uid.eq(uid))
                    .orderBy(BookThoughtData_Table.create_time, false).queryList();

            // The four result lists are final because the anonymous request class captures them
            // and fills them in its callback.
            final List<BookThoughtData> uploadList = new ArrayList<>();
            final List<Long> downloadIds = new ArrayList<>();
            final List<BookThoughtData> deleteList = new ArrayList<>();
            final List<BookThoughtData> addList = new ArrayList<>();
            new HttpRequestHelper<HttpResult<GetBookNoteList.Value>>(GetBookNoteList.METHOD, false){
                @Override
                public void onSuccess(int statusCode, HttpResult<GetBookNoteList.Value> object) {
                    handleSummaryResult(statusCode, object);
                }

                @Override
                public void onFailure(int statusCode, HttpResult<GetBookNoteList.Value> object, Throwable error) {
                    handleSummaryFailure(statusCode, object, error);
                }

                @Override
                public void getParams(RequestParams params) {
                    super.getParams(params);
                    params.put("book_id", String.valueOf(bookId));
                }

                @Override
                public AsyncHttpClient getAsyncHttpClient() {
                    return mHttpClientManager.getUserAsyncClient();
                }

                @Override
                public String getUrl() {
                    return GetBookNoteList.getUrl();
                }

                public void handleSummaryResult(int statusCode, HttpResult<GetBookNoteList.Value> object){
                    // The base class handling runs first, before any of the comparison logic.
                    super.onSuccess(statusCode, object);
                    // Anything other than code 200 with a non-null value leaves every local row
                    // unchanged.
                    if(object != null && object.code == 200 && object.value != null) {
                        // Server items are indexed by id so each local note is matched by lookup.
                        // Entries still left in the map after matching are server notes with no
                        // local row.
                        Map<Long, GetBookNoteList.BookNoteSyncItem> noteMap = new HashMap<Long, GetBookNoteList.BookNoteSyncItem>();
                        for(GetBookNoteList.BookNoteSyncItem serverNote : object.value.thoughts){
                            noteMap.put(serverNote.id, serverNote);
                        }
                        for(BookThoughtData data : localNotes){
                            // A note with no server id has never been uploaded, so it goes to the
                            // add list whatever its status.
                            if(data.noteId == 0){
                                addList.add(data);
                                continue;
                            }
                            if(noteMap.containsKey(data.noteId)){
                                GetBookNoteList.BookNoteSyncItem serverNote = noteMap.get(data.noteId);
                                // Pending deletion: if the server copy is not newer, the deletion
                                // is uploaded. If it is newer, for example server 120 against
                                // local 100, the local row is dropped instead, and removing the id
                                // below keeps it off the download list.
                                if(data.status == 1){
                                    if(serverNote.updateTime <= data.lastUpdateTime){
                                        uploadList.add(data);
                                    } else{
                                        deleteList.add(data);
                                    }
                                } else {
                                    // For a live note, equal times mean nothing to do. Server 120
                                    // against local 100 downloads the note, and server 100 against
                                    // local 120 uploads it.
                                    if(serverNote.updateTime != data.lastUpdateTime){
                                        if(serverNote.updateTime > data.lastUpdateTime){
                                            downloadIds.add(data.noteId);
                                        } else{
                                            uploadList.add(data);
                                        }
                                    }
                                }
                                // Removing matched ids leaves only server-only notes in the map.
                                noteMap.remove(data.noteId);
                            } else{
                                // A local note with a server id that the summary does not list is
                                // deleted locally.
                                deleteList.add(data);
                            }
                        }
                        if(noteMap.size() > 0){
                            for(Map.Entry<Long, GetBookNoteList.BookNoteSyncItem> item : noteMap.entrySet()){
                                downloadIds.add(item.getValue().id);
                            }
                        }
                        LogUtils.d("同步" + uid + "/" + bookId + "记录:");
                        LogUtils.d("本地记录:" + localNotes.size() + "条," + "服务端返回:" + object.value.thoughts.size());
                        LogUtils.d("有" + downloadIds.size() + "条记录需要下拉,"
                                + uploadList.size() + "条记录需要上传," + deleteList.size() + "条记录需要删除," +
                                "有" + addList.size() + "条记录需要新增");
                        // DeleteNoteTask runs through execute(), not syncExecutor. Its query
                        // matches note_id alone, so it does not filter by uid.
                        List<Long> deleteIds = new ArrayList<>();
                        for(BookThoughtData data : deleteList){
                            deleteIds.add(data.noteId);
                        }
                        new DeleteNoteTask(deleteIds).execute();
                        // One Bundle is shared by the upload and download messages, because both
                        // only read BookId from it.
                        Bundle params = new Bundle();
                        params.putLong("BookId", bookId);
                        Message msg = new Message();
                        msg.what = 8193;
                        msg.setData(params);
                        msg.obj = uploadList;
                        // The handler calls syncServerNotes and downloadBookNotes, which queue
                        // their tasks on syncExecutor and skip empty lists.
                        eventHandler.sendMessage(msg);

                        msg = new Message();
                        msg.what = 8194;
                        msg.setData(params);
                        msg.obj = downloadIds;
                        eventHandler.sendMessage(msg);

                        // Each unsent note gets its own add message, and so its own AddNewNoteTask
                        // on writeExecutor.
                        for(BookThoughtData data : addList){
                            msg = new Message();
                            msg.what = 8196;
                            msg.obj = data;
                            eventHandler.sendMessage(msg);
                        }
                    } else{
                        LogUtils.d("从服务器下拉笔记概要失败");
                    }
                }

                public void handleSummaryFailure(int statusCode, HttpResult<GetBookNoteList.Value> object, Throwable error){
                    super.onFailure(statusCode, object, error);
                    LogUtils.d("从服务器下拉笔记概要失败:"+error);
                }
            }.doRequest();
            return null;
        }
    }

    /**
     * Static, so it does not hold the manager. It deletes every row whose note_id is in the list.
     */
    static class DeleteNoteTask extends AsyncTask<Void, Integer, Void>{
        private List<Long> noteIds;
        DeleteNoteTask(List<Long> noteIds){
            this.noteIds = noteIds;
        }
        @Override
        protected Void doInBackground(Void... params) {
            // A null or empty id list returns before any query is built.
            if(noteIds == null || noteIds.isEmpty()) {
                return null;
            }
            new Delete().from(BookThoughtData.class).where(BookThoughtData_Table.note_id.in(noteIds)).execute();
            return null;
        }
    }

    /**
     * Does nothing when not authenticated or when the list is empty. Otherwise the local upsert is
     * queued on syncExecutor.
     */
    private void syncLocalNotes(List<ServerBookNote> data){
        if(!mAuthorityManager.isFlymeAuthenticated()){
            return;
        }
        if(data.size() > 0) {
            new SyncLocalNotesTask().executeOnExecutor(syncExecutor, data);
        }
    }

    /**
     * Writes each downloaded server note into the local table, keyed by server id, and then
     * announces the change.
     */
    class SyncLocalNotesTask extends AsyncTask<List<ServerBookNote>, Integer, Void>{

        @Override
        protected Void doInBackground(List<ServerBookNote>... params) {
            List<ServerBookNote> data = params[0];
            if(data == null || data.size() == 0){
                LogUtils.d("没有需要下拉的记录");
                return null;
            }
            LogUtils.i("从服务器下拉:" + data.size() + "条记录同步到本地");
            String uid = mAuthorityManager.getUid();
            int newNoteCount = 0;
            int updateNoteCount = 0;
            for(ServerBookNote note : data){
                // A missing uid is filled with the current uid, so the saved row matches the uid
                // filter used by LoadBookNoteListTask.
                if(note.uid == null){
                    note.uid = uid;
                }
                // Looks up an existing row by server id. A new row is created only when none is
                // found, and the two counters record which case applied for the log.
                BookThoughtData thought = BookThoughtData.getBookNoteById(note.id);
                if(thought == null){
                    thought = new BookThoughtData();
                    newNoteCount++;
                }else{
                    updateNoteCount++;
                }
                // Every field is overwritten from the server, including status, so a note the
                // server marks as deleted keeps that flag locally.
                copyServerNote(thought, note);
                thought.save();
            }
            LogUtils.d("syncLocalNotes: 同步下拉"+data.size()+"条记录,新增"+newNoteCount+"条记录,更新"
                    +updateNoteCount+"条记录");
            // The change event uses the first note's book id. Downloads are requested for one book
            // at a time.
            if(data.size() > 0){
                postNoteChanged(data.get(0).bookId);
            }
            return null;
        }
    }

    /**
     * Wraps one note in a list so single edits and deletions share the batch upload path.
     */
    private void syncNote(BookThoughtData note){
        List<BookThoughtData> data = new ArrayList<>();
        data.add(note);
        syncServerNotes(data, note.bookId);
    }

    /**
     * Does nothing when not authenticated or when the list is empty. Otherwise the batch upload is
     * queued on syncExecutor.
     */
    private void syncServerNotes(List<BookThoughtData> data, long bookId){
        if(!mAuthorityManager.isFlymeAuthenticated()){
            return;
        }
        if(data.size() > 0) {
            new SyncServerNotesTask(bookId).executeOnExecutor(syncExecutor, data);
        }
    }

    /**
     * Uploads a batch of edited or deletion-pending notes for one book, then updates or deletes
     * the local rows to match.
     */
    class SyncServerNotesTask extends AsyncTask<List<BookThoughtData>, Integer, Void>{

        long bookId;
        public SyncServerNotesTask(long bookId){
            this.bookId = bookId;
        }

        @Override
        protected Void doInBackground(final List<BookThoughtData>... params) {
            final List<BookThoughtData> notes = params[0];
            final List<ServerBookNote> serverNotes = new ArrayList<>();
            // The notes are converted to ServerBookNote before the request is built, and getParams
            // serializes that converted list.
            for(BookThoughtData thoughtData : notes){
                serverNotes.add(new ServerBookNote(thoughtData));
            }
            LogUtils.d("正在同步"+serverNotes.size()+"条记录到服务器");
            new HttpRequestHelper<HttpResult<UploadBookNotes.Value>>(UploadBookNotes.METHOD, false){

                @Override
                public void onSuccess(int statusCode, HttpResult<UploadBookNotes.Value> object) {
                    handleUploadResult(statusCode, object);

                }

                @Override
                public void onFailure(int statusCode, HttpResult<UploadBookNotes.Value> object, Throwable throwable) {
                   handleUploadFailure(statusCode, object, throwable);
                }

                @Override
                public void getParams(RequestParams params) {
                    super.getParams(params);
                    // The converted notes are sent as one JSON array built with the
                    // underscore-naming Gson, alongside the book id.
                    params.put("thoughts", EBookUtils.getUnderscoreGson().toJson(serverNotes));
                    params.put("book_id", String.valueOf(bookId));
                }

                @Override
                public AsyncHttpClient getAsyncHttpClient() {
                    return mHttpClientManager.getUserAsyncClient();
                }

                @Override
                public String getUrl() {
                    return UploadBookNotes.getUrl();
                }

                public void handleUploadResult(int statusCode, final HttpResult<UploadBookNotes.Value> object){
                    super.onSuccess(statusCode, object);
                    // Success requires value.result to be 1. Any other response leaves every row
                    // as it was, so deletion-pending rows keep status 1 for the next comparison.
                    if(object != null && object.value != null && object.value.result == 1){
                        LogUtils.d("上传成功");
                        // All rows are handled in one transaction. Status-1 rows are deleted, and
                        // the others take the single updateTime from the response. Example:
                        // uploading A (status 0) and B (status 1) with response time 500 saves A
                        // with lastUpdateTime 500 and deletes B, so the next summary shows equal
                        // times for A.
                        FlowManager.getDatabase(EBookDatabase.class)
                               .executeTransaction(new ITransaction() {
                                   @Override
                                   public void execute(DatabaseWrapper databaseWrapper) {
                                       for(BookThoughtData note : notes) {
                                           if(note.status == 1){
                                               note.delete();
                                               continue;
                                           }
                                           note.lastUpdateTime = object.value.updateTime;
                                           note.save();
                                       }
                                   }
                               });
                    } else{
                        LogUtils.d("上传失败");
                    }
                }
                public void handleUploadFailure(int statusCode, HttpResult<UploadBookNotes.Value> object, Throwable throwable){
                    super.onFailure(statusCode, object, throwable);
                    LogUtils.d("上传失败:"+throwable);
                }

            }.doRequest();
            return null;
        }
    }

    /**
     * Fetches full server notes for the given ids and hands them back to the handler to be saved
     * locally.
     */
    class DownloadBookNotesTask extends AsyncTask<List<Long>, Integer, List<ServerBookNote>>{

        long bookId;
        public DownloadBookNotesTask(long bookId){
            this.bookId = bookId;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected List<ServerBookNote> doInBackground(List<Long>... params) {
            final List<Long> ids = params[0];
            // A null or empty list returns null without sending a request.
            if(ids == null || ids.size() == 0){
                LogUtils.d("没有记录需要下拉");
                return null;
            }
            LogUtils.d("正在下拉"+ids.size()+"条记录");
            new HttpRequestHelper<HttpResult<GetBookNotes.Value>>(GetBookNotes.METHOD, false){

                @Override
                public void onSuccess(int statusCode, HttpResult<GetBookNotes.Value> object) {
                    handleDownloadResult(statusCode, object);
                }

                @Override
                public void onFailure(int statusCode, HttpResult<GetBookNotes.Value> object, Throwable throwable) {
                    handleDownloadFailure(statusCode, object, throwable);
                }

                @Override
                public void getParams(RequestParams params) {
                    super.getParams(params);
                    // The ids are sent as a JSON array built with the underscore-naming Gson,
                    // together with the book id.
                    params.put("ids", EBookUtils.getUnderscoreGson().toJson(ids));
                    params.put("book_id", String.valueOf(bookId));
                }

                @Override
                public AsyncHttpClient getAsyncHttpClient() {
                    return mHttpClientManager.getUserAsyncClient();
                }

                @Override
                public String getUrl() {
                    return GetBookNotes.getUrl();
                }

                public void handleDownloadResult(int statusCode, HttpResult<GetBookNotes.Value> object){
                    super.onSuccess(statusCode, object);
                    // Only a non-empty list is forwarded. Message 8195 makes the handler call
                    // syncLocalNotes, which queues SyncLocalNotesTask on syncExecutor.
                    if(object != null && object.value != null && object.value.thoughts != null
                            && object.value.thoughts.size() > 0){

                        Message msg = new Message();
                        msg.what = 8195;
                        msg.obj = object.value.thoughts;
                        eventHandler.sendMessage(msg);
                        LogUtils.d("下拉"+object.value.thoughts.size()+"条记录成功");
                    } else {
                        LogUtils.d("下拉" + ids.size() + "条记录失败");
                    }
                }

                public void handleDownloadFailure(int statusCode, HttpResult<GetBookNotes.Value> object, Throwable throwable){
                    super.onFailure(statusCode, object, throwable);
                    LogUtils.d("下拉" + ids.size() + "条记录失败: "  + throwable);
                }
            }.doRequest();
            return null;
        }
    }

    /**
     * Copies server fields onto a local row. Server content becomes note text and isDeleted
     * becomes status. createTime is multiplied by 1000, so 1500 becomes 1500000. updateTime is
     * copied unscaled because it is compared directly with server update times, and isOnline is
     * always set to 1.
     */
    private void copyServerNote(BookThoughtData note, ServerBookNote serverNote){
        note.uid = serverNote.uid;
        note.bookId = serverNote.bookId;
        note.chapterId = serverNote.chapterId;
        note.startParagraph = serverNote.startParagraph;
        note.startElement = serverNote.startElement;
        note.startChar = serverNote.startChar;
        note.endParagraph = serverNote.endParagraph;
        note.endElement = serverNote.endElement;
        note.endChar = serverNote.endChar;
        note.originalText = serverNote.originalText;
        note.note = serverNote.content;
        note.bookPath = serverNote.bookPath;
        note.chapterName = serverNote.chapterName;
        note.noteId = serverNote.id;
        note.status = serverNote.isDeleted;
        note.createTime = serverNote.createTime * 1000L;
        note.lastUpdateTime = serverNote.updateTime;
        note.fileId = serverNote.fileId;
        note.isOnline = 1;
        note.cpChapterId = serverNote.cpChapterId;
        note.indexInBook = serverNote.fileIndex;
        note.isHighlight = serverNote.isHighlight;
    }

    /**
     * Creates one note on the server. On success the returned id and update time are written back
     * into the same object.
     */
    class AddNewNoteTask extends AsyncTask<BookThoughtData, Integer, HttpResult<AddNewBookNote.Value>>{

        boolean notifyResult = false;
        public AddNewNoteTask(boolean notifyResult){
            this.notifyResult = notifyResult;
        }

        @Override
        protected HttpResult<AddNewBookNote.Value> doInBackground(final BookThoughtData... params) {
            // The object passed in is updated in place, so callers holding it see the new noteId
            // after a successful add.
            final BookThoughtData data = params[0];
            LogUtils.i("正在新增记录到服务器:"+data.bookId+"/"+data.chapterName+"/"+data.startParagraph);
            return new HttpRequestHelper<HttpResult<AddNewBookNote.Value>>(AddNewBookNote.METHOD, false){
                @Override
                public void onSuccess(int statusCode, HttpResult<AddNewBookNote.Value> object) {
                    handleAddResult(statusCode, object);
                }

                @Override
                public void onFailure(int statusCode, HttpResult<AddNewBookNote.Value> object, Throwable throwable) {
                    handleAddFailure(statusCode, object, throwable);
                }

                @Override
                public void getParams(RequestParams params) {
                    super.getParams(params);
                    // A single note is sent under "thought" with no separate book_id parameter.
                    ServerBookNote note = new ServerBookNote(data);
                    params.put("thought", EBookUtils.getUnderscoreGson().toJson(note));
                }

                @Override
                public AsyncHttpClient getAsyncHttpClient() {
                    return mHttpClientManager.getUserAsyncClient();
                }

                @Override
                public String getUrl() {
                    return AddNewBookNote.getUrl();
                }

                public void handleAddResult(int statusCode, HttpResult<AddNewBookNote.Value> object){
                    super.onSuccess(statusCode, object);
                    // Success needs only a non-null value. Saving the new noteId sends later edits
                    // through the upload path, and saving the update time makes the next summary
                    // comparison see the note as in sync.
                    if(object != null && object.value != null){
                        data.noteId = object.value.id;
                        data.lastUpdateTime = object.value.updateTime;
                        data.save();
                        // The event is posted as sticky, so a subscriber that registers later
                        // still receives the latest change for the book.
                        postNoteChanged(data.bookId);
                        if(notifyResult) {
                            EventBus.getDefault().post(new AddNoteFinishEvent(true, "", data));
                        }
                        LogUtils.i("新增记录到服务器成功");

                        ServerBookNote note = new ServerBookNote(data);
                        // For EPUB paths, the stats location uses fileId; otherwise it uses the
                        // chapter id. An empty fileId selects startParagraph, and a non-empty one
                        // selects startElement.
                        if(mAuthorityManager != null && note != null) {
                            ReaderStatsUtils.writeThoughtSuccess(note.bookId,
                                    EBookUtils.isEPubBook(note.bookPath) ? note.fileId : String.valueOf(note.chapterId),
                                    TextUtils.isEmpty(note.fileId) ? note.startParagraph : note.startElement,
                                    note.content, object.value.id, note.isPrivate, data.isOnline == 1);
                        }
                    } else {
                        if(object != null) {
                            switch (object.code) {
                                // These two response codes set status 1 on the row and save it.
                                // With notifyResult set, the caller also receives a failed
                                // AddNoteFinishEvent carrying the server message. Other codes and
                                // a null value only log.
                                case 120016:
                                case 120017:
                                    data.status = 1;
                                    data.save();
                                    if(notifyResult) {
                                        EventBus.getDefault().post(new AddNoteFinishEvent(false, object.message, data));
                                    }
                                    break;
                            }
                        }
                        LogUtils.i("新增记录到服务器失败");
                    }
                }

                // Nothing is saved on transport failure, so the note keeps noteId 0 and goes to
                // the add list again at the next book sync.
                public void handleAddFailure(int statusCode, HttpResult<AddNewBookNote.Value> object, Throwable throwable){
                    super.onFailure(statusCode, object, throwable);
                    LogUtils.i("新增记录到服务器失败: "+throwable);
                }
            }.doRequest();
        }
    }

    /**
     * Posts a sticky BookNoteChangedEvent for the given book id.
     */
    private void postNoteChanged(long bookId){
        EventBus.getDefault().postSticky(new BookNoteChangedEvent(bookId));
    }

    /**
     * After login, moves rows stored under one fixed uid onto the new account and queues each of
     * them to be added on the server.
     */
    class UserLoginAsyncTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected Void doInBackground(String... params) {

            final String uid = params[0];
            // Runs only when authenticated and when the uid is neither "0" nor the Long.MAX_VALUE
            // string, which is the same value the query uses to pick rows to reassign.
            if (mAuthorityManager.isFlymeAuthenticated() && !uid.equals("0") && !uid.equals(String.valueOf(Long.MAX_VALUE))) {
                // Picks rows under that uid whose book_path is null or empty.
                List<BookThoughtData> thoughtDataList = new Select().from(BookThoughtData.class)
                        .where(BookThoughtData_Table.uid.eq(String.valueOf(Long.MAX_VALUE)))
                        .and(OperatorGroup.clause()
                                .and(BookThoughtData_Table.book_path.isNull())
                                .or(BookThoughtData_Table.book_path.eq("")))
                        .queryList();
                LogUtils.i("用户登录flyme账号,共有"+thoughtDataList.size()+"条记录需要同步到服务器");
                if (thoughtDataList != null) {
                    // Each uid is changed and saved before the adds are queued, so the rows
                    // already carry the new uid when the add task later saves them.
                    for (BookThoughtData thoughtData : thoughtDataList) {
                        thoughtData.uid = uid;
                        thoughtData.save();
                    }
                }
                // Each row becomes an 8196 message. The handler calls addNewNote with notifyResult
                // false, which queues on writeExecutor behind this task.
                for (BookThoughtData thoughtData : thoughtDataList) {
                    Message msg = new Message();
                    msg.what = 8196;
                    msg.obj = thoughtData;
                    eventHandler.sendMessage(msg);
                }
            }
            return null;
        }
    }

    /**
     * The uid is read on the calling thread and then passed to the task queued on writeExecutor.
     */
    public void onUserLogin(){
        final String uid = mAuthorityManager.getUid();
        new UserLoginAsyncTask().executeOnExecutor(writeExecutor, uid);
    }
}
