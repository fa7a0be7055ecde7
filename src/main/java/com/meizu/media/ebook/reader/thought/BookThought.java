/*
 * Mutable record for one thought attached to a book. It holds the text, the author's name, icon
 * and medal levels, counts, replies, and a quoted range of the book given as start and end
 * paragraph, element and char. It has no behaviour, and readers and writers set the public fields
 * directly.
 */
package com.meizu.media.ebook.reader.thought;

import com.meizu.media.ebook.common.serverapi.api.Reply;

import java.util.List;

public class BookThought {
    public int createTime;
    public String icon;
    public int praiseCount;
    public int replyCount;
    public int updateTime;
    public String originalText;
    public String bookTitle;
    public String chapterName;
    public String content;
    public String cpBookId;
    public String userName;
    public String fileId;
    public long id;
    public List<Reply> replies;
    public long chapterId;
    public long userId;
    public long bookId;
    public int startElement;
    public int startChar;
    /**
     * These flags are ints rather than booleans, and nothing in this class limits them to 0 or 1.
     */
    public int isPraise;
    public int isAuthor;
    public int isPrivate;
    public int isShortcut;
    public int startParagraph;
    public int buyMedalLevel;
    public int readMedalLevel;
    public int endElement;
    public int endParagraph;
    public int endChar;
    public int fileIndex;
    /**
     * This is the only field with an initializer; other numbers start at 0 and references start at
     * null.
     */
    public boolean isOnLine = true;
}
