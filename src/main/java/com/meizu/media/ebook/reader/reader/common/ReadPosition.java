/*
 * Holds a reading position within one chapter as a chapter ID plus paragraph, element and
 * character indexes, and compares positions. equals needs all four values to match, and
 * equalsIgnoreOffset needs the same chapter and paragraph but lets the element differ by a
 * tolerance. before and after order positions by paragraph, then element, then charIndex, and only
 * within the same chapter. A paragraph of START_PAGE_INDEX or END_PAGE_INDEX marks the start or
 * end position, and an optional paragraph cursor can be attached without affecting comparisons.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.text.TextUtils;

import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;

/**
 * 阅读位置
 */
public class ReadPosition {
    String chapterID;
    int paragraph;
    int element;
    int charIndex;

    /**
     * Paragraph value tested by isStartPosition; because it is -1, before() ranks it ahead of
     * every non-negative paragraph of the same chapter.
     */
    public static final int START_PAGE_INDEX=-1;
    /**
     * Paragraph value tested by isEndPosition; no other int paragraph is larger, so after() ranks
     * it behind every other paragraph of the same chapter.
     */
    public static final int END_PAGE_INDEX=Integer.MAX_VALUE;

    /**
     * Attached cursor that equals, the ordering methods, toString and clone never read, so two
     * positions with different cursors still compare equal.
     */
    private ZLTextParagraphCursor myParagraphCursor;

    /**
     * Paragraph, element and charIndex keep their default 0 until the setters change them.
     */
    public ReadPosition(String chapterID){
        this.chapterID = chapterID;
    }

    public ReadPosition(String chapterID, int paragraph, int element, int charIndex) {
        this.chapterID = chapterID;
        this.paragraph = paragraph;
        this.element = element;
        this.charIndex = charIndex;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public int getParagraph() {
        return paragraph;
    }

    public void setParagraph(int paragraph) {
        this.paragraph = paragraph;
    }

    public int getElement() {
        return element;
    }

    public void setElement(int element) {
        this.element = element;
    }

    public int getCharIndex() {
        return charIndex;
    }

    public void setCharIndex(int charIndex) {
        this.charIndex = charIndex;
    }

    /**
     * 判断两个位置是否相同
     * @param obj 要判断的对象
     * @return 如果作为输入参数其chapterID，paragraph，element，charIndex值
     * 和本对象相同，相同的话返回相等，否则不等
     */
    @Override
    public boolean equals(Object obj){
        if(!(obj instanceof ReadPosition)){
            return false;
        }
        ReadPosition readPosition =  (ReadPosition)obj;
        // TextUtils.equals treats two null chapter IDs as equal, so positions with no chapter can
        // still match.
        if(TextUtils.equals(chapterID, readPosition.chapterID) && paragraph == readPosition.paragraph
                && element == readPosition.element && charIndex == readPosition.charIndex
                ){
            return true;
        }else{
            return false;
        }
    }

    /**
     * charIndex is not compared here; for example, elements 5 and 7 match with offset 2 but not
     * with offset 1, and a negative offset never matches.
     */
    public boolean equalsIgnoreOffset(Object obj, int offset){
        if(!(obj instanceof ReadPosition)){
            return false;
        }
        ReadPosition readPosition =  (ReadPosition)obj;
        if(TextUtils.equals(chapterID, readPosition.chapterID) && paragraph == readPosition.paragraph
                && Math.abs(element - readPosition.element) <= offset){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断本对象位置是否在同一章节中某个位置之前，也就是paragraph，element，charIndex更小
     */
    public boolean before(ReadPosition readPosition){
        if(readPosition == null){
            return false;
        }
        // A null argument or another chapter gives false, so positions in different chapters are
        // neither before nor after each other.
        if(!TextUtils.equals(chapterID, readPosition.chapterID)){
            return false;
        }
        if(paragraph < readPosition.paragraph){
            return true;
        }else if(paragraph == readPosition.paragraph){
            if(element < readPosition.element){
                return true;
            }else if(element == readPosition.element){
                if(charIndex < readPosition.charIndex){
                    return true;
                }
            }
        }else{
            return false;
        }
        // Reached when all three indexes are equal, so a position is never before itself.
        return false;
    }

    /**
     * 判断本对象位置是否在同一章节中某个位置之后，也就是paragraph，element，charIndex更大
     */
    public boolean after(ReadPosition readPosition){
        if(readPosition == null){
            return false;
        }
        if(!TextUtils.equals(chapterID, readPosition.chapterID)){
            return false;
        }
        // Mirror of before(); for example, paragraph 3, element 0 is after paragraph 2, element 9,
        // because paragraph decides first.
        if(paragraph > readPosition.paragraph){
            return true;
        }else if(paragraph == readPosition.paragraph){
            if(element > readPosition.element){
                return true;
            }else if(element == readPosition.element){
                if(charIndex > readPosition.charIndex){
                    return true;
                }
            }
        }else{
            return false;
        }
        return false;
    }

    public ZLTextParagraphCursor getMyParagraphCursor(){return myParagraphCursor; }

    public void setMyParagraphCursor(ZLTextParagraphCursor myParagraphCursor){this.myParagraphCursor = myParagraphCursor; }

    /**
     * 用来表示结束阅读位置的
     */
    public boolean isEndPosition(){
        return paragraph == END_PAGE_INDEX;
    }
    public boolean isStartPosition(){
        return paragraph == START_PAGE_INDEX;
    }

    @Override
    public String toString() {
        return "ReadPosition{" +
                "chapterID='" + chapterID + '\'' +
                ", paragraph=" + paragraph +
                ", element=" + element +
                ", charIndex=" + charIndex +
                '}';
    }

    @Override
    public ReadPosition clone(){
        // The copy carries the four position values but not the attached paragraph cursor.
        return  new ReadPosition(chapterID, paragraph, element, charIndex);
    }
}
