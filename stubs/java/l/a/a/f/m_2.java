// Stand-in for the maker's framework: string helpers under a scrambled name, handing on to StringUtils.
package l.a.a.f;

import lib.android.base.util.StringUtils;

public class m_2 extends StringUtils {

    public static boolean c(String s) {
        return isEmpty(s);
    }
}
