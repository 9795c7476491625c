/*
 * Shows a list of questions, each with up to three radio options, and records the user's answers.
 * getView binds a question to a recycled row and tags each used option button with its question
 * and its option; the adapter itself is the click listener and reads those tags back. A click
 * writes the answer into answerMap, mapping the question's serial number to the option's serial
 * number. It also sets isChecked only on options with that serial number, and getView reads that
 * flag to restore the check when the row is rebound. setData replaces the questions and drops all
 * stored answers.
 */
package com.calbefen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.model.show.DramaQuestion;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MYQuestionAdapter extends BaseAdapter implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<DramaQuestion.QuestionVO> mQuestions;
    private Context mContext;
    /**
     * Answers keyed by questionSerialNum, with the chosen option's serialNum as the value. There
     * is one entry per question, and a later click replaces the earlier one. The field is public
     * and also returned live by getAnswerMap, so callers see later clicks.
     */
    public Map<Integer, Integer> answerMap;

    public MYQuestionAdapter(Context context) {
        // When a patch is active the body is delegated, and the list, map and context are not set
        // here.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "141fa78b06040d31348edbcfb5d2085d", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "141fa78b06040d31348edbcfb5d2085d", new Class[]{Context.class}, Void.TYPE);
        } else {
            mQuestions = new ArrayList<>();
            answerMap = new HashMap<>();
            mContext = context;
        }
    }

    public void setData(List<DramaQuestion.QuestionVO> question) {
        if (PatchProxy.isSupport(new Object[]{question}, this, changeQuickRedirect, false, "b26f5d7ac346c794819d6bab1422912f", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{question}, this, changeQuickRedirect, false, "b26f5d7ac346c794819d6bab1422912f", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Old answers are dropped even if the new list repeats the same questions; the map is not
        // rebuilt from the isChecked flags of the new items.
        answerMap.clear();
        mQuestions.clear();
        mQuestions.addAll(question);
        notifyDataSetChanged();
    }

    public Map<Integer, Integer> getAnswerMap() {
        // Returns the live map, not a copy.
        return answerMap;
    }

    @Override
    public int getCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbcc848d91d43995b94f6c8f9450038a", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbcc848d91d43995b94f6c8f9450038a", new Class[0], Integer.TYPE)).intValue() : mQuestions.size();
    }

    @Override
    public Object getItem(int position) {
        return PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "a534d2d0a5c8046f0894fffb65138684", 4611686018427387904L, new Class[]{Integer.TYPE}, Object.class) ? PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "a534d2d0a5c8046f0894fffb65138684", new Class[]{Integer.TYPE}, Object.class) : mQuestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the question.
        return position;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), view, viewGroup}, this, changeQuickRedirect, false, "ae0a27add8f2223d5208e6754cd11974", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), view, viewGroup}, this, changeQuickRedirect, false, "ae0a27add8f2223d5208e6754cd11974", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.drama_question_item_layout, null);
            viewHolder.questionNameTv = (TextView) view.findViewById(R.id.question_name_txt);
            viewHolder.questionRadioBtn1 = (RadioButton) view.findViewById(R.id.question_btn1);
            viewHolder.questionRadioBtn2 = (RadioButton) view.findViewById(R.id.question_btn2);
            viewHolder.questionRadioBtn3 = (RadioButton) view.findViewById(R.id.question_btn3);
            viewHolder.questionGroup = (RadioGroup) view.findViewById(R.id.question_group);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        DramaQuestion.QuestionVO questionVO = mQuestions.get(index);
        // Numbered from index + 1, so the first row reads "1." followed by its description. An
        // empty description leaves the title blank, with no number.
        if (!TextUtils.isEmpty(questionVO.description)) {
            viewHolder.questionNameTv.setText((index + 1) + "." + questionVO.description);
        } else {
            viewHolder.questionNameTv.setText("");
        }
        // A recycled row may still hold the previous question's check, text, tags and listener, so
        // all of them are cleared before binding.
        viewHolder.questionGroup.clearCheck();
        resetOptionButton(viewHolder.questionRadioBtn1);
        resetOptionButton(viewHolder.questionRadioBtn2);
        resetOptionButton(viewHolder.questionRadioBtn3);
        // A null or empty option list leaves all three buttons blank, with no listener.
        if (questionVO.getOptionVOList() != null && !questionVO.getOptionVOList().isEmpty()) {
            int length = questionVO.getOptionVOList().size();
            // Only the first three options fit the three buttons (A, B, C), and any more are not
            // shown. With fewer than three, the unused buttons are left blank, with no tags or
            // listener.
            for (int i = 0; i < length; i++) {
                switch (i) {
                    case 0:
                        viewHolder.questionRadioBtn1.setText("A. " + questionVO.getOptionVOList().get(i).selection);
                        // The keyed tag holds the question and the plain tag holds the option;
                        // onClick reads both back to record the answer.
                        viewHolder.questionRadioBtn1.setTag(R.id.question_id, questionVO);
                        viewHolder.questionRadioBtn1.setTag(questionVO.getOptionVOList().get(i));
                        viewHolder.questionRadioBtn1.setOnClickListener(this);
                        // Restores the check recorded by an earlier onClick, or an isChecked value
                        // that came with the data.
                        if (questionVO.getOptionVOList().get(i).isChecked) {
                            viewHolder.questionGroup.check(R.id.question_btn1);
                        }
                        break;
                    case 1:
                        viewHolder.questionRadioBtn2.setText("B. " + questionVO.getOptionVOList().get(i).selection);
                        viewHolder.questionRadioBtn2.setTag(R.id.question_id, questionVO);
                        viewHolder.questionRadioBtn2.setTag(questionVO.getOptionVOList().get(i));
                        viewHolder.questionRadioBtn2.setOnClickListener(this);
                        if (questionVO.getOptionVOList().get(i).isChecked) {
                            viewHolder.questionGroup.check(R.id.question_btn2);
                        }
                        break;
                    case 2:
                        viewHolder.questionRadioBtn3.setText("C. " + questionVO.getOptionVOList().get(i).selection);
                        viewHolder.questionRadioBtn3.setTag(R.id.question_id, questionVO);
                        viewHolder.questionRadioBtn3.setTag(questionVO.getOptionVOList().get(i));
                        viewHolder.questionRadioBtn3.setOnClickListener(this);
                        if (questionVO.getOptionVOList().get(i).isChecked) {
                            viewHolder.questionGroup.check(R.id.question_btn3);
                        }
                        break;
                }
            }
        }
        return view;
    }

    /**
     * Clears the text, both tags and the listener, so a button left unused for this question keeps
     * nothing from the question it showed before.
     */
    private void resetOptionButton(RadioButton button) {
        button.setText("");
        button.setTag(R.id.question_id, null);
        button.setTag(null);
        button.setOnClickListener(null);
    }

    /**
     * Cached child views of one row, stored as the row's tag so that recycled rows skip
     * findViewById.
     */
    public static class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView questionNameTv;
        private RadioButton questionRadioBtn1, questionRadioBtn2, questionRadioBtn3;
        private RadioGroup questionGroup;

        public ViewHolder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "201dfacf7970b3f737114fa58e6be462", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "201dfacf7970b3f737114fa58e6be462", new Class[0], Void.TYPE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "28af4c78d67f57858081c7f85bb58a6b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "28af4c78d67f57858081c7f85bb58a6b", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The three branches are the same apart from the button id; a view with any other id
        // changes nothing.
        if (view.getId() == R.id.question_btn1) {
            DramaQuestion.QuestionVO question = (DramaQuestion.QuestionVO) view.getTag(R.id.question_id);
            DramaQuestion.QuestionVO.OptionVO option = (DramaQuestion.QuestionVO.OptionVO) view.getTag();
            if (question != null && option != null) {
                // For a question with serial 3, clicking an option with serial 2 stores 3 → 2 and
                // replaces any earlier answer for question 3.
                answerMap.put(question.questionSerialNum, option.serialNum);
            }
            //处理选中状态
            if (question != null) {
                // Every other option of the question is unchecked, so a rebound row shows only
                // this choice; if the option tag is null, all of them are unchecked.
                for (DramaQuestion.QuestionVO.OptionVO optionVO : question.getOptionVOList()) {
                    if (option != null && optionVO.serialNum == option.serialNum) {
                        optionVO.isChecked = true;
                    } else {
                        optionVO.isChecked = false;
                    }
                }
            }
        } else if (view.getId() == R.id.question_btn2) {
            DramaQuestion.QuestionVO question = (DramaQuestion.QuestionVO) view.getTag(R.id.question_id);
            DramaQuestion.QuestionVO.OptionVO option = (DramaQuestion.QuestionVO.OptionVO) view.getTag();
            if (question != null && option != null) {
                answerMap.put(question.questionSerialNum, option.serialNum);
            }
            //处理选中状态
            if (question != null) {
                for (DramaQuestion.QuestionVO.OptionVO optionVO : question.getOptionVOList()) {
                    if (option != null && optionVO.serialNum == option.serialNum) {
                        optionVO.isChecked = true;
                    } else {
                        optionVO.isChecked = false;
                    }
                }
            }
        } else if (view.getId() == R.id.question_btn3) {
            DramaQuestion.QuestionVO question = (DramaQuestion.QuestionVO) view.getTag(R.id.question_id);
            DramaQuestion.QuestionVO.OptionVO option = (DramaQuestion.QuestionVO.OptionVO) view.getTag();
            if (question != null && option != null) {
                answerMap.put(question.questionSerialNum, option.serialNum);
            }
            //处理选中状态
            if (question != null) {
                for (DramaQuestion.QuestionVO.OptionVO optionVO : question.getOptionVOList()) {
                    if (option != null && optionVO.serialNum == option.serialNum) {
                        optionVO.isChecked = true;
                    } else {
                        optionVO.isChecked = false;
                    }
                }
            }
        }
    }
}
