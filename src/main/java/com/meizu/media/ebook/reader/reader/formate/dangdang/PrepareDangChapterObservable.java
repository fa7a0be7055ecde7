/*
 * Declares a class with no fields or methods.
 */
package com.meizu.media.ebook.reader.reader.formate.dangdang;

public class PrepareDangChapterObservable {
}
