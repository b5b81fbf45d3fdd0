// Stand-in for the scrambled name of butterknife.internal.Utils (ButterKnife library).
package c.c;

public class a_2 extends butterknife.internal.Utils {
}
