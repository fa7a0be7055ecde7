// Stand-in for FBReaderJ's ZLTextStyleEntry (org.geometerplus.zlibrary.text.model): an explicit
// (CSS) style entry. The readers here write none, so it carries no properties.
package org.geometerplus.zlibrary.text.model;

public class ZLTextStyleEntry {
}
