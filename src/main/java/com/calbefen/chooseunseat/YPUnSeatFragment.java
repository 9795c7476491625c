/*
 * Shows the list of performances without seat selection for one drama, as a fragment whose data is
 * put in by static factories before it is displayed. Each factory calls a private setDrama
 * overload that assigns the drama, show list and, depending on the overload, a title, transition
 * flag or selected position to fields of the superclass. When initialised, the fragment renders a
 * non-empty supplied list directly; otherwise it loads the shows by the drama id. updateDate
 * changes the selected position and renders the held list again. A close click is passed to an
 * optional ICloseUnSeatFragment callback.
 */
package com.calbefen.chooseunseat;

import android.text.TextUtils;
import android.view.View;

import com.calbefen.model.show.Drama;
import com.calbefen.model.show.YPShowsItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class YPUnSeatFragment extends MYUnSeatCommonFragment implements View.OnClickListener {
    /**
     * Static and shared by all instances; every PatchProxy.isSupport call in this class reads it
     * to decide whether to hand the call to PatchProxy.accessDispatch instead of running the body
     * that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only through setICloseUnSeatFragment and may stay null, in which case a close click does
     * nothing.
     */
    private ICloseUnSeatFragment mListener;

    /**
     * Public and without arguments so the fragment can be created by Android; the factories use it
     * and then fill the fields through setDrama.
     */
    public YPUnSeatFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "27aee22f36114df00fb75a684761d6db", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "27aee22f36114df00fb75a684761d6db", new Class[0], Void.TYPE);
        }
    }

    /**
     * Sets only the drama and list, so the title, transition flag and selected position keep the
     * defaults they already had.
     */
    public static YPUnSeatFragment newInstance(Drama mDrama, List<YPShowsItem> mList) {
        if (PatchProxy.isSupport(new Object[]{mDrama, mList}, null, changeQuickRedirect, true, "f3d006fa7a67ddf633672f75fd96d379", 4611686018427387904L, new Class[]{Drama.class, List.class}, YPUnSeatFragment.class)) {
            return (YPUnSeatFragment) PatchProxy.accessDispatch(new Object[]{mDrama, mList}, null, changeQuickRedirect, true, "f3d006fa7a67ddf633672f75fd96d379", new Class[]{Drama.class, List.class}, YPUnSeatFragment.class);
        } else {
            YPUnSeatFragment mMYUnSeatFragment = new YPUnSeatFragment();
            mMYUnSeatFragment.setDrama(mDrama, mList);
            return mMYUnSeatFragment;
        }
    }

    public static YPUnSeatFragment newInstance(Drama mDrama, List<YPShowsItem> mList, boolean mTransition) {
        // The boolean goes into the argument array boxed as a Byte of 1 or 0, while the type array
        // still names Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{mDrama, mList, new Byte(mTransition ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "4bcace22384b06592e8dd14c50ba6155", 4611686018427387904L, new Class[]{Drama.class, List.class, Boolean.TYPE}, YPUnSeatFragment.class)) {
            return (YPUnSeatFragment) PatchProxy.accessDispatch(new Object[]{mDrama, mList, new Byte(mTransition ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "4bcace22384b06592e8dd14c50ba6155", new Class[]{Drama.class, List.class, Boolean.TYPE}, YPUnSeatFragment.class);
        } else {
            YPUnSeatFragment mMYUnSeatFragment = new YPUnSeatFragment();
            mMYUnSeatFragment.setDrama(mDrama, mList, mTransition);
            return mMYUnSeatFragment;
        }
    }

    /**
     * Unlike the position variant, this one sets the transition flag together with the title.
     */
    public static YPUnSeatFragment newInstance(Drama mDrama, List<YPShowsItem> mList, boolean mTransition, String mTitle) {
        if (PatchProxy.isSupport(new Object[]{mDrama, mList, new Byte(mTransition ? (byte) 1 : (byte) 0), mTitle}, null, changeQuickRedirect, true, "17c2632a66e140c7c054c9ae08a4d43f", 4611686018427387904L, new Class[]{Drama.class, List.class, Boolean.TYPE, String.class}, YPUnSeatFragment.class)) {
            return (YPUnSeatFragment) PatchProxy.accessDispatch(new Object[]{mDrama, mList, new Byte(mTransition ? (byte) 1 : (byte) 0), mTitle}, null, changeQuickRedirect, true, "17c2632a66e140c7c054c9ae08a4d43f", new Class[]{Drama.class, List.class, Boolean.TYPE, String.class}, YPUnSeatFragment.class);
        } else {
            YPUnSeatFragment mMYUnSeatFragment = new YPUnSeatFragment();
            mMYUnSeatFragment.setDrama(mDrama, mList, mTransition, mTitle);
            return mMYUnSeatFragment;
        }
    }

    /**
     * Sets the title and starting position but not the transition flag.
     */
    public static YPUnSeatFragment newInstance(Drama mDrama, List<YPShowsItem> mList, String mTitle, int mSelectPosition) {
        if (PatchProxy.isSupport(new Object[]{mDrama, mList, mTitle, new Integer(mSelectPosition)}, null, changeQuickRedirect, true, "104c41ce73e3412d2b874b536b952194", 4611686018427387904L, new Class[]{Drama.class, List.class, String.class, Integer.TYPE}, YPUnSeatFragment.class)) {
            return (YPUnSeatFragment) PatchProxy.accessDispatch(new Object[]{mDrama, mList, mTitle, new Integer(mSelectPosition)}, null, changeQuickRedirect, true, "104c41ce73e3412d2b874b536b952194", new Class[]{Drama.class, List.class, String.class, Integer.TYPE}, YPUnSeatFragment.class);
        } else {
            YPUnSeatFragment mMYUnSeatFragment = new YPUnSeatFragment();
            mMYUnSeatFragment.setDrama(mDrama, mList, mTitle, mSelectPosition);
            return mMYUnSeatFragment;
        }
    }

    /**
     * Unlike the title overloads, this one and the transition-only overload assign the fields
     * directly, with no PatchProxy check.
     */
    private void setDrama(Drama mDrama, List<YPShowsItem> mList) {
        this.mDrama = mDrama;
        this.mList = mList;
    }

    private void setDrama(Drama mDrama, List<YPShowsItem> mList, String mTitle, int mSelectPosition) {
        if (PatchProxy.isSupport(new Object[]{mDrama, mList, mTitle, new Integer(mSelectPosition)}, this, changeQuickRedirect, false, "ed378f3406bdf2832d1243a0c4db635d", 4611686018427387904L, new Class[]{Drama.class, List.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mDrama, mList, mTitle, new Integer(mSelectPosition)}, this, changeQuickRedirect, false, "ed378f3406bdf2832d1243a0c4db635d", new Class[]{Drama.class, List.class, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.mDrama = mDrama;
            this.mList = mList;
            this.mTitle = mTitle;
            this.mSelectPosition = mSelectPosition;
        }
    }

    private void setDrama(Drama mDrama, List<YPShowsItem> mList, boolean mTransition) {
        this.mDrama = mDrama;
        this.mList = mList;
        this.mTransition = mTransition;
    }

    private void setDrama(Drama mDrama, List<YPShowsItem> mList, boolean mTransition, String mTitle) {
        if (PatchProxy.isSupport(new Object[]{mDrama, mList, new Byte(mTransition ? (byte) 1 : (byte) 0), mTitle}, this, changeQuickRedirect, false, "323290570579bd22248631155d4c7df2", 4611686018427387904L, new Class[]{Drama.class, List.class, Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mDrama, mList, new Byte(mTransition ? (byte) 1 : (byte) 0), mTitle}, this, changeQuickRedirect, false, "323290570579bd22248631155d4c7df2", new Class[]{Drama.class, List.class, Boolean.TYPE, String.class}, Void.TYPE);
        } else {
            this.mDrama = mDrama;
            this.mList = mList;
            this.mTitle = mTitle;
            this.mTransition = mTransition;
        }
    }

    /**
     * 更新日期 状态
     */
    public void updateDate(int mSelectPosition) {
        // When PatchProxy takes the call, the position is not stored here at all.
        if (PatchProxy.isSupport(new Object[]{new Integer(mSelectPosition)}, this, changeQuickRedirect, false, "62a7e119b41a6b40e9480754100cecc2", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(mSelectPosition)}, this, changeQuickRedirect, false, "62a7e119b41a6b40e9480754100cecc2", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The position is stored before setData runs, so it is already in place for that
            // render; with a null list, only the position is kept and nothing is drawn again.
            this.mSelectPosition = mSelectPosition;
            if (mList != null) {
                setData(mList);
            }
        }
    }

    @Override
    public void initDatas() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6806a7a88055b3844f2de4fdd58007b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6806a7a88055b3844f2de4fdd58007b", new Class[0], Void.TYPE);
            // Needed because the normal path below is not in an else branch; without it, the
            // original body would also run after the dispatched one.
            return;
        }
        // A list with, for example, three shows is rendered as given; a null or empty list falls
        // back to loading by drama id, and when the drama is also null nothing is loaded or shown.
        if (mList != null && mList.size() > 0) {
            // A null or empty title leaves the current text of mTvTitle unchanged.
            if (!TextUtils.isEmpty(mTitle)) {
                mTvTitle.setText(mTitle);
            }
            setData(mList);
            // The channel is requested at most once per init: it is skipped when salesPlanChannel
            // is already set or there is no drama whose id could be sent.
            if (salesPlanChannel == null && mDrama != null) {
                getSalesPlanChannel(mDrama.dramaid);
            }
        } else if (mDrama != null) {
            loadData(mDrama.dramaid);
        }
    }

    @Override
    public void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd3cafbc62f1d5d1c51f160356c75473", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd3cafbc62f1d5d1c51f160356c75473", new Class[0], Void.TYPE);
        } else {
            // The superclass listeners are installed first; because setOnClickListener keeps a
            // single listener, the close handler set next replaces any that super put on mIvClose.
            super.initListener();
            mIvClose.setOnClickListener(view -> {
                // The lambda is dispatched like a static method, passing the fragment and the
                // clicked view as explicit arguments.
                if (PatchProxy.isSupport(new Object[]{this, view}, null, changeQuickRedirect, true, "4160a67681d6c603751e5ef0eaaa0f8b", 4611686018427387904L, new Class[]{YPUnSeatFragment.class, View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{this, view}, null, changeQuickRedirect, true, "4160a67681d6c603751e5ef0eaaa0f8b", new Class[]{YPUnSeatFragment.class, View.class}, void.class);
                } else if (mListener != null) {
                    mListener.onClick();
                }
            });
        }
    }

    /**
     * A later call replaces the earlier listener, and passing null turns the close click into a
     * no-op.
     */
    public void setICloseUnSeatFragment(ICloseUnSeatFragment mListener) {
        this.mListener = mListener;
    }

    /**
     * Called with no arguments when the close view is clicked; the implementer decides how the
     * fragment goes away.
     */
    public interface ICloseUnSeatFragment {
        void onClick();
    }
}
