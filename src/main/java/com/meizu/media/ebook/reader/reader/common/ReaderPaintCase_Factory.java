/*
 * Dagger factory for ReaderPaintCase: a single shared factory instance whose get call builds a new
 * ReaderPaintCase each time, with no dependencies.
 */
package com.meizu.media.ebook.reader.reader.common;

import dagger.internal.Factory;

public final class ReaderPaintCase_Factory implements Factory<ReaderPaintCase> {
  private static final ReaderPaintCase_Factory instance = new ReaderPaintCase_Factory();

  @Override
  public ReaderPaintCase get() {
    return new ReaderPaintCase();
  }

  public static Factory<ReaderPaintCase> create() {
    return instance;
  }
}
