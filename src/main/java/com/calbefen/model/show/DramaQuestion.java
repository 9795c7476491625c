/*
 * Holds a show's question set: a needAnswer flag and a hint string, plus a list of questions, each
 * with its own list of answer options.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 演出问题
 */
@Keep
public class DramaQuestion implements Serializable {
    public boolean needAnswer;
    private List<QuestionVO> questionVOList;
    public String questionHint;


    public List<QuestionVO> getQuestionVOList() {
        return questionVOList;
    }

    public void setQuestionVOList(List<QuestionVO> questionVOList) {
        this.questionVOList = questionVOList;
    }

    public DramaQuestion() {
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to its enclosing
     * DramaQuestion, and Java serialization writes that outer object too; OptionVO likewise holds
     * its QuestionVO.
     */
    @Keep
    public class QuestionVO implements Serializable {
        public int id;
        public int questionBankId;
        public String description;//题目问题
        public int status;
        public int answer;
        public int questionSerialNum;//问题序号

        private List<OptionVO> optionVOList;

        public List<OptionVO> getOptionVOList() {
            return optionVOList;
        }

        public void setOptionVOList(List<OptionVO> optionVOList) {
            this.optionVOList = optionVOList;
        }

        public QuestionVO() {
        }

        @Keep
        public class OptionVO implements Serializable {
            public String selection;//答案
            public int serialNum;//答案序号

            /**
             * Starts false for every newly built option.
             */
            public boolean isChecked = false;
        }

    }
}
