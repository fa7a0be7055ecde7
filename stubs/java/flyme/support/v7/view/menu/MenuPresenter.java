// Stand-in for the Flyme support library's flyme.support.v7.view.menu.MenuPresenter (only its Callback is used).
package flyme.support.v7.view.menu;

public interface MenuPresenter {
    interface Callback {
        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }
}
