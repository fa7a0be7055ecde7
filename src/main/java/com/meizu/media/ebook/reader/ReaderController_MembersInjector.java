package com.meizu.media.ebook.reader;

import com.meizu.media.ebook.reader.reader.common.ReaderCase;
import com.meizu.media.ebook.reader.reader.common.ReaderPaintCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns ReaderController.readerCase and paintCase from the Providers given at construction.
 * Each injectMembers call asks both providers anew.
 */
public final class ReaderController_MembersInjector implements MembersInjector<ReaderController> {
  private final Provider<ReaderCase> readerCaseProvider;

  private final Provider<ReaderPaintCase> paintCaseProvider;

  public ReaderController_MembersInjector(
      Provider<ReaderCase> readerCaseProvider, Provider<ReaderPaintCase> paintCaseProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider fails at the first
    // get().
    assert readerCaseProvider != null;
    this.readerCaseProvider = readerCaseProvider;
    assert paintCaseProvider != null;
    this.paintCaseProvider = paintCaseProvider;
  }

  public static MembersInjector<ReaderController> create(
      Provider<ReaderCase> readerCaseProvider, Provider<ReaderPaintCase> paintCaseProvider) {
    return new ReaderController_MembersInjector(readerCaseProvider, paintCaseProvider);
  }

  @Override
  public void injectMembers(ReaderController instance) {
    // A null target fails here with a message, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.readerCase = readerCaseProvider.get();
    instance.paintCase = paintCaseProvider.get();
  }

  /**
   * No null check, so a null instance throws a plain NullPointerException.
   */
  public static void injectReaderCase(
      ReaderController instance, Provider<ReaderCase> readerCaseProvider) {
    instance.readerCase = readerCaseProvider.get();
  }

  public static void injectPaintCase(
      ReaderController instance, Provider<ReaderPaintCase> paintCaseProvider) {
    instance.paintCase = paintCaseProvider.get();
  }
}
