/*
 * Shows a circular avatar with a grade badge pinned to its bottom-right corner, and opens the
 * user's profile when it is tapped. The constructor builds both children and resolves a
 * placeholder image. setAuthor, or setAuthorInfo, then stores the author and size, loads the
 * avatar URL, rebuilds the children for that size and picks the grade icon. The size field is
 * shared state: setGrade and setProGrade read it to choose small or middle icons, so setting the
 * author first decides which icon set later grade calls use. Most methods first offer their call
 * to the Robust PatchProxy and skip their own body when a redirect handles it.
 */
package com.drarevel.android.common.view.author;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarevel.android.common.view.R;
import com.drarevel.android.common.view.UserProfileRouter;
import com.drarevel.android.common.view.CircleImageView;
import com.drarevel.android.image.service.quality.ImageQualityUtils;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AuthorImageView extends FrameLayout {

    /**
     * Redirect consulted by each PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private CircleImageView avatarView;
    /**
     * Last author passed to setAuthor. The default click listener does nothing while it is null.
     */
    private AuthorInfo author;
    private ImageView gradeView;
    private MgeAnalyseListener mgeAnalyseListener;
    /**
     * Size mode set by setAuthor. 1 selects small icons and the margined avatar layout, 2 selects
     * the full-size avatar, and any other value, including the initial 0, selects middle icons.
     */
    private int size;
    /**
     * Default tap handler that reports the tap and then opens the current author's profile.
     */
    private OnClickListener imageDefaultListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "21e61506c2034cc76834cda7079f5e2c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "21e61506c2034cc76834cda7079f5e2c", new Class[]{View.class}, Void.TYPE);
                return;
            } else if (author == null) {
                return;
            } else {
                // The analytics callback fires before navigation, even when no router is found.
                if (mgeAnalyseListener != null) {
                    mgeAnalyseListener.onAnalyse();
                }
                // The profile router is looked up on each tap. If no provider is registered, the
                // tap only reports the analytics event.
                UserProfileRouter userProfileRouter = (UserProfileRouter) ServiceProviderLoader.getProvider(getContext(), UserProfileRouter.class);
                if (userProfileRouter != null) {
                    // Any failure while building or starting the profile activity is swallowed, so
                    // a tap cannot crash the host screen.
                    try {
                        getContext().startActivity(userProfileRouter.goToUserProfile(author.userId, author.avatarUrl));
                    } catch (Throwable th) {
                    }
                }
            }
        }
    };
    /**
     * Resolved once in the constructor and used both while the avatar loads and after a failed
     * load.
     */
    private int placeholderResId;
    /**
     * Indexed by grade 1 to 5. Slot 0 holds 0, so grade 0, or any grade clamped to 0, passes
     * resource id 0 to setImageResource.
     */
    public int[] middleGradeIcons = {0, R.drawable.common_view_user_grade_middle_1, R.drawable.common_view_user_grade_middle_2, R.drawable.common_view_user_grade_middle_3, R.drawable.common_view_user_grade_middle_4, R.drawable.common_view_user_grade_middle_5};
    /**
     * Uses the same indexing as middleGradeIcons and is chosen when size is 1. Both arrays must
     * keep the same length, because setGrade checks bounds only against the middle array.
     */
    public int[] smallGradeIcons = {0, R.drawable.common_view_user_grade_small_1, R.drawable.common_view_user_grade_small_2, R.drawable.common_view_user_grade_small_3, R.drawable.common_view_user_grade_small_4, R.drawable.common_view_user_grade_small_5};

    /**
     * Callback that the default click listener invokes before it opens the profile.
     */
    public interface MgeAnalyseListener {
        void onAnalyse();
    }

    /**
     * Delegates with defStyleAttr 0. The patch check here runs only after the three-argument
     * constructor has built the children.
     */
    public AuthorImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "5b5d35acb26f1c2fb2fa4459290e1c45", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "5b5d35acb26f1c2fb2fa4459290e1c45", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public AuthorImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "e5431d17b291349ef2068b104d64820a", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "e5431d17b291349ef2068b104d64820a", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The avatar is created with the same attributes and style as this container, so XML
        // attributes apply to the CircleImageView as well.
        this.context = context;
        this.avatarView = new CircleImageView(context, attributeSet, i);
        this.gradeView = new ImageView(context);
        // Initial layout puts the avatar, filling the frame, at index 0 and the grade badge above
        // it at index 1.
        layoutChildren();
        // The placeholder comes from the view's attributes, then from the
        // drarevel_compact_user_styler theme attribute, then from the drarevel_user_avator style.
        // If none of these sets it, the resource id is 0.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.drarevel_compact_user_placeholder}, R.attr.drarevel_compact_user_styler, R.style.drarevel_user_avator);
        this.placeholderResId = obtainStyledAttributes.getResourceId(0, 0);
        // The TypedArray must be recycled after reading and must not be used afterwards.
        obtainStyledAttributes.recycle();
        this.avatarView.setPlaceholder(this.placeholderResId).setErrorHolder(this.placeholderResId);
    }

    private void layoutChildren() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e71da66794569af091826772f51890ca", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e71da66794569af091826772f51890ca", new Class[0], Void.TYPE);
            return;
        }
        // Clearing first keeps the fixed child indices 0 and 1 valid if this runs again.
        removeAllViews();
        addView(this.avatarView, 0, getImageLayoutParams());
        addView(this.gradeView, 1, getGradeLayoutParams());
    }

    @Override // android.view.View
    public void setVisibility(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "85fb8783e34ada6cbe436746cb0d03a2", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "85fb8783e34ada6cbe436746cb0d03a2", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        super.setVisibility(i);
        // Whatever visibility the container gets, the avatar child is reset to VISIBLE (0), so
        // only the container itself hides.
        this.avatarView.setVisibility(0);
    }

    public void setAuthor(AuthorInfo authorInfo, int i) {
        if (PatchProxy.isSupport(new Object[]{authorInfo, new Integer(i)}, this, changeQuickRedirect, false, "9bdfd2db4199665e8c3b1a5366649ee5", 4611686018427387904L, new Class[]{AuthorInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{authorInfo, new Integer(i)}, this, changeQuickRedirect, false, "9bdfd2db4199665e8c3b1a5366649ee5", new Class[]{AuthorInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // size must be stored before setGrade below, because setGrade reads it to pick small or
        // middle icons.
        this.author = authorInfo;
        this.size = i;
        // Children are rebuilt from scratch. With a null author both children stay removed and the
        // view is empty.
        removeAllViews();
        if (authorInfo != null) {
            setImageUrl(authorInfo.avatarUrl);
            // Size 1 gives an avatar with 2dp bottom and right margins, and the whole container
            // takes clicks. Size 2 gives an avatar that fills the frame, and only the avatar takes
            // clicks. Any other size does not add the avatar back, which leaves only the badge.
            switch (i) {
                case 1:
                    addView(this.avatarView, 0, getImageLayoutParamsWithMarin());
                    setOnClickListener(getImageDefaultListener());
                    break;
                case 2:
                    addView(this.avatarView, 0, getImageLayoutParams());
                    setImageListener(getImageDefaultListener());
                    break;
            }
            // For example, an author with grade 3 and size 1 shows smallGradeIcons[3], while size
            // 2 shows middleGradeIcons[3].
            setGrade(authorInfo.grade);
            // Added after the avatar so the badge draws on top of it.
            addView(this.gradeView, 1, getGradeLayoutParams());
        }
    }

    /**
     * Convenience overload: builds an AuthorInfo from the id, grade and url, then lays out with
     * the given size.
     */
    public void setAuthorInfo(long userId, int grade, String avatarUrl, int size) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), new Integer(grade), avatarUrl, new Integer(size)}, this, changeQuickRedirect, false, "fa5397fb58bf694769783e66dbe0dcb9", 4611686018427387904L, new Class[]{Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId), new Integer(grade), avatarUrl, new Integer(size)}, this, changeQuickRedirect, false, "fa5397fb58bf694769783e66dbe0dcb9", new Class[]{Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // name and type keep their defaults, null and 0.
        AuthorInfo authorInfo = new AuthorInfo();
        authorInfo.grade = grade;
        authorInfo.avatarUrl = avatarUrl;
        authorInfo.userId = userId;
        setAuthor(authorInfo, size);
    }

    /**
     * Shows the jury-level badge only for value 2, small when size is 1 and middle otherwise. It
     * replaces whatever image setGrade chose. Any other value makes the badge GONE.
     */
    public void setProGrade(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "842108a02f9ce6b9f27201eb03707520", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "842108a02f9ce6b9f27201eb03707520", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i == 2) {
            this.gradeView.setImageResource(this.size == 1 ? R.drawable.common_view_user_grade_small_jurylevel_2 : R.drawable.common_view_user_grade_middle_jurylevel_2);
            this.gradeView.setVisibility(0);
        } else {
            this.gradeView.setVisibility(8);
        }
    }

    public void setGrade(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "55003b0b78e8a069c5a1d16101615864", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "55003b0b78e8a069c5a1d16101615864", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Grades outside the range fall back to slot 0, so 7 or -1 becomes 0. Only the
        // middleGradeIcons length of 6 is checked, so grades 0 to 5 are accepted.
        if (i < 0 || i >= this.middleGradeIcons.length) {
            i = 0;
        }
        this.gradeView.setImageResource(this.size == 1 ? this.smallGradeIcons[i] : this.middleGradeIcons[i]);
    }

    /**
     * 0 (VISIBLE) shows the badge. Every other value, including INVISIBLE (4), makes it GONE, so
     * it takes no space.
     */
    public void setGradeVisibleStaus(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "76656d67903f1a7918cd6b23ac1aa90c", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "76656d67903f1a7918cd6b23ac1aa90c", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i == 0) {
            this.gradeView.setVisibility(0);
        } else {
            this.gradeView.setVisibility(8);
        }
    }

    /**
     * Returns the same CircleImageView as getIv_image.
     */
    public ImageView getImageView() {
        return this.avatarView;
    }

    public void setImageUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "b84b571e74dd5683d6cc05a055aa235f", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "b84b571e74dd5683d6cc05a055aa235f", new Class[]{String.class}, Void.TYPE);
        } else {
            // Always requests a 60x60 variant of the URL, whatever the size mode, and starts
            // loading at once. The placeholder and error image were set in the constructor.
            this.avatarView.setImageUrl(ImageQualityUtils.buildSizedUrl(url, new int[]{60, 60})).loadImage();
        }
    }

    /**
     * Sets the listener on the avatar child only, not on the container. setAuthor with size 2
     * passes the default listener here.
     */
    public void setImageListener(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeQuickRedirect, false, "f395f5ae92694f15188ace131082e2c4", 4611686018427387904L, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeQuickRedirect, false, "f395f5ae92694f15188ace131082e2c4", new Class[]{OnClickListener.class}, Void.TYPE);
        } else {
            this.avatarView.setOnClickListener(onClickListener);
        }
    }

    /**
     * The badge has no listener unless one is set here; setAuthor never sets one.
     */
    public void setGradeListener(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeQuickRedirect, false, "cb9f43b7258172b60392689db734479f", 4611686018427387904L, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeQuickRedirect, false, "cb9f43b7258172b60392689db734479f", new Class[]{OnClickListener.class}, Void.TYPE);
        } else {
            this.gradeView.setOnClickListener(onClickListener);
        }
    }

    public CircleImageView getIv_image() {
        return this.avatarView;
    }

    /**
     * Exposed so callers can attach the profile-opening behaviour to other views, as setAuthor
     * does.
     */
    public OnClickListener getImageDefaultListener() {
        return this.imageDefaultListener;
    }

    /**
     * The listener can be replaced or cleared with null at any time, because it is read on each
     * tap.
     */
    public void setMgeAnalyse(MgeAnalyseListener mgeAnalyseListener) {
        this.mgeAnalyseListener = mgeAnalyseListener;
    }

    public LayoutParams getImageLayoutParams() {
        // MATCH_PARENT (-1) in both directions. Each call returns a new instance, so callers may
        // change it, as getImageLayoutParamsWithMarin does.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "85ecc5cdbc0cdc99872169509de84a75", 4611686018427387904L, new Class[0], LayoutParams.class) ? (LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "85ecc5cdbc0cdc99872169509de84a75", new Class[0], LayoutParams.class) : new LayoutParams(-1, -1);
    }

    public LayoutParams getGradeLayoutParams() {
        LayoutParams layoutParams;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef46f257df5fe25244eda3f8d6b675b4", 4611686018427387904L, new Class[0], LayoutParams.class)) {
            layoutParams = (LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef46f257df5fe25244eda3f8d6b675b4", new Class[0], LayoutParams.class);
        } else {
            // WRAP_CONTENT (-2) both ways. Gravity 85 is BOTTOM (80) | RIGHT (5), which pins the
            // badge to the bottom-right corner.
            layoutParams = new LayoutParams(-2, -2);
            layoutParams.gravity = 85;
        }
        return layoutParams;
    }

    public LayoutParams getImageLayoutParamsWithMarin() {
        LayoutParams layoutParams;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a518a13f0956cce672cd60f85828b49c", 4611686018427387904L, new Class[0], LayoutParams.class)) {
            layoutParams = (LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a518a13f0956cce672cd60f85828b49c", new Class[0], LayoutParams.class);
        } else {
            layoutParams = getImageLayoutParams();
            // Gravity 51 is TOP (48) | LEFT (3). With 2dp bottom and right margins, the full-size
            // avatar stops short of the corner where the badge sits.
            layoutParams.gravity = 51;
            layoutParams.bottomMargin = DensityUtils.dp2px(2.0f);
            layoutParams.rightMargin = DensityUtils.dp2px(2.0f);
        }
        return layoutParams;
    }
}
