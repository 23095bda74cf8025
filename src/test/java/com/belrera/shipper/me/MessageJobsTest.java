package com.belrera.shipper.me;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.R;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.TTSManager;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.me.ui.MessageFragment;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import backend.TaskApi;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages with the unread badge and voice replay, and the spoken messages the app polls for.
 */
public class MessageJobsTest extends MeTest {

    /** Starts the app as it starts once the privacy policy is agreed to: with speech set up. */
    private static void startApp() {
        // Speech is set up only here, so tests that check speech call this after signIn.
        MyApplication.get().initDefaultPlatform();
    }

    @Test
    public void unreadMessageShowsTheBadgeIsReadWhenOpenedAndIsReplayed() {
        int userId = server.accounts.addUser(MOBILE).get("id").getAsInt();
        // The last argument is 0 here and a task id in the next test, where the message opens that
        // task.
        JsonObject note = server.notifications.notify(userId, "新运单", "您有一条新的竞价运单", 0);
        signIn(MOBILE);
        startApp();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the publish page shows the count Home fetched once it is shown again
        waitUntil(() -> AccountManager.getInstance().getMessageCount() == 1);
        // Leaving for another tab and coming back to publish makes the page show the fetched
        // count.
        click(home.findViewById(R.id.home_tab_manager));
        click(home.findViewById(R.id.home_tab_relase));
        // A second of main looper time lets the posted badge update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView badge = home.findViewById(R.id.red_budge);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        click(home.findViewById(R.id.message_icon_view));
        MessageFragment messages = nextPage(MessageFragment.class);
        waitForText(messages.getView(), "您有一条新的竞价运单", true);
        // Opening the list marks the message read on the platform.
        waitUntil(() -> "1".equals(note.get("read").getAsString()));

        View row = (View) find(messages.getView(), "您有一条新的竞价运单").getParent();
        // The head image replays the message by voice, so the last spoken text must be this one.
        click(row.findViewById(R.id.head_image));
        List<String> spoken = SpeechSynthesizer.getSpokenTexts();
        assertEquals("您有一条新的竞价运单", spoken.get(spoken.size() - 1));
    }

    @Test
    public void messageOfAWaybillNowInTransitOpensItsDetails() {
        int userId = server.accounts.addUser(MOBILE).get("id").getAsInt();
        JsonObject task = server.tasks.add(MOBILE, TaskApi.TYPE_FIXED_PRICE, 6);
        server.notifications.notify(userId, "运单", "承运方已签署合同", task.get("id").getAsInt());
        signIn(MOBILE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.message_icon_view));
        MessageFragment messages = nextPage(MessageFragment.class);
        waitForText(messages.getView(), "承运方已签署合同", true);

        click(find(messages.getView(), "承运方已签署合同"));
        TaskDetailsFragment page = nextPage(TaskDetailsFragment.class);
        waitUntil(() -> "等待调度".equals(text(page.getView(), R.id.task_state_text)));
    }

    @Test
    public void announcedMessagesAreSpokenByThePoll() {
        int userId = server.accounts.addUser(MOBILE).get("id").getAsInt();
        server.notifications.announce(userId, "运输异常", "运单SH001上报了运输异常");
        signIn(MOBILE);
        // a new start of the app: the speech manager an earlier test's app made is not this one's
        ReflectionHelpers.setStaticField(TTSManager.class, "mSingleInstance", null);
        startApp();
        waitUntil(() -> SpeechSynthesizer.getSpokenTexts().contains("运单SH001上报了运输异常"));
        // Spoken announcements must be gone from the platform's queue once the poll has fetched
        // them.
        assertTrue(server.notifications.announcements.isEmpty());
    }
}
