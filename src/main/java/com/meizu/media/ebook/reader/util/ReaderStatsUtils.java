/*
 * Builds and sends analytics events for reader actions such as selecting highlights, opening a
 * book, copying, sharing, and creating or clearing highlights and thoughts. Events that only count
 * a tap pass null parameters. The rest share a common field set: book ID, chapter ID, a start
 * position and a local-book flag. Two helpers supply chapter ID and position, choosing either
 * EPub-specific fields or paragraph-based ones, so every note event describes a location in the
 * same way.
 */
package com.meizu.media.ebook.reader.util;

import android.text.TextUtils;

import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.click.ClickHighLight;
import com.meizu.media.ebook.reader.reader.formate.dangdang.EPubChapter;

public class ReaderStatsUtils {

    /**
     * 点击选中高亮内容的统计
     * @param originbook 书籍
     * @param originChapter 所在章节
     * @param markPosition 选中的高亮
     */
    public static void highlightSelected(Book originbook, Chapter originChapter, ClickHighLight markPosition) {
        // A missing argument, or a highlight without a start position, means no event is sent.
        if (originbook == null || originChapter == null || markPosition == null) {
            return;
        }
        ReadPosition startPosition = markPosition.getStart();
        if (startPosition == null) {
            return;
        }

        StatsUtils.onEvent("ebook_click_selected", new StatsUtils.ParamsWrapper()
                .put("book_id", originbook.getBookID())
                .put("chapter_id", originChapter.getId())
                .put("cp_position"
                        , String.valueOf(originChapter instanceof EPubChapter ? startPosition.getElement() : startPosition.getParagraph()))
                .put("is_local_book", originbook.isLocalBook() ? 1 : 0) // 是否本地书籍
                .getParams());
    }

    public static void readBook(Book book,ContextParam contextParam) {
        if(book == null){
            return;
        }
        ServerApi.BookDetail.Value model = book.getBookDetail();

        // With detail data, the purchase code is 2 for a full purchase and 1 otherwise. For
        // ONLINE_TXT a full purchase alone gives 2, but other types also need a non-empty
        // cpBookId, so a purchased book without one reports 1.
        if(model != null) {
            final boolean isPublicBook = !TextUtils.isEmpty(book.getCpBookID());
            if(book.getType() == BookType.ONLINE_TXT) {
                StatsUtils.readBook(model.id, model.rootCategoryId, model.category,
                        contextParam, book.isFullPurchased() ? 2 : 1, book.isOnBookShelf());
            } else{
                StatsUtils.readBook(model.id, model.rootCategoryId, model.category,
                        contextParam, isPublicBook && book.isFullPurchased() ? 2 : 1,
                        book.isOnBookShelf());
            }
        } else{
            // Without detail data, the book ID string must parse as a long, or parseLong throws
            // NumberFormatException. Category fields become 0 and null, and the code is 0 without
            // a cpBookId and 2 with one, whatever the purchase state.
            StatsUtils.readBook(Long.parseLong(book.getBookID()), 0, null,
                    contextParam, TextUtils.isEmpty(book.getCpBookID()) ? 0 : 2, book.isOnBookShelf());
        }
    }

    public static String getStatsChapterId(BookThoughtData data) {
        // EPub paths use the file ID as the chapter ID. Other books use the numeric chapter ID as
        // a string, so chapterId 7 gives "7".
        return EBookUtils.isEPubBook(data.bookPath) ? data.fileId : String.valueOf(data.chapterId);
    }

    //复制
    public static void clickCopy() {
        StatsUtils.onEvent("ebook_click_copy", null);
    }

    //添加高亮
    public static void clickAddHighLight(BookThoughtData data) {
        StatsUtils.onEvent("ebook_click_high_light", new StatsUtils.ParamsWrapper()
                .put("book_id", String.valueOf(data.bookId))
                .put("chapter_id", getStatsChapterId(data))
                .put("cp_position", String.valueOf(getHightLineMarkPosition(data)))
                .put("is_local_book", data.isOnline == 1 ? 0 : 1) // 是否本地书籍
                .getParams());
    }

    //添加想法
    public static void clickAddPostil() {
        StatsUtils.onEvent("ebook_click_add_postil", null);
    }

    //清除想法
    public static void removeAddPostil(BookThoughtData data) {
        // bookId and the position go to the wrapper as raw numbers here, whereas clickAddHighLight
        // converts them with String.valueOf first.
        StatsUtils.onEvent("ebook_click_clear_postil", new StatsUtils.ParamsWrapper()
                .put("book_id", data.bookId)
                .put("chapter_id", getStatsChapterId(data))
                .put("cp_position", getHightLineMarkPosition(data))
                .put("is_local_book", data.isOnline == 1 ? 0 : 1) // 是否本地书籍
                .getParams());
    }

    //清除高亮
    public static void removeHighLight(BookThoughtData data) {
        StatsUtils.onEvent("ebook_click_clear_light", new StatsUtils.ParamsWrapper()
                .put("book_id", data.bookId)
                .put("chapter_id", getStatsChapterId(data))
                .put("cp_position", getHightLineMarkPosition(data))
                .put("is_local_book", data.isOnline == 1 ? 0 : 1) // 是否本地书籍
                .getParams());
    }

    // 获取笔记的起始位置
    public static int getHightLineMarkPosition(BookThoughtData data) {
        // An empty or null fileId marks a non-EPub note, so the paragraph index is used; with a
        // fileId present, the element index is used.
        return TextUtils.isEmpty(data.fileId) ? data.startParagraph : data.startElement;
    }

    //清除想法成功
    public static void removeAddPostilSuccess(BookThoughtData data) {
        StatsUtils.onEvent("ebook_clear_postil_success", new StatsUtils.ParamsWrapper()
                .put("book_id", data.bookId)
                .put("chapter_id", getStatsChapterId(data))
                .put("cp_position", getHightLineMarkPosition(data))
                .put("is_local_book", data.isOnline == 1 ? 0 : 1) // 是否本地书籍
                .getParams());
    }

    //快速保存想法成功
    public static void writeThoughtSuccessFromQuick(BookThoughtData data) {
        StatsUtils.onEvent("ebook_write_thought_succ_quic", new StatsUtils.ParamsWrapper()
                .put("book_id", String.valueOf(data.bookId))
                .put("chapter_id", getStatsChapterId(data))
                .put("cp_position", getHightLineMarkPosition(data))
                .put("is_private", String.valueOf(data.isPrivate))
                .put("is_local_book", data.isOnline == 1 ? 0 : 1) // 是否本地书籍
                .getParams());
    }


    //点击想法图标
    public static void clickPostilPic() {
        StatsUtils.onEvent("ebook_click_postil", null);
    }

    //点一次保存
    public static void clickPostilSaveFirst() {
        StatsUtils.onEvent("ebook_click_postil_save1", null);
    }

    // 再次点击保存
    public static void clickPostilSaveSecond() {
        StatsUtils.onEvent("ebook_click_postil_save2", null);
    }

    //点击想法详情
    public static void clickPostilDetail() {
        StatsUtils.onEvent("ebook_click_postil_detail", null);
    }

    //写想法成功
    public static void writeThoughtSuccess(long bookId,
                                           String fileId,
                                           long elementId,
                                           String message,
                                           long postilId,
                                           int isPrivate,
                                           boolean isOnline) {
        // Unlike the note events, this takes raw fields: chapter_id is the given fileId and
        // cp_position is the element ID, with no paragraph fallback. isOnline true reports
        // is_local_book 0.
        StatsUtils.onEvent("ebook_write_thought_success", new StatsUtils.ParamsWrapper()
                .put("book_id", String.valueOf(bookId))
                .put("chapter_id", fileId)
                .put("cp_position", String.valueOf(elementId))
                .put("thought_id", String.valueOf(postilId))
                .put("is_private", String.valueOf(isPrivate))
                .put("is_local_book", isOnline ? 0 : 1) // 是否本地书籍
                .getParams());
    }

    public static void clickShareFirst() {
        StatsUtils.onEvent("ebook_click_share1", null);
    }

    public static void clickLongSelect() {
        StatsUtils.onEvent("ebook_click_long_select", null);
    }
}
