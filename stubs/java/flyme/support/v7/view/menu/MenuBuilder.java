// Stand-in for the Flyme support library's flyme.support.v7.view.menu.MenuBuilder: the menu handed to a
// MenuPresenter.Callback; it carries appcompat's MenuBuilder, which does the work.
package flyme.support.v7.view.menu;

public class MenuBuilder {
    final android.support.v7.view.menu.MenuBuilder menu;

    public MenuBuilder(android.support.v7.view.menu.MenuBuilder menu) {
        this.menu = menu;
    }
}
