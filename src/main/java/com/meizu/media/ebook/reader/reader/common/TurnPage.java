package com.meizu.media.ebook.reader.reader.common;

/**
 * 翻页方式
 */

public enum  TurnPage{
        /**向前翻页*/
        FORWARD,
        /**向后翻页*/
        BACKWARD,
        /**下一章*/
        NEXT_CHAPTER,
        /**上一章*/
        LAST_CHAPTER,
        /**向前移动一段距离*/
        MOVING_FORWARD,
        /**向后移动一段距离*/
        MOVING_BACKWARD;
}
