/*
 * Shows the about screen with the app's version name and opens ProtocolActivity from two links.
 * The title bar and status bar use the same gray color. Tapping the user-service text passes an
 * "int_key" extra of 1, and tapping the privacy text passes 2. The three view fields are filled by
 * AboutMeActivity_ViewBinding.
 */
package com.eltalix.hdheating.activity.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;

import common.ui.statusbar.StatusBarHelper;

import lib.android.base.annotation.LayoutId;
import lib.android.base.util.VersionUtils;

import net.gtr.framework.rx.view.TitleManager;

/**
 * 说明:关于我们
 */

@LayoutId(R.layout.activity_about_me)
public class AboutMeActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_user_service)
    public TextView userServiceText;
    @BindView(R.id.tv_privacy)
    public TextView privacyText;
    @BindView(R.id.versionTxt)
    public TextView versionTxt;


    @Override
    public void initListeners() {
        // The base setup runs first, then both links are routed to this activity's onClick.
        super.initListeners();
        userServiceText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The text comes from VersionUtils, not from the layout.
        versionTxt.setText(VersionUtils.getVersionName());
    }

    @Override
    public TitleManager.Builder onSetTitle(TitleManager.Builder builder) {
        builder.setBackgroundColor(R.color.gray_ff484e5a);
        builder.setTitle(getResources().getString(R.string.about_me));
        return builder;
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // Gives the status bar the same gray as the title background set in onSetTitle, so the two
        // read as one band.
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.gray_ff484e5a),0);
    }

    @Override
    public void onClick(View v) {
        // Only the two link ids are handled, so a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.tv_user_service:
                Intent intent = new Intent(AboutMeActivity.this, ProtocolActivity.class);
                Bundle bundle = new Bundle();
                // Value 1 is the same one LoginActivity sends for its service-terms links.
                bundle.putInt("int_key", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_privacy:
                Intent intent2 = new Intent(AboutMeActivity.this, ProtocolActivity.class);
                Bundle bundle2 = new Bundle();
                // Value 2 is the same one LoginActivity sends for its law/privacy link.
                bundle2.putInt("int_key", 2);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
        }
    }
}
