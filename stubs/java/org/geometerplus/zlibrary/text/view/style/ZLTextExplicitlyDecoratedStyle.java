// Stand-in for FBReaderJ's ZLTextExplicitlyDecoratedStyle (org.geometerplus.zlibrary.text.view.style):
// a style changed by an explicit style entry; the entries here carry no properties, so it keeps
// its base's look.
package org.geometerplus.zlibrary.text.view.style;

import org.geometerplus.zlibrary.text.model.ZLTextStyleEntry;
import org.geometerplus.zlibrary.text.view.ZLTextStyle;

public class ZLTextExplicitlyDecoratedStyle extends ZLTextDecoratedStyle {
    public ZLTextExplicitlyDecoratedStyle(ZLTextStyle base, ZLTextStyleEntry entry) {
        super(base, base.Hyperlink);
    }
}
