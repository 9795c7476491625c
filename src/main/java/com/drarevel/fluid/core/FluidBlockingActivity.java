/*
 * Shows a countdown screen for a blocked request. It reads FluidParams from the launching intent
 * and steps through the message texts while a disabled positive button counts down each second. At
 * the end it enables the button with the server's text and shows the last message. Either button
 * finishes the screen and, 100 ms later, cancels or dismisses the registered PendingBlocker, and
 * back press dismisses it. Every Rx subscription goes into one list that is torn down in
 * onDestroy.
 */
package com.drarevel.fluid.core;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

/**
 * 接口拦截触发的弹窗
 */
public class FluidBlockingActivity extends AppCompatActivity {

    Button positiveButton;

    Button negativeButton;

    TextView messageView;

    FluidParams params;

    rx.internal.util.SubscriptionList subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fluid_blocking_dialog);
        positiveButton = (Button) findViewById(R.id.positive);
        negativeButton = (Button) findViewById(R.id.negative);
        messageView = (TextView) findViewById(R.id.message);

        // Requires the fluid extra, because params is dereferenced immediately below.
        params = (FluidParams) getIntent().getSerializableExtra("fluid");
        subscriptions = new rx.internal.util.SubscriptionList();

        //本地兜底文案：
        int stepSecond = Math.max(1, Math.min(params.sleep, 10));
        // stepSecond, computed above, is sleep clamped to 1..10 seconds. Server messages are used
        // only when at least two are supplied.
        final String[] messages = params.messages != null && params.messages.length >= 2 ?
                params.messages : new String[]{"当前买票人数过多，请耐心等候", "哎呀，没挤进去"};
        final int maxIndex = messages.length - 1;
        // The step count is ceil(sleep / stepSecond), capped at messages.length - 1 and at least
        // 1; for example, sleep 25 gives stepSecond 10, ceil 3, capped to 2 with three messages.
        final int[] steps = new int[Math.max(1, Math.min((params.sleep + stepSecond - 1) / stepSecond, messages.length - 1))];
        for (int i = 0; i < steps.length; i++) {
            // Each entry is the last tick of its slot, and the final slot ends at sleep - 1, so
            // the example gives {9, 24}.
            steps[i] = (i == steps.length - 1 ? params.sleep : (i + 1) * stepSecond) - 1;
        }
        // interval emits tick 0 at once, then one tick per second.
        subscriptions.add(
                rx.Observable.interval(0l, 1000L, TimeUnit.MILLISECONDS)
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                // The button stays disabled until the countdown completes.
                                positiveButton.setEnabled(false);
                            }
                        })
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .onBackpressureDrop()
                        .doOnNext(new rx.functions.Action1() {
                            @Override
                            public void call(Object aLong) {
                                int index = findSlot(((Long) aLong).intValue(), steps);
                                // Messages advance every stepSecond ticks until the last one,
                                // which is held back for completion; with stepSecond 10 and three
                                // messages, ticks 0-9 show the first, ticks 10-19 the second, and
                                // from tick 20 on the text is left unchanged.
                                if ((Long) aLong < maxIndex * stepSecond) {
                                    messageView.setText(messages[((Long) aLong).intValue() / stepSecond]);
                                }
                                StringBuilder stringBuilder = new StringBuilder().append("正在排队");
                                // Gives the seconds left in the current slot; for example, tick 3
                                // in slot {9} shows 正在排队(7), and tick 10 moves to slot 24 and
                                // shows (15).
                                int sleep = steps[index] + 1 - ((Long) aLong).intValue();
                                // At tick sleep, findSlot returns the last slot and the count is
                                // 0, so only the label is shown.
                                if (sleep > 0) {
                                    stringBuilder.append('(').append(sleep).append(')');
                                }
                                positiveButton.setText(stringBuilder.toString());
                            }
                        })
                        .takeUntil(new rx.functions.Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long aLong) {
                                // Completes after tick sleep has been handled by doOnNext, which
                                // means sleep + 1 ticks in all.
                                return aLong == params.sleep;
                            }
                        })
                        .subscribe(rx.functions.Actions.empty(), new rx.functions.Action1() {
                            @Override
                            public void call(Object throwable) {
                                ((Throwable) throwable).printStackTrace();
                            }
                        }, new rx.functions.Action0() {
                            // Runs on completion, turning the button into the actionable state
                            // with the server's text.
                            @Override
                            public void call() {
                                positiveButton.setEnabled(true);
                                positiveButton.setText(params.buttonText);
                                messageView.setText(messages[messages.length - 1]);
                            }
                        })
        );

        // throttleFirst ignores further taps within 400 ms of the first one.
        subscriptions.add(
                com.jakewharton.rxbinding.view.RxView.clicks(positiveButton)
                        .throttleFirst(400l, TimeUnit.MILLISECONDS)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<Object>() {
                            @Override
                            public void call(Object aVoid) {
                                finish();
                                // The handler is created on the main thread because of observeOn,
                                // and it notifies the blocker 100 ms after finish() is requested.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (BlockingDialogHolder.hasActive()) {
                                            // The positive button cancels the blocker, while the
                                            // negative button and back press dismiss it.
                                            BlockingDialogHolder.getCurrent().cancel();
                                        }
                                    }
                                }, 100);
                            }
                        }, rx.functions.Actions.empty())
        );

        subscriptions.add(
                com.jakewharton.rxbinding.view.RxView.clicks(negativeButton)
                        .throttleFirst(400l, TimeUnit.MILLISECONDS)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<Object>() {
                            @Override
                            public void call(Object aVoid) {
                                finish();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (BlockingDialogHolder.hasActive()) {
                                            BlockingDialogHolder.getCurrent().dismiss();
                                        }
                                    }
                                }, 100);
                            }
                        }, rx.functions.Actions.empty())
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BlockingDialogHolder.hasActive()) {
                    BlockingDialogHolder.getCurrent().dismiss();
                }
            }
        }, 100);
    }

    /**
     * Returns the first slot whose last tick is at or past val, or the last slot once val passes
     * every end; with {9, 24}, val 12 gives 1 and val 25 gives 1.
     */
    int findSlot(int val, int[] steps) {
        for (int i = 0; i < steps.length; i++) {
            if (val <= steps[i]) {
                return i;
            }
        }
        return steps.length - 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and click streams so they no longer touch this activity's views
        // after it is destroyed.
        subscriptions.unsubscribe();
    }
}
