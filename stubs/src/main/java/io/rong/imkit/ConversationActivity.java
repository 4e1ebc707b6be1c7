/*
 * Stand-in for RongCloud IM kit's conversation screen, which this project does not have: the app's links
 * rong://<package>/conversation/<target> (PushAcitity builds them) open it. It shows the conversation that the
 * link names and the messages that the IM client stand-in has received from it; Back returns.
 */
package io.rong.imkit;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class ConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        List<String> path = link.getPathSegments();
        String target = path.size() > 1 ? path.get(1) : "";
        String id = link.getQueryParameter("id");

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(id == null ? target : target + " " + id);
        list.addView(title);
        List<Message> messages = RongIMClient.getInstance().getMessages(target);
        for (Message message : messages) {
            TextView row = new TextView(this);
            row.setText(message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent()
                    : message.getContent() instanceof ImageMessage ? "[图片] " + ((ImageMessage) message.getContent()).getRemoteUri() : "");
            list.addView(row);
        }
        if (messages.isEmpty()) {
            TextView none = new TextView(this);
            none.setText("暂无消息");
            list.addView(none);
        }
        ScrollView root = new ScrollView(this);
        root.addView(list);
        setContentView(root);
    }
}
