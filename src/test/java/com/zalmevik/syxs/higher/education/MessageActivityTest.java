/*
 * Signs in, then posts feedback through APIManager so that the server adds a message about it, and
 * opens MessageActivity to read its ListView adapter. dot builds a row's view through the adapter
 * to read its unread dot. post blocks until the request answers, on success or error alike. The
 * test marks one message read by tapping it, sets it back to unread on the server, then deletes
 * the feedback message and waits for the list to shrink by one.
 */
package com.zalmevik.syxs.higher.education;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.fc.api.ApiCallback;
import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;
import com.zalmevik.syxs.higher.education.activity.MessageActivity;
import com.zalmevik.syxs.higher.education.http.httputil.APIManager;
import com.zalmevik.syxs.higher.education.http.post.MsgContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;

/** The message list: unread dots, marking read and deleting on the server. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private ListView list;

    /** The row of the message with this title: its dot's visibility, or -1 when it is not listed. */
    private int dot(String title) {
        // While the adapter is still null the loop does not run, and the method returns -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (title.equals(((MsgContent) list.getAdapter().getItem(i)).getTitle())) {
                // The row is built fresh with no view to reuse, so its dot reflects the item's
                // current read state.
                return list.getAdapter().getView(i, null, list).findViewById(R.id.iv_isRead).getVisibility();
            }
        }
        return -1;
    }

    private static void post(JSONObject body, boolean feedback) throws Exception {
        // Both callbacks set the flag, so the wait ends on either outcome; the response itself is
        // not checked.
        AtomicBoolean done = new AtomicBoolean();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void success(CommonResponse<?> response) {
                done.set(true);
            }

            @Override
            public void error(ErrorResponse response) {
                done.set(true);
            }
        };
        if (feedback) {
            APIManager.INSTANCE.putFeedbackInfoPost(body, callback);
        } else {
            APIManager.INSTANCE.setMessageStatusPost(body, callback);
        }
        TestSupport.await(done::get);
    }

    @Test
    public void unreadMessagesAreMarkedAndCanBeReadOrDeleted() throws Exception {
        TestSupport.freshApp();
        TestSupport.signIn("13800000001", "Teach123");
        JSONObject report = new JSONObject();
        report.put("title", "消息测试");
        report.put("description", "这条反馈带来一条消息");
        post(report, true);

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        list = activity.findViewById(R.id.lv_choose_msg);
        // The message about the feedback arrives asynchronously, so the test polls until it is
        // listed as unread.
        TestSupport.await(() -> dot("反馈已收到") == View.VISIBLE);
        assertEquals(View.VISIBLE, dot("期中教研安排"));
        assertEquals(View.INVISIBLE, dot("课件审核通过"));

        // a tap on the unread message marks it read
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("期中教研安排".equals(((MsgContent) list.getAdapter().getItem(i)).getTitle())) {
                // The click passes no row view, and it passes the position as both position and
                // id.
                list.performItemClick(null, i, i);
            }
        }
        TestSupport.await(() -> dot("期中教研安排") == View.INVISIBLE);
        JSONObject unread = new JSONObject();
        unread.put("id", "1");
        unread.put("state", 0);
        post(unread, false);   // unread again, as seeded

        // The count is taken before deleting, so that the wait can expect exactly one fewer.
        int count = list.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            MsgContent message = (MsgContent) list.getAdapter().getItem(i);
            if (message.getContent().contains("消息测试")) {
                activity.deleteMsg(message.getId());
                // Stops at the first matching message, so only one is deleted.
                break;
            }
        }
        TestSupport.await(() -> list.getAdapter().getCount() == count - 1);
    }
}
