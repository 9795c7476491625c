/*
 * Holds one actor entry that Gson fills from JSON using varying key names, with every string field
 * starting as empty. initData then normalises the entry: it turns numeric gender codes into words,
 * chooses the role shown for the movie and falls back to the English name. ActorFeed.afterAnalyze
 * calls initData for each parsed actor. getParsedRoleName returns the role text with JSON array
 * punctuation removed.
 */
package com.calrevex.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.calrevex.base.util.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class Actor implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String subtitle;
    public String isCollection;

    /**
     * Gson reads whichever listed key appears, so one class fits several response formats.
     */
    @SerializedName(value = "headLogo", alternate = {"head_image"})
    public String headLogo; //图片

    @SerializedName("actor_name_chs")
    public String name;

    @SerializedName("work")
    public String rolename; //所饰角色

    @SerializedName(value = "actorName", alternate = {"actorNameChs", "movie_actor_name"})
    public String actorName;

    public String roleInMovie;
    @SerializedName("oart")
    public String oart;

    @SerializedName(value = "englishName", alternate = {"actor_name_eng", "actorNameEng"})
    public String englishName;//英文名

    @SerializedName(value = "id", alternate = {"actor_id"})
    public String id;

    @SerializedName("gender")
    public String sex;

    public String birthday; //生日

    @SerializedName(value = "intro", alternate = {"biography", "major_works"})
    public String intro; //主要作品


    /**
     * The empty defaults keep string fields non-null when the JSON leaves them out, because Gson
     * builds the object through this no-argument constructor.
     */
    public Actor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc2bf4e8483478aa404d5b977585d353", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc2bf4e8483478aa404d5b977585d353", new Class[0], Void.TYPE);
            return;
        }
        //头像
        this.headLogo = "";
        this.name = "";
        //角色
        this.rolename = "";
        //名字
        this.actorName = "";
        //所饰演角色
        this.oart = "";

        this.roleInMovie = "";
        this.englishName = "";
        this.id = "";
        //生日
        this.birthday = "";
        this.intro = "";
        //是否收藏
        this.isCollection = "";
        this.sex = "";//gender
        this.subtitle = "";
    }

    /**
     * 已经解析过的角色名
     */
    public String getParsedRoleName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6ff0608c9f43480aa1e3835a06e7efe", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6ff0608c9f43480aa1e3835a06e7efe", new Class[0], String.class);
        }
        // Example: a rolename of ["Tony"] becomes Tony; blank input gives an empty string.
        return StringUtils.isBlankText(this.rolename) ? "" : this.rolename.replace("[", "").replace("]", "").replace("\"", "");
    }

    public void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65af3236953bb8e2421dfb2d949be4e0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65af3236953bb8e2421dfb2d949be4e0", new Class[0], Void.TYPE);
            return;
        }
        // Gender code 1 becomes the Chinese word for male and 0 the word for female; any other
        // value, including empty, is kept as it is.
        if ("1".equals(sex)) {
            sex = "男";
        } else if ("0".equals(sex)) {
            sex = "女";
        }

        // roleInMovie takes oart when that is non-empty, otherwise actorName; for example, an
        // empty oart with actorName X gives X.
        if (!TextUtils.isEmpty(oart)) {
            roleInMovie = oart;
        } else {
            roleInMovie = actorName;
        }
        // An empty name is replaced by englishName, which may itself be empty.
        if (TextUtils.isEmpty(name)) {
            name = englishName;
        }

    }
}
