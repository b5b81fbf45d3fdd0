package app.player.util;

import common.app.core.util.DateCallback;

/**
 * The date-picked callback under the name the work-order time listeners implement; it is the
 * DateCallback concept and adds nothing.
 */
public interface OnDateSelectedListener extends DateCallback {
}
