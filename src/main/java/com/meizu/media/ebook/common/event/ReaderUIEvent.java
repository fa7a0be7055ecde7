/*
 * Describes one reader-screen UI notification as a mutable object that carries a ReaderUIEventEnum
 * type plus three optional payload slots: an int value, a boolean show flag and an untyped attach
 * object. Each static factory creates a new instance, sets the type, and fills only the slot that
 * kind of event uses, leaving the others at their defaults (0, false, null). The caller then calls
 * post() to hand the object to the default EventBus. Subscribers are expected to switch on type
 * and then read or cast the matching slot.
 */
package com.meizu.media.ebook.common.event;

import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.utils.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * The fields are public and mutable, so a subscriber that changes one also changes what later
 * subscribers of the same posted instance see.
 */
public class ReaderUIEvent {
    /**
     * Selects which payload slot is meaningful; it is null only when the object is built through
     * the no-argument constructor and type is never set.
     */
    public ReaderUIEventEnum type;
    /**
     * Only updateProgress in this class sets it.
     */
    public int value;
    /**
     * Carries the visibility flag for the menu, loading, network-exception, buy-view and
     * PDF-button events.
     */
    public boolean show;
    /**
     * Holds a String, Boolean, int[] or BookThoughtData, depending on type, so receivers must cast
     * it according to type; toString leaves it out.
     */
    public Object attach;

    /**
     * The progress number is passed into value unchecked; no range is enforced here.
     */
    public static ReaderUIEvent updateProgress(int progress) {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.LoadingProgress;
        event.value = progress;
        return event;
    }

    public static ReaderUIEvent openFailed() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.OpenFailed;
        return event;
    }

    public static ReaderUIEvent setMenuState(boolean showMenu) {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.MenuState;
        event.show = showMenu;
        return event;
    }

    /**
     * Attaches the product id as a String, and a null id is stored as it is.
     */
    public static ReaderUIEvent cancelBookAutoBuy(String productId) {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.CancelBookAutoBuy;
        event.attach = productId;
        return event;
    }

    public static ReaderUIEvent exitSelection() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.ExitSelection;
        return event;
    }

    public static ReaderUIEvent setLoadingState(boolean showLoading) {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.LoadingState;
        event.show = showLoading;
        return event;
    }

    public static ReaderUIEvent setNetworkException(boolean show) {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.NetworkException;
        event.show = show;
        return event;
    }

    public static ReaderUIEvent setBuyViewState(boolean showBuyView) {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.BuyViewState;
        event.show = showBuyView;
        return event;
    }

    public static ReaderUIEvent buy() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.Buy;
        return event;
    }

    /**
     * Has the same Buy type as the no-argument overload and differs only in attach: here attach
     * holds an autoboxed Boolean, there it stays null, so a receiver should test attach for null
     * before unboxing it.
     */
    public static ReaderUIEvent buy(boolean changeEncryptState){
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.Buy;
        event.attach = changeEncryptState;
        return event;
    }

    public static ReaderUIEvent recharge() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.Recharge;
        return event;
    }

    public static ReaderUIEvent autoBuy(String compressId) {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.AutoBuy;
        event.attach = compressId;
        return event;
    }

    /**
     * Although it shares a name with setMenuState(boolean), this overload produces a
     * CheckMenuState event and sets no show flag.
     */
    public static ReaderUIEvent setMenuState() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.CheckMenuState;
        return event;
    }

    public static ReaderUIEvent showEndPage() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.ShowEndPage;
        return event;
    }

    public static ReaderUIEvent showDownloadActivity() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.DownloadActivity;
        return event;
    }

    public static ReaderUIEvent setReadProgress() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.UpdateProgress;
        return event;
    }

    public static ReaderUIEvent setVibrate() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.Vibrate;
        return event;
    }

    public static ReaderUIEvent setTTSExit() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.ExitTTS;
        return event;
    }

    public static ReaderUIEvent setTTSPause() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.PauseTTS;
        return event;
    }

    public static ReaderUIEvent setTTSResume() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.ResumeTTS;
        return event;
    }

    public static ReaderUIEvent processNextChapter() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.ProcessTTSNextChapter;
        return event;
    }

    public static ReaderUIEvent processPrevoiusChapter() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.ProcessTTSPreviousChapter;
        return event;
    }

    /**
     * The flag is autoboxed into attach as a Boolean, not stored in show.
     */
    public static ReaderUIEvent refreshBookNotes(boolean scrollToTheTop) {
        ReaderUIEvent event = new ReaderUIEvent();
        event.attach = scrollToTheTop;
        event.type = ReaderUIEventEnum.RefreshBookNotes;
        return event;
    }

    /**
     * Writes an info log line through LogUtils on every call, before the event is built.
     */
    public static ReaderUIEvent bookChapterChanged() {
        LogUtils.i("图书详情信息更新了");
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.BookChapterChanged;
        return event;
    }

    public static ReaderUIEvent checkPlayingTTS(String compressId) {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.CheckPlayingTTS;
        event.attach = compressId;
        return event;
    }

    /**
     * Leaves value, show and attach at their defaults, which suits types that need no payload.
     */
    public ReaderUIEvent(ReaderUIEventEnum type) {
        this.type = type;
    }

    public ReaderUIEvent() {
    }

    /**
     * Packs the three positions into a new int array in the order chapter, paragraph, start
     * offset; for example, (3, 12, 40) gives attach = {3, 12, 40}, and a receiver reads index 0, 1
     * and 2 in that order.
     */
    public static ReaderUIEvent addParagraphThought(int chapterIndex, int paragraphIndex, int startOffset) {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.AddParagraphThought;
        event.attach = new int[]{chapterIndex, paragraphIndex, startOffset};
        return event;
    }

    public static ReaderUIEvent bookOffShelf() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.PurchaseResultOffShelf;
        return event;
    }

    public static ReaderUIEvent reconfirm() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.PurchaseResultReconfirm;
        return event;
    }

    public static ReaderUIEvent noNetWork() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.NoNetWork;
        return event;
    }

    /**
     * Attaches the note object itself, so the receiver sees the same reference the caller passed.
     */
    public static ReaderUIEvent bookNoteDeleted(BookThoughtData note) {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.BookNoteDeleted;
        event.attach = note;
        return event;
    }

    /**
     * Whether to load book notes travels in attach as a Boolean.
     */
    public static ReaderUIEvent loaded(boolean loadBookNotes) {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.BookLoaded;
        event.attach = loadBookNotes;
        return event;
    }

    public static ReaderUIEvent ttsTurnNext() {
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.TTSTurnNext;
        return event;
    }

    public static ReaderUIEvent pdfButton(boolean show){
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.PdfButton;
        event.show = show;
        return event;
    }

    /**
     * The page is carried as a String in attach, not as an int in value.
     */
    public static ReaderUIEvent pdfUpdatePage(String page){
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.PdfPage;
        event.attach = page;
        return event;
    }
    public static ReaderUIEvent addToBookShelf(){
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.AddToBookShelf;
        return event;
    }
    /**
     * This factory and the ones below it carry no payload; they set only type.
     */
    public static ReaderUIEvent autoTurnPage(){
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.AutoTurnPage;
        return event;
    }
    public static ReaderUIEvent autoReadPause(){
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.AutoReadPause;
        return event;
    }

    public static ReaderUIEvent autoReadResume(){
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.AutoReadResume;
        return event;
    }

    public static ReaderUIEvent hideSmartTouch(){
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.HideSmartTouch;
        return event;
    }

    public static ReaderUIEvent exitAutoRead(){
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.ExitAutoRead;
        return event;
    }
    public static ReaderUIEvent updateFooter(){
        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.UpdateFooter;
        return event;
    }

    /**
     * Posts this instance to the process-wide default EventBus, which delivers it to the
     * subscribers registered for ReaderUIEvent; posting the same object twice delivers it twice.
     */
    public void post() {
        EventBus.getDefault().post(this);
    }

    @Override
    public String toString() {
        // Leaves out attach, so two events that differ only in their payload object print the
        // same.
        return "ReaderUIEvent{" +
                "type=" + type +
                ", value=" + value +
                ", show=" + show +
                '}';
    }
}
