/*
 * Builds and caches one AdEnvironment that the ad code uses for identifiers, analytics logging and
 * image loading. getAdConfig returns the cached instance when present. Otherwise it requires the
 * environment module check to pass, resolves four services through ServiceProviderLoader, wraps
 * the analytics client and image loader in small adapters, and stores the result in the volatile
 * static field. Each method first asks the Robust PatchProxy whether a patch redirect is installed
 * for it; if so, it returns whatever accessDispatch yields instead of running its own body.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.widget.ImageView;

import com.drarevel.android.adx.util.DeviceInfoUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class AdConfigProvider {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set once by getAdConfig and returned by later calls that are not redirected. It is volatile so
   * a value written on one thread is visible to readers on others.
   */
  private volatile static AdEnvironment sConfig;

  public static AdEnvironment getAdConfig(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "d82bf7ee01fe1ea6c1f78a132ce855b8", 4611686018427387904L, new Class[]{Context.class}, AdEnvironment.class)) {
      return (AdEnvironment) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "d82bf7ee01fe1ea6c1f78a132ce855b8", new Class[]{Context.class}, AdEnvironment.class);
    } else if (sConfig != null) {
      return sConfig;
    } else {
      // This check runs before any provider lookup. When it fails nothing is cached, so each call
      // keeps throwing until the check passes.
      if (!DeviceInfoUtils.hasEnvironmentModule()) {
        throw new UnsupportedOperationException("MYAdView should call MYAdConfig.init() or install MovieServiceLoader first!");
      }
      // These services are looked up once per build and captured by the anonymous classes below,
      // so the cached config keeps using these same instances for its whole life.
      final IEnvironment environment = (IEnvironment) ServiceProviderLoader.getProvider(context, IEnvironment.class);
      final ILoginSession loginSession = (ILoginSession) ServiceProviderLoader.getProvider(context, ILoginSession.class);
      final IAnalyseClient analyseClient = (IAnalyseClient) ServiceProviderLoader.getProvider(context, IAnalyseClient.class);
      final ImageLoader imageLoader = (ImageLoader) ServiceProviderLoader.getProvider(context, ImageLoader.class);
      // Each logEvent call builds a fresh event from its four arguments and sends it to
      // advancedLogMge on the captured analytics client.
      AdLogCallback logCallback = new AdLogCallback() {
        public ChangeQuickRedirect changeQuickRedirect;
        
        @Override
        public void logEvent(String category, String action, Map<String, Object> params, String label) {
          if (!PatchProxy.isSupport(new Object[]{category, action, params, label}, this, changeQuickRedirect, false, "4fa0391168c6e22520d94b2fe3bc765c", 4611686018427387904L, new Class[]{String.class, String.class, Map.class, String.class}, Void.TYPE)) {
            IAnalyseClient.LogEventBuilder builder = new IAnalyseClient.LogEventBuilder()
                .setAction(action)
                .setCategory(category)
                .setLabel(label)
                .setParams(params);
            analyseClient.advancedLogMge(builder.build());
          } else {
            PatchProxy.accessDispatch(new Object[]{category, action, params, label}, this, changeQuickRedirect, false, "4fa0391168c6e22520d94b2fe3bc765c", new Class[]{String.class, String.class, Map.class, String.class}, Void.TYPE);
          }
        }
      };
      // Forwards each image request to the captured ImageLoader's load method, so ad views reach
      // the image service only through this wrapper.
      AdImageLoader adImageLoader = new AdImageLoader() {
        public ChangeQuickRedirect changeQuickRedirect;
        
        @Override
        public void loadImage(ImageView imageView, String url) {
          if (!PatchProxy.isSupport(new Object[]{imageView, url}, this, changeQuickRedirect, false, "409d58b444ee27aa50fb68c18be23c6f", 4611686018427387904L, new Class[]{ImageView.class, String.class}, Void.TYPE)) {
            imageLoader.load(imageView, url);
          } else {
            PatchProxy.accessDispatch(new Object[]{imageView, url}, this, changeQuickRedirect, false, "409d58b444ee27aa50fb68c18be23c6f", new Class[]{ImageView.class, String.class}, Void.TYPE);
          }
        }
      };
      // The getters read the environment and login session on every call rather than copying
      // values now, so a city or user change after creation shows up in later reads.
      sConfig = new AdEnvironment() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getUuid() {
          return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0887b1a7aaa41d7de35def23c3bc88c5", 4611686018427387904L, new Class[0], String.class) ? environment.getUuid() : (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0887b1a7aaa41d7de35def23c3bc88c5", new Class[0], String.class);
        }

        @Override
        public String getCityId() {
          return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46e60ec49336d96e6a5b9f7a4ddb0f15", 4611686018427387904L, new Class[0], String.class) ? environment.getCityId() : (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46e60ec49336d96e6a5b9f7a4ddb0f15", new Class[0], String.class);
        }

        @Override
        public String getUserId() {
          // Appending an empty string turns the user ID into a String whatever its type; a null
          // reference would become the text "null".
          return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "499204dd0651b40542a3cc45c64b49c2", 4611686018427387904L, new Class[0], String.class) ? loginSession.getUserId() + "" : (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "499204dd0651b40542a3cc45c64b49c2", new Class[0], String.class);
        }

        @Override
        public String getChannelId() {
          // The empty-string concatenation turns the channel ID into a String in the same way as
          // the user ID above.
          return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d49e90436011aeef06be0abd2fe808d1", 4611686018427387904L, new Class[0], String.class) ? environment.getChannelId() + "" : (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d49e90436011aeef06be0abd2fe808d1", new Class[0], String.class);
        }

        // Returns the one callback instance built above on every call; getImageLoader does the
        // same for its loader.
        @Override
        public AdLogCallback getStatistics() {
          return logCallback;
        }

        @Override
        public AdImageLoader getImageLoader() {
          return adImageLoader;
        }
      };

      return sConfig;
    }
  }
}
