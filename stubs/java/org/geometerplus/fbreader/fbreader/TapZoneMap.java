// Stand-in for FBReaderJ's TapZoneMap (org.geometerplus.fbreader.fbreader): the action of a tap by
// where it lands on a 3x3 grid of the screen.
package org.geometerplus.fbreader.fbreader;

public class TapZoneMap {
    public enum Tap {
        singleTap,
        doubleTap
    }

    // [row][column]; "right_to_left": the left side goes back, the right side forward, the centre opens the menu
    private static final String[][] RIGHT_TO_LEFT = {
            {"previousPage", "previousPage", "nextPage"},
            {"previousPage", "menu", "nextPage"},
            {"previousPage", "nextPage", "nextPage"},
    };

    public final String Name;

    private TapZoneMap(String name) {
        Name = name;
    }

    public static TapZoneMap zoneMap(String name) {
        return new TapZoneMap(name);
    }

    /** The action at (x, y) on a width x height screen, or null for a double tap. */
    public String getActionByCoordinates(int x, int y, int width, int height, Tap tap) {
        if (tap == Tap.doubleTap || width <= 0 || height <= 0) {
            return null;
        }
        final int column = Math.max(0, Math.min(2, x * 3 / width));
        final int row = Math.max(0, Math.min(2, y * 3 / height));
        return RIGHT_TO_LEFT[row][column];
    }
}
