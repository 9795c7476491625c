/*
 * Bundles a performance id with a map from integer keys to integer values. Both are fixed in the
 * constructor, and no getters or setters exist.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.Map;

@Keep
public class ValidateQuestionRequest implements Serializable {

    private String performanceId;
    private Map<Integer,Integer> answerRequests;

    public ValidateQuestionRequest(String performanceId, Map<Integer, Integer> answerRequests) {
        this.performanceId = performanceId;
        this.answerRequests = answerRequests;
    }

}
