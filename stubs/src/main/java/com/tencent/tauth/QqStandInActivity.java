// Stand-in for the QQ app's login and share screens, which are not rebuilt here: it shows what the app asks
// for, and OK or Cancel answers. A login answers with this machine's openid (made once, then kept); a share
// answers ret 0, or an error when the required title or targetUrl is missing. Back or Cancel cancels.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

/**
 * Shows the login request, or the share request when it carries req_type, with Cancel and OK.
 * Cancel returns RESULT_CANCELED. OK returns RESULT_OK with a JSON response, or with error -6 when
 * a share lacks a title or targetUrl.
 */
public class QqStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent request = getIntent();
        final boolean share = request.hasExtra("req_type");
        TextView text = new TextView(this);
        text.setText(share
                ? "Share to QQ:\n" + request.getStringExtra("title") + "\n" + request.getStringExtra("summary")
                + "\n" + request.getStringExtra("targetUrl")
                : "Sign in to " + request.getStringExtra("appId") + " with QQ (" + request.getStringExtra("scope") + ")?");
        Button cancelButton = new Button(this);
        cancelButton.setText("Cancel");
        Button okButton = new Button(this);
        okButton.setText("OK");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(text);
        root.addView(cancelButton);
        root.addView(okButton);
        setContentView(root);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent answer = new Intent();
                if (!share) {
                    // The openid is stored on first login, so every later login in this app on
                    // this device answers with the same openid.
                    SharedPreferences preferences = getSharedPreferences("qq_stand_in", MODE_PRIVATE);
                    if (!preferences.contains("openid")) {
                        preferences.edit().putString("openid",
                                UUID.randomUUID().toString().replace("-", "").toUpperCase()).apply();
                    }
                    answer.putExtra(Tencent.EXTRA_RESPONSE,
                            "{\"ret\":0,\"openid\":\"" + preferences.getString("openid", "") + "\"}");
                } else if (TextUtils.isEmpty(request.getStringExtra("title"))
                        || TextUtils.isEmpty(request.getStringExtra("targetUrl"))) {
                    answer.putExtra(Tencent.EXTRA_ERROR_CODE, -6)
                            .putExtra(Tencent.EXTRA_ERROR_MESSAGE, "title and targetUrl are required");
                } else {
                    answer.putExtra(Tencent.EXTRA_RESPONSE, "{\"ret\":0}");
                }
                setResult(RESULT_OK, answer);
                finish();
            }
        });
    }
}
