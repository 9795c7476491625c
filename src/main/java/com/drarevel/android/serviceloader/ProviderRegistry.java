/*
 * Keeps a process-wide cache for provider lookups, guarded by one lock. One map goes from a
 * provider interface to the implementation class to build. The other goes from that interface to
 * the instances already built, keyed by category. putImplClass records only a class, putProvider
 * records an instance and also replaces the class entry with that instance's runtime class, and
 * both getters return null when nothing matches. Each method first asks PatchProxy whether
 * patchRedirect handles the call; if it does, the call goes to accessDispatch and the method's own
 * body is skipped.
 */
package com.drarevel.android.serviceloader;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

//服务缓存类；里面包括两个key - value的集合，一个存的是类；一个存的是当前类对应的实例化对象。
public final class ProviderRegistry {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One monitor for both maps, so readers see putProvider's two writes as a single step.
     */
    private static Object lock;
    private static Map<Class<? extends IProvider>, Class<? extends IProvider>> implClassMap;
    /**
     * Inner key is the category String, or ProviderRegistry.class when the category is null or
     * empty.
     */
    private static Map<Class<? extends IProvider>, Map<Object, IProvider>> instanceMap;

    public ProviderRegistry() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "85f7566bb57682cee15c3acbdbefbc19", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "85f7566bb57682cee15c3acbdbefbc19", new Class[0], Void.TYPE);
        }
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "353ddcf6db5ec25d5f64894e27767f12", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "353ddcf6db5ec25d5f64894e27767f12", new Class[0], Void.TYPE);
        } else {
            lock = new Object();
            implClassMap = new HashMap<>();
            instanceMap = new HashMap<>();
        }
    }

    @SuppressWarnings("unchecked")
        /* 获取服务实现类
         * Get impl class of a Provider.
         *
         * @param providerClass the Class specifies singleton implements
         */
    public static Class<? extends IProvider> getImplClass(Class<? extends IProvider> providerClass) {
        if (PatchProxy.isSupport(new Object[]{providerClass}, null, patchRedirect, true, "50e679421a4e8c720a17d2e28542a4f2", 4611686018427387904L, new Class[]{Class.class}, Class.class)) {
            return (Class) PatchProxy.accessDispatch(new Object[]{providerClass}, null, patchRedirect, true, "50e679421a4e8c720a17d2e28542a4f2", new Class[]{Class.class}, Class.class);
        } else {
            synchronized (lock) {
                // Returns null when the interface was never registered, and also when it was
                // registered with a null class.
                return implClassMap.get(providerClass);
            }
        }
    }

    public static void putImplClass(Class<? extends IProvider> providerClass, Class<? extends IProvider> implClass) {
        if (PatchProxy.isSupport(new Object[]{providerClass, implClass}, null, patchRedirect, true, "0a132f6130c1a145d5e1b4b727f74ff7", 4611686018427387904L, new Class[]{Class.class, Class.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{providerClass, implClass}, null, patchRedirect, true, "0a132f6130c1a145d5e1b4b727f74ff7", new Class[]{Class.class, Class.class}, Void.TYPE);
        } else {
            synchronized (lock) {
                // Replaces any class stored earlier, including one set by putProvider; instances
                // already in instanceMap are left as they are.
                implClassMap.put(providerClass, implClass);
            }
        }
    }

    /**
     * Put or override a Provider Instance.
     *
     * @param providerClass Provider Interface Class.
     * @param provider      the IProvider implement instance.
     * @param category      the Category String.
     */
    public static <T extends IProvider> void putProvider(Class<? extends IProvider> providerClass, T provider, String category) {
        if (PatchProxy.isSupport(new Object[]{providerClass, provider, category}, null, patchRedirect, true, "b89115fd5d34408720e0d12f646aa6bc", 4611686018427387904L, new Class[]{Class.class, IProvider.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{providerClass, provider, category}, null, patchRedirect, true, "b89115fd5d34408720e0d12f646aa6bc", new Class[]{Class.class, IProvider.class, String.class}, Void.TYPE);
        } else {
            synchronized (lock) {
                // A null provider throws NullPointerException here, before either map changes. The
                // stored class is the runtime class, so it replaces whatever an earlier
                // putImplClass named.
                implClassMap.put(providerClass, provider.getClass());
                // Null and "" both map to the class object, which never equals a String, so the
                // default slot cannot clash with a real category such as "main".
                Object _category = TextUtils.isEmpty(category) ? ProviderRegistry.class : category;
                // The inner map is created on the first put for an interface. After that, a put
                // with the same category replaces the old instance: two puts under null leave only
                // the second.
                if (!instanceMap.containsKey(providerClass)) {
                    Map<Object, IProvider> providerInstances = new HashMap<>();
                    providerInstances.put(_category, provider);
                    instanceMap.put(providerClass, providerInstances);
                } else {
                    Map<Object, IProvider> providerInstances = instanceMap.get(providerClass);
                    providerInstances.put(_category, provider);
                }
            }
        }
    }

    public static IProvider getProvider(Class<? extends IProvider> providerClass, String category) {
        if (PatchProxy.isSupport(new Object[]{providerClass, category}, null, patchRedirect, true, "e045357b53e8c54b919911b026690a19", 4611686018427387904L, new Class[]{Class.class, String.class}, IProvider.class)) {
            return (IProvider) PatchProxy.accessDispatch(new Object[]{providerClass, category}, null, patchRedirect, true, "e045357b53e8c54b919911b026690a19", new Class[]{Class.class, String.class}, IProvider.class);
        } else {
            synchronized (lock) {
                Object _category = TextUtils.isEmpty(category) ? ProviderRegistry.class : category;
                // Both lookups must succeed; an unknown interface or an unknown category gives
                // null rather than an exception.
                if (instanceMap.containsKey(providerClass) && instanceMap.get(providerClass).containsKey(_category)) {
                    return instanceMap.get(providerClass).get(_category);
                }
                return null;
            }
        }
    }
}
