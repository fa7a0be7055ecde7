/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.meizu.media.ebook.common.base.widget;

public class ReadNoteEditDialog    {
}
