/*
 * Stores one chapter's text per row for a book, with static helpers to look up, count and delete
 * rows by chapter or book id. Text can be encrypted in place by encode. The key is
 * SecurityUtils.getSK plus the bookId, and getContent decrypts only when the encoded flag is set.
 * Because both directions build the key from the current bookId, bookId must not change between
 * encode and getContent.
 */
package com.meizu.media.ebook.common.data.databases;

import android.text.TextUtils;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.utils.CipherUtils;
import com.meizu.media.ebook.common.utils.SecurityUtils;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class ChapterContent extends BaseModel {
    public long id;

    public long bookId;

    public long chapterId;

    public String content;

    public long updateTime;

    public boolean encoded;

    /**
     * Returns null when no row has this chapter id.
     */
    public static ChapterContent loadByChapterId(long chapterId) {
        ChapterContent content = new Select()
                .from(ChapterContent.class)
                .where(ChapterContent_Table.chapter_id.eq(chapterId))
                .querySingle();
        return content;
    }

    /**
     * A row whose content is NULL does not count as downloaded.
     */
    public static boolean isChapterDownloaded(long chapterId) {
        ChapterContent query = new Select()
                .from(ChapterContent.class)
                .where(ChapterContent_Table.chapter_id.eq(chapterId))
                .and(ChapterContent_Table.content.isNotNull())
                .querySingle();

        return query != null;
    }

    /**
     * The projection leaves out content and encoded, so the returned objects have null content and
     * encoded false. Use loadByChapterId to get the text.
     */
    public static List<ChapterContent> loadByBookId(long bookId) {
        List<ChapterContent> contents = new Select(
                ChapterContent_Table._id,
                ChapterContent_Table.book_id,
                ChapterContent_Table.chapter_id,
                ChapterContent_Table.update_time)
                .from(ChapterContent.class)
                .where(ChapterContent_Table.book_id.eq(bookId))
                .queryList();
        return contents;
    }

    /**
     * Counts every row for the book, including rows with NULL content that isChapterDownloaded
     * would reject.
     */
    public static int downloadChapterCount(long bookId) {
        long count = new Select()
                .from(ChapterContent.class)
                .where(ChapterContent_Table.book_id.eq(bookId))
                .count();
        return (int) count;
    }

    public static void deleteByBookId(long bookId) {
        new Delete()
                .from(ChapterContent.class)
                .where(ChapterContent_Table.book_id.eq(bookId))
                .execute();
    }

    public static void deleteByBookIds(List<Long> bookIds) {
        new Delete()
                .from(ChapterContent.class)
                .where(ChapterContent_Table.book_id.in(bookIds))
                .execute();
    }

    /**
     * The stored field stays encrypted, and each call decrypts it again.
     */
    public String getContent() {
        if (encoded) {
            return decryptContent(content);
        } else {
            return content;
        }
    }

    /**
     * Null or empty content is left untouched with encoded still false. The flag is not checked,
     * so a second call would encrypt the ciphertext again.
     */
    public void encode() {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String sk = SecurityUtils.getSK(Abase.getContext());
        // The key is the sk string followed by bookId's decimal digits, which decryptContent
        // rebuilds the same way.
        content = CipherUtils.encrypt(sk + bookId, content);
        encoded = true;
    }

    private String decryptContent(String content) {
        String sk = SecurityUtils.getSK(Abase.getContext());
        return CipherUtils.decrypt(sk + bookId, content);
    }
}
