// Stand-in for the scrambled name of butterknife.internal.Utils (ButterKnife library).
package c.c;

public class Utils extends butterknife.internal.Utils {
}
