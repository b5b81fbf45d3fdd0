/*
 * Builds rank rows holding three daily figures and compares them with a HeatPowerRankComparator
 * wrapped around a mapper for each rank type. It checks the sign of single comparisons, the winner
 * picked by Collections.max, and the order of a sort.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.eltalix.hdheating.model.heat.rank.HeatPowerRank;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The ranking's order by the rank type's daily figure, which picks the banner row. */
public class HeatPowerRankComparatorTest {

    private static HeatPowerRank.ResultBean row(double heat, double water, double ele) {
        HeatPowerRank.ResultBean row = new HeatPowerRank.ResultBean();
        row.setDailyHeatConsum(heat);
        row.setDailyWaterConsum(water);
        row.setDailyEleConsum(ele);
        return row;
    }

    private static HeatPowerRankComparator by(int rankType) {
        // The mapper is given null as its first argument; these comparisons run with only the rank
        // type set.
        return new HeatPowerRankComparator(new HeatPowerRankMapper(null, rankType));
    }

    @Test
    public void ordersByTheRankTypesDailyFigure() {
        HeatPowerRank.ResultBean a = row(8.2, 1.0, 300);
        HeatPowerRank.ResultBean b = row(3.5, 2.0, 100);
        HeatPowerRank.ResultBean c = row(8.2, 0.5, 200);
        // Rank type 0 compares heat. 8.2 against 3.5 gives 1, and a against c gives 0 because both
        // have 8.2, even though their water and electricity differ.
        assertEquals(1, by(0).compare(a, b));
        assertEquals(-1, by(0).compare(b, a));
        assertEquals(0, by(0).compare(a, c));
        // Type 1 compares water (1.0 < 2.0 gives -1), and type 2 compares electricity (300 > 100
        // gives 1).
        assertEquals(-1, by(1).compare(a, b));
        assertEquals(1, by(2).compare(a, b));

        List<HeatPowerRank.ResultBean> rows = Arrays.asList(b, a, c);
        // a and c tie on heat. Collections.max only replaces its candidate on a strictly greater
        // element, so a, which comes first in the list, wins.
        assertSame(a, Collections.max(rows, by(0)));
        assertSame(b, Collections.max(rows, by(1)));
        assertSame(a, Collections.max(rows, by(2)));
        // Electricity of 100, 200 and 300 sorts the rows to b, c, a. The fixed-size list from
        // Arrays.asList allows this in-place sort.
        rows.sort(by(2));
        assertEquals(Arrays.asList(b, c, a), rows);
    }

    @Test
    public void anUnknownRankTypeComparesEveryPairEqual() {
        assertEquals(0, by(3).compare(row(8.2, 1, 1), row(3.5, 2, 2)));
        // Since every pair compares equal, max keeps the first row, whose heat is 1.0.
        assertEquals(1.0, Collections.max(Arrays.asList(row(1, 1, 1), row(9, 9, 9)), by(3)).getDailyHeatConsum(), 0);
    }
}
