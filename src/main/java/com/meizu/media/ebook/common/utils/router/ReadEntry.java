/*
 * Builds and starts intents that open a book in the reader. Each launch path gets its base intent
 * from the router under the "reader" key, adds book, chapter, source and optional position extras,
 * sets ACTION_OPEN_BOOK, attaches the context parameter, sets FLAG_ACTIVITY_CLEAR_TOP and starts
 * it on the given context. Most launchers first pass the intent through getReaderIntent to give it
 * the reader data URI; the action that method sets is later replaced. The bookshelf-record
 * overload only chooses between the path and id launchers.
 */
package com.meizu.media.ebook.common.utils.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.ralvania.router.RouterProxy;

public class ReadEntry {
	
	/**
	 * Mutates the given intent in place by setting ACTION_VIEW and the reader URI; callers
	 * overwrite the action afterwards, so only the data URI survives.
	 */
	public static void getReaderIntent(Intent intent) {
		Uri uri = Uri.parse("flyme://com.meizu.media.ebook/direct/reader");

		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(uri);
	}
	
	public static void startReaderActivity(Context context, RouterProxy router,
			long bookId, CP cp, ContextParam contextParam) {
		Intent intent = router.getActivityIntent(context, "reader");
		getReaderIntent(intent);
		// The numeric id is stored as a string, the same type the string-id launchers put under
		// this key.
		intent.putExtra(ReaderRouterConstant.READER_BOOK_ID, String.valueOf(bookId));
		intent.putExtra(ReaderRouterConstant.READER_BOOK_CP, cp);
		intent.setAction(ReaderRouterConstant.ACTION_OPEN_BOOK);
		intent.putExtra("argument_context_param", contextParam);
		// setFlags replaces any flags already set on the router's intent rather than adding to
		// them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void startReaderActivity(Context context, RouterProxy router,
			String bookPath, CP cp, ContextParam contextParam) {
		Intent intent = router.getActivityIntent(context, "reader");
		getReaderIntent(intent);
		intent.putExtra(ReaderRouterConstant.READER_BOOK_PATH, bookPath);
		intent.putExtra(ReaderRouterConstant.READER_BOOK_CP, cp);
		intent.setAction(ReaderRouterConstant.ACTION_OPEN_BOOK);
		intent.putExtra("argument_context_param", contextParam);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void startReaderActivity(Context context, RouterProxy router,
			BookshelfRecord bookshelfRecord, ContextParam contextParam) {
		// book type 3 is opened by its file path, every other type by its id
		if (bookshelfRecord.bookType == 3) {
			String bookPath = bookshelfRecord.path;
			// A path-opened book takes its source from the path, while an id-opened one takes it
			// from the record's cpId.
			CP cp = CP.getCPByPath(bookPath);
			startReaderActivity(context, router, bookPath, cp, contextParam);
		} else {
			CP cp = CP.getCP(bookshelfRecord.cpId);
			startReaderActivity(context, router, bookshelfRecord.bookId, cp, contextParam);
		}
	}

	public static void startReaderActivityByBookID(Context context, RouterProxy router,
			String bookID, String chapterId, CP cp, boolean needRecordJump, ContextParam contextParam) {
		// Shorthand that never appends scene parameters.
		startReaderActivityByBookID(context, router, bookID, chapterId, cp,
				needRecordJump, contextParam, false);
	}
	
	public static void startReaderActivityByBookID(Context context, RouterProxy router,
			String bookID, String chapterId, CP cp, boolean needRecordJump, ContextParam contextParam, boolean isAppendScene) {
		Intent intent = router.getActivityIntent(context, "reader");
		getReaderIntent(intent);
		intent.putExtra(ReaderRouterConstant.READER_BOOK_ID, bookID);
		intent.putExtra(ReaderRouterConstant.READER_CHAPTER_ID, chapterId);
		intent.putExtra(ReaderRouterConstant.READER_BOOK_CP, cp);
		// When no jump is needed the extra is left out entirely instead of being stored as false.
		if (needRecordJump) {
			intent.putExtra(ReaderRouterConstant.READER_NEED_RECORD_JUMP, needRecordJump);
		}
		intent.setAction(ReaderRouterConstant.ACTION_OPEN_BOOK);
		intent.putExtra("argument_context_param", contextParam);
		// Scene parameters are written in addition to the context parameter extra set just above.
		if (isAppendScene){
			ContextParam.writeSceneParams(contextParam, intent);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void startReaderActivity(Context context, RouterProxy router,
			String bookPath, String chapterId, CP cp, boolean needRecordJump, ContextParam contextParam) {
		Intent intent = router.getActivityIntent(context, "reader");
		getReaderIntent(intent);
		intent.putExtra(ReaderRouterConstant.READER_BOOK_PATH, bookPath);
		// A null source is left out, so the intent then has no source extra at all.
		if (cp != null){
			intent.putExtra(ReaderRouterConstant.READER_BOOK_CP, cp);
		}
		if (needRecordJump) {
			intent.putExtra(ReaderRouterConstant.READER_NEED_RECORD_JUMP, needRecordJump);
		}
		intent.putExtra(ReaderRouterConstant.READER_CHAPTER_ID, chapterId);
		intent.setAction(ReaderRouterConstant.ACTION_OPEN_BOOK);
		intent.putExtra("argument_context_param", contextParam);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void startReaderActivity(Context context, RouterProxy router,
			CP cp, String bookId, String bookPath, String chapterId, int pos_paragraph,
			int pos_element, int pos_char, boolean needRecordJump, ContextParam contextParam) {
		// This launcher skips getReaderIntent, so its intent has no reader data URI and only ever
		// carries ACTION_OPEN_BOOK as its action.
		Intent intent = router.getActivityIntent(context, "reader");
		if (cp != null){
			intent.putExtra(ReaderRouterConstant.READER_BOOK_CP, cp);
		}
		// TextUtils.isEmpty is true for both null and "", so either value leaves the extra out.
		if (!TextUtils.isEmpty(bookId)){
			intent.putExtra(ReaderRouterConstant.READER_BOOK_ID, bookId);
		}
		if (!TextUtils.isEmpty(bookPath)){
			intent.putExtra(ReaderRouterConstant.READER_BOOK_PATH, bookPath);
		}
		if (!TextUtils.isEmpty(chapterId)){
			intent.putExtra(ReaderRouterConstant.READER_CHAPTER_ID, chapterId);
		}
		// The three position values travel together or not at all: with (5, 0, POS_VALUE_NULL)
		// none of them is added, so a partial position is never sent.
		if (pos_paragraph !=  ReaderRouterConstant.POS_VALUE_NULL && pos_element != ReaderRouterConstant.POS_VALUE_NULL
				&& pos_char != ReaderRouterConstant.POS_VALUE_NULL){
			intent.putExtra(ReaderRouterConstant.READER_POS_PARAGRAPH, pos_paragraph);
			intent.putExtra(ReaderRouterConstant.READER_POS_ELEMENT, pos_element);
			intent.putExtra(ReaderRouterConstant.READER_POS_CHAR, pos_char);
		}
		if (needRecordJump) {
			intent.putExtra(ReaderRouterConstant.READER_NEED_RECORD_JUMP, needRecordJump);
		}
		intent.setAction(ReaderRouterConstant.ACTION_OPEN_BOOK);
		intent.putExtra("argument_context_param", contextParam);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
}
