/*
 * Lets the user pick one heat unit from the stations of their project. Each search request loads
 * all stations for the user's project number, and the list is then filtered on the device by
 * checking whether a unit's name contains the typed key. Stations are shown as expandable rows
 * whose sub items are the matching units. Tapping a unit, or the all button, posts a unit model on
 * the LiveEventBus channel "unitModel" and closes the screen. A search runs on start, when the
 * text box loses focus, and when the clear button is tapped.
 */
package com.eltalix.hdheating.activity.heatingDetail;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airsaid.statelayout.StateLayout;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import app.http.HeatingApi;
import app.heating.common.ui.state.EmptyState;
import app.heating.common.ui.state.NoMatchState;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.response.CernoHttpCommonResponse;

@LayoutId(R.layout.activity_heat_station_search)
public class HeatStationSearchActivity extends BaseActivity {


    @BindView(R.id.allBtn)
    public Button allBtn;
    @BindView(R.id.searchEdit)
    public EditText searchEdit;

    @BindView(R.id.deleteBtn)
    public ImageView deleteBtn;

    @BindView(R.id.recyclerView)
    public FeedRootRecyclerView recyclerView;

    @BindView(R.id.stateLayout)
    public StateLayout stateLayout;

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    /**
     * Created in initData and used by initView and initListener, so both depend on initData having
     * run first.
     */
    public HeatStationAdapter adapter;

    /**
     * Holds the whole response after an empty-key search; after a keyed search it is cleared and
     * refilled with only the matching stations.
     */
    public List<HeatStationModel> searchResult = new ArrayList<>();


    @Override
    public void initData() {
        super.initData();

        adapter = new HeatStationAdapter(new ArrayList());
        // An empty key loads every station with all of its units.
        searchStations("");

    }

    @Override
    public void initListener() {
        super.initListener();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeatStationSearchActivity.this.finish();
            }
        });

        allBtn.setOnClickListener(v -> {
            // The all choice is a synthetic unit whose code and model code are both "0", sent on
            // the same channel as a real unit pick.
            LiveEventBus.get("unitModel").post(new HeatStationModel.HeatUnitModel("0", "全部", "0"));
            finish();

        });

        deleteBtn.setOnClickListener(v -> {
            searchEdit.setText("");

            // The text is already empty at this point, so this reloads the full, unfiltered list.
            searchStations(searchEdit.getText().toString().trim());
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // INVISIBLE rather than GONE keeps the clear button's space in the layout while it
                // is hidden.
                deleteBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);

            }
        });


        // Done or search hides the keyboard and drops focus, and dropping focus runs the search
        // through the focus listener below. Returning true marks every editor action as handled,
        // including the ones ignored here.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(getCurrentFocus().getWindowToken());
                searchEdit.clearFocus();
            }
            return true;
        });

        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {

                searchStations(searchEdit.getText().toString().trim());

            }
        });


        adapter.setOnItemClickListener((adapter, view, position) -> {

            // The position indexes the flat adapter data, which includes the unit rows of expanded
            // stations, so the item may be at either level.
            MultiItemEntity item = (MultiItemEntity) adapter.getData().get(position);
            if (item instanceof HeatStationModel) {

                HeatStationModel stationModel = (HeatStationModel) item;

                // A station with no units does nothing on tap, so it can neither expand nor
                // collapse.
                if (stationModel.getAppHeatUnitVOList() == null || stationModel.getAppHeatUnitVOList().size() <= 0)
                    return;

                if (stationModel.isExpanded()) {
                    adapter.collapse(position, true, true);
                } else {
                    adapter.expand(position, true, true);
                }
            } else if (item instanceof HeatStationModel.HeatUnitModel) {
                HeatStationModel.HeatUnitModel unitModel = (HeatStationModel.HeatUnitModel) item;
                // The posted unit carries its station name, which the station's unit-list getter
                // stamped on it while the list was being built.
                LiveEventBus.get("unitModel").post(unitModel);
                finish();
            }

        });

    }

    @Override
    public void initView() {
        super.initView();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Chooses what the state layout shows from the adapter's current data, so it must run after
     * the list is rebuilt. It shows the content when any row exists, the empty state for an empty
     * key, and otherwise the no-match state with a message built around the key.
     */
    public final void updateResultState(String content) {

        if (adapter.getData().size() <= 0) {

            if (TextUtils.isEmpty(content)) {

                stateLayout.showState(EmptyState.class);

            } else {
                // The fixed text before the keyword is 7 characters long and the text after it 6,
                // so the spans below split the message into [0,7), [7, length − 6) and [length −
                // 6, length). For key "A1" the message is 15 characters long and the keyword span
                // is [7,9). All three parts use 14 dip.
                String data = "找不到任何与“" + content + "”匹配的内容";
                // the fixed text before and after the keyword is dimmed, the keyword itself is white
                SpannableString spannableString = new SpannableString(data);
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#73FFFFFF")), 0, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 7, data.length() - 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 7, data.length() - 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), data.length() - 6, data.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#73FFFFFF")), data.length() - 6, data.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                stateLayout.showState(NoMatchState.class);
                TextView describeTxt = (TextView) stateLayout.getStateView(NoMatchState.class).findViewById(R.id.tv_describe);
                describeTxt.setText(spannableString);

            }

        } else {
            stateLayout.showContent();

        }

    }


    /**
     * Sends one request per call. When the response is OK with a non-null result, it replaces the
     * adapter's data and updates the state layout; on a failed response or a null result, the
     * current list and state stay as they were.
     */
    public final void searchStations(String key) {


        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("projectNo", App.getInstance().getUserInfo().getProjectNo());
        // The keyword sent is always empty, so every station for the project comes back and key is
        // applied only in the filtering below.
        request.put("keywords", "");

        RxUtils.subscribe(HeatingApi.getInstance().getHeatStations(request.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<List<HeatStationModel>>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<List<HeatStationModel>> response) {
                super.onNext(response);

                if (response.isResponseOK()) {


                    if (response.getResult() != null) {

                        if (TextUtils.isEmpty(key)) {
                            searchResult = response.getResult();//保存全部的数据

                            adapter.getData().clear();
                            adapter.getData().addAll(response.getResult());

                            // Each station gets all of its units as sub items, which is what
                            // expanding it will show; reading the unit list here also stamps the
                            // station's name onto every unit.
                            for (int i = 0; i < adapter.getData().size(); i++) {

                                MultiItemEntity item = adapter.getItem(i);

                                if (item instanceof HeatStationModel) {
                                    HeatStationModel stationModel = (HeatStationModel) item;

                                    // A station with a null unit list gets no sub items.
                                    if (stationModel.getAppHeatUnitVOList() == null) continue;
                                    for (HeatStationModel.HeatUnitModel unitModel : stationModel.getAppHeatUnitVOList()) {

                                        stationModel.addSubItem(unitModel);

                                    }


                                }
                            }

                        } else {

                            // 搜索用（只存有关键字的站）
                            searchResult.clear();
                            // A station is kept when at least one unit name contains key. The
                            // match is case-sensitive, and the break stops at the first hit so the
                            // station is added only once.
                            for (HeatStationModel stationModel : response.getResult()) {

                                if (stationModel.getAppHeatUnitVOList() == null) continue;
                                for (HeatStationModel.HeatUnitModel unitModel : stationModel.getAppHeatUnitVOList()) {
                                    if (unitModel.getHeatUnitName().contains(key)) {
                                        // 有站包含key
                                        searchResult.add(stationModel);
                                        break;
                                    }
                                }
                            }

                            adapter.getData().clear();
                            adapter.getData().addAll(searchResult);

                            for (int i = 0; i < adapter.getData().size(); i++) {

                                MultiItemEntity item = adapter.getItem(i);

                                if (item instanceof HeatStationModel) {
                                    HeatStationModel stationModel = (HeatStationModel) item;

                                    if (stationModel.getAppHeatUnitVOList() == null) continue;
                                    // Only matching units become sub items. For key "2" and units
                                    // "1号" and "2号", the station shows one child and a count of
                                    // one unit.
                                    for (HeatStationModel.HeatUnitModel unitModel : stationModel.getAppHeatUnitVOList()) {

                                        if (unitModel.getHeatUnitName().contains(key)) {
                                            stationModel.addSubItem(unitModel);
                                        }

                                    }


                                }
                            }


                        }


                        // The data list was changed in place rather than through the adapter's own
                        // setters, so a full refresh is needed for the rows to redraw.
                        adapter.notifyDataSetChanged();

                        updateResultState(key);
                    }


                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

}
