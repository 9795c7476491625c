/*
 * Answers the IEnvironment queries about the running app and device. Most answers are read from
 * static fields of AppEnvironment, and a few come from the AppEnvironment instance cached in
 * mAppContext. UserAccount supplies the login type and Build.MODEL the device model. The instance
 * is fetched only in init, so getCityId, getLat, getLng and isDebug need init(context) to have run
 * first or they throw NullPointerException; the static getters work at any time. Several answers
 * are fixed constants or empty values rather than looked up.
 */
package com.drarevel.android.calrevex.medium.services;

import android.content.Context;
import android.os.Build;

import com.calrevex.base.UserAccount;
import com.calrevex.base.util.AppEnvironment;
import com.drarevel.android.service.environment.IEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnvironmentProvider implements IEnvironment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until init assigns AppEnvironment.getInstance(); the instance-based getters below read
     * it without a null check.
     */
    public AppEnvironment mAppContext;

    public EnvironmentProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "398fb2ac84afe3f5a6eeea16908435ce", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "398fb2ac84afe3f5a6eeea16908435ce", new Class[0], Void.TYPE);
        }
    }

    @Override
    public String getUuid() {
        return AppEnvironment.uuid;
    }

    @Override
    public String getChannel() {
        return AppEnvironment.channel;
    }

    @Override
    public String getDeviceId() {
        // The device id reported here is the value of AppEnvironment.appChannel.
        return AppEnvironment.appChannel;
    }

    @Override
    public String getCityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "785c844612bc63ea3a097fc6902145fd", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "785c844612bc63ea3a097fc6902145fd", new Class[0], String.class);
        }

        // Needs init first; the city id is String.valueOf applied to the cached instance's
        // timestamp.
        return String.valueOf(mAppContext.getTimestamp());
    }

    @Override
    public double getLat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89d34f45b65a5ee14a8c5c1f159d638e", 4611686018427387904L, new Class[0], Double.TYPE)) {
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89d34f45b65a5ee14a8c5c1f159d638e", new Class[0], Double.TYPE);
        }

        // Latitude and longitude both come from the cached instance, so both need init first.
        return mAppContext.getLatitude();
    }

    @Override
    public double getLng() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "272b85344374003bb16fba99b86557b0", 4611686018427387904L, new Class[0], Double.TYPE)) {
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "272b85344374003bb16fba99b86557b0", new Class[0], Double.TYPE);
        }

        return mAppContext.getLongitude();
    }

    @Override
    public String getLocationCitySync() {
        // No synchronous location city is provided; callers always get null and must handle it.
        return null;
    }

    @Override
    public String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    @Override
    public int getLoginType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d2fc25c66eb171c8f209ef0be90d6c02", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d2fc25c66eb171c8f209ef0be90d6c02", new Class[0], Integer.TYPE);
        }

        // The login type is whatever UserAccount reports as its request code.
        return UserAccount.getInstance().getRequestCode();
    }

    @Override
    public String getLaunch() {
        // The launch value reported is the app name from AppEnvironment.
        return AppEnvironment.appName;
    }

    @Override
    public int getNetworkTypeId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ded8c7acc927f3e69b2db7fd6784eaf", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ded8c7acc927f3e69b2db7fd6784eaf", new Class[0], Integer.TYPE);
        }

        return AppEnvironment.getNetworkType();
    }

    @Override
    public String getMovieStid() {
        // Returns an empty string, never null, unlike getLocationCitySync.
        return "";
    }

    @Override
    public String getPushToken() {
        // The push token reported is AppEnvironment.customData.
        return AppEnvironment.customData;
    }

    @Override
    public boolean isDebug() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2dbb741e7c1de0e768cb71451451511e", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2dbb741e7c1de0e768cb71451451511e", new Class[0], Boolean.TYPE);
        }

        // Debug mode follows mAppContext.isEnabled(), so this also needs init first.
        return mAppContext.isEnabled();
    }

    @Override
    public long getChannelId() {
        // Fixed channel id; it does not depend on the AppEnvironment.channel value that getChannel
        // returns.
        return 80001;
    }

    @Override
    public int getUserFrom() {
        // Fixed user-source value, the same on every call.
        return 1;
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ec1d7dd7aaf135b8c87ce127e857fb0e", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ec1d7dd7aaf135b8c87ce127e857fb0e", new Class[]{Context.class}, Void.TYPE);
            return;
        }

        // Caches the AppEnvironment instance; the context argument itself is not stored, and
        // calling init again just reassigns whatever getInstance() returns.
        mAppContext = AppEnvironment.getInstance();
    }
}
