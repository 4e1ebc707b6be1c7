// Stand-in for the Weibo app's share screen, which is not rebuilt here: it shows the message, and OK or Cancel
// answers. The answer goes back by starting the sharing activity again (single top, so it reaches its
// onNewIntent) with the result: success, cancel (Cancel or Back), or failure when the message holds nothing.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WbShareStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String text = getIntent().getStringExtra("text");
        final byte[] image = getIntent().getByteArrayExtra("image");
        TextView textView = new TextView(this);
        textView.setText("Share to Weibo:\n" + (text == null ? "" : text)
                + (image == null ? "" : "\n(with an image of " + image.length + " bytes)"));
        Button cancelButton = new Button(this);
        cancelButton.setText("Cancel");
        Button okButton = new Button(this);
        okButton.setText("OK");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(textView);
        root.addView(cancelButton);
        root.addView(okButton);
        setContentView(root);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(WbShareHandler.RESULT_CANCEL);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(TextUtils.isEmpty(text) && image == null
                        ? WbShareHandler.RESULT_FAIL : WbShareHandler.RESULT_SUCCESS);
            }
        });
    }

    @Override
    public void onBackPressed() {
        answer(WbShareHandler.RESULT_CANCEL);
    }

    private void answer(int result) {
        ComponentName caller = getIntent().getParcelableExtra("caller");
        startActivity(new Intent().setComponent(caller)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(WbShareHandler.EXTRA_RESULT, result));
        finish();
    }
}
