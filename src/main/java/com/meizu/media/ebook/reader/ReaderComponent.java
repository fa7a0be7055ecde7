/*
 * Declares the Dagger component for the reader: it draws bindings from ReaderModule and from what
 * AppComponent exposes. It offers one members-injection method for each class whose @Inject fields
 * it fills. Classes get the component and call inject on themselves, as EBookReader.initEvents
 * does through ReaderInjectUtil.
 */
package com.meizu.media.ebook.reader;

import com.meizu.media.ebook.common.base.utils.AppComponent;
import com.meizu.media.ebook.reader.bookmark.NewBookMarkFragment;
import com.meizu.media.ebook.reader.collector.ReadingCollector;
import com.meizu.media.ebook.reader.collector.ReadingReporter;
import com.meizu.media.ebook.reader.reader.ReaderActivity;
import com.meizu.media.ebook.reader.reader.common.ReaderEndPageActivity;
import com.meizu.media.ebook.reader.reader.common.TtsHelper;
import com.meizu.media.ebook.reader.reader.common.rxdata.ChapterListObservable;
import com.meizu.media.ebook.reader.reader.common.rxdata.DangCertDownloadObservable;
import com.meizu.media.ebook.reader.reader.common.rxdata.DangFileDownloadObservable;
import com.meizu.media.ebook.reader.reader.common.rxdata.GetChapterContent;
import com.meizu.media.ebook.reader.reader.common.rxdata.GetDownloadUrl;
import com.meizu.media.ebook.reader.reader.common.view.ReaderBuyView;
import com.meizu.media.ebook.reader.thought.AddReportFragment;
import com.meizu.media.ebook.reader.thought.BookNoteFragment;
import com.meizu.media.ebook.reader.thought.BookThoughtView;
import com.meizu.media.ebook.reader.thought.BookThoughtsActivity;
import com.meizu.media.ebook.reader.thought.ParagraphThoughtFragment;
import com.meizu.media.ebook.reader.thought.ParagraphThoughtsActivity;
import com.meizu.media.ebook.reader.thought.ThoughtDetailActivity;
import com.meizu.media.ebook.reader.tts.TtsBackgroundDownloader;
import com.meizu.media.ebook.reader.tts.TtsPluginDownloaderNew;
import com.meizu.media.ebook.reader.tts.TtsUpdateChecker;
import com.meizu.media.ebook.reader.util.BookCertDownloader;

import dagger.Component;

/**
 * Bindings marked with ReaderScope are created once per component instance and shared by every
 * class injected through it.
 */
@ReaderScope
@Component(
        dependencies = AppComponent.class,
        modules = {ReaderModule.class}
)
public interface ReaderComponent {
    // Each inject method fills the @Inject fields of exactly its parameter type and that type's
    // superclasses; a subclass passed in does not get its own fields injected.
    void inject(CatalogActivity object);
    void inject(ChapterActivityNew object);
    void inject(DownloadActivity object);
    // Sets mNetworkManager and mAuthorManager through EBookReader_MembersInjector.
    void inject(EBookReader object);
    void inject(ReaderController object);
    void inject(NewBookMarkFragment object);
    void inject(ReadingCollector object);
    void inject(ReadingReporter object);
    void inject(ReaderActivity object);
    void inject(ReaderEndPageActivity object);
    void inject(TtsHelper object);
    void inject(ChapterListObservable object);
    void inject(DangCertDownloadObservable object);
    void inject(DangFileDownloadObservable object);
    void inject(GetChapterContent object);
    void inject(GetDownloadUrl object);
    void inject(ReaderBuyView object);
    void inject(AddReportFragment object);
    void inject(BookNoteFragment object);
    void inject(BookThoughtView object);
    void inject(BookThoughtsActivity object);
    void inject(ParagraphThoughtFragment object);
    void inject(ParagraphThoughtsActivity object);
    void inject(ThoughtDetailActivity object);
    void inject(TtsBackgroundDownloader object);
    void inject(TtsPluginDownloaderNew object);
    void inject(TtsUpdateChecker object);
    void inject(BookCertDownloader object);
}
