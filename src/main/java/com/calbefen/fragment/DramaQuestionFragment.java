/*
 * Shows a full-screen dialog of quiz questions for one performance, which must be passed before a
 * ticket action goes on. A newInstance factory stores the id in the arguments, plus at most one
 * callback and a listenerType. onCreateView builds the views, wires the clicks and calls
 * loadQuestions, which fetches QUESTION_COUNT questions. If the server says no answer is needed,
 * or validateQuestions reports every answer right, jumpToNext dismisses the dialog and fires the
 * callback that listenerType selects; a wrong answer loads a new set of questions. All requests
 * share one CompositeSubscription, which is cleared in onDestroy.
 */
package com.calbefen.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.adapter.MYQuestionAdapter;
import com.calbefen.model.show.DramaQuestion;
import com.calbefen.model.show.ValidateQuestionRequest;
import com.calbefen.net.DramaApiHolder;
import com.calbefen.net.SchedulerTransformer;
import com.calbefen.util.ToastUtil;
import com.calbefen.view.CommonLoadView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class DramaQuestionFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Hook shared by every method here: each one first asks PatchProxy whether a replacement is
     * registered here, and if so hands the call over and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The TYPE_ values are passed as listenerType and pick the case in jumpToNext; any other
     * value, including the default 0, makes a passed quiz only dismiss the dialog.
     */
    public static final int TYPE_SWITCH_TO_BUY = 1;
    public static final int TYPE_SEND_REMIND = 2;
    public static final int TYPE_SHOW_UNSEAT = 3;
    public static final int TYPE_SWITCH_TO_BUY_CLICK = 4;
    public static final int TYPE_SWITCH_TO_BUY_TYPE = 5;
    /**
     * Used both as the number of questions requested and as the exact answer count onClick demands
     * before submitting, so changing it changes both the request and the submit check.
     */
    public static final int QUESTION_COUNT = 3;

    /**
     * Each callback interface below belongs to one newInstance overload and one jumpToNext case.
     */
    public interface ISwitchToBuy {
        void onSwitchToBuy();
    }

    public interface ISendRemind {
        /**
         * phone is the value handed to the matching factory, passed back unchanged.
         */
        void onSendRemind(String phone);
    }

    public interface IShowUnSeatFragment {
        void onShowUnSeatFragment();
    }

    public interface ISwitchToBuyOnClick {
        void onSwitchToBuyOnClick();
    }

    public interface ISwitchToBuyType {
        /**
         * type receives the switchType given to the factory, not listenerType.
         */
        void onSwitchToBuyType(int type);
    }

    /**
     * Each factory fills at most one of these listener fields; the rest stay null.
     */
    private ISwitchToBuy switchToBuyListener;
    private ISendRemind sendRemindListener;
    private IShowUnSeatFragment showUnSeatFragmentListener;
    private ISwitchToBuyOnClick switchToBuyOnClickListener;
    private ISwitchToBuyType switchToBuyTypeListener;
    private ListView mListView;
    private Button mSubmitBtn;
    private MYQuestionAdapter mAdapter;
    private CommonLoadView mLoadView;
    /**
     * Created in the constructor so it exists before any load; clear() in onDestroy unsubscribes
     * pending requests so their results no longer touch the views.
     */
    private rx.subscriptions.CompositeSubscription mSubscription;
    /**
     * Kept across onCreateView calls and inflated only while still null.
     */
    protected View mRootView;
    protected TextView mTvTitle;
    protected ImageView mIvClose;
    protected String performanceId;
    /**
     * Set in onAttach and used to build the adapter and inflate the header, so both depend on the
     * fragment being attached first.
     */
    private Context mContext;
    private int listenerType;
    /**
     * Only read by the TYPE_SWITCH_TO_BUY_TYPE case, which forwards it to its listener.
     */
    private int type;
    /**
     * Starts as "" from the constructor and is replaced only by the remind factory.
     */
    private String phone;

    /**
     * The header is inflated in initView and placed above the list rows; questionTitleTv inside it
     * shows the server hint or a fixed fallback.
     */
    private View questionHeaderView;
    private TextView questionTitleTv;

    /**
     * Listeners live in plain fields, not in arguments; only the id is kept in the arguments. An
     * instance rebuilt through this constructor therefore loads the same questions, but has every
     * listener null and listenerType 0, so jumpToNext only dismisses.
     */
    public DramaQuestionFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b991ff432ec3740385aceea3b43cab17", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b991ff432ec3740385aceea3b43cab17", new Class[0], Void.TYPE);
            return;
        }
        // phone starts as "" rather than null, so a remind callback without a given phone gets an
        // empty string.
        mSubscription = new rx.subscriptions.CompositeSubscription();
        phone = "";
    }

    /**
     * No listener is set and listenerType stays 0, so passing the quiz only dismisses the dialog.
     */
    public static DramaQuestionFragment newInstance(String performanceId) {
        if (PatchProxy.isSupport(new Object[]{performanceId}, null, changeQuickRedirect, true, "ec0b55901025218f97d2640502d57a69", 4611686018427387904L, new Class[]{String.class}, DramaQuestionFragment.class)) {
            return (DramaQuestionFragment) PatchProxy.accessDispatch(new Object[]{performanceId}, null, changeQuickRedirect, true, "ec0b55901025218f97d2640502d57a69", new Class[]{String.class}, DramaQuestionFragment.class);
        }
        DramaQuestionFragment dramaQuestionFragment = new DramaQuestionFragment();
        dramaQuestionFragment.setDramaId(performanceId);
        return dramaQuestionFragment;
    }

    /**
     * For the listener to fire, type must be TYPE_SWITCH_TO_BUY. For example, type
     * TYPE_SEND_REMIND here makes jumpToNext take case 2, find sendRemindListener null, and only
     * dismiss.
     */
    public static DramaQuestionFragment newInstance(String performanceId, ISwitchToBuy switchToBuyListener, int type) {
        if (PatchProxy.isSupport(new Object[]{performanceId, switchToBuyListener, new Integer(type)}, null, changeQuickRedirect, true, "3fa3fad10193f160d204d357f75beef4", 4611686018427387904L, new Class[]{String.class, ISwitchToBuy.class, Integer.TYPE}, DramaQuestionFragment.class)) {
            return (DramaQuestionFragment) PatchProxy.accessDispatch(new Object[]{performanceId, switchToBuyListener, new Integer(type)}, null, changeQuickRedirect, true, "3fa3fad10193f160d204d357f75beef4", new Class[]{String.class, ISwitchToBuy.class, Integer.TYPE}, DramaQuestionFragment.class);
        }
        DramaQuestionFragment dramaQuestionFragment = new DramaQuestionFragment();
        dramaQuestionFragment.setDramaId(performanceId);
        dramaQuestionFragment.switchToBuyListener = switchToBuyListener;
        dramaQuestionFragment.listenerType = type;
        return dramaQuestionFragment;
    }

    /**
     * The phone is stored so onSendRemind can return it after the quiz is passed.
     */
    public static DramaQuestionFragment newInstance(String performanceId, ISendRemind sendRemindListener, String phone, int type) {
        if (PatchProxy.isSupport(new Object[]{performanceId, sendRemindListener, phone, new Integer(type)}, null, changeQuickRedirect, true, "afe8b9adfa7f36ae903be10b10169827", 4611686018427387904L, new Class[]{String.class, ISendRemind.class, String.class, Integer.TYPE}, DramaQuestionFragment.class)) {
            return (DramaQuestionFragment) PatchProxy.accessDispatch(new Object[]{performanceId, sendRemindListener, phone, new Integer(type)}, null, changeQuickRedirect, true, "afe8b9adfa7f36ae903be10b10169827", new Class[]{String.class, ISendRemind.class, String.class, Integer.TYPE}, DramaQuestionFragment.class);
        }
        DramaQuestionFragment dramaQuestionFragment = new DramaQuestionFragment();
        dramaQuestionFragment.setDramaId(performanceId);
        dramaQuestionFragment.sendRemindListener = sendRemindListener;
        dramaQuestionFragment.listenerType = type;
        dramaQuestionFragment.phone = phone;
        return dramaQuestionFragment;
    }

    /**
     * This overload, the ISwitchToBuy one and the ISwitchToBuyOnClick one differ only by interface
     * type, and all three interfaces have one no-argument void method, so a bare lambda argument
     * is ambiguous and needs a cast.
     */
    public static DramaQuestionFragment newInstance(String performanceId, IShowUnSeatFragment showUnSeatFragmentListener, int type) {
        if (PatchProxy.isSupport(new Object[]{performanceId, showUnSeatFragmentListener, new Integer(type)}, null, changeQuickRedirect, true, "f95a5a888c96eb8cfd76e037c3e5c434", 4611686018427387904L, new Class[]{String.class, IShowUnSeatFragment.class, Integer.TYPE}, DramaQuestionFragment.class)) {
            return (DramaQuestionFragment) PatchProxy.accessDispatch(new Object[]{performanceId, showUnSeatFragmentListener, new Integer(type)}, null, changeQuickRedirect, true, "f95a5a888c96eb8cfd76e037c3e5c434", new Class[]{String.class, IShowUnSeatFragment.class, Integer.TYPE}, DramaQuestionFragment.class);
        }
        DramaQuestionFragment dramaQuestionFragment = new DramaQuestionFragment();
        dramaQuestionFragment.setDramaId(performanceId);
        dramaQuestionFragment.showUnSeatFragmentListener = showUnSeatFragmentListener;
        dramaQuestionFragment.listenerType = type;
        return dramaQuestionFragment;
    }

    /**
     * type should be TYPE_SWITCH_TO_BUY_CLICK for this listener to be called.
     */
    public static DramaQuestionFragment newInstance(String performanceId, ISwitchToBuyOnClick switchToBuyOnClickListener, int type) {
        if (PatchProxy.isSupport(new Object[]{performanceId, switchToBuyOnClickListener, new Integer(type)}, null, changeQuickRedirect, true, "286bdd3797c3eaec663f2734d08c7f69", 4611686018427387904L, new Class[]{String.class, ISwitchToBuyOnClick.class, Integer.TYPE}, DramaQuestionFragment.class)) {
            return (DramaQuestionFragment) PatchProxy.accessDispatch(new Object[]{performanceId, switchToBuyOnClickListener, new Integer(type)}, null, changeQuickRedirect, true, "286bdd3797c3eaec663f2734d08c7f69", new Class[]{String.class, ISwitchToBuyOnClick.class, Integer.TYPE}, DramaQuestionFragment.class);
        }
        DramaQuestionFragment dramaQuestionFragment = new DramaQuestionFragment();
        dramaQuestionFragment.setDramaId(performanceId);
        dramaQuestionFragment.switchToBuyOnClickListener = switchToBuyOnClickListener;
        dramaQuestionFragment.listenerType = type;
        return dramaQuestionFragment;
    }

    /**
     * The two int parameters are easy to swap: switchType goes into type and comes back through
     * onSwitchToBuyType, while type becomes listenerType and should be TYPE_SWITCH_TO_BUY_TYPE.
     */
    public static DramaQuestionFragment newInstance(String performanceId, ISwitchToBuyType switchToBuyTypeListener, int switchType, int type) {
        if (PatchProxy.isSupport(new Object[]{performanceId, switchToBuyTypeListener, new Integer(switchType), new Integer(type)}, null, changeQuickRedirect, true, "7fee628e91bc6d942bf61d36cd6f4cac", 4611686018427387904L, new Class[]{String.class, ISwitchToBuyType.class, Integer.TYPE, Integer.TYPE}, DramaQuestionFragment.class)) {
            return (DramaQuestionFragment) PatchProxy.accessDispatch(new Object[]{performanceId, switchToBuyTypeListener, new Integer(switchType), new Integer(type)}, null, changeQuickRedirect, true, "7fee628e91bc6d942bf61d36cd6f4cac", new Class[]{String.class, ISwitchToBuyType.class, Integer.TYPE, Integer.TYPE}, DramaQuestionFragment.class);
        }
        DramaQuestionFragment dramaQuestionFragment = new DramaQuestionFragment();
        dramaQuestionFragment.setDramaId(performanceId);
        dramaQuestionFragment.switchToBuyTypeListener = switchToBuyTypeListener;
        dramaQuestionFragment.listenerType = type;
        dramaQuestionFragment.type = switchType;
        return dramaQuestionFragment;
    }

    /**
     * Sets the field for immediate use and also stores the id in a fresh arguments Bundle; the
     * factories call it right after construction, before the fragment is shown.
     */
    private void setDramaId(String dramaId) {
        this.performanceId = dramaId;
        Bundle arguments = new Bundle();
        arguments.putString("performanceId", dramaId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3727de0261999c7d689b32e8ce1c1bb3", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3727de0261999c7d689b32e8ce1c1bb3", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // A dialog that the system makes anew gets its id back from the arguments.
        if (getArguments() != null) {
            performanceId = getArguments().getString("performanceId");
        }
        // Style 0 is DialogFragment.STYLE_NORMAL; setStyle has to run before the dialog is
        // created, which is why it sits in onCreate.
        setStyle(0, R.style.StockDialogStyle);
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "fe671a681cf240ecaa457497e3847a28", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "fe671a681cf240ecaa457497e3847a28", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(context);
        // Kept for the adapter and header inflation done later in onCreateView.
        this.mContext = context;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46c1e2d58607f4a68d84fb5601ae8064", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46c1e2d58607f4a68d84fb5601ae8064", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Drops any load or validate request still in flight once the fragment is destroyed.
        mSubscription.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "d17fba0e8876c3bafcf25ec6caf3ba96", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "d17fba0e8876c3bafcf25ec6caf3ba96", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // A view from an earlier onCreateView is reused instead of inflating again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.drama_question_fragment_layout, container, false);
        }
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Order matters: initView fills the view fields that initListener and initDatas use, and
        // initDatas goes last because it starts the request that drives mLoadView and mAdapter.
        initView();
        initListener();
        initDatas();
        return mRootView;
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e960bd58b659cd059facefd967f8c85", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e960bd58b659cd059facefd967f8c85", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen;
            // this runs in onStart, once the dialog exists.
            dialog.getWindow().setLayout(-1, -1);
        }
    }

    private void initDatas() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "741f03d22f5810c1ed24ddd7aa308965", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "741f03d22f5810c1ed24ddd7aa308965", new Class[0], Void.TYPE);
            return;
        }
        // A new empty adapter is set on each call, so the list shows nothing until loadQuestions
        // fills it.
        mAdapter = new MYQuestionAdapter(mContext);
        mListView.setAdapter(mAdapter);
        // With a null or empty id no request is sent and the loading view keeps its initial state.
        if (!TextUtils.isEmpty(performanceId)) {
            loadQuestions(performanceId);
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "be67f6c5b9f75f966f0ccf468c28454a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "be67f6c5b9f75f966f0ccf468c28454a", new Class[0], Void.TYPE);
            return;
        }
        mLoadView = (CommonLoadView) mRootView.findViewById(R.id.common_loading_view);
        mListView = (ListView) mRootView.findViewById(R.id.listview_question);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mIvClose = (ImageView) mRootView.findViewById(R.id.iv_question_close);
        mSubmitBtn = (Button) mRootView.findViewById(R.id.btn_question_submit);
        // Inflated with no parent, since ListView.addHeaderView supplies the parent when it adds
        // the header.
        questionHeaderView = View.inflate(mContext, R.layout.drama_question_header_layout, null);
        questionTitleTv = (TextView) questionHeaderView.findViewById(R.id.question_title_tv);
        mListView.addHeaderView(questionHeaderView);
    }

    public void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d33032afa399ee84b4c869f7bfd1e704", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d33032afa399ee84b4c869f7bfd1e704", new Class[0], Void.TYPE);
            return;
        }
        // Retry reloads using the performanceId field.
        mLoadView.setCommonLoadListener(() -> loadQuestions(performanceId));
        // Closing only dismisses; no listener is called.
        mIvClose.setOnClickListener(v -> dismiss());
        mSubmitBtn.setOnClickListener(this);
        // Returning true consumes any touch that no child handled, so it ends at the root view.
        mRootView.setOnTouchListener((v, event) -> true);
    }

    public void loadQuestions(String performanceId) {
        if (PatchProxy.isSupport(new Object[]{performanceId}, this, changeQuickRedirect, false, "b767c261b563a0f18fe4cb92f21a8a17", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{performanceId}, this, changeQuickRedirect, false, "b767c261b563a0f18fe4cb92f21a8a17", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // An opaque background hides the old list while questions load, while validateQuestions
        // uses a transparent one so the answers stay visible under the spinner.
        mLoadView.setBackgroundColor(getResources().getColor(R.color.common_bg));
        mLoadView.startLoad();
        // Asks for QUESTION_COUNT questions for this id; the result handler below runs only while
        // the subscription is still held in mSubscription.
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi().rxCreateQueryQuestion(performanceId, QUESTION_COUNT)
                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(result -> {
                    // A null or unsuccessful result, or missing data, counts as a failed load,
                    // which offers retry.
                    if (result != null && result.success() && result.getData() != null) {
                        DramaQuestion question = result.getData();
                        // needAnswer false means no quiz is needed, so the flow goes straight to
                        // jumpToNext, which dismisses and fires the chosen callback.
                        if (question.needAnswer) {
                            // A quiz that is needed but comes with a null or empty question list
                            // counts as a failed load, since nothing could be answered.
                            if (question.getQuestionVOList() != null && !question.getQuestionVOList().isEmpty()) {
                                mAdapter.setData(question.getQuestionVOList());
                                // Position 0 is the header, so after a reload the list scrolls
                                // back to the hint.
                                mListView.setSelection(0);
                                if (!TextUtils.isEmpty(question.questionHint)) {
                                    questionTitleTv.setText(question.questionHint);
                                } else {
                                    // Fixed fallback hint, used whenever the server sends an empty
                                    // or missing questionHint.
                                    questionTitleTv.setText("爱豆知识大比拼，通过考验后，才可顺利抢票哦！");
                                }
                                mLoadView.loadSuccess();
                            } else {
                                mLoadView.loadFail();
                            }
                        } else {
                            jumpToNext();
                        }
                    } else {
                        mLoadView.loadFail();
                    }
                }, error -> mLoadView.loadFail()));
    }

    /**
     * Sends the answer map from the adapter with the id; the response's data is a Boolean telling
     * whether every answer was right.
     */
    private void validateQuestions(String performanceId, Map<Integer, Integer> answerMap) {
        if (PatchProxy.isSupport(new Object[]{performanceId, answerMap}, this, changeQuickRedirect, false, "64ba3011fe138fc0710f884df5590cfa", 4611686018427387904L, new Class[]{String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{performanceId, answerMap}, this, changeQuickRedirect, false, "64ba3011fe138fc0710f884df5590cfa", new Class[]{String.class, Map.class}, Void.TYPE);
            return;
        }
    // Transparent, so the spinner lies over the visible question list.
    mLoadView.setBackgroundColor(getResources().getColor(R.color.transparent));
    mLoadView.startLoad();
        mSubscription.add(DramaApiHolder.getInstance().getDefaultApi()
                .rxCreateValidateQuestion(new ValidateQuestionRequest(performanceId, answerMap))

                .compose(SchedulerTransformer.getSchedulerTransformer())
                .subscribe(result -> {
        // The spinner is cleared on every outcome; failures are reported by toast, not by
        // loadFail, so the questions and answers stay on screen for another submit.
        mLoadView.loadSuccess();
        if (result != null) {
        if (result.success() && result.getData() != null) {
            // true shows an all-correct toast, then jumpToNext; false shows an error toast and
            // loads a new set of questions, which resets the adapter and its answers.
            if (result.getData()) {
                ToastUtil.show(getActivity(), "全部正确，快继续抢票吧");
                                    jumpToNext();
                            } else {
                ToastUtil.show(getActivity(), "有题目出错，请重新答题");
                                    // Uses the field this.performanceId, not the parameter;
                                    // onClick passes the field, so both hold the same id.
                                    loadQuestions(this.performanceId);
                            }
                        } else {
        // An unsuccessful result or null data gives a submit-failed toast and leaves the current
        // answers in place.
        ToastUtil.show(getActivity(), "提交失败，请稍后再试");
                        }
        } else {
        ToastUtil.show(getActivity(), "提交失败，请稍后再试");
                    }
    }, e -> {
        mLoadView.loadSuccess();
        // A request error is handled like a failed submit: the spinner is cleared and a toast
        // shown.
        ToastUtil.show(getActivity(), "提交失败，请稍后再试");
                }));
        }

/**
 * Every case dismisses first and then calls its listener if it is not null, so a missing listener
 * still closes the dialog.
 */
private void jumpToNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9dd93b5961ea8d40972cdcc2202d38d4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9dd93b5961ea8d40972cdcc2202d38d4", new Class[0], Void.TYPE);
            return;
        }
        switch (listenerType) {
            case TYPE_SWITCH_TO_BUY:
        dismiss();
        if (switchToBuyListener != null) {
        switchToBuyListener.onSwitchToBuy();
                }
        break;
            case TYPE_SEND_REMIND:
        dismiss();
        if (sendRemindListener != null) {
        sendRemindListener.onSendRemind(phone);
                }
        break;
            case TYPE_SHOW_UNSEAT:
        dismiss();
        if (showUnSeatFragmentListener != null) {
        showUnSeatFragmentListener.onShowUnSeatFragment();
                }
        break;
            case TYPE_SWITCH_TO_BUY_CLICK:
        dismiss();
        if (switchToBuyOnClickListener != null) {
        switchToBuyOnClickListener.onSwitchToBuyOnClick();
                }
        break;
            case TYPE_SWITCH_TO_BUY_TYPE:
        dismiss();
        if (switchToBuyTypeListener != null) {
        switchToBuyTypeListener.onSwitchToBuyType(type);
                }
        break;
            // Covers listenerType 0 from the one-argument factory and any value outside 1 to 5.
            default:
        dismiss();
        break;
        }
        }

@Override
public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "64622047ac5a1b55c9c84657a196b4cc", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "64622047ac5a1b55c9c84657a196b4cc", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only the submit button is registered with this listener, so no other id reaches here.
        if (v.getId() == R.id.btn_question_submit) {
        // Requires exactly QUESTION_COUNT answers; with 2 of 3 answered, the size check fails and
        // a toast asks for a complete resubmission, with no request sent.
        if (mAdapter != null && mAdapter.getAnswerMap().size() == QUESTION_COUNT) {
        validateQuestions(performanceId, mAdapter.getAnswerMap());
        } else {
        ToastUtil.show(getActivity(), "题目回答不完整，请重新提交");
        }
        }
        }
}
