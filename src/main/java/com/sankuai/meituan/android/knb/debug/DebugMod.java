/*
 * Keeps a static registry of switchable debug items, keyed by small integer IDs and filled once in
 * the static initializer. Web code asks about an item through isEnable or onHook, and
 * showItemsDialog lets the user flip items. Each key maps to an Item in sDebuggers and may map to
 * an IHandler, which is looked up first in the strong map and then in the weak map. The dialog
 * builds one line per item from its title and a status, and sends a tap to that key's handler.
 * Most methods first ask PatchProxy whether a replacement exists; if so, they return its
 * dispatched result and skip their own body.
 */
package com.sankuai.meituan.android.knb.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dianping.titans.service.ServiceWorkerManager;
import com.dianping.titansadapter.TitansWebManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.android.knb.R;
import com.sankuai.meituan.android.knb.http.AppMockManager;

import java.lang.ref.WeakReference;

/**
 * Desc: Knb Debug Interface
 */
public final class DebugMod {

    /**
     * Keys also set the dialog order, because SparseArray keeps its keys sorted ascending, so IDs
     * 0 to 4 appear from top to bottom.
     */
    public static final int        ID_TRANS_UA     = 0;
    public static final int        ID_RELOAD_URL   = 1;
    public static final int        ID_COPY_URL     = 2;
    public static final int        ID_APPMOCK      = 3;
    public static final int        ID_OFFLINE_DEBUG = 4;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Registered items by key, filled only through addDebugger, which is private and called only
     * from the static initializer.
     */
    private static final SparseArray<Item> sDebuggers = new SparseArray<>();

    /**
     * Handlers held here take precedence over sWeakHandlers for the same key and stay reachable
     * for the life of the class.
     */
    private static final SparseArray<IHandler> sStrongHandlers = new SparseArray<>();
    /**
     * Holds caller-owned handlers without keeping them alive; an entry whose referent has been
     * collected behaves like no handler.
     */
    private static final SparseArray<WeakReference<IHandler>> sWeakHandlers = new SparseArray<>();
    /**
     * Shared handler registered for the UA, AppMock and offline-debug keys.
     */
    private static final IHandler sHandler = new IHandler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(final int key, final Item item) {
            if (PatchProxy.isSupport(new Object[]{new Integer(key), item}, this, changeQuickRedirect, false, "d6b72a697799596a6736ad9e555829d6", 4611686018427387904L, new Class[]{Integer.TYPE, Item.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(key), item}, this, changeQuickRedirect, false, "d6b72a697799596a6736ad9e555829d6", new Class[]{Integer.TYPE, Item.class}, Void.TYPE);
                return;
            }
            // The flip happens before the mirror so the external flags get the new value, e.g.
            // AppMock off, then tapped, gives true, and AppMockManager.enbale becomes true.
            item.toggle();
            if (key == ID_APPMOCK) {
                AppMockManager.enbale = item.isEnable;
            } else if (key == ID_OFFLINE_DEBUG) {
                ServiceWorkerManager.DEBUG = item.isEnable;
            }
        }

        @Override
        public String onGetStatus(final int key) {//sHandler对象的onGetStatus方法
            if (PatchProxy.isSupport(new Object[]{new Integer(key)}, this, changeQuickRedirect, false, "df92c5b317595e8ccad1908dc6d77462", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{new Integer(key)}, this, changeQuickRedirect, false, "df92c5b317595e8ccad1908dc6d77462", new Class[]{Integer.TYPE}, String.class);
            }
            // Only the UA key gets a custom status; returning null for the others makes
            // showItemsDialog fall back to Item.getStatus, which gives the on/off text.
            if (key == ID_TRANS_UA) {
                return (new StringBuilder()).append("will use: ").append(TitansWebManager.ua()).toString();
            } else {
                return null;
            }
        }

    };

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2a736f1bf16d65fa20eb2a1ecf121dc4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2a736f1bf16d65fa20eb2a1ecf121dc4", new Class[0], Void.TYPE);
        } else {
            // Registration runs once, when the class is first loaded.
            try {
                addDebugger(ID_TRANS_UA, new Item("TitansX/TitansNoX UA转换") {
                    public ChangeQuickRedirect changeQuickRedirect;

                    // Cached result of the first conversion.
                    public String usingUA;

                    @Override
                    public <T> T onHook(Class<T> claxx, Object... args) {//"TitansX/TitansNoX UA转换"项的此onHook方法
                        if (PatchProxy.isSupport(new Object[]{claxx, args}, this, changeQuickRedirect, false, "685f71226d52679892fca330f1d08863", 4611686018427387904L, new Class[]{Class.class, Object[].class}, Object.class)) {
                            return (T) PatchProxy.accessDispatch(new Object[]{claxx, args}, this, changeQuickRedirect, false, "685f71226d52679892fca330f1d08863", new Class[]{Class.class, Object[].class}, Object.class);
                        }

                        // Once set, the cached UA is returned on every later call, whatever args
                        // hold, until the process restarts.
                        if (!TextUtils.isEmpty(usingUA)) {
                            return claxx.cast(usingUA); //类型转换
                        }

                        // args[0] must be a String. For example, "Mozilla TitansX/1" becomes
                        // "Mozilla TitansNoX/1". A string that contains neither marker is cached
                        // unchanged. Any cast or index failure here reaches DebugMod.onHook's
                        // catch.
                        String ua = (String) args[0];
                        // "TitansNoX" does not contain "TitansX" as a substring, so the two
                        // branches cannot both match.
                        if (ua.contains("TitansX")) {
                            ua = ua.replaceAll("TitansX", "TitansNoX");
                        } else if (ua.contains("TitansNoX")) {
                            ua = ua.replaceAll("TitansNoX", "TitansX");
                        }
                        this.usingUA = ua;
                        return claxx.cast(ua); //类型转换
                    }

                }, sHandler);

                // These two items have no handler, so tapping them does nothing unless one is
                // registered later with setStrongHandler or setWeakHandler.
                addDebugger(ID_RELOAD_URL, new Item("刷新"), null);
                addDebugger(ID_COPY_URL, new Item("复制URL"), null);
                addDebugger(ID_APPMOCK, new Item("AppMock"), sHandler);
                addDebugger(ID_OFFLINE_DEBUG, new Item("离线化调试"), sHandler);

            } catch (Throwable e) {
                // In a debug build a failed registration is rethrown. Otherwise it is swallowed,
                // and the items added before the failure stay registered.
                if (KNBWebManager.isDebug()) {
                    throw e;
                }
            }
        }
    }

    /**
     * Holds no state; everything is static.
     */
    public DebugMod() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c7503e97fb31265b5deeace2890df09", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c7503e97fb31265b5deeace2890df09", new Class[0], Void.TYPE);
        }
    }

    public static void setStrongHandler(int key, IHandler handler) {
        if (PatchProxy.isSupport(new Object[]{new Integer(key), handler}, null, changeQuickRedirect, true, "85129779faea3db934062b30a73c84c6", 4611686018427387904L, new Class[]{Integer.TYPE, IHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(key), handler}, null, changeQuickRedirect, true, "85129779faea3db934062b30a73c84c6", new Class[]{Integer.TYPE, IHandler.class}, Void.TYPE);
            return;
        }
        // Replaces any earlier handler for the key, including the sHandler that addDebugger stored
        // for keys 0, 3 and 4.
        sStrongHandlers.put(key, handler);
    }

    public static void setWeakHandler(int key, IHandler handler) {
        if (PatchProxy.isSupport(new Object[]{new Integer(key), handler}, null, changeQuickRedirect, true, "b70c4369d4a53f7fdc93540af57feaae", 4611686018427387904L, new Class[]{Integer.TYPE, IHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(key), handler}, null, changeQuickRedirect, true, "b70c4369d4a53f7fdc93540af57feaae", new Class[]{Integer.TYPE, IHandler.class}, Void.TYPE);
            return;
        }
        // Only consulted when no strong handler exists for the key, so for keys 0, 3 and 4 a weak
        // handler is never reached.
        sWeakHandlers.put(key, new WeakReference<>(handler));
    }

    private static IHandler getDebugHandler(int key) {
        if (PatchProxy.isSupport(new Object[]{new Integer(key)}, null, changeQuickRedirect, true, "91af7108b09210280f4befbd8eae0655", 4611686018427387904L, new Class[]{Integer.TYPE}, IHandler.class)) {
            return (IHandler) PatchProxy.accessDispatch(new Object[]{new Integer(key)}, null, changeQuickRedirect, true, "91af7108b09210280f4befbd8eae0655", new Class[]{Integer.TYPE}, IHandler.class);
        }
        IHandler handler = sStrongHandlers.get(key);
        if (handler == null) {
            WeakReference<IHandler> ref = sWeakHandlers.get(key);
            // Returns null both when no weak entry exists and when its referent has been cleared.
            return ref != null ? ref.get() : null;
        }
        return handler;
    }

    private static void addDebugger(int key, Item debugger, IHandler handler) {
        if (PatchProxy.isSupport(new Object[]{new Integer(key), debugger, handler}, null, changeQuickRedirect, true, "26206efab373365b1356c3759f18e654", 4611686018427387904L, new Class[]{Integer.TYPE, Item.class, IHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(key), debugger, handler}, null, changeQuickRedirect, true, "26206efab373365b1356c3759f18e654", new Class[]{Integer.TYPE, Item.class, IHandler.class}, Void.TYPE);
            return;
        }
        // Registering a key twice replaces the earlier item.
        sDebuggers.put(key, debugger); //sDebuggers(SparseArray<Item>)添加指定的key：id(Integer类型), value:debugger(Item)
        if (handler != null) {
            // A null handler leaves any handler already stored for the key untouched.
            setStrongHandler(key, handler);//Item对象和IHandler对象的指定key：id(Integer类型)映射强引用到sStrongHandlers
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T onHook(int key, Class<T> claxx, Object... args) {
        if (PatchProxy.isSupport(new Object[]{new Integer(key), claxx, args}, null, changeQuickRedirect, true, "9a98ec38a3bc94255840e618113b0142", 4611686018427387904L, new Class[]{Integer.TYPE, Class.class, Object[].class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(key), claxx, args}, null, changeQuickRedirect, true, "9a98ec38a3bc94255840e618113b0142", new Class[]{Integer.TYPE, Class.class, Object[].class}, Object.class);
        }
        // Yields null for an unknown or disabled key. Because the base Item.onHook returns null,
        // only the UA item can produce a non-null value.
        try {
            Item debugger = sDebuggers.get(key);
            return (debugger != null && debugger.isEnable)//debugger.isEnable控制调试项的开关
                    ? (T) debugger.onHook(claxx, args) : null;
        } catch (Throwable e) {
            // In release builds any failure in a hook is swallowed and the caller gets null.
            if (KNBWebManager.isDebug()) {
                throw e;
            }
        }
        return null;
    }

    public static boolean isEnable(int key) {
        if (PatchProxy.isSupport(new Object[]{new Integer(key)}, null, changeQuickRedirect, true, "d0525718cff8a6ba37654f5789b6049b", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(key)}, null, changeQuickRedirect, true, "d0525718cff8a6ba37654f5789b6049b", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        Item debugger = sDebuggers.get(key);
        // An unregistered key reads as disabled.
        return debugger != null && debugger.isEnable;
    }

    public static void showItemsDialog(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "a2c60fc7edbfb65ca1ac66a83094a245", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "a2c60fc7edbfb65ca1ac66a83094a245", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // A null activity throws in debug builds and is silently ignored otherwise.
        if (activity == null) {
            if (KNBWebManager.isDebug()) {
                throw new NullPointerException();
            }
        } else {
            String[] items = new String[sDebuggers.size()];//items为{TitansX/TitansNoX UA转换, 刷新, 复制URL, AppMock, 离线化调试}
            StringBuilder temp = new StringBuilder();
            // Index i is both the dialog row and the SparseArray position, which lets the click
            // listener map `which` back to a key with keyAt.
            for (int i = 0; i < items.length; i++) {
                if (i > 0) {
                    temp.delete(0, temp.length());//把temp缓冲区的内容删除为空，准备装下一个debugger项的文本内容
                }
                temp.append(sDebuggers.valueAt(i).title);//append项名

                int key = sDebuggers.keyAt(i);
                // Status is captured when the dialog is built, so a toggle shows up only the next
                // time the dialog is opened.
                IHandler handler = getDebugHandler(key);
                String status = handler != null
                        ? handler.onGetStatus(key)//TitansX/TitansNoX UA转换项的状态
                        : null;
                if (status == null) {

                    status = sDebuggers.valueAt(i).getStatus();//"刷新"项，"复制URL"项，"AppMock"项，"离线化调试"项的状态：开或关
                }
                // A null or empty status gives a single-line row with the title only.
                if (!TextUtils.isEmpty(status)) {
                    temp.append('\n'); //append换行
                    temp.append(status);//append项的状态文本
                }

                items[i] = temp.toString();
            }

            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.knb_debug_title))
                    .setItems(items, new DialogInterface.OnClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "2f218fd4f82d634189cbe986fb549ea7", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "2f218fd4f82d634189cbe986fb549ea7", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                return;
                            }
                            // The dialog's `which` is a row index, not a key, so it goes through
                            // keyAt to find the key.
                            int key = sDebuggers.keyAt(which);
                            IHandler handler = getDebugHandler(key);
                            if (handler != null) {
                                // The handler gets the live Item, so a toggle changes the state
                                // that isEnable and onHook read.
                                handler.onClick(key, sDebuggers.valueAt(which));
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * One switchable debug entry. Subclasses override onHook to supply a value while the entry is
     * enabled.
     */
    public static class Item {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String title; // 调试项名
        public boolean isEnable; // 调试项开关

        public Item(String title) {
            if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "a7c64a75bc54d50d709d682ffa310b9b", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "a7c64a75bc54d50d709d682ffa310b9b", new Class[]{String.class}, Void.TYPE);
                return;
            }
            this.title = title;
        }

        /**
         * Flips the flag and returns the new value. No patch check is made here because the method
         * is final.
         */
        public final boolean toggle() {// 切换调试项开关状态
            return isEnable = !isEnable;
        }

        /**
         * Default hook has nothing to supply, so DebugMod.onHook returns null for plain items even
         * when they are enabled.
         */
        public <T> T onHook(Class<T> claxx, Object... args) {
            return null;
        }

        /**
         * The two strings stand for the enabled and disabled states.
         */
        public String getStatus() {// 获取调试项状态文字：开或关
            return isEnable
                    ? "开"
                    : "关";
        }

    }

    /**
     * Callback for dialog rows: onClick runs on a tap, and a null from onGetStatus makes the
     * dialog use the item's own status.
     */
    public interface IHandler {

        void onClick(int key, Item debugger);

        String onGetStatus(int key);

    }

}
