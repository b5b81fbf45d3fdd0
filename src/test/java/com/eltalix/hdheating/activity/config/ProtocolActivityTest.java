/*
 * Starts ProtocolActivity under Robolectric with an int_key extra of 2, then checks the URL its
 * web view last loaded and the text of the view that has the platform title id. The
 * try-with-resources block closes the controller, so the activity is torn down after the
 * assertions.
 */
package com.eltalix.hdheating.activity.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    @Test
    public void intKey2LoadsThePrivacyPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class)
                .putExtra("int_key", 2);
        try (ActivityController<ProtocolActivity> controller =
                Robolectric.buildActivity(ProtocolActivity.class, intent).setup()) {
            ProtocolActivity activity = controller.get();
            // The shadow web view records the requested URL, so this compares only which page was
            // asked for. No content is fetched.
            assertEquals("https://www.heating-service.example/web-h5-app/#/privacyAgreement",
                    shadowOf(activity.webView).getLastLoadedUrl());
            assertEquals("用户隐私协议",
                    ((TextView) activity.findViewById(android.R.id.title)).getText().toString());
        }
    }
}
