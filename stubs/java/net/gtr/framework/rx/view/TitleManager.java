// Stand-in for net.gtr.framework.rx.view.TitleManager (the maker's title bar, shown inside the activity content).
package net.gtr.framework.rx.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own title bar: a back button that finishes the activity ({@code android.R.id.home}),
 * the title text ({@code android.R.id.title}) and the right items. An activity's title hooks
 * fill a {@link Builder}; the base activity shows {@link Builder#build()} above its layout when a
 * hook has set anything.
 */
public class TitleManager {

    /**
     * A view shown at the right end of the bar, under the given id.
     */
    public static class RightItem {
        public final int id;
        public final TextView view;

        public RightItem(int id, TextView view) {
            this.id = id;
            this.view = view;
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<View> rightViews = new ArrayList<>();
        private String title = "";
        private int backgroundColorRes;
        private boolean configured;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            configured = true;
            return this;
        }

        /**
         * @param colorRes a colour resource id
         */
        public Builder setBackgroundColor(int colorRes) {
            this.backgroundColorRes = colorRes;
            configured = true;
            return this;
        }

        public Builder addRightItem(RightItem item) {
            item.view.setId(item.id);
            rightViews.add(item.view);
            configured = true;
            return this;
        }

        public Builder addItem(RightItem item) {
            return addRightItem(item);
        }

        public Builder setRightImage(int drawableRes, View.OnClickListener listener) {
            ImageView image = new ImageView(activity);
            image.setId(android.R.id.icon);
            image.setImageResource(drawableRes);
            image.setOnClickListener(listener);
            rightViews.add(image);
            configured = true;
            return this;
        }

        /**
         * Whether any hook has set a title, colour or item.
         */
        public boolean isConfigured() {
            return configured;
        }

        public View build() {
            LinearLayout bar = new LinearLayout(activity);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            int height = dp(48);
            bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            bar.setBackgroundColor(backgroundColorRes != 0
                    ? activity.getResources().getColor(backgroundColorRes, activity.getTheme())
                    : Color.parseColor("#FF2C3038"));

            TextView back = new TextView(activity);
            back.setId(android.R.id.home);
            back.setText("‹");
            back.setTextColor(Color.WHITE);
            back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            back.setGravity(Gravity.CENTER);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            bar.addView(back, new LinearLayout.LayoutParams(height, height));

            TextView titleText = new TextView(activity);
            titleText.setId(android.R.id.title);
            titleText.setText(title);
            titleText.setTextColor(Color.WHITE);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleText.setGravity(Gravity.CENTER);
            titleText.setSingleLine(true);
            bar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

            for (View view : rightViews) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = dp(12);
                bar.addView(view, params);
            }
            if (rightViews.isEmpty()) {
                bar.addView(new View(activity), new LinearLayout.LayoutParams(height, height));
            }
            return bar;
        }

        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    activity.getResources().getDisplayMetrics());
        }
    }
}
