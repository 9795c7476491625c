/*
 * Declares the search data contract: one call returns vertical search results and the other
 * returns hot search results. Each call takes a UseCaseRequest whose ext holds the matching nested
 * parameter class. VerticalSearchExtp carries the keyword and type settings and turns its type
 * into the stype JSON that the implementation sends as a query value. STypeBaseBean,
 * STypeWithSubTypes and buildStype shape that JSON. HotSearchExtp is a plain field holder, read
 * when hot search parameters are built.
 */
package com.drarevel.android.data.search.vertical;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.drarevel.android.data.search.vertical.model.MovieHotSearchResult;
import com.drarevel.android.data.search.vertical.model.VerticalSearchResult;
import com.drarevel.android.domain.base.request.UseCaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * interface for search page data
 */
public interface VerticalSearchRepository {

    Observable<VerticalSearchResult> searchVertical(UseCaseRequest<VerticalSearchExtp> verticalSearchRequest);

    Observable<MovieHotSearchResult> searchHot(UseCaseRequest<HotSearchExtp> hotSearchRequest);

    class HotSearchExtp {
        public String cityId;
        public String keyword;
        public int type;
        public String category;

    }

    class VerticalSearchExtp implements Serializable {
        public String keyword;
        public int almType;
        public int type;//0影片 , 1影人, 2影院, 4资讯 -1为综合
        public int refer;
        public String isCorrected;
        /**
         * Static, so it is shared by all instances and is not part of the serialized state; one
         * Gson instance can be reused across threads.
         */
        private static final Gson gson = new Gson();

        public VerticalSearchExtp() {
            almType = 1;
            type = 1;
            refer = 0;
            isCorrected = "true";
        }

        /**
         * Type -1 expands into four entries in the order 1, 2, 0, 4, while any other value, even
         * an unknown one, gives a single entry. Gson writes each list element by its runtime
         * class, so type 4 becomes {"type":4,"subtypes":[0]} and type 1 gives [{"type":1}].
         */
        public String toStypeJson() {
            List<STypeBaseBean> list = new ArrayList<>();
            if (type == -1) {
                int[] types = new int[]{1, 2, 0, 4};
                for (int t : types) {
                    list.add(buildStype(t));
                }
            } else {
                list.add(buildStype(type));
            }
            return gson.toJson(list);
        }

        @Keep
        public static class STypeBaseBean {
            public int type;

            STypeBaseBean() {
            }
        }

        @Keep
        public static class STypeWithSubTypes extends STypeBaseBean {
            public int[] subtypes;

            STypeWithSubTypes() {
            }
        }

        private static STypeBaseBean buildStype(int type) {
            STypeBaseBean stype;
            // Only code 4 carries a subtypes array, and it is always [0].
            if (type == 4) {
                stype = new STypeWithSubTypes();
                stype.type = type;
                ((STypeWithSubTypes) stype).subtypes = new int[]{0};
            } else {
                stype = new STypeBaseBean();
                stype.type = type;
            }
            return stype;
        }

        /**
         * Codes other than 0, 1, 2 and 4, including -1, give an empty label.
         */
        public static String getTypeName(int type) {
            return type == 1 ? "影人" : (type == 0 ? "影片" : (type == 2 ? "影院" : (type == 4 ? "资讯" : "")));
        }
    }
}
