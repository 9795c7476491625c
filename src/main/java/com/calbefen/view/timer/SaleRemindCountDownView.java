/*
 * Shows a countdown of days, hours, minutes and seconds in cells inflated into this LinearLayout,
 * with colors read from XML attributes. setLeftTime stores a millisecond duration in mCurrentTime
 * and fills the cells from it. start then builds a Timer whose TimerTask fires once a second and
 * sends a message to a Handler; the Handler decrements the cell texts with borrowing and reports
 * onTick or onFinish to the listener. stop cancels and clears the timer, task and handler, so a
 * later start builds new ones. The display is driven by the cell texts, not by mCurrentTime, so
 * the cells need numeric text before start. Nearly every method opens with a guard that, when the
 * redirect reports support, hands the call to PatchProxy.accessDispatch and skips the rest of the
 * body.
 */
package com.calbefen.view.timer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.util.DateUtils;
import com.calbefen.util.DisplayUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 新的倒计时控件
 */

public class SaleRemindCountDownView extends LinearLayout {
    /**
     * Redirect object passed to the PatchProxy guard at the top of most methods in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = SaleRemindCountDownView.class.getSimpleName();

    /**
     * Number cells for days, hours, minutes and seconds; each tick rewrites their text, and
     * isCarry4Unit parses it back as an integer.
     */
    public TextView tvDay;
    public TextView tvHour;
    public TextView tvMinute;
    public TextView tvSecond;
    /**
     * Text next to the cells, colored with textColor instead of the cell colors; day is hidden or
     * shown together with tvDay.
     */
    public TextView day;
    public TextView hour;
    public TextView minute;

    /**
     * Remaining time in milliseconds, set by setLeftTime and lowered by 1000 on each tick to
     * choose between onTick and onFinish.
     */
    private long mCurrentTime;
    private TimerTask timerTask;
    private Timer timer;
    private Handler handler;


    private static final long ONE_HOUR_S = 3600L;                           //1小时的S
    private static final long ONE_MINUTE_S = 60L;                           //1分钟的S

    // view属性
    private int viewBg;
    private int cellBg;
    private int cellTextColor;
    private int textColor;
    private int textSize = 14;
    private int cellTextSize = 12;

    public SaleRemindCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When a redirect reports support, the dispatched call replaces attribute reading and
        // inflation entirely.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "184f0b8558f19f783ce67a810ea3c79d", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "184f0b8558f19f783ce67a810ea3c79d", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Attributes are read before the view is built because initProperty, reached through
        // initView, applies the colors stored here.
        initAttrs(attrs, defStyleAttr);
        initView(context);
    }

    public SaleRemindCountDownView(Context context, AttributeSet attrs) {
        // Delegates with a default style of 0, so the full setup has already run by the time this
        // constructor's own guard is checked.
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "ea68d2b6c0bad9f079b0682ea80957bd", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "ea68d2b6c0bad9f079b0682ea80957bd", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * 获取属性
     *
     * @param attrs
     * @param defStyleAttr
     */
    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "3d3bc2f847004b4f0a1fd0b84ff480cb", 4611686018427387904L, new Class[]{AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "3d3bc2f847004b4f0a1fd0b84ff480cb", new Class[]{AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Each attribute missing from XML falls back to the default given in its get call; the
        // TypedArray is recycled once all six values are read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SaleRemindCountDownView, defStyleAttr, 0);
        viewBg = typedArray.getColor(R.styleable.SaleRemindCountDownView_viewBg, Color.parseColor("#ff5200"));
        cellBg = typedArray.getColor(R.styleable.SaleRemindCountDownView_cellBg, Color.parseColor("#ff9b7a"));
        cellTextColor = typedArray.getColor(R.styleable.SaleRemindCountDownView_cellTextColor, Color.parseColor("#ffffff"));
        textColor = typedArray.getColor(R.styleable.SaleRemindCountDownView_TextColor, Color.parseColor("#ffffff"));
        // Dimensions come back as floats and are truncated to whole pixels by the int cast.
        textSize = (int) typedArray.getDimension(R.styleable.SaleRemindCountDownView_TextSize, DisplayUtil.toPixels(getResources(), 14.0F));
        cellTextSize = (int) typedArray.getDimension(R.styleable.SaleRemindCountDownView_cellTextSize, DisplayUtil.toPixels(getResources(), 12.0F));
        typedArray.recycle();
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5568d62011bbb212413bbb332e4052eb", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5568d62011bbb212413bbb332e4052eb", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated layout directly to this LinearLayout, so the
        // lookups below find children of this view.
        View view = inflater.inflate(R.layout.layout_sale_remind_countdown, this);
        tvDay = (TextView) view.findViewById(R.id.tv_day);
        tvHour = (TextView) view.findViewById(R.id.tv_hour);
        tvMinute = (TextView) view.findViewById(R.id.tv_minute);
        tvSecond = (TextView) view.findViewById(R.id.tv_second);
        day = (TextView) view.findViewById(R.id.day);
        hour = (TextView) view.findViewById(R.id.hour);
        minute = (TextView) view.findViewById(R.id.minute);

        initProperty();
    }

    private void initProperty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52798b08f4904c3caafad2509c0c4937", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52798b08f4904c3caafad2509c0c4937", new Class[0], Void.TYPE);
            return;
        }
        // Only the four number cells get cellBg and cellTextColor; the three labels only get
        // textColor.
        tvDay.setBackgroundColor(cellBg);
        tvHour.setBackgroundColor(cellBg);
        tvMinute.setBackgroundColor(cellBg);
        tvSecond.setBackgroundColor(cellBg);

        tvDay.setTextColor(cellTextColor);
        tvHour.setTextColor(cellTextColor);
        tvMinute.setTextColor(cellTextColor);
        tvSecond.setTextColor(cellTextColor);

        day.setTextColor(textColor);
        hour.setTextColor(textColor);
        minute.setTextColor(textColor);
    }


    private static final int ONE_MILLI_SECOND = 1000;    //1秒的mS
    private static final int ONE_MINUTE = 60;    //1分钟
    private static final int ONE_DAY_H = 24;    //1天的小时数
    /**
     * 24 × 3600 = 86400 seconds, the threshold below which the day cell is hidden.
     */
    private static final long ONE_DAY_S = ONE_DAY_H * ONE_HOUR_S;    //1天的S

    private OnCountDownFinishListener mOnCountDownFinishListener;

    /**
     * Non-positive values are ignored, leaving the cells and mCurrentTime unchanged.
     */
    public void setLeftTime(long leftTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(leftTime)}, this, changeQuickRedirect, false, "14b55c0de79de6384bd721fbaa6f1a65", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(leftTime)}, this, changeQuickRedirect, false, "14b55c0de79de6384bd721fbaa6f1a65", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        if (leftTime > 0) {
            mCurrentTime = leftTime;

            // Integer division drops sub-second milliseconds, e.g. 90500 ms becomes 90 s.
            long leftTimeS = leftTime / ONE_MILLI_SECOND;
            long d = leftTimeS / ONE_DAY_S;
            long h = (leftTimeS - ONE_HOUR_S * d * ONE_DAY_H) / ONE_HOUR_S;
            long m = leftTimeS - d * ONE_HOUR_S * ONE_DAY_H - h * ONE_HOUR_S - ONE_MINUTE_S * ((leftTimeS - ONE_HOUR_S * d * ONE_DAY_H - ONE_HOUR_S * h) / ONE_MINUTE_S);
            setTextTime(leftTimeS);

        }
    }

    /**
     * Each of the three objects is created only when null, so the first start and any start after
     * stop build new ones, while a repeated start reuses the existing objects.
     */
    private void initParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad58a8d37fd0b8c086cd1e96f4a0b0bf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad58a8d37fd0b8c086cd1e96f4a0b0bf", new Class[0], Void.TYPE);
            return;
        }
        if (handler == null) {
            // Created without a Looper argument, so it binds to the looper of the thread that
            // calls start; cell text changes happen on that thread, not on the Timer thread.
            handler = new Handler() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handleMessage(Message msg) {
                    if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "68aabb46b1278a766f6214ff2aac3d99", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "68aabb46b1278a766f6214ff2aac3d99", new Class[]{Message.class}, Void.TYPE);
                        return;
                    }
                    // The visible cells are decremented first; mCurrentTime is then lowered
                    // separately, so the two are kept in step only by both moving one second per
                    // tick.
                    SaleRemindCountDownView.this.countDown();

                    mCurrentTime -= ONE_MILLI_SECOND;

                    if (mOnCountDownFinishListener != null) {
                        // With 3000 ms left, the first two ticks report onTick with 2000 and 1000,
                        // and the third tick reaches 0 and reports onFinish.
                        if (mCurrentTime > 0) {
                            mOnCountDownFinishListener.onTick(mCurrentTime);
                        } else {
                            mOnCountDownFinishListener.onFinish();
                        }
                    }
                }
            };
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2de893b239276f7fc4a7a82f3ea8f026", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2de893b239276f7fc4a7a82f3ea8f026", new Class[0], Void.TYPE);
                        return;
                    }
                    // Runs on the Timer's background thread and only posts a message, leaving all
                    // view changes to the Handler.
                    handler.sendEmptyMessage(0);
                }
            };
        }
        if (timer == null) {
            timer = new Timer();
        }
    }


    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f93471c4136ca22a1075bc563f5f17e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f93471c4136ca22a1075bc563f5f17e", new Class[0], Void.TYPE);
            return;
        }
        initParam();
        // The first tick comes one second after start and then one every second, so the starting
        // value stays visible for a full second.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 停止定时器
     */
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "950b362519d2c452dfcc4318068ba0af", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "950b362519d2c452dfcc4318068ba0af", new Class[0], Void.TYPE);
            return;
        }
        // The task is cancelled before the timer, and purge drops cancelled tasks from the timer's
        // queue before it is released.
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
        if (null != timer) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (null != handler) {
            handler = null;
        }
    }


    private void setTextTime(long leftTimeSec) {
        if (PatchProxy.isSupport(new Object[]{new Long(leftTimeSec)}, this, changeQuickRedirect, false, "b159a8884d4f1d14a831f3f4fbba80eb", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(leftTimeSec)}, this, changeQuickRedirect, false, "b159a8884d4f1d14a831f3f4fbba80eb", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // The returned array is read as days, hours, minutes and seconds in positions 0 to 3.
        String[] splitDuration = DateUtils.splitDuration(leftTimeSec);
        tvDay.setText(splitDuration[0]);
        tvHour.setText(splitDuration[1]);
        tvMinute.setText(splitDuration[2]);
        tvSecond.setText(splitDuration[3]);


        // 不足一天时隐藏天
        if (leftTimeSec < ONE_DAY_S) {
            tvDay.setVisibility(View.GONE);
            day.setVisibility(View.GONE);
        } else {
            tvDay.setVisibility(View.VISIBLE);
            day.setVisibility(View.VISIBLE);
        }
    }


    private void countDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b92012e7b28aca1632a25504f99de02d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b92012e7b28aca1632a25504f99de02d", new Class[0], Void.TYPE);
            return;
        }
        // 秒 进1 分
        if (isCarry4Unit(tvSecond)) {
            // 分 进1 时
            if (isCarry4Unit(tvMinute)) {
                // 时 进1 天
                if (isCarry4Unit(tvHour, true)) {
                    // The day cell wraps only when every unit was already 0, so this branch marks
                    // the end of the countdown.
                    if (isCarry4Unit(tvDay)) {
                        // Resets the cells through splitDuration, which undoes the 59s and 23
                        // written by the wrap-arounds, and then stops the timer.
                        setTextTime(0);
                        stop();//已经到了0
                    }
                }
            }
        }
    }


    /*
     * 数值减一，小于0时回绕并返回true表示需要借位
     * */
    private boolean isCarry4Unit(TextView text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "4a902e2fb01a1566fa1efa86611258e2", 4611686018427387904L, new Class[]{TextView.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "4a902e2fb01a1566fa1efa86611258e2", new Class[]{TextView.class}, Boolean.TYPE);
        }

        // Seconds, minutes and days all wrap to 59 through this overload; only the hour cell uses
        // the 23 variant.
        return isCarry4Unit(text, false);
    }


    /*
     * 数值减一，小于0时回绕到23（小时）或59并返回true表示需要借位
     * */
    private boolean isCarry4Unit(TextView text, boolean isHour) {
        if (PatchProxy.isSupport(new Object[]{text, new Byte(isHour ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5992224224ba8010c215b19cd398b81f", 4611686018427387904L, new Class[]{TextView.class, Boolean.TYPE}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{text, new Byte(isHour ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5992224224ba8010c215b19cd398b81f", new Class[]{TextView.class, Boolean.TYPE}, Boolean.TYPE);
        }

        String texts = text.getText().toString();
        // The cell text must parse as a base-10 integer; leading zeros are accepted, so "05" gives
        // 4.
        int value = Integer.valueOf(texts) - 1;
        if (value < 0) {
            // Wrapping from 0 writes 23 for hours or 59 otherwise and returns true, so the caller
            // borrows from the next larger unit.
            text.setText(Integer.toString(isHour ? 23 : 59));
            return true;
        } else if (value < 10) {
            // Writes the value without padding, so "10" becomes "9", not "09".
            text.setText(Integer.toString(value));
            return false;
        } else {
            text.setText(Integer.toString(value));
            return false;
        }
    }


    /**
     * A null listener is allowed; ticks still update the cells but report nothing.
     */
    public void setOnCountDownFinishListener(OnCountDownFinishListener onCountDownFinishListener) {
        this.mOnCountDownFinishListener = onCountDownFinishListener;
    }

    /**
     * Callbacks run on the Handler's thread once per tick, after the cells have been updated.
     */
    public interface OnCountDownFinishListener {
        /**
         * 计时结束后，回调方法
         */
        void onFinish();

        /**
         * Receives the remaining milliseconds after the tick's 1000 ms decrement; it is called
         * only while that value is still positive.
         */
        void onTick(long millisUntilFinished);
    }
}
