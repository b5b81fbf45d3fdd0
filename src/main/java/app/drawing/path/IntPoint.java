/*
 * Mutable pair of integer x and y coordinates with public fields.
 */
package app.drawing.path;

public class IntPoint {
    public int x;
    public int y;

    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
