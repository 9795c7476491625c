/*
 * Holds a parsed list of service questions and looks them up by position. getQuestion and
 * getQuestionUrl call getIndexQuestion, which calls getQuestions, so every lookup re-reads data
 * and rechecks the index instead of caching. Each public method first lets PatchProxy run
 * dispatched code in place of its body when isSupport reports support.
 */
package com.meituan.android.movie.tradebase.orderdetail.bean;

import android.support.annotation.Keep;

import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieOrderQuestion implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieQuestionsData data;
    public boolean success;

    public MovieOrderQuestion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6a40fa939c0c828d9554abe1cdaec28", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6a40fa939c0c828d9554abe1cdaec28", new Class[0], Void.TYPE);
        }
    }

    @SuppressWarnings("unchecked")
    public List<ServiceQuestion> getQuestions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0dcdf7d6c18e22c723941f5c74eb6fd7", 4611686018427387904L, new Class[0], List.class)) {
            return (List<ServiceQuestion>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0dcdf7d6c18e22c723941f5c74eb6fd7", new Class[0], List.class);
        }
        // Returns null, not an empty list, both when data is missing and when
        // CollectionUtils.isEmpty reports the questions list empty, so callers see one "no
        // questions" value.
        return data != null && !CollectionUtils.isEmpty(data.questions) ? data.questions : null;
    }

    public ServiceQuestion getIndexQuestion(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "4400fc167f8dd13f25690412a5d62ab6", 4611686018427387904L, new Class[]{Integer.TYPE}, ServiceQuestion.class)) {
            return (ServiceQuestion) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "4400fc167f8dd13f25690412a5d62ab6", new Class[]{Integer.TYPE}, ServiceQuestion.class);
        }
        // getQuestions runs twice, once for the check and once for the read. get is reached only
        // when ListUtils.isValidIndex accepts the list and index; otherwise the result is null
        // rather than an exception.
        return ListUtils.isValidIndex(getQuestions(), index) ? getQuestions().get(index) : null;
    }

    public String getQuestion(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "5c2c3a4852390fdf6c8efc42513e7c7b", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "5c2c3a4852390fdf6c8efc42513e7c7b", new Class[]{Integer.TYPE}, String.class);
        }
        // An absent question gives an empty string, but a question that is present with null text
        // returns null. getIndexQuestion runs twice, so the whole lookup chain repeats.
        return getIndexQuestion(index) != null ? getIndexQuestion(index).question : "";
    }

    public String getQuestionUrl(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "d6b0516bf6af78168140cd8d4656d2e2", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "d6b0516bf6af78168140cd8d4656d2e2", new Class[]{Integer.TYPE}, String.class);
        }
        // Uses the same fallback as getQuestion, applied to questionURL: an empty string when no
        // question exists at the index, otherwise the raw field value, which may be null.
        return getIndexQuestion(index) != null ? getIndexQuestion(index).questionURL : "";
    }

    /**
     * Only questions is read by the getters in this class; allQuestionURL and title are carried as
     * parsed.
     */
    @Keep
    public static class MovieQuestionsData implements Serializable {

        public String allQuestionURL;
        public String title;
        public List<ServiceQuestion> questions;

    }

    @Keep
    public static class ServiceQuestion implements Serializable {

        public String question;
        public int id;
        public String questionURL;
    }
}
