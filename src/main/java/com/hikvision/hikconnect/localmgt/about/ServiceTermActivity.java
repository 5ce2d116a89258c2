/*
 * Shows a portrait-only screen whose web view loads either the bundled terms page or the bundled
 * privacy-policy page, with a matching title; an intent extra picks which one, and the close
 * button finishes the activity.
 */
package com.hikvision.hikconnect.localmgt.about;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.hikconnect.localmgt.R;
import com.hikvision.hikconnect.sdk.main.RootActivity;
import com.hikvision.hikconnect.sdk.widget.WebViewEx;

public class ServiceTermActivity extends RootActivity implements View.OnClickListener {

	public TextView registerTv;
	public WebViewEx termsWebView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Requested before the content view is set, so the page is laid out in portrait from the
        // start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_term_page);

		Button closeBtn = (Button) findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(this);

		registerTv = (TextView) findViewById(R.id.register_tv);

		termsWebView = (WebViewEx) findViewById(R.id.provisiont_wv);

		// A missing extra counts as true, so a caller that passes nothing gets the terms page;
		// false selects the privacy policy.
		boolean flag = getIntent().getBooleanExtra("com.hikvision.hikconnect.EXTRA_FLAG", true);

		termsWebView.getSettings().setJavaScriptEnabled(true);

		registerTv.setText(flag ? R.string.hc_public_servic_item_text : R.string.about_page_privacy_statement);
		String url = flag ? "file:///android_asset/ProControl+terms.htm" : "file:///android_asset/ProControl+privacy_policy.htm";
		termsWebView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.close_btn) {
			finish();
		}
	}

}
