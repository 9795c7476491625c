/*
 * Gson-mapped ad response. The "data" key fills a list of AdvertVO placements, and the "success"
 * key fills a flag. Each placement carries a position id, name and type, plus a config list of
 * DrareVelAdModel entries. Data therefore nests from response to placement to ad entry to
 * candidates.
 */
package com.calbefen.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class DrareVelAdResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The annotated keys fix the JSON names, so renaming these fields does not change what is
     * parsed.
     */
    @SerializedName("data")
    private List<AdvertVO> data;
    @SerializedName("success")
    private boolean success;

    public DrareVelAdResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76605ced9b15a27bea09656ba5540361", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76605ced9b15a27bea09656ba5540361", new Class[0], Void.TYPE);
        }
    }

    public List<AdvertVO> getData() {
        return this.data;
    }

    public void setData(List<AdvertVO> list) {
        this.data = list;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Not static, so each AdvertVO belongs to an enclosing DrareVelAdResponse and code must create
     * one as response.new AdvertVO(). Its constructor passes that outer instance to the patch
     * check.
     */
    @Keep
    public class AdvertVO implements Serializable {
        /**
         * Unlike the other redirect fields here, this one is per instance rather than static.
         */
        public ChangeQuickRedirect changeQuickRedirect;
        private List<DrareVelAdModel> config;
        public long positionId;
        public String positionName;
        public int type;

        public AdvertVO() {
            if (PatchProxy.isSupport(new Object[]{DrareVelAdResponse.this}, this, changeQuickRedirect, false, "5b0d354cdfb240173693ce3c022d8bad", 6917529027641081856L, new Class[]{DrareVelAdResponse.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{DrareVelAdResponse.this}, this, changeQuickRedirect, false, "5b0d354cdfb240173693ce3c022d8bad", new Class[]{DrareVelAdResponse.class}, Void.TYPE);
            }
        }

        public List<DrareVelAdModel> getConfig() {
            return this.config;
        }

        public void setConfig(List<DrareVelAdModel> list) {
            this.config = list;
        }
    }
}
