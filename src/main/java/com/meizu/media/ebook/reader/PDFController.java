/*
 * Opens a PDF with MuPDF, shows it in a paged reader view, and can extract its text into a cached
 * plain-text file for reflowed reading. openPdfBook loads the core on an RxJava io thread, then on
 * the main thread asks for a password, reports failure, or builds the view. enterPassword resumes
 * that path once the right password arrives. UI changes go out as ReaderUIEvent and
 * PageChangedEvent posts on the default EventBus. The core is shared with the background reflow
 * task, so page HTML extraction and release both lock on the controller.
 */
package com.meizu.media.ebook.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.Xml;
import android.view.View;

import com.artifex.mupdfdemo.Hit;
import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPageAdapter;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.artifex.mupdfdemo.MuPDFView;
import com.artifex.mupdfdemo.OutlineActivityData;
import com.artifex.mupdfdemo.ReaderView;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.event.PageChangedEvent;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.event.ReaderUIEventEnum;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PDFController {
    private Context context;
    private MuPDFCore core;
    private String bookPath;
    private String password;
    private int currentPage;
    private String fileName;
    private String txtFilePath;
    /**
     * Set when a bookshelf record exists for the opened path; callers can also set it.
     */
    private boolean onShelf;

    /**
     * Five fixed threads with an unbounded queue, used only for the reflow task; extra tasks wait
     * in the queue rather than being rejected.
     */
    private ExecutorService executor;
    /**
     * Stored flag only; openDocView resets it to false each time a view is built.
     */
    private boolean reflowEnabled;

    /**
     * Whether reading controls are shown: taps on the page flip it and document motion forces it
     * off.
     */
    private boolean controlsVisible;

    private MuPDFReaderView docView;

    public PDFController(Context applicationContext) {
        this.context = applicationContext;

        executor = new ThreadPoolExecutor(5, 5, 0,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public void setReflow(boolean c) {
        reflowEnabled = c;
    }

    public boolean getReflow() {
        return reflowEnabled;
    }

    public void openPdfBook(String path) {
        // Opening runs on an io thread and results return on the main thread. When openCore fails
        // it returns null, and RxJava 2 treats a null from map as an error, so the failure reaches
        // onError and posts openFailed.
        Single.just(path).subscribeOn(Schedulers.io()).map(new Function<String, MuPDFCore>() {
            public MuPDFCore apply(String path) throws Exception {
                return loadCore(path);
            }

            private MuPDFCore loadCore(String path) throws Exception {
                // A core already open is reused: a second call, even with another path, returns it
                // without touching bookPath or onShelf.
                if (core == null) {
                    bookPath = path;
                    core = openCore(bookPath);
                    if (BookshelfRecord.loadLocalOnShelfBookByPath(path) != null) {
                        onShelf = true;
                    }
                }
                return core;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<MuPDFCore>() {
            @Override
            public void onSuccess(MuPDFCore core) {
                handleLoaded(core);
            }

            @Override
            public void onError(Throwable e) {
                ReaderUIEvent.openFailed().post();
            }

            @Override
            public void onSubscribe(Disposable d) {
                //empty
            }

            private void handleLoaded(MuPDFCore core) {
                if (PDFController.this.core != null && PDFController.this.core.needsPassword()) {
                    // A password remembered from an earlier successful enterPassword is tried
                    // first, so reopening an encrypted book does not prompt again.
                    if (password != null) {
                        if(PDFController.this.core.authenticatePassword(password)) {
                            openDocView();
                            return;
                        }
                    }

                    ReaderUIEvent event = new ReaderUIEvent();
                    event.type = ReaderUIEventEnum.PdfNeedPassword;
                    EventBus.getDefault().post(event);
                } else if(PDFController.this.core != null && PDFController.this.core.countPages() == 0) {
                    PDFController.this.core.onDestroy();
                    PDFController.this.core = null;
                    ReaderUIEvent event = new ReaderUIEvent();
                    event.type = ReaderUIEventEnum.PdfOpenFail;
                    EventBus.getDefault().post(event);
                    ReaderUIEvent.loaded(false).post();
                } else {
                    ReaderUIEvent.loaded(true).post();
                    openDocView();
                }
            }

        });
    }

    public boolean needPassword() {
        return core != null && core.needsPassword();
    }

    private void openDocView() {
        // Every new view starts in page mode, whatever reflow was set to before.
        setReflow(false);

        docView = new MuPDFReaderView(context) {
            @Override
            protected void onPageUp() {

                PageChangedEvent event =new PageChangedEvent(2);
                EventBus.getDefault().post(event);
            }

            @Override
            protected void onPageDown() {

                PageChangedEvent event =new PageChangedEvent(1);
                EventBus.getDefault().post(event);
            }

            @Override
            protected void onMoveToChild(int i) {
                // Child indices are zero-based, while labels and currentPage are one-based: moving
                // to index 0 in a 120-page book posts "1 / 120" and sets currentPage to 1.
                EventBus.getDefault().post(ReaderUIEvent.pdfUpdatePage(String.format("%d / %d",i + 1, getPages())));
                setCurrentPage(i + 1);

                super.onMoveToChild(i);
            }

            @Override
            protected void onTapMainDocArea() {
                // Each tap flips the controls: hidden becomes shown and shown becomes hidden.
                if (!controlsVisible) {
                    EventBus.getDefault().post(ReaderUIEvent.pdfButton(true));
                } else {
                    EventBus.getDefault().post(ReaderUIEvent.pdfButton(false));
                }

                controlsVisible = !controlsVisible;
            }

            @Override
            protected void onDocMotion() {
                EventBus.getDefault().post(ReaderUIEvent.pdfButton(false));
                controlsVisible = false;
            }

            @Override
            protected void onHit(Hit item) {
                // Any hit on the page deselects the current annotation of the displayed page view,
                // if there is one.
                MuPDFView v = ((MuPDFView)docView.getDisplayedView());
                if (v != null) {
                    v.deselectAnnotation();
                }
            }

            @Override
            protected void onTouchDown() {

            }

            @Override
            protected void onTouchUp() {

            }

        };
        {
            MuPDFPageAdapter adapter = new MuPDFPageAdapter(context, getCore());
            adapter.setRenderCallback(null);
            docView.setAdapter(adapter);
            SharedPreferences sharedPref = context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",
                    Context.MODE_PRIVATE);
            // getProgressBeforeReflow always returns -1, so the view opens at the page saved under
            // a key built from "page", the file name and the book id, or at index 0 if none was
            // saved.
            if(getProgressBeforeReflow() >= 0){
                int page = getPages()*getProgressBeforeReflow();
                docView.setDisplayedViewIndex(page);
            } else {
                docView.setDisplayedViewIndex(sharedPref.getInt("page" + getFileName()+getBookId(), 0));
            }
            ReaderUIEvent event = new ReaderUIEvent();
            event.type = ReaderUIEventEnum.PdfOpen;
            EventBus.getDefault().post(event);
        }
    }

    private MuPDFCore openCore(String path) {
        try {
            // When the constructor throws, this assignment is skipped and null is returned, which
            // loadCore then stores in the field.
            core = new MuPDFCore(context, path);
            // New file: drop the old outline data
            OutlineActivityData.set(null);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return null;
        } catch (java.lang.OutOfMemoryError e) {
            //  out of memory is not an Exception, so we catch it separately.
            LogUtils.e(e.getMessage());
            return null;
        }
        return core;
    }

    public void enterPassword(String p) {
        // Requires a loaded core; calling this before openPdfBook has produced one throws
        // NullPointerException.
        if (core.authenticatePassword(p)) {
            password = p;
            openDocView();
        } else {
            // A wrong password clears any remembered one and posts PdfNeedPassword again so the UI
            // can re-prompt.
            password = null;

            ReaderUIEvent event = new ReaderUIEvent();
            event.type = ReaderUIEventEnum.PdfNeedPassword;
            EventBus.getDefault().post(event);
        }
    }

    public int getPages() {
        // Zero when nothing is open, so page labels and the reflow loop see no pages.
        if (core == null) {
            return 0;
        }

        return core.countPages();
    }

    public void setCurrentPage(int page) {
        currentPage = page;
    }

    public MuPDFCore getCore() {
        return core;
    }

    public String getFileName() {
        // Computed from bookPath on the first call and cached; later changes to bookPath do not
        // update it.
        if(fileName == null){
            this.fileName = EBookUtils.getFileNameFromPath(bookPath);
        }
        return fileName;
    }

    public boolean isReadingPdf() {
        return core != null;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isOnShelf() {
        return onShelf;
    }

    public void setOnShelf(boolean onShelf) {
        this.onShelf = onShelf;
    }

    public String getBookPath() {
        return bookPath;
    }

    public String getBookId() {
        // Decimal hash of the path, used in the saved-page preference key and the reflow file
        // name; bookPath must be set first.
        return bookPath.hashCode()+"";
    }

    public void reflow() {
        // Only one reflow runs at a time: a task still in progress is cancelled before a new one
        // replaces it.
        if (reflowTask != null) {
            reflowTask.cancel(true);
        }
        reflowTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void ... dummy) {
                return generateText(dummy);
            }

            @Override
            protected void onPostExecute(String result) {
                onTextGenerated(result);
            }

            protected String generateText(Void ... dummy) {
                List<String> lines = new ArrayList<>();
                List<byte[]> htmlList = new ArrayList<>();
                File last;

                File root = new File(Abase.getContentPath());
                if (!root.exists()) {
                    root.mkdirs();
                }

                // The text file is cached per book under the content path; if it already exists
                // from an earlier run, it is reused and no page is parsed.
                last = new File(root, fileName + getBookId() + ".txt");
                if (last.exists()) {
                    return last.getAbsolutePath();
                }

                int n = 0;

                // The page count and each page's HTML are read under the controller's lock, the
                // same lock release holds while destroying the core, so the core cannot be
                // destroyed in the middle of a call.
                synchronized (PDFController.this) {
                    if (core != null) {
                        n = core.countPages();
                    }
                }

                for (int i = 0; i < n; i++) {
                    synchronized (PDFController.this) {
                        // Checked before each page, so cancel or release stops extraction at the
                        // next page and yields no file.
                        if (isCancelled() || core == null) {
                            return null;
                        }

                        byte[] bb = core.html(i);
                        htmlList.add(bb);
                    }
                }

                // we have html of every page from the pdf
                // the text of each <p> becomes one line

                if (!htmlList.isEmpty()) {
                    for (byte[] bb : htmlList) {
                        // Each page is parsed on its own; a parse error is logged and drops only
                        // the rest of that page, keeping lines already taken from it.
                        XmlPullParser parser = Xml.newPullParser();

                        try {
                            // new String(bb) decodes with the platform default charset.
                            parser.setInput(new StringReader(new String(bb)));

                            int type;

                            StringBuffer sb = new StringBuffer();

                            while ((type = parser.getEventType()) != XmlPullParser.END_DOCUMENT) {
                                switch (type) {
                                    case XmlPullParser.START_TAG:
                                        // A paragraph start resets the buffer, so text found
                                        // outside paragraphs before it is discarded.
                                        if ("p".equals(parser.getName())) {
                                            sb = new StringBuffer();
                                        }
                                        break;
                                    case XmlPullParser.END_TAG:
                                        if ("p".equals(parser.getName())) {
                                            lines.add(sb.toString() + "\n");
                                        }
                                        break;
                                    case XmlPullParser.TEXT:
                                        // Text pieces within a paragraph are joined with spaces,
                                        // leaving a trailing space before the newline.
                                        sb.append(parser.getText()).append(" ");
                                        break;
                                }

                                parser.next();
                            }
                        } catch (XmlPullParserException e) {
                            LogUtils.e("", e);
                        } catch (IOException e) {
                            LogUtils.e("", e);
                        }
                    }
                }

                if (!lines.isEmpty()) {
                    if (n != 0) {
                        // no text file when there are 5 or fewer paragraphs per page on average
                        if (lines.size() / n <= 5) {
                            return null;
                        }
                    } else {
                        return null;
                    }

                    try {
                        // Write errors are logged, and a partly written file is deleted.
                        last.createNewFile();
                    } catch (IOException e) {
                        LogUtils.e("", e);
                    }

                    FileOutputStream fos = null;

                    try {
                        fos = new FileOutputStream(last);
                    } catch (FileNotFoundException e) {
                        LogUtils.e("", e);
                    }

                    // Failure is tracked across open, write and close, so any one of them leads to
                    // deleting the file below.
                    boolean failed = fos == null;
                    if (fos != null) {
                        for (String s : lines) {
                            try {
                                // Lines are encoded with the platform default charset.
                                fos.write(s.getBytes());
                            } catch (IOException e) {
                                LogUtils.e("", e);
                                failed = true;
                                break;
                            }
                        }
                    }

                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            LogUtils.e("", e);
                            failed = true;
                        }
                    }

                    // A partial file would otherwise be picked up by the cache check on the next
                    // reflow and reused as if it were complete.
                    if (failed) {
                        last.delete();
                        return null;
                    }
                }

                // Reached when no lines were extracted; returns a path only if a file is present
                // at that point.
                if (last.exists()) {
                    return last.getAbsolutePath();
                }
                return null;
            }

            protected void onTextGenerated(String result) {
                // Returning early also keeps a cancelled task from clearing reflowTask, which may
                // already point at its replacement.
                if (isCancelled()) {
                    return;
                }

                // the core may already have been released
                if (core != null) {
                    if (result != null) {
                        setTxtFilePath(result);
                    } else {
                        setTxtFilePath(null);
                    }

                    // PdfReflow is posted whether or not a file was produced; listeners read
                    // getTxtFilePath, which is null on failure.
                    ReaderUIEvent event = new ReaderUIEvent();
                    event.type = ReaderUIEventEnum.PdfReflow;
                    EventBus.getDefault().post(event);
                }
                reflowTask = null;
            }
        };

        // If the executor is shut down, the task never starts and reflowTask stays set until the
        // next reflow or release.
        if (executor != null && !executor.isShutdown()) {
            reflowTask.executeOnExecutor(executor);
        }
    }

    /**
     * The pending or running reflow task, or null; cleared when a task finishes or on release.
     */
    AsyncTask<Void,Void,String> reflowTask;


    public String getTxtFilePath() {
        return txtFilePath;
    }

    public void setTxtFilePath(String txtFilePath) {
        this.txtFilePath = txtFilePath;
    }

    public void release() {
        if (reflowTask != null) {
            // Cancelled first, so the background loop sees isCancelled at its next page.
            reflowTask.cancel(true);
            reflowTask = null;
        }
        // Destroying under the lock waits for any page HTML call in progress to finish.
        synchronized (this) {
            if (core != null) {
                core.onDestroy();
                core = null;
            }
        }
        if (docView != null) {
            // Each child page view frees its resources and bitmaps; docView itself is kept.
            docView.applyToChildren(new ReaderView.ViewMapper() {
                @Override
                public void applyToView(View view) {
                    MuPDFView mv = ((MuPDFView) view);
                    mv.releaseResources();
                    mv.releaseBitmaps();
                }
            });
        }
    }

    public String getPassword() {
        return password;
    }

    public View getDocView() {
        return docView;
    }
    public int getDisplayedViewIndex(){
        // Returns 0 when no view has been built.
        return docView != null ? docView.getDisplayedViewIndex() : 0;
    }

    public void applyToChildren(final Point p){
        if(docView != null) {
            // Each page view the reader currently holds is resized to the given size.
            docView.applyToChildren(new ReaderView.ViewMapper() {
                @Override
                public void applyToView(View view) {
                    ((MuPDFView) view).resetSize(p);
                }
            });
        }
    }
    public void setDisplayedViewIndex(int index){
        // Needs a built view; before openDocView has run it throws NullPointerException.
        docView.setDisplayedViewIndex(index);
    }
    public int getProgressBeforeReflow() {
        return -1;
    }
}
