package com.calrevex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.calrevex.R;

public class FlowExpandableListView  extends ExpandableListView implements AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {
	private static final String TAG = FlowExpandableListView.class.getSimpleName();
	private FlowHeaderAdapter mAdapter;
	private View mHeaderView;
	private boolean mHeaderViewVisible;
	private View mLoadingView;
	private View mRetryView;
	private OnLoadNextPageListener onLoadNextPageListener;
	private FlowScrollHandler flowScrollHandler;
	private float mLastMotionY;
	private int mTouchSlop;
	private int mHeaderViewWidth;
	private int mHeaderViewHeight;
	private boolean isTouch;
	public static final int SCROOL_START = 0;
	public static final int SCROOL_FLING = SCROOL_START + 1;
	public static final int SCROOL_END = SCROOL_FLING + 1;
	public static final int ACTION_MOVE_DOWN = SCROOL_START + 1;
	public static final int ACTION_MOVE_UP =  ACTION_MOVE_DOWN + 1;
	/**
	 * 最大透明度
	 */
	private static final int MAX_ALPHA = 255;
	private Boolean stopFrequentRequst;
	private boolean groupClickEnable;
	private int lastInvisibleGroupPosition;
	private int mGroupPosition;
	private int mChildPosition;
	
	public void setOnLoadNextPageListener(OnLoadNextPageListener onLoadNextPageListener) {
		this.onLoadNextPageListener = onLoadNextPageListener;
	}

	public void setFlowScrollHandler(FlowScrollHandler flowScrollHandler) {
		this.flowScrollHandler = flowScrollHandler;
	}


	public FlowExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		lastInvisibleGroupPosition = -1;
		mGroupPosition = -1;
		mChildPosition = -1;
		this.mLastMotionY = 0;
		this.isTouch = false;
		stopFrequentRequst = false;
		groupClickEnable = false;
		init(context, attrs);
		setOnScrollListener(this);
		setOnGroupClickListener(this);
	}

	public FlowExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		lastInvisibleGroupPosition = -1;
		mGroupPosition = -1;
		mChildPosition = -1;
		this.mLastMotionY = 0;
		this.isTouch = false;
		stopFrequentRequst = false;
		groupClickEnable = false;
		init(context, attrs);
		setOnScrollListener(this);
		setOnGroupClickListener(this);
	}
	
	private void init(Context context, AttributeSet attrs) {
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowExpandableListView);
		// Index 0 is the first attribute in the FlowExpandableListView styleable and controls
		// whether group taps toggle expansion.
		groupClickEnable = typedArray.getBoolean(0, false);
	}
	
	public void setHeaderView(View view) {
		mHeaderView = view;
		mHeaderView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		setFadingEdgeLength(0);
		requestLayout();
	}

	private void headerViewClick() {
		// The header belongs to the group of the first visible row; setSelectedGroup then scrolls
		// that group to the top after toggling.
		int position = getFirstVisiblePosition();
		
		long pos = getExpandableListPosition(position);
		int group = getPackedPositionGroup(pos);
		
		if(mAdapter.getGroupClickStatus(group) == 1) {
			this.collapseGroup(group);
			mAdapter.setGroupClickStatus(group, 0);
		} else {
			this.expandGroup(group);
			mAdapter.setGroupClickStatus(group, 1);
		}
		this.setSelectedGroup(group);
	}
	
	private float mDownX;
	private float mDownY;
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handler = true;
		
		// Header hit testing and move reporting happen only while a pinned header is drawn;
		// otherwise every event goes straight to the list.
		if(this.mHeaderViewVisible) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.isTouch = true;
				
				mLastMotionY = ev.getY();
				
				mDownX = ev.getX();
				mDownY = ev.getY();
				// A press inside the pinned header's bounds is consumed and never reaches the
				// list, so rows drawn under the header do not react to it.
				if(mDownX <= mHeaderViewWidth && mDownY <= this.mHeaderViewHeight) {
					return handler;
				}
				break;
				
			case MotionEvent.ACTION_UP:
				this.isTouch = false;
				float upX = ev.getX();
				float upY = ev.getY();
				float absX = Math.abs(upX - mDownX);
				float absY = Math.abs(upY - mDownY);
				
				// a tap inside the pinned header is consumed here
				if(upX <= mHeaderViewWidth && upY <= this.mHeaderViewHeight && absX <= mHeaderViewWidth && absY <= this.mHeaderViewHeight) {
					headerViewClick();
					return handler;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				this.isTouch = true;
				float y = ev.getY();
				// 只有当移动距离超过最小距离时，才触发事件，防止误触发
				if ((int) Math.abs(y - mLastMotionY) > mTouchSlop) {
					
					if (y > mLastMotionY) {
						if(flowScrollHandler != null) {
							flowScrollHandler.pointerMove(ACTION_MOVE_DOWN, mGroupPosition, mChildPosition);
						}
					} else if (y < mLastMotionY) {
						if(flowScrollHandler != null) {
							flowScrollHandler.pointerMove(ACTION_MOVE_UP, mGroupPosition, mChildPosition);
						}
					}
					mLastMotionY = y;
				}
				break;
			default:
				break;
			}
		}
		
		handler = super.onTouchEvent(ev);
		return handler;
	}
	
	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		// The cast throws ClassCastException unless the adapter also implements FlowHeaderAdapter;
		// the base class already holds the adapter at that point.
		mAdapter = (FlowHeaderAdapter) adapter;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		if(groupClickEnable) {
			// Status 0 means collapsed and 1 means expanded; any other value leaves the group as
			// it is.
			if(mAdapter.getGroupClickStatus(groupPosition) == 0) {
				mAdapter.setGroupClickStatus(groupPosition, 1);
				parent.expandGroup(groupPosition);
			} else if(mAdapter.getGroupClickStatus(groupPosition) == 1) {
				mAdapter.setGroupClickStatus(groupPosition, 0);
				parent.collapseGroup(groupPosition);
			}
		}
		return true;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// The header is not a child of the list, so it is measured here by hand, and its width
			// and height bound the touch hit tests.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderViewWidth = mHeaderView.getMeasuredWidth();
			mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		}
	}
	
	private int mOldState = -1;
	@Override
	public void onLayout(boolean changed,
			int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		long pos = getExpandableListPosition(this.getFirstVisiblePosition());
		int group = getPackedPositionGroup(pos);
		int child = getPackedPositionChild(pos);
		// mAdapter is used here without a null check, so layout requires an adapter to be set; the
		// header is re-laid out only when the reported state changes.
		int state = mAdapter.getFlowHeaderState(group, child);
		if ((mHeaderView != null) && (state != mOldState)) {
			mOldState = state;
			mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
		}

		// Runs after the list's own layout so the pinned header matches the rows as they are now
		// placed.
		configureHeaderView(group, child);
	}

	public void configureHeaderView(int group, int child) {
		if (mHeaderView == null
				|| mAdapter == null
				|| ((ExpandableListAdapter) mAdapter).getGroupCount() == 0) {
			return;
		}

		int state = mAdapter.getFlowHeaderState(group, child);
		switch (state) {
			case FlowHeaderAdapter.PINNED_HEADER_GONE: {
				mHeaderViewVisible = false;
				break;
			}

			case FlowHeaderAdapter.PINNED_HEADER_VISIBLE: {
				mAdapter.configureFlowHeader(mHeaderView, group, child, MAX_ALPHA);
				// groupChanged fires once per change of the pinned group, not on every scroll
				// frame; lastInvisibleGroupPosition starts at -1 so the first visible group always
				// reports.
				if(group != lastInvisibleGroupPosition && flowScrollHandler != null) {
					lastInvisibleGroupPosition = group;
					flowScrollHandler.groupChanged(group);
				}
				if (mHeaderView.getTop() != 0) {
					mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
				}
				mHeaderViewVisible = true;
				break;
			}

			case FlowHeaderAdapter.PINNED_HEADER_PUSHED_UP: {
				// This reads the first child view, so it expects at least one child to be laid out
				// whenever the adapter reports the pushed-up state.
				View firstView = getChildAt(0);
				int bottom = firstView.getBottom();
				int headerHeight = mHeaderView.getHeight();
				int y;
				int alpha;
				// The header is shifted up only while the first visible row's bottom is above the
				// header's own bottom edge; otherwise it stays pinned at the top, fully opaque.
				if (bottom < headerHeight) {
					y = (bottom - headerHeight);
					// Alpha fades linearly as the next group pushes the header up: with a header
					// 100 high and the first row's bottom at 40, y is -60 and alpha is 255 * 40 /
					// 100 = 102.
					alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
				} else {
					y = 0;
					alpha = MAX_ALPHA;
				}
				mAdapter.configureFlowHeader(mHeaderView, group, child, alpha);
				if(group != lastInvisibleGroupPosition && flowScrollHandler != null) {
					lastInvisibleGroupPosition = group;
					flowScrollHandler.groupChanged(group);
				}
				if (mHeaderView.getTop() != y) {
					mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight+ y);
				}
				mHeaderViewVisible = true;
				break;
			}
		}
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderViewVisible) {
			// The header is drawn after the rows so it overlays them; being outside the child
			// list, it is drawn explicitly each frame.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}
	
	/**
	 * Called when the list has been scrolled.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// A negative first position cannot be mapped to a packed group and child, so it is
		// ignored.
		if(firstVisibleItem < 0) {
			return;
		}
		try {
			long pos = this.getExpandableListPosition(firstVisibleItem);
			int group = getPackedPositionGroup(pos);
			int child = getPackedPositionChild(pos);
			mGroupPosition = group;
			mChildPosition = child;
			configureHeaderView(group, child);
			if(flowScrollHandler != null) {
				flowScrollHandler.scroll(mGroupPosition, mChildPosition);
			}
		} catch (Exception e) {
			// Any failure while mapping positions or notifying the handler is logged and the
			// scroll carries on.
			Log.i(TAG, e.toString(), e);
		}
	}
	
	/**
	 * Callback method to be invoked while the list view or grid view is being
	 * scrolled. If the view is being scrolled, this method will be called
	 * before the next frame of the scroll is rendered. In particular, it will
	 * be called before any calls to {@link Adapter#getView(int, android.view.View, android.view.ViewGroup)}.
	 *
	 * @param view        The view whose scroll state is being reported
	 * @param scrollState The current scroll state. One of {@link #SCROLL_STATE_TOUCH_SCROLL} or
	 *                    {@link #SCROLL_STATE_IDLE}.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				if(flowScrollHandler != null) {
					flowScrollHandler.scrollStateChanged(SCROOL_START, mGroupPosition, mChildPosition);
				}
			break;
			case OnScrollListener.SCROLL_STATE_IDLE:
				if(flowScrollHandler != null) {
					flowScrollHandler.scrollStateChanged(SCROOL_END, mGroupPosition, mChildPosition);
				}
				
				// The lock is on whichever Boolean object the field holds, and assigning true or
				// false replaces that object, so this block does not serialise against the footer
				// methods that reassign the field.
				synchronized (stopFrequentRequst) {
					if(stopFrequentRequst) {
						break;
					}
					if(onLoadNextPageListener != null) {
						// The next page is requested only once the last adapter position, footers
						// included, is on screen when scrolling stops.
						if (getLastVisiblePosition() >= getCount()-1) {
							stopFrequentRequst = true;
							onLoadNextPageListener.onLoad();
						} 
					}
				}
			break;
			default:
			break;
		}
	}

	/**
	 * 对加载下页的回调
	 */
	public static interface OnLoadNextPageListener {
		void onLoad();
	}
	
	public static interface FlowScrollHandler {
		void scrollStateChanged(int state, int group, int child);
		void pointerMove(int action, int group, int child);
		void scroll(int group, int child);
		void groupChanged(int group);
		
	}
	
	/**
	 * You must implement this interface in your adapter in order to manage the
	 * state and display of the flow list headers.
	 */
	public static interface FlowHeaderAdapter {

		/**
		 * Used to hide Flow Header.
		 *
		 * @see #getFlowHeaderState(int, int)
		 * @see #configureFlowHeader(View, int, int, int)
		 */
		int PINNED_HEADER_GONE = 0;

		/**
		 * Used to show Flow Header force on top.
		 *
		 * @see #getFlowHeaderState(int, int)
		 * @see #configureFlowHeader(View, int, int, int)
		 */
		int PINNED_HEADER_VISIBLE = 1;

		/**
		 * Used to show Flow Header pushed by the next one.
		 *
		 * @see #getFlowHeaderState(int, int)
		 * @see #configureFlowHeader(View, int, int, int)
		 */
		int PINNED_HEADER_PUSHED_UP = 2;

		/**
		 * Computes the desired state of the Flow Header.
		 *
		 * @param groupPosition The current first visible group index of the {@link android.widget.ExpandableListView}.
		 *                      This is the group whose header must be configured.
		 * @param childPosition The current first visible child index of the {@link android.widget.ExpandableListView}.
		 * @return The expected state of the Flow Header.<br/>
		 */
		int getFlowHeaderState(int groupPosition, int childPosition);

		/**
		 * Configures the View used to display the flow header.
		 * <ul>
		 * <li>If the {@code state} is equal to {@link #PINNED_HEADER_VISIBLE}, the header must be configured for the given group.</li>
		 * <li>If the {@code state} is equal to {@link #PINNED_HEADER_PUSHED_UP}, the header must be configured for the given group but an animation must be computed using the value of {@code alpha}.</li>
		 * </ul>
		 *
		 * @param header        The flow header to configure.
		 * @param groupPosition The index of the group whose flow header is being configured.
		 * @param childPosition The index of the child whose flow header is being configured.
		 * @param alpha         The expected alpha.
		 * @see #getFlowHeaderState(int, int)
		 */
		void configureFlowHeader(View header, int groupPosition, int childPosition, int alpha);
		
		/**
		 * 获取分组的点击状态
		 * @param groupPosition 分组位置
		 * @return 点击状态
		 */
		int getGroupClickStatus(int groupPosition);

		/**
		 * 设置分组的点击状态
		 * @param groupPosition 分组
		 * @param status 设置值(1：展开，0：收起)
		 */
		void setGroupClickStatus(int groupPosition, int status);
	}

	public void onAllFootView() {
		// Once all pages are loaded, reaching the bottom no longer requests another page until a
		// footer is shown again.
		stopFrequentRequst = true;
		if (mLoadingView != null) {
			removeFooterView(mLoadingView);
		}
		if (mRetryView != null) {
			removeFooterView(mRetryView);
		}
	}
	
	public void onHideFootLoading() {
		stopFrequentRequst = true;
		if (mLoadingView != null) {
			removeFooterView(mLoadingView);
		}
	}

	public void onShowFootLoading() {
		stopFrequentRequst = false;
		if (mLoadingView != null) {
			// Removing both footers before adding one keeps only one footer shown; mRetryView may
			// still be null here.
			if (getFooterViewsCount() > 0) {
				removeFooterView(mLoadingView);
				removeFooterView(mRetryView);
			}
			addFooterView(mLoadingView);
		}
	}

	public void onHideFootRetry() {
		stopFrequentRequst = true;
		if (mRetryView != null) {
			removeFooterView(mRetryView);
		}
	}

	public void onShowFootRetry() {
		stopFrequentRequst = false;
		if (mRetryView != null) {
			if (getFooterViewsCount() > 0) {
				removeFooterView(mLoadingView);
				removeFooterView(mRetryView);
			}
			addFooterView(mRetryView);
		}
	}
	

	public void addFootLoadingView(View view) {
		addFooterView(view);
		this.mLoadingView = view;
	}
	
	public void addFootRetryView(View view) {
		// The retry view is only stored, not added; onShowFootRetry is what attaches it.
		this.mRetryView = view;
	}
}
