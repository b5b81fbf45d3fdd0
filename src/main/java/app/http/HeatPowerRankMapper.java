/*
 * Turns a paged rank response into an AppList that holds the rows and the server's total count. It
 * also sets the banner to the largest daily figure of the kind chosen by rankType: 0 heat, 1
 * water, 2 electricity. The maximum is found with HeatPowerRankComparator, which reads rankType
 * back from this mapper.
 */
package app.http;

import com.eltalix.hdheating.model.AppList;
import com.eltalix.hdheating.model.heat.rank.HeatPowerRank;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

import net.gtr.framework.rx.response.CernoHttpCommonResponse;

/**
 * Builds the ranking page and sets the banner to the largest daily consumption of the chosen type.
 */
public class HeatPowerRankMapper implements Function<CernoHttpCommonResponse<HeatPowerRank>, AppList<HeatPowerRank.ResultBean>> {

    // 0: heat, 1: water, 2: electricity
    public final int rankType;

    public HeatPowerRankMapper(HeatingApi heatingApi, int rankType) {
        this.rankType = rankType;
    }


    @Override
    public AppList<HeatPowerRank.ResultBean> apply(CernoHttpCommonResponse<HeatPowerRank> response) throws Exception {
        AppList<HeatPowerRank.ResultBean> modelAppList = new AppList<>();
        List<HeatPowerRank.ResultBean> rankList = response.getResult().getResult();
        modelAppList.setList(rankList);
        modelAppList.setTotalRow(response.getResult().getTotalElements());
        double banner = 0;
        HeatPowerRank.ResultBean rankBean = null;
        // An empty page leaves rankBean null and the banner at 0, while a null rows list would
        // throw on size(). Example: rankType 1 with water values 3.5, 7.0 and 2.0 picks the 7.0
        // row, so the banner is 7.0.
        if (rankList.size() > 0) {
            rankBean = Collections.max(rankList, new HeatPowerRankComparator(this));
        }
        if (rankBean != null) {
            if (rankType == 0) {
                banner = rankBean.getDailyHeatConsum();
            } else if (rankType == 1) {
                banner = rankBean.getDailyWaterConsum();
            } else if (rankType == 2) {
                banner = rankBean.getDailyEleConsum();
            }
        }
        modelAppList.setBanner(banner);
        return modelAppList;
    }
}
