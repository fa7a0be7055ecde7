// Stand-in for the Flyme support library's flyme.support.v7.widget.DecorToolbar: the action bar's toolbar as
// ActionBar.getToolBar() gives it, handed on to appcompat's DecorToolbar.
package flyme.support.v7.widget;

import android.view.Menu;
import android.view.ViewGroup;

import flyme.support.v7.view.menu.MenuBuilder;
import flyme.support.v7.view.menu.MenuPresenter;

public class DecorToolbar {
    private final android.support.v7.widget.DecorToolbar toolbar;

    public DecorToolbar(android.support.v7.widget.DecorToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public ViewGroup getViewGroup() {
        return toolbar.getViewGroup();
    }

    /** Shows the menu in the toolbar; the callback hears of its sub-menus opening and of it closing. */
    public void setMenu(Menu menu, final MenuPresenter.Callback callback) {
        toolbar.setMenu(menu, new android.support.v7.view.menu.MenuPresenter.Callback() {
            @Override
            public void onCloseMenu(android.support.v7.view.menu.MenuBuilder m, boolean allMenusAreClosing) {
                callback.onCloseMenu(new MenuBuilder(m), allMenusAreClosing);
            }

            @Override
            public boolean onOpenSubMenu(android.support.v7.view.menu.MenuBuilder subMenu) {
                return callback.onOpenSubMenu(new MenuBuilder(subMenu));
            }
        });
    }
}
