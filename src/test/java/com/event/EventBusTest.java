/*
 * Checks that the EventBus singleton delivers each posted object to the @Subscribe method whose
 * parameter type matches, on the main looper's thread whichever thread posts, and stops delivering
 * once the subscriber is unregistered. The subscriber records each event and the thread it ran on,
 * in call order.
 */
package com.event;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import squareup.otto.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    public static class Subscriber {
        final List<Object> events = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Subscribe
        public void onRefresh(RefreshEvent event) {
            events.add(event);
            threads.add(Thread.currentThread());
        }

        @Subscribe
        public void onFlag(Boolean flag) {
            events.add(flag);
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void deliversToSubscribeMethodsOnMainThreadUntilUnregistered() throws Exception {
        Subscriber subscriber = new Subscriber();
        EventBus.get().register(subscriber);
        RefreshEvent event = new RefreshEvent(true);
        Thread poster = new Thread(() -> EventBus.get().post(event));
        poster.start();
        poster.join();
        // The post from the background thread is expected to be queued to the main looper, so it
        // reaches the subscriber only once Robolectric runs that queue here.
        shadowOf(Looper.getMainLooper()).idle();
        // The test itself runs on the main looper's thread, so this post is expected to arrive
        // without idling and after the RefreshEvent, giving the order checked below.
        EventBus.get().post(true);

        assertEquals(2, subscriber.events.size());
        assertSame(event, subscriber.events.get(0));
        assertEquals(Boolean.TRUE, subscriber.events.get(1));
        for (Thread thread : subscriber.threads) {
            assertSame(Looper.getMainLooper().getThread(), thread);
        }

        EventBus.get().unregister(subscriber);
        EventBus.get().post(new RefreshEvent(false));
        // Runs any delivery still queued, so a size of 2 shows the unregistered subscriber got
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, subscriber.events.size());
    }
}
