/*
 * A custom ViewGroup that lays out one horizontal row: a single-line title, an optional text label
 * and two icons, each centred vertically. onMeasure measures the title first and uses two thirds
 * of its height as the icon height. It then measures the label and icons, and measures the title
 * again in whatever width is left. onLayout places the children left to right (title, label, left
 * icon, right icon) with a fixed gap between them. The fill methods set the title and pass this
 * view to MovieTagUtil.applyIconJson; setPicLeft and setPicRight supply the size ratios that
 * onMeasure uses for icon widths.
 */
package com.calrevex.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.base.util.StringUtils;
import com.calrevex.model.Cinema;
import com.calrevex.model.Movie;
import com.calrevex.model.json.MYMovie;
import com.calrevex.util.CommonUtil;
import com.calrevex.util.MovieTagUtil;

/**
 * 电影item title view
 * 包含标题、标签和左右两个icon
 * 提供直接设置电影数据接口
 *
 */

public class MovieTitleView extends ViewGroup {
    /**
     * Gap in dp between neighbouring children; init converts it to pixels once and stores it in
     * paddingCenter.
     */
    private static final int PADDINGCENTER = 2;
    private ImageView iconLeft;
    private ImageView iconRight;
    private TextView textTitle;
    private TextView mConfigLabel;
    private Context context;
    /**
     * The four paddings are copied from the view only in init, so onMeasure and onLayout never see
     * padding set after construction.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private int paddingCenter;

    /**
     * When set with a nonzero imgHeight, these fix the matching icon's width to keyHeight *
     * imgWidth / imgHeight during measurement.
     */
    private Cinema.IconItem picLeft;
    private Cinema.IconItem picRight;

    public MovieTitleView(Context context) {
        this(context, null);
    }

    public MovieTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        paddingCenter = CommonUtil.dip2px(context, PADDINGCENTER);
        // title
        textTitle = new TextView(context, attrs, defStyleAttr);
        // The title is built from this view's own attrs and style, so its padding is zeroed here
        // to keep only this view's padding around the row.
        textTitle.setPadding(0, 0, 0, 0);
        textTitle.setSingleLine();
        textTitle.setTextColor(Color.BLACK);
        textTitle.setEllipsize(TextUtils.TruncateAt.END);
        textTitle.setTextSize(16);
        addView(textTitle); // 添加标题

        // 配置标签，默认隐藏
        mConfigLabel = (TextView) LayoutInflater.from(context).inflate(R.layout.cinema_pre_label, this, false);
        // The label is inflated with attachToRoot false and added by hand below; it stays GONE
        // until setFirstLabel gets non-empty text.
        mConfigLabel.setVisibility(GONE);
        addView(mConfigLabel);

        //icon left
        iconLeft = new ImageView(context);
        addView(iconLeft);

        //icon right
        iconRight = new ImageView(context);
        addView(iconRight);

    }

    /**
     * Uses englishname when moviename is blank. Because setTitle ignores empty text, a movie with
     * neither name leaves the previous title showing.
     */
    public void fillMoveData(Movie movie) {
        if(StringUtils.isBlankText(movie.moviename)){
            setTitle(movie.englishname);
        }else{
            setTitle(movie.moviename);
        }
        MovieTagUtil.applyIconJson(context, movie.icon, this);
    }

    /**
     * Passes an empty string as the icon data for this movie type, rather than any icon field from
     * the movie.
     */
    public void fillMovieData(MYMovie movie) {
        setTitle(movie.getNm());
        MovieTagUtil.applyIconJson(context, "", this);
    }


    /**
     * With a keyword, the title is the highlighted form of moviename. There is no englishname
     * fallback in either branch.
     */
    public void fillMoveData(Movie movie, String keyword) {
        if(StringUtils.hasContent(keyword)){
            setTitle(StringUtils.highlightMatches(movie.moviename, keyword));
        }else{
            setTitle(movie.moviename);
        }
        MovieTagUtil.applyIconJson(context, movie.icon, this);
    }

    /**
     * Null or empty titles are ignored, so the previous text stays in place instead of being
     * cleared.
     */
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            textTitle.setText(title);
        }
    }

    public void setTilte(int res) {
        setTitle(context.getResources().getString(res));
    }

    /**
     * set text maxLength
     *
     * @param em length
     */
    public void setTextMaxLength(int em) {
        textTitle.setMaxEms(em);
    }

    public void setTitleColor(int color) {
        textTitle.setTextColor(color);
    }

    public void setTitleSize(int textSize) {
        textTitle.setTextSize(textSize);
    }

    public void setTitleSize(int unit, int textSize) {
        textTitle.setTextSize(unit, textSize);
    }

    public void setLeftIcon(int res) {
        iconLeft.setImageResource(res);
    }

    public void setLeftIcon(Bitmap bitmap) {
        iconLeft.setImageBitmap(bitmap);
    }

    public void setLeftIcon(Drawable drawable) {
        iconLeft.setImageDrawable(drawable);
    }

    public void setRightIcon(int res) {
        iconRight.setImageResource(res);
    }

    public void setRightIcon(Bitmap bitmap) {
        iconRight.setImageBitmap(bitmap);
    }

    public void setRightIcon(Drawable drawable) {
        iconRight.setImageDrawable(drawable);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //measureWidth and measureHeight  first measure padding
        int measureWidth = paddingLeft + paddingRight;
        int measureHeight = paddingTop + paddingBottom;

        int keyHeight = 0;
        //measureTitle 先测量标题，icon高度取其2/3
        if (textTitle != null) {
            // getMode(AT_MOST) just yields AT_MOST. This first pass exists only to get the title's
            // natural height for keyHeight; its width is measured again further down.
            int messureSpecWidth = MeasureSpec.getMode(MeasureSpec.AT_MOST);
            messureSpecWidth = MeasureSpec.makeMeasureSpec(widthSize, messureSpecWidth);

            int messureSpecHeight = MeasureSpec.getMode(MeasureSpec.UNSPECIFIED);
            messureSpecHeight = MeasureSpec.makeMeasureSpec(heightSize, messureSpecHeight);

            textTitle.measure(messureSpecWidth, messureSpecHeight);

            // Example: a 48 px tall title gives icons 48 * 2 / 3 = 32 px high.
            keyHeight = textTitle.getMeasuredHeight() * 2 / 3;
        }

        // Both icons get exactly keyHeight as their height, whatever their image size.
        int keyHeightSpec = MeasureSpec.makeMeasureSpec(keyHeight, MeasureSpec.EXACTLY);


        /**
         * 标签测量
         */
        if (mConfigLabel.getVisibility() != GONE){
            // The label is measured with the parent's full specs. Its width and the gap before it
            // are added to measureWidth, so the title only gets the room that is left.
            measureChild(mConfigLabel,widthMeasureSpec,heightMeasureSpec);
            measureWidth += mConfigLabel.getMeasuredWidth() + paddingCenter;
        }


        //measureLeft layout
        if (iconLeft != null && iconLeft.getVisibility() != View.GONE) {
            // Without a usable ratio from picLeft, the width is left UNSPECIFIED and the ImageView
            // picks its own width.
            int messureSpecWidth = MeasureSpec.getMode(MeasureSpec.UNSPECIFIED);
            messureSpecWidth = MeasureSpec.makeMeasureSpec(widthSize, messureSpecWidth);

            if (picLeft != null && picLeft.imgHeight != 0) {
                // Multiplies before dividing so integer division loses less. Example: keyHeight 32
                // with a 60 x 30 image gives 32 * 60 / 30 = 64 px.
                messureSpecWidth = MeasureSpec.makeMeasureSpec(keyHeight * picLeft.imgWidth / picLeft.imgHeight, MeasureSpec.EXACTLY);
            }

            iconLeft.measure(messureSpecWidth, keyHeightSpec);

            int propertyWidth = iconLeft.getMeasuredWidth();
            // Vertical padding is added to the child height so it can be compared with
            // measureHeight, which already includes padding.
            int propertyHeight = iconLeft.getMeasuredHeight() + paddingTop + paddingBottom;

            measureHeight = Math.max(propertyHeight, measureHeight);
            measureWidth += propertyWidth + paddingCenter;
        }

        //measureRight layout
        if (iconRight != null && iconRight.getVisibility() != GONE) {
            // Same steps as for the left icon, using the picRight ratio.
            int messureSpecWidth = MeasureSpec.getMode(MeasureSpec.UNSPECIFIED);
            messureSpecWidth = MeasureSpec.makeMeasureSpec(widthSize, messureSpecWidth);

            if (picRight != null && picRight.imgHeight != 0) {
                messureSpecWidth = MeasureSpec.makeMeasureSpec(keyHeight * picRight.imgWidth / picRight.imgHeight, MeasureSpec.EXACTLY);
            }

            iconRight.measure(messureSpecWidth, keyHeightSpec);

            int propertyWidth = iconRight.getMeasuredWidth();
            int propertyHeight = iconRight.getMeasuredHeight() + paddingTop + paddingBottom;

            measureHeight = Math.max(propertyHeight, measureHeight);
            measureWidth += propertyWidth + paddingCenter;
        }

        //measureTitle layout
        if (textTitle != null) {
            // Remaining width for the title. Example: widthSize 300, no padding, a 50 px label and
            // a 64 px icon, each with a 6 px gap, gives 300 - 126 = 174. If nothing is left, the
            // title keeps its first-pass size and adds no width.
            int constraint = widthSize - measureWidth;
            if (constraint > 0) {
                int messureSpecWidth = MeasureSpec.getMode(MeasureSpec.AT_MOST);
                messureSpecWidth = MeasureSpec.makeMeasureSpec(constraint, messureSpecWidth);

                int messureSpecHeight = MeasureSpec.getMode(MeasureSpec.UNSPECIFIED);
                messureSpecHeight = MeasureSpec.makeMeasureSpec(heightSize, messureSpecHeight);

                textTitle.measure(messureSpecWidth, messureSpecHeight);

                int propertyWidth = textTitle.getMeasuredWidth();
                int propertyHeight = textTitle.getMeasuredHeight() + paddingTop + paddingBottom;

                measureHeight = Math.max(propertyHeight, measureHeight);
                measureWidth += propertyWidth;
            }
        }

        // An EXACTLY parent size is kept. For AT_MOST or UNSPECIFIED, the content width replaces
        // the size as it is, without being clamped to the parent's limit.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                break;
            default:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureWidth, widthMode);
                break;
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                break;
            default:
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight, heightMode);
                break;
        }

        int realWidth = MeasureSpec.getSize(widthMeasureSpec);
        int realHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(realWidth, realHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses only the sizes from the last onMeasure; nothing is measured here.
        int textTitleWidth = 0, textTitleHeight = 0, iconLeftWidth = 0, iconLeftHeight = 0,
                iconRightWidth = 0, iconRightHeight = 0,configLabelWidth = 0,configLabelHeight=0;

        if (textTitle != null) {
            textTitleWidth = textTitle.getMeasuredWidth();
            textTitleHeight = textTitle.getMeasuredHeight();
        }

        if (mConfigLabel.getVisibility() != GONE){
            configLabelWidth = mConfigLabel.getMeasuredWidth();
            configLabelHeight = mConfigLabel.getMeasuredHeight();
        }


        if (iconLeft != null) {
            iconLeftWidth = iconLeft.getMeasuredWidth();
            iconLeftHeight = iconLeft.getMeasuredHeight();
        }

        if (iconRight != null) {
            iconRightWidth = iconRight.getMeasuredWidth();
            iconRightHeight = iconRight.getMeasuredHeight();
        }

        // start is a cursor that moves right past each child that is placed.
        int start = paddingLeft; //left start draw

        //center draw
        int height = getHeight();
        // weight holds the right edge of the child just placed. The title comes first and gets no
        // gap before it.
        int weight;
        if (textTitleWidth > 0) {
            weight = start + textTitleWidth;
            // Shifting right by one halves the sums, which centres the child vertically. Example:
            // height 60 and title 40 give top 10 and bottom 50. Padding plays no part in the
            // vertical position.
            textTitle.layout(start, (height - textTitleHeight) >> 1, weight, (height + textTitleHeight) >> 1);
            start = weight;
        }
        /**
         * 标签绘制坐标位置
         */
        if (configLabelWidth > 0) {
            // The label sits one gap after the title's right edge.
            weight = start +paddingCenter+configLabelWidth;
            mConfigLabel.layout(start+paddingCenter, (height - configLabelHeight) >> 1, weight,
                    (height + configLabelHeight) >> 1);
            start = weight;
        }


        //left icon center
        if (iconLeftWidth > 0) {
            weight = start + paddingCenter + iconLeftWidth;
            iconLeft.layout(start + paddingCenter, (height - iconLeftHeight) >> 1, weight, (height + iconLeftHeight) >> 1);
            start = weight;
        }

        //right icon center
        if (iconRightWidth > 0) {
            // The right icon follows the left icon in the same run; it is not pinned to the view's
            // right edge.
            weight = start + paddingCenter;
            iconRight.layout(weight, (height - iconRightHeight) >> 1, weight + iconRightWidth, (height + iconRightHeight) >> 1);
        }
    }

    public ImageView getIconLeft() {
        return iconLeft;
    }

    public ImageView getIconRight() {
        return iconRight;
    }

    /**
     * Only stores the value. The new ratio takes effect at the next measure pass, because nothing
     * here asks for a relayout.
     */
    public void setPicLeft(Cinema.IconItem picLeft) {
        this.picLeft = picLeft;
    }

    /**
     * 设置标签，为空时隐藏
     * @param firstLabel 标签文字
     */
    public void setFirstLabel(String firstLabel) {
        // Switching between VISIBLE and GONE changes whether onMeasure and onLayout give the label
        // any space.
        if (!TextUtils.isEmpty(firstLabel)){
            mConfigLabel.setVisibility(VISIBLE);
            mConfigLabel.setText(firstLabel);
        }else{
            mConfigLabel.setVisibility(GONE);
        }
    }

    public void setPicRight(Cinema.IconItem picRight) {
        this.picRight = picRight;
    }
}
