/*
 * Arranges adapter-supplied item views in three stacked bands: items of PType _1 three per row, _2
 * two per row, and _3 one per row. Each row is m_height tall, with m_gap spacing and m_Margin side
 * margins. drawView adds the views in adapter order and sorts their items into list1 to list3.
 * onMeasure sizes the view to at most maxLine rows, and onLayout places children band by band,
 * stamping each item's row number. A tag click stores the clicked position, rebuilds the views and
 * reports the item together with the other items on its row.
 */
package com.calbefen.view.pv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.calbefen.model.show.YPShowsItem;
import com.calbefen.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于onMeasure 与 onLayout
 * <p>
 * onLayout 方法会遍历子 View 并给它们定义一个位置
 * onMeasure 方法会告诉系统我们的viewgroup多大，我们遍历子view并measure它们
 */
public class MYPlayView extends ViewGroup {

    private static final String TAG = MYPlayView.class.getSimpleName();

    /**
     * Row cap used by both onMeasure and onLayout; preDraw lowers it to 3 and expandRedraw lifts
     * it to Integer.MAX_VALUE.
     */
    private int maxLine = Integer.MAX_VALUE;
    /**
     * Row counter that onLayout advances from zero on every pass; it is 1-based once the first
     * band starts.
     */
    private int curLine = 0;
    private int lastPosition = 0;
    /**
     * Adapter position of the last clicked tag; the click listener copies it into lastPosition
     * before overwriting it.
     */
    private int clickPostion = 0;

    /**
     * Items of type _1, _2 and _3 in adapter order. Their sizes give the row count per band and
     * the child index offsets in onLayout.
     */
    private List<YPShowsItem> list1 = new ArrayList<>();
    private List<YPShowsItem> list2 = new ArrayList<>();
    private List<YPShowsItem> list3 = new ArrayList<>();

    private int m_width1;
    private int m_width2;
    private int m_width3;
    /**
     * Pixel sizes: row height, the gap between items and between rows, and the left and right
     * margin.
     */
    private int m_height = 150;
    private int m_gap = 20;
    private int m_Margin = 50;
    private PlayViewAdapter mAdapter;


    public MYPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Initial column widths from the screen width; onMeasure recomputes them from the width
        // spec. With a width of 1080: (1080-100-40)/3 = 313, (1080-100-20)/2 = 480, and 980.
        m_width1 = (ScreenUtil.getScreenWidth(getContext()) - 2 * m_Margin - 2 * m_gap) / 3;
        m_width2 = (ScreenUtil.getScreenWidth(getContext()) - 2 * m_Margin - 1 * m_gap) / 2;
        m_width3 = ScreenUtil.getScreenWidth(getContext()) - 2 * m_Margin;

    }

    public void setAdapter(PlayViewAdapter adapter) {
        setAdapter(adapter, -1);
    }

    public void setAdapter(PlayViewAdapter adapter, int positon) {
        // -1 leaves the current click state as it is; any other value seeds both positions.
        if (positon != -1) {
            lastPosition = positon;
            clickPostion = positon;
        }
        mAdapter = adapter;
        mAdapter.setOnTagClickListener(new PlayViewAdapter.OnTagClickListener() {
            @Override
            public void onClick(View tag, YPShowsItem item, int position) {
                // The old click is saved before the new one is stored, and the adapter is told
                // before the rebuild so the new views show the selection.
                lastPosition = clickPostion;
                clickPostion = position;
                mAdapter.setClickPosition(clickPostion);
                reDrawView();
                if (mITagClickListener != null) {
                    // getPLine holds the row from the last layout pass, so the list holds that
                    // row's items; rows 1 to 3 yield null.
                    mITagClickListener.onTagClick(position, item, getClickList(item.getPLine()));
                }
            }

        });
        // Starts collapsed: at most 3 rows are shown until expandRedraw or setLineNotify changes
        // the cap.
        preDraw();
        drawView();
    }


    //重绘
    private void reDrawView() {
        setCurLine(0);
        // Passes the current cap back in, so a click rebuilds the views without expanding or
        // collapsing them.
        setMaxLine(maxLine);
        resetList();
        drawView();
    }

    //初始化list
    private void resetList() {
        list1.clear();
        list2.clear();
        list3.clear();
    }


    private void preDraw() {
        setCurLine(0);
        setMaxLine(3);
        resetList();
    }

    /**
     * 绘制各个演出Item
     */
    private void drawView() {
        // Callers clear the lists first; otherwise each rebuild would append the same items again.
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View view = mAdapter.getView(i, null, this);
            YPShowsItem item = mAdapter.getItem(i);
            if (item.getPType() == PType._1) {
                item.setPType(PType._1);
                // The adapter position is stored only while PIndex is still -1, so later rebuilds
                // keep the first index.
                if (item.getPIndex() == -1) {
                    item.setPIndex(i);
                }
                list1.add(item);
            } else if (item.getPType() == PType._2) {
                item.setPType(PType._2);
                if (item.getPIndex() == -1) {
                    item.setPIndex(i);
                }
                list2.add(item);
            } else if (item.getPType() == PType._3) {
                item.setPType(PType._3);
                if (item.getPIndex() == -1) {
                    item.setPIndex(i);
                }
                list3.add(item);
            }
            // Views whose type matches none of the three are still added but have no list entry.
            addView(view);//显示
        }
    }

    public void setClickPosition(int clickPostion) {
        this.clickPostion = clickPostion;
        mAdapter.setClickPosition(this.clickPostion);
    }

    /**
     * For rows above 3, gathers the items from list1, list2 and list3, in that order, whose
     * stamped row equals line.
     */
    private List<YPShowsItem> getClickList(int line) {
        if (line <= 3) {
            return null;
        }
        List<YPShowsItem> list = new ArrayList<>();
        if (list1 != null && !list1.isEmpty()) {
            for (int i = 0; i < list1.size(); i++) {
                YPShowsItem item = list1.get(i);
                if (item.getPLine() == line) {
                    list.add(item);
                }
            }
        }
        if (list2 != null && !list2.isEmpty()) {
            for (int i = 0; i < list2.size(); i++) {
                YPShowsItem item = list2.get(i);
                if (item.getPLine() == line) {
                    list.add(item);
                }
            }
        }

        if (list3 != null && !list3.isEmpty()) {
            for (int i = 0; i < list3.size(); i++) {
                YPShowsItem item = list3.get(i);
                if (item.getPLine() == line) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    private ITagClickListener mITagClickListener;  //最外层监听

    public void setITagClickListener(ITagClickListener clickListener) {
        mITagClickListener = clickListener;
    }

    public interface ITagClickListener {
        void onTagClick(int position, YPShowsItem item, List<YPShowsItem> list);
    }


    private void setCurLine(int curLine) {
        this.curLine = curLine;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    /**
     * Resets curLine here as well; onLayout also starts each pass from zero.
     */
    public void setLineNotify(int maxLine) {
        this.maxLine = maxLine;
        curLine = 0;
        // Triggers a new measure and layout under the new cap without rebuilding the children.
        requestLayout();
    }


    public void expandRedraw() {
        setCurLine(0);
        // Removes the row cap and rebuilds all children from the adapter.
        setMaxLine(Integer.MAX_VALUE);
        resetList();
        drawView();

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //模式
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        // 相当于我们设置的实际大小
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int height = MeasureSpec.getMode(heightMeasureSpec);

        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);


        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            //根据Viewgroup的高宽,以及对子view的建议，测量子View的高宽
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
        }
        // 三种类型子view各自的宽度
        m_width1 = (widthSpecSize - 2 * m_Margin - 2 * m_gap) / 3;
        // Widths follow the measured width, not the screen, so onLayout uses the size actually
        // granted.
        m_width2 = (widthSpecSize - 2 * m_Margin - 1 * m_gap) / 2;
        m_width3 = widthSpecSize - 2 * m_Margin;

        //本应有的行数
        int line1 = this.lineCount(3, list1.size());
        int line2 = this.lineCount(2, list2.size());
        int line3 = this.lineCount(1, list3.size());
        // Example: 7 type _1 items give 3 rows, 3 type _2 items give 2 and 1 type _3 item gives 1,
        // for 6 rows in total.
        int sum = line1 + line2 + line3;

        int contentHeight = 0;
        if (sum >= maxLine) {
            contentHeight = maxLine;
        } else {
            contentHeight = sum;
        }
        //具体高度
        int mContentHeight = contentHeight == 0 ? 0 : (contentHeight * (m_height + m_gap) + m_gap);
        // The height is one top gap plus rows × (m_height + m_gap), with no items giving 0. Six
        // rows capped at 3 give 3×170+20 = 530.
        setMeasuredDimension(widthSpecSize, mContentHeight);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        curLine = 0;
        int left = m_Margin;//开始左上角横坐标
        int top = m_gap;//开始左上角纵坐标

        if (getType1Count() != 0) {
            curLine += 1;
            //三个一行显示，每个控件宽:(宽度 - 两边边距 - 两个控件间隙) / 3
            for (int i = 0; i < getType1Count(); i++) {
                View childView = getChildAt(i);
                // Every third item starts a new row. At i = 3, top = 20 + 1×170 = 190, and curLine
                // steps to 2.
                if (i >= 3) {
                    if ((i % 3 == 0) && (i < getType1Count())) {
                        left = m_Margin;
                        top = m_gap + i / 3 * (m_height + m_gap);
                        //不能超过最大行数
                        curLine += 1;
                    }
                }
                // Stops the pass once the cap is passed; later children are not laid out in this
                // pass.
                if (curLine > maxLine){
                    return;
                }
                Log.d("playview", "line = " + curLine);
                List<YPShowsItem> list = list1;
                YPShowsItem item = list.get(i);
                // Stamps the row so that getClickList can later find the items on the same row.
                item.setPLine(curLine);
                childView.layout(left, top, left + m_width1, top + m_height);
                left += m_width1 + m_gap;//为下一个控件的左上角的横坐标赋值
            }
        }
        // Bands 2 and 3 are skipped once band 1 has used all allowed rows.
        if (curLine == maxLine) {
            return;
        }
        int left22 = m_Margin;//开始左上角横坐标
        // Band 2 starts below every band-1 row.
        int top22 = m_gap + getRow1Height();//开始左上角纵坐标
        if (getType2Count() != 0) {
            curLine += 1;
            for (int i = 0; i < getType2Count(); i++) {
                // Offsets by the type _1 count, which assumes the adapter lists all type _1 items,
                // then type _2, then type _3.
                View childView = getChildAt(i + getType1Count());
                if (i >= 2) {
                    if ((i % 2 == 0) && (i < getType2Count())) {
                        left22 = m_Margin;
                        top22 = m_gap + getRow1Height() + i / 2 * (m_height + m_gap);
                        curLine += 1;
                    }
                }
                if (curLine > maxLine){
                    return;
                }
                Log.d("playview", "line = " + curLine);
                List<YPShowsItem> list = list2;
                YPShowsItem item = list.get(i);
                item.setPLine(curLine);
                childView.layout(left22, top22, left22 + m_width2, top22 + m_height);
                left22 += m_width2 + m_gap;
            }
        }
        if (curLine == maxLine) {
            return;
        }
        int left33 = m_Margin;//开始左上角横坐标
        int top33 = m_gap + getRow1Height() + getRow2Height();//开始左上角纵坐标
        if (getType3Count() != 0) {
            curLine += 1;
            for (int i = 0; i < getType3Count(); i++) {
                View childView = getChildAt(i + getType1Count() + getType2Count());
                // One item per row: it is placed, stamped, and then the row counter advances. With
                // the cap at 3 and curLine reaching 3 here, the next step makes it 4 and stops.
                childView.layout(left33, top33, left33 + m_width3, top33 + m_height);
                top33 = top33 + m_height + m_gap;
                Log.d("playview", "line = " + curLine);
                List<YPShowsItem> list = list3;
                YPShowsItem item = list.get(i);
                item.setPLine(curLine);
                curLine += 1;
                if (curLine > maxLine){
                    return;
                }
            }
        }
    }

    /**
     * 求一个区的高度
     */
    private int getRow1Height() {
        int lineCount = this.lineCount(3, list1.size());
        // Each row takes m_height plus one gap. Three rows come to 3×170 = 510.
        return lineCount * (m_height + m_gap);
    }

    private int getRow2Height() {
        int lineCount = this.lineCount(2, list2.size());
        return lineCount * (m_height + m_gap);
    }

    private int getRow3Height() {
        int lineCount = this.lineCount(1, list3.size());
        return lineCount * (m_height + m_gap);
    }


    /**
     * 根据count行数
     *
     * @param rule 列数
     * @param size size
     * @return 行数
     */
    private int lineCount2(int rule, int size) {
        // Same computation as lineCount.
        int m = size / rule;//商
        if (size <= 0) {
            m = size / rule;
        } else if (size <= rule) {
            m = 1;
        } else if ((size % rule) == 0) {
            m = size / rule;
        } else {
            m = (size / rule) + 1;
        }
        return m;
    }


    /**
     * Ceiling of size / rule. Sizes of 0 or less return size / rule, so 0 gives 0. Rule 3 with
     * size 7 gives 2+1 = 3, and size 6 gives 2.
     */
    private int lineCount(int rule, int size) {
        int m = size / rule;//商
        if (size <= 0) {
            m = size / rule;
        } else if (size <= rule) {
            m = 1;
        } else if ((size % rule) == 0) {
            m = size / rule;
        } else {
            m = (size / rule) + 1;
        }
        return m;
    }


    /**
     * These counts double as the child index offsets for the later bands.
     */
    private int getType1Count() {
        return list1.size();
    }

    private int getType2Count() {
        return list2.size();
    }

    private int getType3Count() {
        return list3.size();
    }

}
