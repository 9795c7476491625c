/*
 * Static helpers for movie list UI. They put up to two tag icons into a MovieTitleView's left and
 * right slots, either from a parsed IconItem list or straight from tag JSON. They also parse that
 * JSON into IconItem lists, format want-to-see counts and pick a format badge drawable from a film
 * name. Each icon path first resets both ImageViews to transparent before loading through the
 * shared ImageLoader. Width is read from the field spelled imgWight, and parse errors are logged,
 * not thrown.
 */
package com.calrevex.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.calrevex.R;
import com.calrevex.base.util.StringUtils;
import com.calrevex.model.Cinema;
import com.calrevex.model.json.MYMovie;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.views.MovieTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description : 影片相关的UI标签工具类
 */
public class MovieTagUtil {

    private static final String TAG = MovieTagUtil.class.getSimpleName();

    /**
     * With a non-empty list only entry 0 is set and loaded, into the left slot; an empty or null
     * list clears both slot pics, and neither view's visibility is changed.
     */
    public static void applyIconItems(Context ctx, MovieTitleView title, List<Cinema.IconItem> iconList, String tagsList){
        ImageView iconLeftView = title.getIconLeft();
        ImageView iconRightView = title.getIconRight();
        iconLeftView.setImageResource(R.color.transparent);
        iconRightView.setImageResource(R.color.transparent);

        //去除tagsList标签
        title.setFirstLabel(null);
        if (iconList != null && !iconList.isEmpty()) {
            title.setPicLeft(iconList.get(0));
            ImageLoader.getInstance().load(iconList.get(0).imgIcon, iconLeftView, R.color.transparent, R.color.transparent);
        } else {
            title.setPicLeft(null);
            title.setPicRight(null);
        }
    }

    /**
     * 电影列表页，tagsList为json串如下：
     * <pre>
     *     "tagsList": "[
     *          {
     *              "imgIcon": "...",
     *              "imgWight": "46",
     *              "imgHeight": "51"
     *            },
     *          {
     *              "imgIcon": "...",
     *              "imgWight": "46",
     *              "imgHeight": "51"
     *           }
     *      ]"
     * </pre>
     * @param ctx 未使用
     * @param sourceTagsListJson 当前电影在json结构中的tagsList
     * @param title 显示标签的标题控件
     */
    public static void applyIconJson(Context ctx, String sourceTagsListJson, MovieTitleView title){
        // Both images are reset first, so images from a prior call are cleared even if parsing
        // below fails.
        ImageView iconLeftView = title.getIconLeft();
        ImageView iconRightView = title.getIconRight();
        iconLeftView.setImageResource(R.color.transparent);
        iconRightView.setImageResource(R.color.transparent);
        try {
            if(!StringUtils.isBlankText(sourceTagsListJson)) {
                JSONArray tagsJson = new JSONArray(sourceTagsListJson);
                if(tagsJson.length() > 0) {
                    JSONObject item = tagsJson.getJSONObject(0);
                    String icon = item.optString("imgIcon");
                    // optString returns an empty string for a missing field, which makes
                    // Integer.valueOf throw NumberFormatException; the catch below logs it and
                    // keeps whatever slot state was set before the failure.
                    int width = Integer.valueOf(item.optString("imgWight"));
                    int height = Integer.valueOf(item.optString("imgHeight"));
                    Cinema.IconItem leftIcon = new Cinema.IconItem(width, height);
                    leftIcon.imgIcon = icon;
                    title.setPicLeft(leftIcon);
                    ImageLoader.getInstance().load(icon, iconLeftView, R.color.transparent, R.color.transparent);
                    iconLeftView.setVisibility(View.VISIBLE);

                    // Entries past index 1 are ignored. Example: a two-item array shows both
                    // views; a one-item array hides the right view and clears its pic.
                    if(tagsJson.length() > 1) {
                        iconRightView.setVisibility(View.VISIBLE);
                        item = tagsJson.getJSONObject(1);
                        icon = item.optString("imgIcon");
                        width = Integer.valueOf(item.optString("imgWight"));
                        height = Integer.valueOf(item.optString("imgHeight"));
                        Cinema.IconItem rightIcon = new Cinema.IconItem(width, height);
                        rightIcon.imgIcon = icon;
                        title.setPicRight(rightIcon);
                        ImageLoader.getInstance().load(icon, iconRightView, R.color.transparent, R.color.transparent);
                    } else {
                        iconRightView.setVisibility(View.GONE);
                        title.setPicRight(null);
                    }
                } else {
                    // An empty array [] is treated like blank input: both pics are cleared and
                    // both views are GONE.
                    title.setPicLeft(null);
                    title.setPicRight(null);
                    iconLeftView.setVisibility(View.GONE);
                    iconRightView.setVisibility(View.GONE);
                }
            } else {
                title.setPicLeft(null);
                title.setPicRight(null);
                iconLeftView.setVisibility(View.GONE);
                iconRightView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }
    }

    /**
     * Returns null, not an empty list, when anything fails, discarding items parsed so far; "[]"
     * yields an empty list. Each element needs numeric imgWight and imgHeight strings.
     */
    public static List<Cinema.IconItem> parseIconItems(String json) {
        List<Cinema.IconItem> list = null;
        try {
            JSONArray iconArr = new JSONArray(json);
            list = new ArrayList<>();
            for(int i = 0; i < iconArr.length(); i++) {
                Cinema.IconItem item = new Cinema.IconItem();
                item.imgIcon = iconArr.getJSONObject(i).optString("imgIcon");
                item.imgWidth = Integer.valueOf(iconArr.getJSONObject(i).optString("imgWight"));//接口字段名拼写为imgWight
                item.imgHeight = Integer.valueOf(iconArr.getJSONObject(i).optString("imgHeight"));
                list.add(item);
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
            list = null;
        }

        return list;
    }

    /**
     * 判断是否"即将上映"
     * @param item
     * @return
     */
    public static boolean isUpcomingMovie(MYMovie item) {
        // Delegates to MYMovie.isWill; item must be non-null.
        return item.isWill();
    }

    /**
     * 格式化"2312人想看"这类文案中的数字，无法解析时原样返回
     * @param total
     * @return
     */
    public static String formatWantToSeeCount(String total) {

        int tot = 0;
        try {
            // Non-numeric text, and null, throw NumberFormatException here and are returned
            // unchanged.
            tot = Integer.valueOf(total);
        } catch (NumberFormatException nfe) {
            return total;
        }
        String wantLabel = null;
        // Thresholds are strict, so 10000 falls to the thousands branch. Examples: "23120" gives
        // 2.3 with the ten-thousand suffix, "10000" gives 10.0 with the thousand suffix, and
        // "1000" stays 1000 with the plain suffix. The default locale decides the decimal
        // separator.
        if (tot > 10000) {
            wantLabel = String.format(Locale.getDefault(), "%.1f万人想看", tot / 10000.0f);
        } else if (tot > 1000) {
            wantLabel = String.format(Locale.getDefault(), "%.1f千人想看", tot / 1000.0f);
        } else {
            wantLabel = String.format(Locale.getDefault(), "%d人想看", tot);
        }

        return wantLabel;
    }


    /**
     * 根据影片是否含有IMAXxD的后缀名，返回对应的ico的资源定义，
     * 如果无法判断，则返回一个透明的icon
     *
     * @param filmName 影片名称，例如《圣斗士星矢4D4K》
     * @return 对应的资源ID，如果没有对应文件则返回 transparent background
     */
    public static int getSpecialFilmIcon(String filmName) {
        // Default when the name is blank or no tag matches.
        int iconId = R.drawable.bg_transparent;

        if (StringUtils.isBlankText(filmName)){
            return iconId;
        }
        // Spaces are removed and letters upper-cased, so "imax 3d" matches IMAX3D.
        String filmNameNoSpace = StringUtils.removeSpaces(filmName).toUpperCase();
        // Checks run in order and each match overwrites the last, so later tags win: 4K over 4D
        // over IMAX3D over 3D over IMAX2D. IMAX3D must follow 3D because any IMAX3D name also
        // contains 3D. Example: "Film 4D4K" matches 4D, then 4K, and gets the 4K icon.
        if (filmNameNoSpace.contains("IMAX2D")) {
            iconId = R.drawable.yp_film_special_imax2d;
        }
        if (filmNameNoSpace.contains("3D")) {
            iconId = R.drawable.yp_film_special_3d;
        }
        if (filmNameNoSpace.contains("IMAX3D")) {
            iconId = R.drawable.yp_film_special_imax3d;
        }
        if (filmNameNoSpace.contains("4D")) {
            iconId = R.drawable.yp_film_special_4d;
        }
        if (filmNameNoSpace.contains("4K")) {
            iconId = R.drawable.yp_film_special_4k;
        }

        return iconId;
    }
}
