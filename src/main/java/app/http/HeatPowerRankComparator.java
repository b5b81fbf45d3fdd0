/*
 * Orders rank entries in ascending order by one daily consumption figure. The figure is picked by
 * the rankType of the mapper passed in at construction: 0 compares heat, 1 water and 2
 * electricity. HeatPowerRankMapper passes itself in and hands this ordering to Collections.max, so
 * the entry with the largest figure of the chosen kind is the one selected.
 */
package app.http;

import com.eltalix.hdheating.model.heat.rank.HeatPowerRank;

import java.util.Comparator;

/**
 * Compares by the daily consumption that belongs to the mapper's rank type.
 */
public class HeatPowerRankComparator implements Comparator<HeatPowerRank.ResultBean> {

    /**
     * Only rankType is read from the mapper, and it is read again on every comparison.
     */
    public final HeatPowerRankMapper heatPowerRankMapper;

    public HeatPowerRankComparator(HeatPowerRankMapper heatPowerRankMapper) {
        this.heatPowerRankMapper = heatPowerRankMapper;
    }

    @Override
    public int compare(HeatPowerRank.ResultBean o1, HeatPowerRank.ResultBean o2) {
        // The entry with the larger value compares as greater, which is what lets Collections.max
        // pick the largest.
        if (heatPowerRankMapper.rankType == 0) {
            if (o1.getDailyHeatConsum() > o2.getDailyHeatConsum()) {
                return 1;
            } else if (o1.getDailyHeatConsum() == o2.getDailyHeatConsum()) {
                return 0;
            } else if (o1.getDailyHeatConsum() < o2.getDailyHeatConsum()) {
                return -1;
            }
        }
        if (heatPowerRankMapper.rankType == 1) {
            if (o1.getDailyWaterConsum() > o2.getDailyWaterConsum()) {
                return 1;
            } else if (o1.getDailyWaterConsum() == o2.getDailyWaterConsum()) {
                return 0;
            } else if (o1.getDailyWaterConsum() < o2.getDailyWaterConsum()) {
                return -1;
            }
        }
        if (heatPowerRankMapper.rankType == 2) {
            if (o1.getDailyEleConsum() > o2.getDailyEleConsum()) {
                return 1;
            } else if (o1.getDailyEleConsum() == o2.getDailyEleConsum()) {
                return 0;
            } else if (o1.getDailyEleConsum() < o2.getDailyEleConsum()) {
                return -1;
            }
        }
        // Any rankType other than 0, 1 or 2 makes every pair compare equal, so Collections.max
        // keeps the first entry.
        return 0;
    }
}
