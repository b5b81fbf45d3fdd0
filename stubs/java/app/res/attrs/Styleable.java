// Stand-in for the maker's framework: the attribute arrays of the app's custom views.
package app.res.attrs;

import com.eltalix.hdheating.R;

/**
 * The declare-styleable arrays of src/main/res. The views read them by index, so the attributes
 * of each array must come in this order (R.styleable sorts them by attribute id):
 * TextBadgeView: 0 badge number text, 1 name text, 2 selected (boolean).
 * SimpleLinearTextDrawable: 0 max lines (integer), 1 divider visible (boolean), 2 content colour,
 * 3 title text.
 * LinearTextDrawable: 0 clickable (boolean), 1 content colour, 2 editable (boolean), 3 hint,
 * 4 title text, 5 divider visible (boolean), 6 show star (boolean), 7 max length (integer),
 * 8 title colour.
 */
public class Styleable {

    public static final int[] TextBadgeView = R.styleable.TextBadgeView;

    public static final int[] SimpleLinearTextDrawable = R.styleable.SimpleLinearTextDrawable;

    public static final int[] LinearTextDrawable = R.styleable.LinearTextDrawable;
}
