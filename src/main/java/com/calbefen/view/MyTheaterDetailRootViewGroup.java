/*
 * Builds a venue's detail page on top of DetailBaseRootView. The constructor creates the show list
 * and the notice view and gives them to the base class's pager as two fixed pages: index 0 holds
 * the shows and index 1 the notice. The name and address fields are looked up in getHeadView, so
 * getHeadView must have run before setTheaterName or setTheaterAddress is called. setTheaterDetail
 * sends one TheatreDetail to both pages, and updateBindState redraws the show list in place
 * without loading it again.
 */
package com.calbefen.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.activity.MyTheatreDetailActivity;
import com.calbefen.model.theatre.TheatreDetail;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.ToastUtil;
import com.calbefen.view.detail.DetailBaseRootView;
import com.calbefen.view.detail.NoticeInfoView;
import com.calbefen.view.preview.BigImagePreview;
import com.calbefen.view.venue.ThreaterDramaList;

/**
 * The root of a venue's detail page: a head with the venue's name, address and follow button over
 * two pages, the shows on at the venue and the venue's notice.
 */
public class MyTheaterDetailRootViewGroup extends DetailBaseRootView {
    private MyTheatreDetailActivity mActivity;
    private TextView mTheaterName;
    private TextView mTheaterAddress;
    private ThreaterDramaList mDramaList;
    private NoticeInfoView mNoticeView;
    private BigImagePreview mImgBig;

    public MyTheaterDetailRootViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDramaList = new ThreaterDramaList(mContext);
        mNoticeView = new NoticeInfoView(mContext);
        // The notice page is padded at the top by getHeadHeight, the same height this class
        // reports for its head.
        mNoticeView.setPaddingTop(getHeadHeight());
        mainViewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Any position other than 0 gives the notice view; with getCount fixed at 2, that
                // can only be position 1.
                View view = position == 0 ? mDramaList.getView() : mNoticeView.getView();
                container.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Records in mainViewPager which view sits at this position. The view is also
                // returned as the page's key, and isViewFromObject compares that key by identity.
                mainViewPager.setObjectForPosition(view, position);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key is the page view itself, so removing it undoes the addView in
                // instantiateItem.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    @Override
    public void getHeadView() {
        headView = mInflater.inflate(R.layout.theater_detail_header_layout, null);
        mTheaterName = (TextView) headView.findViewById(R.id.tv_theater_name);
        mTheaterAddress = (TextView) headView.findViewById(R.id.tv_theater_address);
    }

    @Override
    public int getHeadHeight() {
        // The head height is 35 dp converted by ToastUtil.dp2px, plus the action bar height and
        // the status bar height.
        return ToastUtil.dp2px(mContext, 35) + ScreenUtil.getActionBarSize(mContext) + ScreenUtil.getStatusBarResHeight(mContext);
    }

    @Override
    public String getRelatedTag() {
        return "theatre";
    }

    /** The page's big-image preview, kept for the venue's pictures. */
    @Override
    public void setBigImg(BigImagePreview bigImg) {
        mImgBig = bigImg;
    }

    public void setBaseData(MyTheatreDetailActivity activity) {
        mActivity = activity;
    }

    public void setTheaterName(String name) {
        mTheaterName.setText(name);
    }

    public void setTheaterAddress(String address) {
        mTheaterAddress.setText(address);
    }

    /** Shows the venue's notice and loads the shows and banners of the venue. */
    public void setTheaterDetail(TheatreDetail detail) {
        // A null detail leaves both pages as they are.
        if (detail == null) return;
        mNoticeView.setTheatreNotice(detail);
        // Banners and shows are loaded by two separate calls, both keyed by the venue's theatreid.
        mDramaList.loadAds(detail.theatreid);
        mDramaList.loadDramas(detail.theatreid, true);
    }

    /** The shows' favourite and sale states may have changed on another page: they are drawn anew. */
    @Override
    public void updateBindState() {
        // getAdapter may return null, and then there is nothing to redraw.
        if (mDramaList.getAdapter() != null) {
            mDramaList.getAdapter().notifyDataSetChanged();
        }
    }
}
