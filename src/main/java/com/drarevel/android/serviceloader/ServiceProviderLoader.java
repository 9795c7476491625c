/*
 * Hands out IProvider implementations, first from the ProviderRegistry cache and otherwise by
 * building the class named in the asset config that ServiceConfig reads. findProvider does the
 * work for both getProvider overloads. When reusable is false, one initialized instance per
 * interface and category is cached and returned on every call. When reusable is true, only the
 * implementation class is cached, and each later call builds and initializes a new object.
 * initConfig and startInitThread let callers load the config early, on the calling thread or on a
 * ServiceInitThread, though lookups load it lazily anyway. Any failure to find, build or
 * initialize a provider comes back as null.
 */
package com.drarevel.android.serviceloader;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 服务启动逻辑入口 所有类主要是服务启动的一些细节
public final class ServiceProviderLoader {

    public static ChangeQuickRedirect patchRedirect;

    // 加载服务配置文件
    public static void initConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "5d58e844212a8b3ef5068dbc0b65dad6", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "5d58e844212a8b3ef5068dbc0b65dad6", new Class[]{Context.class}, Void.TYPE);
            return;
        } else {
            // Cheap to call repeatedly, because loadConfigMap returns at once after the first
            // load.
            ServiceConfig.loadConfigMap(context);
        }
    }

    //用于启动服务的线程；
    public static void startInitThread(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "932afe224db293f541ce74bfe936dbd2", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "932afe224db293f541ce74bfe936dbd2", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Each call starts a new thread. Once one thread has loaded the file, the others
            // return from loadConfigMap without reading it again.
            new ServiceInitThread(context).start();
        }
    }

    /**
     * 拿到接口实例的方法>直接调用这个方法，作用为：利用内置工厂方法获取实例对象。
     * 能明确Provider接口类的 时执行这个方法获取服务
     *
     * @param context               Context.
     * @param providerInterfaceName Provider Interface Class.
     * @param <I>                   extends
     * @param <R>                   implements of <I>
     * @return the service
     */
    public static <I extends IProvider, R extends I> R getProvider(Context context, Class<I> providerInterfaceName) {
        if (PatchProxy.isSupport(new Object[]{context, providerInterfaceName}, null, patchRedirect, true, "d538b177695c7ce15fb908ad78ec8e34", 4611686018427387904L, new Class[]{Context.class, Class.class}, IProvider.class)) {
            return (R) PatchProxy.accessDispatch(new Object[]{context, providerInterfaceName}, null, patchRedirect, true, "d538b177695c7ce15fb908ad78ec8e34", new Class[]{Context.class, Class.class}, IProvider.class);
        } else {
            //利用category为null，reusable为false的参数执行findProvider方法，找到服务实例并返回。
            return findProvider(context, providerInterfaceName, (String) null, false);
        }
    }

    /**
     * The only effect of the reusable parameter is that when reusable is set to false,
     * the acquired Provider instance will be reserved.
     *
     * @param context
     * @param providerInterfaceName Provider Interface Class.
     * @param reusable              if reusable is false, reserves Provider instance for ever.
     * @param <I>                   extends
     * @param <R>                   implements of <I>
     * @return the service
     */
    public static <I extends IProvider, R extends I> R getProvider(Context context, Class<I> providerInterfaceName, boolean reusable) {
        if (PatchProxy.isSupport(new Object[]{context, providerInterfaceName, new Byte(reusable ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "ee1408895d7551e0e19940f4de565e5e", 4611686018427387904L, new Class[]{Context.class, Class.class, Boolean.TYPE}, IProvider.class)) {
            return (R) PatchProxy.accessDispatch(new Object[]{context, providerInterfaceName, new Byte(reusable ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "ee1408895d7551e0e19940f4de565e5e", new Class[]{Context.class, Class.class, Boolean.TYPE}, IProvider.class);
        } else {
            // With reusable true, only the class is cached, so two calls return two distinct
            // instances, each with init(context) already run.
            return findProvider(context, providerInterfaceName, (String) null, reusable);
        }
    }

    /**
     * 从缓存寻找，或者创建新的实例，并放入缓存等待下次寻找。
     *
     * @param context               上下文
     * @param providerInterfaceName 接口服务类
     * @param category              分类，为空时使用默认键
     * @param reusable              为true时只缓存实现类，为false时缓存实例
     * @param <I>                   参数必须是IProvider的子类
     * @param <R>                   参数必须是接口服务类的子类
     * @return 接口实例
     */
    private static <I extends IProvider, R extends I> R findProvider(Context context, Class<I> providerInterfaceName, String category, boolean reusable) {
        if (PatchProxy.isSupport(new Object[]{context, providerInterfaceName, category, new Byte(reusable ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "c8ae6e66e322a88a4a5ee8c274f317ab", 4611686018427387904L, new Class[]{Context.class, Class.class, String.class, Boolean.TYPE}, IProvider.class)) {
            return (R) PatchProxy.accessDispatch(new Object[]{context, providerInterfaceName, category, new Byte(reusable ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "c8ae6e66e322a88a4a5ee8c274f317ab", new Class[]{Context.class, Class.class, String.class, Boolean.TYPE}, IProvider.class);
        }
        R rProvider;
        // 从注册表里找，ProviderRegistry中的方法get
        @SuppressWarnings("unchecked")
        Class<? extends IProvider> implClass = ProviderRegistry.getImplClass(providerInterfaceName);
        // 注册表为空
        if (implClass == null) {
            //如果注册表没有 ，则到services/maoyanconfigs配置文件中找
            IProvider provider = createProviderFromConfig(context, providerInterfaceName, category);
            // 如果找不到则返回null
            if (provider == null) {
                rProvider = null;
                // 如果找到且需要复用服务(reusable == true)，则将其实现类放入ProviderRegistry，否则缓存该实例
            } else if (reusable) {
                // Only the class is kept. The instance returned now is not cached, and later calls
                // build new ones from this class.
                ProviderRegistry.putImplClass(providerInterfaceName, provider.getClass());
            } else {
                // putProvider also records the class, so the next call takes the implClass branch
                // and finds this same instance under the same category.
                ProviderRegistry.putProvider(providerInterfaceName, provider, category);
            }
            // On this first lookup, the fresh instance is returned in both modes.
            return (R) provider;
        } else {
            if (reusable) {
                // Builds a new instance on every call and never stores it; a failed construction
                // or init gives null.
                return (R) createProvider(context, implClass, category);
            } else {
                // 先从注册表ProviderRegistry中取出来试试，没有则创建并缓存
                Object provider = ProviderRegistry.getProvider(providerInterfaceName, category);
                // Misses when the class was stored by an earlier reusable=true lookup, which
                // cached no instance.
                if (provider == null) {
                    rProvider = (R) createProvider(context, implClass, category);
                    // A failed build is not cached, so the next call tries again.
                    if (rProvider == null) {
                        return null;
                    }
                    ProviderRegistry.putProvider(providerInterfaceName, rProvider, category);
                    provider = rProvider;
                }

                return (R) provider;
            }
        }
    }

    /**
     * Builds through the no-arg constructor and runs init(context) before returning. Any Throwable
     * from either step gives null, so callers never receive an object whose init failed.
     */
    private static IProvider createProvider(Context context, Class<? extends IProvider> implClass, String category) {
        if (PatchProxy.isSupport(new Object[]{context, implClass, category}, null, patchRedirect, true, "09f4cb15be74adae112686c1c85870d0", 4611686018427387904L, new Class[]{Context.class, Class.class, String.class}, IProvider.class)) {
            return (IProvider) PatchProxy.accessDispatch(new Object[]{context, implClass, category}, null, patchRedirect, true, "09f4cb15be74adae112686c1c85870d0", new Class[]{Context.class, Class.class, String.class}, IProvider.class);
        } else {
            IProvider provider;
            try {
                provider = implClass.newInstance();
                provider.init(context);
            } catch (Throwable e) {
                return null;
            }
            return provider;
        }
    }

    /**
     * Builds from the config file rather than from a known class. A null from createService makes
     * provider.init throw NullPointerException, and a configured class that is not an IProvider
     * fails with ClassCastException at the assignment; the catch turns both into null.
     */
    private static IProvider createProviderFromConfig(Context context, Class<? extends IProvider> providerClass, String category) {
        if (PatchProxy.isSupport(new Object[]{context, providerClass, category}, null, patchRedirect, true, "7f372d9d0d3e81d7320160a71dd1a5c5", 4611686018427387904L, new Class[]{Context.class, Class.class, String.class}, IProvider.class)) {
            return (IProvider) PatchProxy.accessDispatch(new Object[]{context, providerClass, category}, null, patchRedirect, true, "7f372d9d0d3e81d7320160a71dd1a5c5", new Class[]{Context.class, Class.class, String.class}, IProvider.class);
        } else {
            IProvider provider;
            try {
                provider = ServiceConfig.createService(context, providerClass);
                provider.init(context);
            } catch (Throwable e) {
                return null;
            }
            return provider;
        }
    }


}
