/*
 * Immutable holder for a color theme name together with two flags, whether the change came from
 * the user and whether tips should be shown, read back through getters.
 */
package com.meizu.media.ebook.reader.reader.common;

public class ChangeColorThemeValue {
    private String colorTheme;
    private boolean fromUser;
    private boolean showTips;

    public ChangeColorThemeValue(String colorTheme, boolean fromUser, boolean showTips) {
        this.colorTheme = colorTheme;
        this.fromUser = fromUser;
        this.showTips = showTips;
    }

    public String getColorTheme() {
        return colorTheme;
    }

    public boolean isFromUser() {
        return fromUser;
    }

    public boolean isShowTips(){
        return showTips;
    }
}
