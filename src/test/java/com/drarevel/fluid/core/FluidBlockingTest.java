package com.drarevel.fluid.core;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The server's blocking dialog: a queue countdown whose button turns into the server's text when
 * it ends, and whose buttons settle the pending request.
 */
@RunWith(RobolectricTestRunner.class)
public class FluidBlockingTest {

    private final List<String> calls = new ArrayList<>();

    private ActivityController<FluidBlockingActivity> start(int sleep, String[] messages) {
        FluidParams params = new FluidParams();
        params.sleep = sleep;
        params.buttonText = "再试一次";
        params.messages = messages;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FluidBlockingActivity.class);
        intent.putExtra("fluid", params);
        BlockingDialogHolder.setCurrent(new PendingBlocker() {
            @Override
            public void dismiss() {
                calls.add("dismiss");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }

            @Override
            public boolean isDone() {
                return !calls.isEmpty();
            }
        });
        return Robolectric.buildActivity(FluidBlockingActivity.class, intent).setup();
    }

    private static void waitFor(Button button) throws InterruptedException {
        for (int i = 0; i < 60 && !button.isEnabled(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theCountdownEndsOnTheServersButtonAndItsClickCancelsTheRequest() throws Exception {
        ActivityController<FluidBlockingActivity> controller = start(1, new String[]{"排队中", "没挤进去"});
        FluidBlockingActivity activity = controller.get();
        Button positive = (Button) activity.findViewById(R.id.positive);
        TextView message = (TextView) activity.findViewById(R.id.message);
        assertFalse(positive.isEnabled());
        waitFor(positive);
        assertTrue(positive.isEnabled());
        assertEquals("再试一次", positive.getText().toString());
        assertEquals("没挤进去", message.getText().toString());

        positive.performClick();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        assertEquals("cancel", calls.get(0));
        controller.destroy();
    }

    @Test
    public void backDismissesTheRequestAndTooFewMessagesUseTheBuiltInText() throws Exception {
        ActivityController<FluidBlockingActivity> controller = start(1, new String[]{"只有一句"});
        FluidBlockingActivity activity = controller.get();
        Button positive = (Button) activity.findViewById(R.id.positive);
        waitFor(positive);
        assertEquals("哎呀，没挤进去", ((TextView) activity.findViewById(R.id.message)).getText().toString());
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("dismiss", calls.get(0));
        controller.destroy();
    }

    @Test
    public void aWaitOfNoSecondsOpensAndEndsOnTheServersButton() throws Exception {
        ActivityController<FluidBlockingActivity> controller = start(0, new String[]{"排队中", "没挤进去"});
        Button positive = (Button) controller.get().findViewById(R.id.positive);
        waitFor(positive);
        assertEquals("再试一次", positive.getText().toString());
        controller.destroy();
    }

    public interface Service {
        rx.Observable<String> load();
    }

    @Test
    public void aProxiedCallsNetworkErrorReachesTheSubscriberAsItIs() {
        final IOException failure = new IOException("network down");
        Service service = (Service) Proxy.newProxyInstance(Service.class.getClassLoader(), new Class[]{Service.class},
                new DealContract(new Service() {
                    @Override
                    public rx.Observable<String> load() {
                        return rx.Observable.error(failure);
                    }
                }, RuntimeEnvironment.getApplication()));
        rx.observers.TestSubscriber<String> subscriber = new rx.observers.TestSubscriber<>();
        service.load().subscribe(subscriber);
        assertSame(failure, subscriber.getOnErrorEvents().get(0));
    }

    @Test
    public void aLongWaitAdvancesInStepsOfAtMostTenSeconds() {
        ActivityController<FluidBlockingActivity> controller = start(25, new String[]{"a", "b", "c"});
        // sleep 25 gives steps {9, 19, 24}, capped by the message count to {9, 24}
        FluidBlockingActivity activity = controller.get();
        assertEquals(0, activity.findSlot(0, new int[]{9, 24}));
        assertEquals(1, activity.findSlot(12, new int[]{9, 24}));
        assertEquals(1, activity.findSlot(30, new int[]{9, 24}));
        controller.destroy();
    }
}
