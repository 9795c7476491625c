/*
 * Serves as the layout inflater factory for an AppCompat activity, recording views whose
 * attributes point at copy-writer resources. onCreateView first asks the activity's AppCompat
 * delegate for the view. When local copy is enabled, it falls back to BuiltInViewInflater and then
 * scans the tag's attributes. Matching attributes are wrapped, together with their view, in a
 * CopyWriterAttrGroup. The group is added to a list that refresh and reset later walk to reapply
 * or clear the copy. setActivity has to be called before inflation starts, because onCreateView
 * reads the activity without checking it.
 */
package com.meituan.android.movie.tradebase.indep.copywriter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.movie.tradebase.indep.copywriter.model.CopyWriterAttr;
import com.meituan.android.movie.tradebase.indep.copywriter.model.CopyWriterAttrGroup;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.indep.CopyWriterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflater factory that records the views whose attributes reference copy-writer resources,
 * so their copy can be refreshed or reset later.
 */
public class CopyWriterViewFactory implements LayoutInflaterFactory {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Supplies the AppCompat delegate used for every tag; it is null until setActivity is called.
     */
    private AppCompatActivity activity;
    /**
     * Holds one entry per view that had at least one matching attribute; entries are only ever
     * added here.
     */
    private List<CopyWriterAttrGroup> groups;

    public CopyWriterViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ca2a162e32ae1144ed0291b90a3cbc95", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ca2a162e32ae1144ed0291b90a3cbc95", new Class[0], Void.TYPE);
        } else {
            this.groups = new ArrayList();
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{parent, name, context, attrs}, this, patchRedirect, false, "07344dde129704648a13d40f8f3c53a0", 4611686018427387904L, new Class[]{View.class, String.class, Context.class, AttributeSet.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, name, context, attrs}, this, patchRedirect, false, "07344dde129704648a13d40f8f3c53a0", new Class[]{View.class, String.class, Context.class, AttributeSet.class}, View.class);
        }
        // The delegate builds the AppCompat-aware widget types and may return null for tags it
        // does not handle.
        View view = this.activity.getDelegate().createView(parent, name, context, attrs);
        // With local copy off, the delegate's result, possibly null, is returned as is, and
        // nothing is recorded.
        if (!CopyWriterManager.isUseLocalCopy()) {
            return view;
        }
        if (view == null) {
            // Covers tags the delegate did not create, so their attributes can still be scanned.
            view = BuiltInViewInflater.createView(context, name, attrs);
        }
        if (view != null) {
            collectResourceRefs(context, attrs, view);
        }
        return view;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    private void collectResourceRefs(Context context, AttributeSet attrs, View view) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, view}, this, patchRedirect, false, "eba9c75087574b73f8c1836bbaddeb43", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, view}, this, patchRedirect, false, "eba9c75087574b73f8c1836bbaddeb43", new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE);
            return;
        }
        List<CopyWriterAttr> attrList = new ArrayList();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            // Only attributes that CopyWriterTemplates knows are considered, and only when the
            // value is a resource reference written as "@" plus a numeric id, for example "@123"
            // giving id 123.
            if (CopyWriterTemplates.contains(name) && value.startsWith("@")) {
                try {
                    // A value that is not numeric after the "@" throws NumberFormatException,
                    // which is logged and the attribute skipped.
                    int id = Integer.parseInt(value.substring(1));
                    // The entry and type names come from the id; an id the resources do not know
                    // throws NotFoundException, which is also logged and skipped.
                    CopyWriterAttr attr = CopyWriterTemplates.create(name, id, context.getResources().getResourceEntryName(id), context.getResources().getResourceTypeName(id));
                    // create can return null, and such attributes are left out of the group.
                    if (attr != null) {
                        attrList.add(attr);
                    }
                } catch (NumberFormatException e) {
                    CopyWriterUtils.logError(e);
                } catch (Resources.NotFoundException e2) {
                    CopyWriterUtils.logError(e2);
                }
            }
        }
        // Views with no usable attributes get no group, so refresh and reset never touch them.
        if (!CollectionUtils.isEmpty(attrList)) {
            CopyWriterAttrGroup group = new CopyWriterAttrGroup();
            group.view = view;
            group.attrs = attrList;
            this.groups.add(group);
            if (CopyWriterManager.getInstance().isUseLocalCopy()) {
                // Applies the copy straight away so a freshly inflated view shows it without
                // waiting for refresh.
                group.applyAll();
            }
        }
    }

    /**
     * Reapplies every recorded group whose view is set, for example after new copy has been
     * loaded.
     */
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c5e8cb17fdac353a7197359795d572f7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c5e8cb17fdac353a7197359795d572f7", new Class[0], Void.TYPE);
        } else if (!CollectionUtils.isEmpty(this.groups)) {
            for (CopyWriterAttrGroup group : this.groups) {
                if (group.view != null) {
                    group.applyAll();
                }
            }
        }
    }

    /**
     * Clears the applied attributes of every recorded group whose view is set; the groups stay in
     * the list, so a later refresh can apply them again.
     */
    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "38cde6c17d339ca0272c8d38ab825751", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "38cde6c17d339ca0272c8d38ab825751", new Class[0], Void.TYPE);
        } else if (!CollectionUtils.isEmpty(this.groups)) {
            for (CopyWriterAttrGroup group : this.groups) {
                if (group.view != null) {
                    group.clearAttrs();
                }
            }
        }
    }
}
