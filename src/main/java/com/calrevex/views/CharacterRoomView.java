/*
 * Lays out a title, an optional small label and up to maxnum icons in one row, each centred
 * vertically. displayCharacterView rebuilds the children from the icon string parsed by
 * MovieTagUtil.parseIconItems and loads each image through ImageLoader. setTitle and
 * setConfigLabel change the title and label text. onMeasure sizes the label and icons to two
 * thirds of the title's height, keeps each icon's aspect ratio, and gives the title whatever width
 * is left. onLayout places title, label and icons left to right, with paddingCenter before the
 * label and before each icon. Every method and the constructor first let PatchProxy dispatch a
 * replacement via changeQuickRedirect and skip the body.
 */
package com.calrevex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.model.Cinema;
import com.calrevex.net.my.ImageLoader;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.MovieTagUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 特色影厅信息显示
 *
 */
public class CharacterRoomView extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * iVList and iconItems are filled together in displayCharacterView, so index i of one matches
     * index i of the other; onMeasure reads them in step.
     */
    private List<ImageView> iVList;
    private List<Cinema.IconItem> iconItems;
    private TextView textTitle;
    private TextView mConfigLabel;
    /**
     * Upper bound on icons shown: 5, unless the styleable attribute at index 0 sets another value.
     */
    private int maxnum;
    /**
     * Paddings are copied once in init, so later setPadding calls do not change measure or layout.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    /**
     * Gap in pixels placed before the label and before each icon.
     */
    private int paddingCenter;
    /**
     * Gap size in dp, converted to pixels in init.
     */
    private static final int PADDINGCENTER = 2;

    public CharacterRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5277004c77fd9ca8144e739a06657ee7", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5277004c77fd9ca8144e739a06657ee7", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Defaults are set before init, which may override maxnum from attributes.
        maxnum = 5;
        iVList = new ArrayList<>();
        iconItems = new ArrayList<>();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "6bc439e45776b82be3f017b2a593dbc5", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "6bc439e45776b82be3f017b2a593dbc5", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.context = context;
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        paddingCenter = CommonUtil.dip2px(context, PADDINGCENTER);
        // The title receives this view's own attrs, so text attributes in the XML also apply to
        // it.
        textTitle = new TextView(context, attrs);
        textTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textTitle.setPadding(0, 0, 0, 0);
        textTitle.setSingleLine();
        textTitle.setTextColor(Color.BLACK);
        textTitle.setEllipsize(TextUtils.TruncateAt.END);
        // This size is overridden below by the styleable value.
        textTitle.setTextSize(16);
        // Inflated without attaching, so it becomes a child only when displayCharacterView adds
        // it. It stays GONE until setConfigLabel gets non-empty text.
        mConfigLabel = (TextView) LayoutInflater.from(context).inflate(R.layout.cinema_pre_label, this, false);
        mConfigLabel.setTextSize(8);
        mConfigLabel.setVisibility(View.GONE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CharacterRoomView);
        // Unit 0 is pixels, so the styleable dimension at index 2 sets the size directly, or 12
        // pixels if it is absent.
        textTitle.setTextSize(0, a.getDimensionPixelSize(2, 12));
        textTitle.setTextColor(a.getColor(3,
                context.getResources().getColor(R.color.common_t3)));
        maxnum = a.getInteger(0, 5);
        // The TypedArray must not be read after recycling.
        a.recycle();
    }

    /**
     * 展示特色厅图片
     *
     * @param title
     */
    public void displayCharacterView(String title, String imgUrlsStr, boolean refreshImg) {
        if (PatchProxy.isSupport(new Object[]{title, imgUrlsStr, new Byte(refreshImg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6f64b193096a42e728652a9f34bb542f", 4611686018427387904L, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, imgUrlsStr, new Byte(refreshImg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6f64b193096a42e728652a9f34bb542f", new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The rebuild removes and re-adds the title first, then its text is set.
        displayCharacterView(imgUrlsStr, refreshImg);
        setTitle(title);
    }

    /**
     * Rebuilds the children from scratch: title at index 0, label at index 1, then one new
     * ImageView per parsed icon up to maxnum. A null or empty parse result leaves only the title
     * and label. For example, seven parsed items with maxnum 5 give five icons.
     */
    public void displayCharacterView(String imgUrlsStr, boolean refreshImg) {
        if (PatchProxy.isSupport(new Object[]{imgUrlsStr, new Byte(refreshImg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "50ce458bd7c9587d62cd0963dfc726e6", 4611686018427387904L, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imgUrlsStr, new Byte(refreshImg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "50ce458bd7c9587d62cd0963dfc726e6", new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        removeAllViews();
        addView(textTitle);
        addView(mConfigLabel);
        iVList.clear();
        iconItems.clear();
        List<Cinema.IconItem> iconList = MovieTagUtil.parseIconItems(imgUrlsStr);
        if (iconList != null && !iconList.isEmpty()) {
            for (int i = 0; i < iconList.size() && i < maxnum; i++) {
                iconItems.add(iconList.get(i));
                ImageView iv = new ImageView(context);
                // Starts loading imgIcon into the new view and passes transparent colour resources
                // to the loader.
                ImageLoader.getInstance().load(iconList.get(i).imgIcon, iv, R.color.transparent, R.color.transparent);
                iVList.add(iv);
                addView(iv);
            }
        }
    }

    /**
     * Null or empty text sets the label to GONE, which also drops it from onMeasure and onLayout.
     */
    public void setConfigLabel(String configLabel) {
        if (PatchProxy.isSupport(new Object[]{configLabel}, this, changeQuickRedirect, false, "939c2eb16943e342147dc1c6b48ce128", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{configLabel}, this, changeQuickRedirect, false, "939c2eb16943e342147dc1c6b48ce128", new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(configLabel)) {
            mConfigLabel.setVisibility(View.VISIBLE);
            mConfigLabel.setText(configLabel);
        } else {
            mConfigLabel.setVisibility(View.GONE);
        }
    }

    public void setTitle(CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "191815bee989beb446c5c4aa031ff87e", 4611686018427387904L, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "191815bee989beb446c5c4aa031ff87e", new Class[]{CharSequence.class}, Void.TYPE);
            return;
        }
        textTitle.setText(text);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "57e96e655cf12d486eb7736305931454", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "57e96e655cf12d486eb7736305931454", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Width is summed left to right from the horizontal padding; height is the tallest child
        // plus the vertical padding.
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int measureWidth = paddingLeft + paddingRight;
        int measureHeight = paddingTop + paddingBottom;
        int titleHeight = 0;
        if (textTitle != null) {
            final int widthMode = MeasureSpec.AT_MOST;
            final int heightMode = MeasureSpec.UNSPECIFIED;
            final int widthSize = specWidthSize;
            final int heightSize = specHeightSize;
            final int widthMeasureSpecTemp = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.getMode(widthMode));
            final int heightMeasureSpecTemp = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.getMode(heightMode));
            // A first pass on the title only to learn its height; its width is measured again once
            // the label and icons have taken their share.
            textTitle.measure(widthMeasureSpecTemp, heightMeasureSpecTemp);
            titleHeight = textTitle.getMeasuredHeight();
            // 图标高度取标题高度的 2/3
            titleHeight = titleHeight * 2 / 3;
        }
        // Example: a 30-pixel title gives the label and icons an exact height of 20.
        int heightMeasureSpecChild = MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.getMode(MeasureSpec.EXACTLY));
        // Checking the parent skips the label before displayCharacterView has attached it.
        if (mConfigLabel.getParent() == this && mConfigLabel.getVisibility() != View.GONE) {
            // measureChild subtracts this view's padding from the width spec and applies the
            // label's own layout params.
            measureChild(mConfigLabel, widthMeasureSpec, heightMeasureSpecChild);
            measureWidth += mConfigLabel.getMeasuredWidth() + paddingCenter;
        }
        for (int i = 0; i < iVList.size(); i++) {
            ImageView iv = iVList.get(i);
            Cinema.IconItem item = iconItems.get(i);
            int widthMeasureSpecTemp = MeasureSpec.makeMeasureSpec(specWidthSize, MeasureSpec.getMode(MeasureSpec.UNSPECIFIED));
            // Width keeps the icon's aspect ratio: titleHeight 20 with a 60 by 30 image gives 20 *
            // 60 / 30 = 40, measured exactly. With imgHeight 0 the width stays unspecified and the
            // division is avoided.
            if (item.imgHeight != 0) {
                int w = titleHeight * item.imgWidth / item.imgHeight;
                widthMeasureSpecTemp = MeasureSpec.makeMeasureSpec(w, MeasureSpec.getMode(MeasureSpec.EXACTLY));
            }
            iv.measure(widthMeasureSpecTemp, heightMeasureSpecChild);
            // Each icon adds its width plus one paddingCenter gap.
            measureWidth += iv.getMeasuredWidth() + paddingCenter;
            measureHeight = Math.max(iv.getMeasuredHeight() + paddingTop + paddingBottom, measureHeight);
        }
        if (textTitle != null) {
            // The title gets only what remains of the parent's width. If nothing remains, it keeps
            // its first measurement and is left out of the totals.
            final int widthSize = specWidthSize - measureWidth;
            if (widthSize > 0) {
                final int widthMode = MeasureSpec.AT_MOST;
                final int heightMode = MeasureSpec.UNSPECIFIED;
                final int heightSize = specHeightSize;
                final int widthMeasureSpecTemp = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.getMode(widthMode));
                final int heightMeasureSpecTemp = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.getMode(heightMode));
                textTitle.measure(widthMeasureSpecTemp, heightMeasureSpecTemp);
                measureWidth += textTitle.getMeasuredWidth();
                measureHeight = Math.max(textTitle.getMeasuredHeight() + paddingTop + paddingBottom, measureHeight);
            }
        }
        // Under EXACTLY the parent's size stands; under AT_MOST or UNSPECIFIED the summed total
        // becomes the size.
        switch (specModeWidth) {
            case MeasureSpec.EXACTLY:
                break;
            default:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureWidth, specModeWidth);
                break;
        }
        switch (specModeHeight) {
            case MeasureSpec.EXACTLY:
                break;
            default:
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight, specModeHeight);
                break;
        }
        specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(specWidthSize, specHeightSize);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), l, t, r, b}, this, changeQuickRedirect, false, "907b429c87a1b466de923a6f6db46302", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), l, t, r, b}, this, changeQuickRedirect, false, "907b429c87a1b466de923a6f6db46302", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        int mWidth = 0;
        int mHeight = 0;
        // The title comes first, at paddingLeft with no leading gap, and is skipped when its
        // measured width is 0.
        if (textTitle != null) {
            mWidth = this.textTitle.getMeasuredWidth();
            mHeight = this.textTitle.getMeasuredHeight();
        }
        int left = paddingLeft;
        // Each child is centred vertically: height 40 with a child of height 20 gives top (40 -
        // 20) >> 1 = 10 and bottom 30.
        int height = getHeight();
        if (mWidth > 0) {
            textTitle.layout(left, (height - mHeight) >> 1, left + mWidth, (height + mHeight) >> 1);
            left += mWidth;
        }
        if (mConfigLabel.getParent() == this && mConfigLabel.getVisibility() != View.GONE) {
            // The gap goes before the label here, while onMeasure counted it after, so the total
            // widths still agree.
            mConfigLabel.layout(left + paddingCenter, (height - mConfigLabel.getMeasuredHeight()) >> 1, left + paddingCenter + mConfigLabel.getMeasuredWidth(), (height + mConfigLabel.getMeasuredHeight()) >> 1);
            left += paddingCenter + mConfigLabel.getMeasuredWidth();
        }
        // Icons follow in parse order, each after one gap.
        for (ImageView iv : iVList) {
            iv.layout(left + paddingCenter, (height - iv.getMeasuredHeight()) >> 1, left + paddingCenter + iv.getMeasuredWidth(), (height + iv.getMeasuredHeight()) >> 1);
            left += paddingCenter + iv.getMeasuredWidth();
        }
    }
}
