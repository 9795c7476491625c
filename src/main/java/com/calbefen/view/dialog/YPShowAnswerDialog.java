/*
 * Presents a list of three-option questions built from Drama.Answer items and checks the user's
 * choices. showDialog inflates one row per item and tags each radio group with its item. Every
 * selection writes that item's isFlag and adds the item to answerSet, which decides whether the
 * verify button is enabled. The verify click then reads isFlag across answerSet, either toasting
 * failure and staying open or toasting success and dismissing. Back presses go to an optional
 * IBackListener instead of closing the dialog.
 */
package com.calbefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.show.Drama;
import com.calbefen.util.ToastUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 输入答案弹框
 */
public class YPShowAnswerDialog extends Dialog {
    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayout ll_answer_manager;
    private Button btn_verify;

    //图片数组
    private int[] mImgSrc;
    /**
     * Holds the questions answered so far; comparing its size with mAnswweSize tells whether every
     * question has a selection.
     */
    private Set<Drama.Answer> answerSet;
    private int mAnswweSize;

    public YPShowAnswerDialog(Context context) {
        this(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    public YPShowAnswerDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        //图片数组
        mImgSrc = new int[]{R.drawable.icon_answer_1, R.drawable.icon_answer_2, R.drawable.icon_answer_3};
        answerSet = new HashSet<>();
        initView();
    }


    private void initView() {
        //这样可以调整整个对话框背景的透明度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        getWindow().setAttributes(layoutParams);
        // 对话框后面的背景变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        //输入法显示时，顶起布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.dialog_show_answer_view);
        ll_answer_manager = (LinearLayout) findViewById(R.id.ll_answer_manager);
        btn_verify = (Button) findViewById(R.id.btn_verify);

        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is enabled only once answerSet holds every question, so this loop
                // sees each question's latest result.
                if (answerSet != null && !answerSet.isEmpty()) {
                    boolean isCheckAll = true;
                    // Any single wrong choice fails the whole check; for example, with three
                    // questions and two correct, the failure toast shows and the dialog stays open
                    // for new choices.
                    for (Drama.Answer answer : answerSet) {
                        if (!answer.isFlag) {
                            isCheckAll = false;
                            break;
                        }
                    }
                    if (!isCheckAll) {
                        ToastUtil.showToast(mContext, R.string.show_answer_dialog_fail);
                        return;
                    }
                    ToastUtil.showToast(mContext, R.string.show_answer_dialog_success);
                    dismiss();
                }
            }
        });
    }

    public void showDialog(List<Drama.Answer> datas) {
        // Null or empty input returns before anything is reset, so the dialog is neither rebuilt
        // nor shown.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        View view;
        mAnswweSize = datas.size();
        // Resetting the button, rows and set lets the dialog be reused for a new question list;
        // isFlag values on the passed items are not cleared here but are rewritten on each
        // selection.
        btn_verify.setEnabled(false);
        ll_answer_manager.removeAllViews();
        answerSet.clear();

        for (int i = 0; i < datas.size(); i++) {
            view = View.inflate(mContext, R.layout.show_answer_view, null);
            ImageView ivTitleNum = (ImageView) view.findViewById(R.id.iv_title_num);
            TextView tvTitleMsg = (TextView) view.findViewById(R.id.tv_title_msg);
            RadioGroup rg_answer_manager = (RadioGroup) view.findViewById(R.id.rg_answer_manager);
            final RadioButton rbAnswer1 = (RadioButton) view.findViewById(R.id.rb_answer_1);
            final RadioButton rbAnswer2 = (RadioButton) view.findViewById(R.id.rb_answer_2);
            final RadioButton rbAnswer3 = (RadioButton) view.findViewById(R.id.rb_answer_3);

            // Index i picks from the three-entry image array, so each list should hold at most
            // three items.
            ivTitleNum.setImageResource(mImgSrc[i]);
            tvTitleMsg.setText(datas.get(i).t);
            rbAnswer1.setText(datas.get(i).a);
            rbAnswer2.setText(datas.get(i).b);
            rbAnswer3.setText(datas.get(i).c);

            // The item is stored on its group so the listener code can fetch the right question
            // back.
            rg_answer_manager.setTag(datas.get(i));
            rg_answer_manager.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    //获取答案对象
                    Drama.Answer answer = (Drama.Answer) rg_answer_manager.getTag();
                    if (checkedId == R.id.rb_answer_1) {
                        //第一个选项
                        if ("A".equalsIgnoreCase(answer.d)) {
                            answer.isFlag = true;
                        } else {
                            answer.isFlag = false;
                        }

                    } else if (checkedId == R.id.rb_answer_2) {
                        //第二个选项
                        if ("B".equalsIgnoreCase(answer.d)) {
                            answer.isFlag = true;
                        } else {
                            answer.isFlag = false;
                        }


                    } else if (checkedId == R.id.rb_answer_3) {
                        //第三个选项
                        if ("C".equalsIgnoreCase(answer.d)) {
                            answer.isFlag = true;
                        } else {
                            answer.isFlag = false;
                        }
                    }
                    // Re-selecting within a question adds an equal element again, which a HashSet
                    // ignores, so the count grows only when a new question is answered.
                    answerSet.add(answer);
                    //校验按钮是否可点击
                    if (answerSet.size() == mAnswweSize) {
                        btn_verify.setEnabled(true);
                    } else {
                        btn_verify.setEnabled(false);
                    }
                }
            });
            ll_answer_manager.addView(view);
        }

        this.show();
    }


    private IBackListener mListener;

    public void setOnBackListener(IBackListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never closes the dialog itself; with
        // no listener set it does nothing.
        if (mListener != null) {
            mListener.onBackClick();
        }
    }

    public interface IBackListener {
        void onBackClick();
    }


}
