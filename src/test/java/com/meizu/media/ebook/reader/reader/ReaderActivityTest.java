package com.meizu.media.ebook.reader.reader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.content.ClipboardManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.meizu.media.ebook.common.base.EBookService;
import com.meizu.media.ebook.common.base.dxplugin.PluginManager;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;
import com.meizu.media.ebook.common.utils.router.ReadEntry;
import com.meizu.media.ebook.common.utils.router.ReaderRouterConstant;
import com.meizu.media.ebook.ebooklibrary.Constants;
import com.meizu.media.ebook.ebooklibrary.SpeechData;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.tts.TTSServiceHelper;
import com.meizu.media.ebook.reader.tts.TtsPlayer;
import com.meizu.media.ebook.reader.tts.TtsPlayerWrapper;
import com.meizu.media.ebook.reader.tts.data.SpeechDataRepositoryNew;
import com.meizu.media.ebook.reader.tts.data.SpeechWordNew;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * The reader opened as the app opens it (ReadEntry's intent), reading online serials and local files page by page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderActivityTest {
    private StoreServer server;
    private ActivityController<ReaderActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppTestSupport.stop(server);
    }

    private ReaderActivity open(Intent intent) {
        controller = Robolectric.buildActivity(ReaderActivity.class, intent).setup().visible();
        return controller.get();
    }

    private static Intent bookIntent(String bookId, CP cp) {
        Intent intent = new Intent().setClassName("com.example.reader", ReaderActivity.class.getName());
        ReadEntry.getReaderIntent(intent);
        intent.putExtra(ReaderRouterConstant.READER_BOOK_ID, bookId);
        intent.putExtra(ReaderRouterConstant.READER_BOOK_CP, cp);
        intent.setAction(ReaderRouterConstant.ACTION_OPEN_BOOK);
        return intent;
    }

    /** The text of the page on screen, "" while none is laid out. */
    private static String text(ReaderActivity activity) {
        try {
            String text = activity.readerController.getCurrentBook() == null ? null
                    : activity.readerController.getPageText();
            return text == null ? "" : text;
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static boolean opened(ReaderActivity activity) {
        return activity.readerController.getCurrentBook() != null && activity.readerController.getCurrentBook().isPrepared();
    }

    /** A finger's tap: down, about a quarter second, up. */
    private static void tap(View view, float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(250);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** An online serial opens by the app's intent, its chapter comes from the server, a tap turns. */
    @Test
    public void onlineSerialOpensAndTurnsPages() throws Exception {
        ReaderActivity activity = open(bookIntent("1002", CP.CHINESEALL));
        // the book opens on its title page; the first chapter's text is the next page
        assertTrue(AppTestSupport.await(() -> opened(activity)));
        View page = activity.findViewById(R.id.reader_view);
        tap(page, page.getWidth() * 0.9f, page.getHeight() * 0.5f);
        assertTrue(AppTestSupport.await(() -> text(activity).startsWith("Chapter 1 Dock Nine")));
    }

    private ReaderActivity openFile(String name, byte[] content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), content);
        Intent intent = new Intent().setClassName("com.example.reader", ReaderActivity.class.getName());
        ReadEntry.getReaderIntent(intent);
        intent.putExtra(ReaderRouterConstant.READER_BOOK_PATH, file.getPath());
        intent.putExtra(ReaderRouterConstant.READER_BOOK_CP, CP.getCPByPath(file.getPath()));
        intent.setAction(ReaderRouterConstant.ACTION_OPEN_BOOK);
        return open(intent);
    }

    private byte[] download(String path) throws Exception {
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A local TXT file is split into chapters by its titles and read page by page. */
    @Test
    public void localTxtReadsPageByPage() throws Exception {
        ReaderActivity activity = openFile("maps.txt", ("Chapter 1 The Edge\n" + "People drew the edge first. ".repeat(8)
                + "\nChapter 2 Rivers\n" + "Rivers came by rumour. ".repeat(8)
                + "\nChapter 3 Blank Spaces\n" + "Some spaces stayed blank. ".repeat(8) + "\n").getBytes("UTF-8"));
        assertTrue(AppTestSupport.await(() -> text(activity).startsWith("Chapter 1 The Edge")));
        assertTrue(activity.readerController.getCurrentBook().getChaptersSize() == 3);
    }

    /** A local EPUB opens through the FBReader model. */
    @Test
    public void localEpubOpens() throws Exception {
        ReaderActivity activity = openFile("rivers.epub", download("/download/1006.epub"));
        assertTrue(AppTestSupport.await(() -> text(activity).startsWith("The Reed River")));
    }

    private static void click(ReaderActivity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** The centre tap opens the menu; display sets night theme and a bigger font; auto-read starts. */
    @Test
    public void menusSetDisplayAndAutoRead() throws Exception {
        ReaderActivity activity = open(bookIntent("1002", CP.CHINESEALL));
        assertTrue(AppTestSupport.await(() -> opened(activity)));
        View page = activity.findViewById(R.id.reader_view);
        tap(page, page.getWidth() * 0.5f, page.getHeight() * 0.5f);
        assertTrue(AppTestSupport.await(() -> activity.findViewById(R.id.popup_bottom_container).isShown()));
        click(activity, R.id.display_menu);
        assertTrue(AppTestSupport.await(() -> activity.findViewById(R.id.pop_brightness_container).isShown()));
        ReadConfigs configs = ReadConfigs.getInstance();
        int size = configs.getContentTextSize();
        View slider = activity.findViewById(R.id.font_size_slider);
        assertTrue(AppTestSupport.await(() -> slider.getWidth() > 0));
        tap(slider, slider.getWidth() - 1, slider.getHeight() / 2f);
        View night = activity.findViewById(R.id.theme_night_button);
        tap(night, night.getWidth() / 2f, night.getHeight() / 2f);
        assertTrue(AppTestSupport.await(() -> configs.isCurrentInNightMode()));
        assertTrue(configs.getContentTextSize() > size);
        tap(page, page.getWidth() * 0.5f, page.getHeight() * 0.5f);
        assertTrue(AppTestSupport.await(() -> !activity.findViewById(R.id.pop_brightness_container).isShown()));
        tap(page, page.getWidth() * 0.5f, page.getHeight() * 0.5f);
        assertTrue(AppTestSupport.await(() -> activity.findViewById(R.id.popup_bottom_container).isShown()));
        click(activity, R.id.read_mode_menu);
        assertTrue(AppTestSupport.await(() -> activity.findViewById(R.id.auto_mode_button).isShown()));
        configs.setAutoPlayTime(1500); // a fast speed: 1.5 s a page
        click(activity, R.id.auto_mode_button);
        assertTrue(AppTestSupport.await(() -> activity.readerController.isAutoReadMode()));
        assertTrue(AppTestSupport.await(() -> text(activity).startsWith("Chapter 1 Dock Nine")));
    }

    private org.robolectric.android.controller.ServiceController<EBookService> service;

    /** Book 1002 on its first chapter with Listen clicked, the voice plugin installed: the reader's play request made. */
    private ReaderActivity listen() throws Exception {
        // the voice plugin installed, as listenInstallsVoicePlugin's download leaves it
        Context app = RuntimeEnvironment.getApplication();
        File models = Constants.getResourceDirectory(app);
        for (String name : new String[] {Constants.BAIDU_SPEECH_MODEL_PATH, Constants.BAIDU_SPEECH_MODEL_FEMALE,
                Constants.BAIDU_SPEECH_MODEL_MALE}) {
            new File(models, name).createNewFile();
        }
        new File(PluginManager.getNativeApkDir(app)).mkdirs();
        app.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("preference_install_success", true).commit();
        // the system creates the service the reader binds (Robolectric does not): it holds the media session
        service = Robolectric.buildService(EBookService.class).create();
        ReaderActivity activity = open(bookIntent("1002", CP.CHINESEALL));
        assertTrue(AppTestSupport.await(() -> opened(activity)));
        // the Listen button of the read-mode menu (the menu itself: menusSetDisplayAndAutoRead)
        click(activity, R.id.tts_mode_button);
        assertTrue(AppTestSupport.await(() -> activity.readerController.isInSpeechMode()
                && activity.findViewById(R.id.tts_control_panel).isShown()));
        // speech does not start on the title page: the reader moves to the first chapter
        assertTrue(AppTestSupport.await(() -> text(activity).startsWith("Chapter 1 Dock Nine")));
        // the read-aloud: the framework hands the reader's play request (TtsClientHelper.start: playFromMediaId "1")
        // to the media session's callback, and the system's speech engine comes up (Robolectric does neither)
        assertTrue(AppTestSupport.await(() -> TtsPlayerWrapper.getInstance().getSessionToken() != null));
        TTSServiceHelper helper = ReflectionHelpers.getField(TtsPlayerWrapper.getInstance(), "mServiceHelper");
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(helper.getSession().getMediaSession(), "mCbStub"),
                "onPlayFromMediaId", from(String.class, app.getPackageName()), from(int.class, 0), from(int.class, 1000),
                from(String.class, "1"), from(Bundle.class, null));
        assertTrue(AppTestSupport.await(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null));
        return activity;
    }

    /** Listen from the read-mode menu enters speech mode with the voice plugin, reads aloud and turns the pages. */
    @Test
    public void listenReadsAloud() throws Exception {
        ReaderActivity activity = listen();
        Context app = RuntimeEnvironment.getApplication();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        String first = text(activity);
        Shadows.shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // the sentence being spoken is the one marked (the reader paints its word on the page that shows it)
        assertTrue(AppTestSupport.await(() -> {
            SpeechWordNew word = SpeechDataRepositoryNew.getInstance().getCurrentWord();
            return word != null && Shadows.shadowOf(tts).getSpokenTextList().contains(word.getData())
                    && text(activity).contains(word.getData().trim());
        }));
        // the pages turn as it reads on, with the media notification shown; Close on it ends the read-aloud
        assertTrue(AppTestSupport.await(() -> !text(activity).equals(first)));
        assertTrue(Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getNotification(TTSServiceHelper.NOTIFICATION_ID) != null);
        service.withIntent(new Intent(app, EBookService.class).setAction(TTSServiceHelper.ACTION_CLOSE)).startCommand(0, 1);
        assertTrue(AppTestSupport.await(() -> !activity.readerController.isInSpeechMode()));
    }

    /** Text handed to the player to speak while it reads aloud is spoken, and the reading goes on past it. */
    @Test
    public void listenSpeaksTextAndReadsOn() throws Exception {
        ReaderActivity activity = listen();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        String first = text(activity);
        Shadows.shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(AppTestSupport.await(() -> !Shadows.shadowOf(tts).getSpokenTextList().isEmpty()));
        EventBus.getDefault().post(new TtsPlayer.SpeakEvent(new SpeechData("note", "A note.", new ArrayList<>())));
        assertTrue(AppTestSupport.await(() -> Shadows.shadowOf(tts).getSpokenTextList().contains("A note.")
                && !text(activity).equals(first)));
        // each sentence once: the note's end is not taken for the sentence's
        List<String> spoken = Shadows.shadowOf(tts).getSpokenTextList();
        assertTrue(new HashSet<>(spoken).size() == spoken.size());
        service.withIntent(new Intent(RuntimeEnvironment.getApplication(), EBookService.class)
                .setAction(TTSServiceHelper.ACTION_CLOSE)).startCommand(0, 1);
    }

    /** Listen without the voice plugin asks to install it; the plugin and voice pack are downloaded, checked and loaded. */
    @Test
    public void listenInstallsVoicePlugin() throws Exception {
        // a new process's plugin state: the app keeps it in statics, which the other tests of this JVM set
        for (Class<?> c : new Class<?>[] {PluginManager.class, com.meizu.media.ebook.common.base.dxplugin.PluginInitializer.class,
                com.meizu.media.ebook.reader.tts.TtsBackgroundDownloader.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        Context app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getFilesDir(), 1 << 20, 1 << 19, 1 << 19);
        Robolectric.buildService(EBookService.class).create();
        ReaderActivity activity = open(bookIntent("1002", CP.CHINESEALL));
        assertTrue(AppTestSupport.await(() -> opened(activity)));
        click(activity, R.id.tts_mode_button);
        assertTrue(AppTestSupport.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.await(() -> com.meizu.media.ebook.reader.tts.TtsUtilsNew.isPluginAvailable(app)));
        // the plugin is the downloaded APK (its classes resolved from the app's), no longer the app's own class path
        assertTrue(PluginManager.getInstance(app).getPluginBean("com.meizu.media.ebook.baidutts").pluginPath != null);
    }

    /** A local FB2 book opens through the FBReader model (engine stand-in), its sections its chapters; a tap turns to the next. */
    @Test
    public void localFb2OpensWithItsSections() throws Exception {
        StringBuilder fb2 = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><FictionBook><body>");
        for (String title : new String[]{"Coasts", "Capes", "Bays"}) {
            fb2.append("<section><title><p>").append(title).append("</p></title><p>The chart was drawn by hand.</p></section>");
        }
        ReaderActivity activity = openFile("charts.fb2", fb2.append("</body></FictionBook>").toString().getBytes("UTF-8"));
        // the next chapter is laid out in the background; a tap before that finds no next page
        assertTrue(AppTestSupport.await(() -> text(activity).startsWith("Coasts")
                && activity.readerController.getCurrentBook().getChapter(1).isChapterPrepared()));
        Book<?> book = activity.readerController.getCurrentBook();
        assertTrue(book.getChaptersSize() == 3 && "Bays".equals(book.getChapter(2).getName()));
        View page = activity.findViewById(R.id.reader_view);
        tap(page, page.getWidth() * 0.9f, page.getHeight() * 0.5f);
        assertTrue(AppTestSupport.await(() -> text(activity).startsWith("Capes")));
    }

    /** A PDF opens in the PDF page view with its pages counted; its bar adds it to the shelf and reflows it. */
    @Test
    public void pdfOpens() throws Exception {
        ReaderActivity activity = openFile("map.pdf", PDF.getBytes("ISO-8859-1"));
        assertTrue(AppTestSupport.await(() -> activity.pdfController != null && activity.pdfController.getPages() == 2
                && activity.pdfController.getDocView() != null && activity.pdfController.getDocView().isShown()));
        View page = activity.pdfController.getDocView();
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        assertTrue(AppTestSupport.await(() -> activity.findViewById(R.id.pdfAddToBookShelfButton).isShown()));
        activity.findViewById(R.id.pdfAddToBookShelfButton).performClick();
        assertTrue(AppTestSupport.await(() -> BookshelfRecord.loadLocalBookByPath(activity.pdfController.getBookPath()) != null));
        activity.findViewById(R.id.reflowButton).performClick();
        assertTrue(AppTestSupport.await(() -> text(activity).contains("Line 1 of page 1")));
    }

    /** An EPUB book of the store (DangDang) is downloaded and opened by the EPUB engine. */
    @Test
    public void storeEpubOpens() throws Exception {
        // the server's settings (the EPUB engine's address), as the launcher pulls them at start
        ServerConfigManager config = Abase.getAppComponent().provideServerConfigManager();
        assertTrue(AppTestSupport.await(() -> !config.getDangCertDownloadUrl().isEmpty()));
        ReaderActivity activity = open(bookIntent("1006", CP.DANGDANG));
        assertTrue(AppTestSupport.await(() -> text(activity).startsWith("The Reed River")));
    }

    /** A long press on the page: down, held until the reader selects, up. */
    private static void longPress(ReaderActivity activity, View view, float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        assertTrue(AppTestSupport.await(() -> activity.readerController.isSelecting()));
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the shown selection popup's option with this text. */
    private static void option(String label) throws InterruptedException {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        assertTrue(AppTestSupport.await(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing()));
        ViewGroup row = (ViewGroup) app.getLatestPopupWindow().getContentView();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (label.contentEquals(((TextView) row.getChildAt(i)).getText())) {
                row.getChildAt(i).performClick();
            }
        }
    }

    /** A long press selects text; Copy puts it on the clipboard, Highlight (signed in) stores a thought. */
    @Test
    public void selectionCopiesAndHighlights() throws Exception {
        assertTrue(Abase.getAppComponent().provideAuthorityManager().flymeAuthenticate(MzAuthenticator.TEST_TOKEN, true));
        ReaderActivity activity = openFile("marks.txt", ("Chapter 1 Marks\n" + "Margins hold the notes. ".repeat(8)
                + "\nChapter 2 Ink\n" + "Ink fades slowly. ".repeat(8)
                + "\nChapter 3 Paper\n" + "Paper keeps them. ".repeat(8) + "\n").getBytes("UTF-8"));
        assertTrue(AppTestSupport.await(() -> text(activity).startsWith("Chapter 1 Marks")));
        View page = activity.findViewById(R.id.reader_view);
        longPress(activity, page, page.getWidth() * 0.3f, page.getHeight() * 0.25f);
        option("Copy");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("Margins hold the notes"));
        longPress(activity, page, page.getWidth() * 0.3f, page.getHeight() * 0.25f);
        option("Highlight");
        assertTrue(AppTestSupport.await(() -> new Select().from(BookThoughtData.class).querySingle() != null));
    }

    /** A finger that moves down the page and stays down past the long-press time selects nothing. */
    @Test
    public void verticalMoveHeldSelectsNothing() throws Exception {
        ReaderActivity activity = openFile("marks.txt", ("Chapter 1 Marks\n" + "Margins hold the notes. ".repeat(8)
                + "\nChapter 2 Ink\n" + "Ink fades slowly. ".repeat(8)
                + "\nChapter 3 Paper\n" + "Paper keeps them. ".repeat(8) + "\n").getBytes("UTF-8"));
        assertTrue(AppTestSupport.await(() -> text(activity).startsWith("Chapter 1 Marks")));
        View page = activity.findViewById(R.id.reader_view);
        float x = page.getWidth() * 0.3f, y = page.getHeight() * 0.25f;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + page.getHeight() * 0.2f, 0));
        for (int i = 0; i < 40; i++) { // two seconds, four long-press times
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(!activity.readerController.isSelecting());
        page.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + page.getHeight() * 0.2f, 0));
    }

    /** Leaving the reader records the position (ReadingRecord2) and, signed in, reports it to the server. */
    @Test
    public void leavingRecordsAndReportsProgress() throws Exception {
        assertTrue(Abase.getAppComponent().provideAuthorityManager().flymeAuthenticate(MzAuthenticator.TEST_TOKEN, true));
        // progress is kept for shelf books only: the book is on the user's shelf (the reader's own "Add" on Back saves
        // the shelf row on DBFlow's queue while the progress task looks it up at once, so that order is not fixed)
        BookshelfRecord shelved = new BookshelfRecord();
        shelved.bookId = 1002;
        shelved.uid = Abase.getAppComponent().provideAuthorityManager().getUid();
        shelved.onShelf = 1;
        shelved.bookName = "Harbor of Stars";
        shelved.save();
        ReaderActivity activity = open(bookIntent("1002", CP.CHINESEALL));
        assertTrue(AppTestSupport.await(() -> opened(activity)));
        View page = activity.findViewById(R.id.reader_view);
        tap(page, page.getWidth() * 0.9f, page.getHeight() * 0.5f);
        assertTrue(AppTestSupport.await(() -> text(activity).startsWith("Chapter 1 Dock Nine")));
        String chapter = activity.readerController.getCurrentBook().getCurrentChapter().getId();
        activity.onBackPressed();
        assertTrue(AppTestSupport.await(() -> activity.isFinishing()));
        assertTrue(AppTestSupport.await(() -> {
            ReadingRecord2 record = new Select().from(ReadingRecord2.class).querySingle();
            return record != null && record.bookId == 1002 && String.valueOf(record.currentChapterId).equals(chapter);
        }));
        assertTrue(AppTestSupport.await(() -> {
            try (InputStream in = new URL(server.url() + "/api/v1/oauth/shelf/book?id=1002&access_token=" + server.token()).openStream()) {
                return new String(in.readAllBytes(), "UTF-8").contains("\"chapter_id\":" + chapter);
            } catch (Exception e) {
                return false;
            }
        }));
    }

    private static final String PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R 4 0 R]/Count 2>>endobj\n5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\n"
            + page(3, 6) + page(4, 7) + "trailer<</Root 1 0 R>>\n%%EOF\n";

    /** A page of six lines of text. */
    private static String page(int id, int content) {
        StringBuilder text = new StringBuilder("BT/F1 10 Tf 20 380 Td 14 TL");
        for (int line = 1; line <= 6; line++) {
            text.append(" (Line ").append(line).append(" of page ").append(id - 2).append(". The coast ran north.) Tj T*");
        }
        text.append(" ET");
        return id + " 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 400]/Resources<</Font<</F1 5 0 R>>>>/Contents "
                + content + " 0 R>>endobj\n" + content + " 0 obj<</Length " + text.length() + ">>stream\n" + text
                + "\nendstream endobj\n";
    }

    /** A chapter of an online serial that the reader's page fetches is stored with the time it was fetched. */
    @Test
    public void fetchedChapterIsStoredWithItsTime() throws Exception {
        com.meizu.media.ebook.common.serverapi.ServerApi.DownloadUrls.Value urls =
                new com.meizu.media.ebook.reader.reader.common.rxdata.GetDownloadUrl(1002, java.util.Arrays.asList(100201L)).load();
        assertTrue(urls.provider_type == 100);
        new com.meizu.media.ebook.reader.reader.common.rxdata.GetChapterContent(urls, "1002", "100201").load();
        assertTrue(com.meizu.media.ebook.common.data.databases.ChapterContent.loadByChapterId(100201L).updateTime > 0);
    }

    /** The share-as-picture card keeps the last word of a line that ends with a line break. */
    @Test
    public void shareCardKeepsTheWordBeforeALineBreak() throws Exception {
        android.graphics.Bitmap it = shareCard("Tides", "The tide came in at noon and the boats rose with it\nGulls followed the nets home");
        android.graphics.Bitmap us = shareCard("Tides", "The tide came in at noon and the boats rose with us\nGulls followed the nets home");
        assertTrue(!it.sameAs(us));
    }

    /** The share-as-picture card makes room for a title drawn on two lines. */
    @Test
    public void shareCardMakesRoomForATwoLineTitle() throws Exception {
        String passage = "The tide came in at noon and the boats rose with it";
        assertTrue(shareCard("The Lighthouse at Winter Cove", passage).getHeight() > shareCard("Tides", passage).getHeight());
    }

    /** The card that the share-as-picture screen draws for the passage. */
    private static android.graphics.Bitmap shareCard(String title, String passage) {
        Intent intent = new Intent().putExtra("book_title", title).putExtra("book_content", passage);
        ActivityController<com.meizu.media.ebook.reader.ShareActivity> share = Robolectric.buildActivity(
                com.meizu.media.ebook.reader.ShareActivity.class, intent).setup().visible();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View card = share.get().findViewById(R.id.share_picture_view);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(card.getWidth(), card.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        card.draw(new android.graphics.Canvas(bitmap));
        share.pause().stop().destroy();
        return bitmap;
    }
}
