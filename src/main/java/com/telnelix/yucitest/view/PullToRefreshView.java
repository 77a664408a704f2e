/*
 * Wraps a list or scroll view in a pull-to-refresh layout: a header inflated above the content
 * starts a refresh when pulled down, and a footer appended below it loads more when pulled up. All
 * movement comes from one value, the header's top margin. It rests at minus the header height,
 * reaches 0 when the header is fully shown, and reaches minus header plus footer height when the
 * footer is fully shown. onInterceptTouchEvent asks canPull whether a drag belongs to this layout
 * and in which direction; onTouchEvent then moves the margin, updates header or footer state, and
 * on release starts a load or animates back. The page, perPage and totalCount counters decide
 * whether a footer pull loads, and callers end a load with onHeaderRefreshComplete, resetHeader or
 * resetFooter.
 */
package com.telnelix.yucitest.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnelix.yucitest.R;

import java.util.ArrayList;
import java.util.List;

import com.squareup.okhttp.Request;

public class PullToRefreshView extends LinearLayout {

	private TextView loadingResultText;

	private ImageView emptyImage;

    /**
     * Raw screen Y of the last accepted touch point; set on ACTION_DOWN and after each applied
     * move, so drags are measured from it.
     */
    private int lastTouchY;

    private boolean inProgress;

    /**
     * Measured header height, also the distance the header rests above the layout through a
     * negative top margin.
     */
    private int headerHeight;

    View headerView;    //下拉时的刷新headerview

    private ImageView headerArrow;   //下拉header箭头

	private TextView headerText;   //下拉header文字

	private ProgressBar headerProgress;  //下拉header的进度条

	private TextView lastUpdatedText;  //下拉header最后一次刷新时间

	/**
	 * Set by canPull: 1 for a downward pull that refreshes, 0 for an upward pull that loads more.
	 */
	private int pullDirection;  //下拉刷新？加载更多

	/**
	 * 0 while a header refresh runs, 1 while a footer load runs, -1 when idle; readable through
	 * getPull_Type.
	 */
	private int pullType = -1;

	/**
	 * Codes: 2 pulling, 3 pulled far enough to release, 4 refreshing; canPull refuses any drag
	 * while header or footer is in state 4.
	 */
	private int headerState;

	private ImageView footerArrow;   //上拉箭头

	private TextView footerText;     //footer文字

	private ProgressBar footerProgress;   //刷新等待的进度条

	private int footerHeight;

	/**
	 * Uses the same codes as headerState.
	 */
	private int footerState;   //上拉刷新的状态

	private RotateAnimation rotateUp;    //箭头转上

	private RotateAnimation rotateDown;   //箭头转下

	private LayoutInflater inflater;

	private OnHeaderRefreshListener headerListener;  //下拉刷新的监听器

	private OnFooterRefreshListener footerListener;
	
	/**
	 * Set when the footer reaches its release state with pages left; on release it decides whether
	 * a load starts, and on reset whether the list returns to restorePosition.
	 */
	private boolean loadingFromFooter;    //上拉刷新
	
	/**
	 * More pages exist while totalCount is greater than page times perPage; with 25 items and 10
	 * per page, page 2 still loads (25 > 20) but page 3 does not (25 > 30 is false).
	 */
	private int page = 1;
	private int perPage = 10;
	private int totalCount = 0;   //记录了信息总条数
	/**
	 * First visible list position plus one, recorded when the footer enters its release state.
	 */
	private int restorePosition;

	private ScrollView scrollView;
	private AdapterView<?> adapterView; //!important!

	private View footerView;
	private View loadingView;
	
	/**
	 * Static, so one list is shared by every instance; getRequestList creates it on first use.
	 */
	public  static  List<Request>  requestList;
	
	private boolean pullRefreshEnabled = true;
	private boolean loadMoreEnabled = true;
	
	/**
	 * When the list has no children, a downward pull is taken over only while this is true.
	 */
	public boolean intercept=true ;


	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public void setIntercept(boolean intercept){
		this.intercept=intercept;
	}
	

	public static List<Request> getRequestList() {
		if(requestList == null){
			requestList = new ArrayList<Request>();
		}
		return requestList;
	}

	public static void addRequest(Request request) {
		getRequestList().add(request);
	}

	public static void removeRequest(Request request) {
		getRequestList().remove(request);
	}
	
	/**
	 * Builds the arrow flip animations and adds the header, which is skipped in the layout editor.
	 */
	private void init() {
		rotateUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250);
		// Fill-after keeps the arrow at its end rotation, so it stays flipped until the reverse
		// animation runs.
		rotateUp.setFillAfter(true);					
		rotateDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(250);
		rotateDown.setFillAfter(true);
		inflater = LayoutInflater.from(getContext());
		if (!isInEditMode()) {
			addHeader();
		}
	}



	/**
	 * Inflates the header, measures it before any layout pass to learn its height, and adds it as
	 * the first child with a top margin of minus that height, so it sits just out of view.
	 */
	private void addHeader() {

		headerView = (View) inflater.inflate(R.layout.refresh_header, this, false);

		headerArrow = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		headerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow);

		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);

		lastUpdatedText = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);

		
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);

		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);

		layoutParams.topMargin = -headerHeight;
		addView(headerView, layoutParams);

		
	}

	/**
	 * Appends the footer after the XML children at its measured height and with no margin, so it
	 * shows only when the header margin drops below minus the header height.
	 */
	private void addFooter() {   //上拉加载loading
        footerView = (View) inflater.inflate(R.layout.refresh_footer, this, false);
		footerArrow = (ImageView) footerView.findViewById(R.id.pull_to_load_image);
		footerText = (TextView) footerView.findViewById(R.id.pull_to_load_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
		
		measureView(footerView);
        //底部footer高度
		footerHeight = footerView.getMeasuredHeight();

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight);

		addView(footerView, layoutParams);

	}

	/**
	 * Adds the empty-result view once, at index 1, which puts it right after the header and ahead
	 * of the content.
	 */
	private void addLoadingView(){
		if (null == loadingView) {
			loadingView = (View) inflater.inflate(R.layout.loading_result, this, false);
			loadingResultText = (TextView) loadingView.findViewById(R.id.tx_loading_result);
			emptyImage = (ImageView) loadingView.findViewById(R.id.img_null);

			LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addView(loadingView, 1, layoutParams);
		}
	}

	@Override

	protected void onFinishInflate() {

		super.onFinishInflate();
        //首先加载footer视图，方便之后其他视图加载
		if (!isInEditMode()) {  //是否在编辑器中模式
			// Runs after the XML children exist, so the footer is the last child and
			// findChildViews can skip it.
			addFooter();
            findChildViews();
		}

	}

	/**
	 * Takes the scrolling content from every child except the last; if several qualify, the last
	 * one found wins.
	 */
	private void findChildViews() {

		int childCount = getChildCount();

		// Header, content and footer make the minimum of three.
		if (childCount < 3) {
			throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}

		for (int i = 0; i < childCount - 1; i++) {

			View child = getChildAt(i);

			if (child instanceof AdapterView<?>) {  //列表显示
				adapterView = (AdapterView<?>) child;
			}

			if (child instanceof ScrollView) {   //滑动显示
				scrollView = (ScrollView) child;
			}
		}



		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");

		}

	}

	/**
	 * Measures a view that has not been laid out yet, so its measured height can be read right
	 * away.
	 */
	private void measureView(View child) {

		ViewGroup.LayoutParams p = child.getLayoutParams();

		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

		}



		int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
				0, p.width);

		int lpHeight = p.height;

		int childHeightSpec;

		// A fixed positive height is measured exactly; MATCH_PARENT, WRAP_CONTENT or zero fall to
		// UNSPECIFIED, so the view reports its natural height.
		if (lpHeight > 0) {

			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);

		} else {

			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);

		}

		child.measure(childWidthSpec, childHeightSpec);

        //方法完毕之后， measuredHeight 指向实际的高

	}

	

	@Override

	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// Local flag, separate from the intercept field.
		boolean intercept = false;  //是否拦截

			int y = (int) ev.getRawY();

			switch (ev.getAction()) {

				case MotionEvent.ACTION_DOWN:

					lastTouchY = y;   //初始化Y 坐标为y轴滑动

					break;



				case MotionEvent.ACTION_MOVE:

					// lastTouchY is not updated here, so dy is the travel since ACTION_DOWN; past
					// 5 pixels canPull decides, and true sends the rest of the gesture to
					// onTouchEvent.
					int dy = y - lastTouchY;

					if (Math.abs(dy) > 5) {    //上下滑动大于speed

						intercept = canPull(dy) ;
						
					}

					break;

			}

		return intercept;

	}

	

	@Override

	public boolean onTouchEvent(MotionEvent ev) {

		// While inProgress is true, every event is consumed and nothing moves.
		if (!inProgress) {

			int y = (int) ev.getRawY();

			switch (ev.getAction()){

				case MotionEvent.ACTION_UP:   //手指离开
				case MotionEvent.ACTION_CANCEL:  //移动超出边界

					int topMargin = getHeaderTopMargin();

					if (pullDirection == 1) {   //下拉刷新

						// The header counts as fully shown once the margin reaches 0; anything
						// less springs back.
						if (topMargin >= 0) {   //header完全显示

							startHeaderRefresh();                      

						} else {
						
							setHeaderTopMargin(-headerHeight);//回归原状

						}      

					} else if (pullDirection == 0) {   //上拉加载更多

						// With a 60 pixel header and a 50 pixel footer, the margin must be -110 or
						// lower.
						if (Math.abs(topMargin) >= headerHeight + footerHeight) {   //超过两个布局之和才进行加载更多

							// loadingFromFooter stays false when no pages remain, so the release
							// only springs back.
							if (loadingFromFooter) {
								startFooterRefresh();
							} else {
							          setHeaderTopMargin(-headerHeight);
							}

						} else {
						
							setHeaderTopMargin(-headerHeight);
						}

					}

					break;

					

				case MotionEvent.ACTION_MOVE:

					int moveY = y - lastTouchY;

					// Moves of 20 pixels or less return false and keep the old lastTouchY, so
					// small steps add up until one passes the threshold.
					if (Math.abs(moveY) > 20) {

						if (pullDirection == 1) {

							updateHeaderState(moveY);

						} else if (pullDirection == 0) {

							// With pages left the footer can arm a load; otherwise dragFooter
							// shows the no-more label instead.
							if (totalCount > page * perPage) {

								updateFooterState(moveY);

							} else {

								dragFooter(moveY);

							}

						}

						lastTouchY = y;

					} else {

						return false;

					}

					break;

					

				default:

					break;

			}

			return super.onTouchEvent(ev);

		}

		return true;

	}

	

	/**
	 * Records the drag direction in pullDirection when it returns true. For an AdapterView,
	 * pulling down needs the first item at the top and pulling up needs the last item on screen;
	 * for a ScrollView the scroll offset decides.
	 */
	private boolean canPull(int moveY) {  //正在刷新或者正在加载更多的时候不能继续滑动

		boolean canPull = false;   //true 拦截

		if (headerState != 4 && footerState != 4) {

			if (adapterView != null) {

				if (moveY > 0) {   //可以下拉

					if (!pullRefreshEnabled) {

						return canPull;

					}

					View child = adapterView.getChildAt(0);

					if (child == null) {

						if(intercept==true) {
							canPull = true;

							pullDirection = 1;
						}

						return canPull;

					} else {

						if (adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {

							canPull = true;

							pullDirection = 1;

						} else {

							int top = child.getTop();

							int padding = adapterView.getPaddingTop();

							// Allows up to 8 pixels between the first child's top and the list's
							// top padding.
							if (adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= 8) {

								canPull = true;

								pullDirection = 1;

							}

						}

					}

				} else if (moveY < 0) {   //上拉刷新

					if (!loadMoreEnabled) {

						return canPull;

					}

					View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);

					if (lastChild == null) {

						return canPull;

					}

					// The last child must be the adapter's final item, with its bottom within this
					// layout's height.
					if (lastChild.getBottom() <= getHeight() && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {

						canPull = true;

						pullDirection = 0;

					}

				}

			}

			if (scrollView != null) {

				// Scroll offset 0 means the top; for pull-up, a child height within the visible
				// height plus scrollY means the bottom.
				View child = scrollView.getChildAt(0);

				if (moveY > 0 && scrollView.getScrollY() == 0) {

					if (pullRefreshEnabled) {

						canPull = true;

						pullDirection = 1;

					}

				} else if (moveY < 0 && child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {

					if (loadMoreEnabled) {

						canPull = true;

						pullDirection = 0;

					}

				}

			}

		}

		return canPull;

	}

	

	private void updateHeaderState(int moveY) {   //更新headerstate

		int topMargin = applyDragOffset(moveY);

		loadingFromFooter=false;
		
		// Enters release state 3 once, at margin 0; moving back between 0 and minus the header
		// height returns to state 2, and the arrow turns down only if it had turned up.
		if (topMargin >= 0 && headerState != 3) {

			headerText.setText(R.string.pull_to_refresh_release_label);     //调成释放刷新

			headerArrow.clearAnimation();

			headerArrow.startAnimation(rotateUp);  //箭头向上

			headerState = 3;  //松手释放刷新状态

		} else if (topMargin < 0 && topMargin > -headerHeight) {   //又往回滑动

			headerText.setText(R.string.pull_to_refresh_pull_label);

			if (headerState == 3) {

				headerArrow.clearAnimation();

				headerArrow.startAnimation(rotateDown);  //调成向下的箭头

			}

			headerState = 2;   //下拉刷新状态

		}

	}

	

	/**
	 * Same pattern as the header, with the release threshold at header plus footer height;
	 * entering release arms loadingFromFooter and records where the list returns after the load.
	 */
	private void updateFooterState(int moveY) {   //释放加载更多  更新footer状态

		int topMargin = applyDragOffset(moveY);

		if (Math.abs(topMargin) >= headerHeight + footerHeight && footerState != 3) {   //刚到上拉加载释放状态

			footerText.setText(R.string.pull_to_refresh_footer_release_label);

			footerArrow.clearAnimation();

			footerArrow.startAnimation(rotateUp);  //向上

			footerState = 3;    //无内容变化，由小于底部高度进入松手加载状态

			if (adapterView != null) {

				restorePosition = adapterView.getFirstVisiblePosition() + 1;

			}

			loadingFromFooter = true;

		} else if (Math.abs(topMargin) < headerHeight + footerHeight) {

			if (footerState == 3) {

				footerArrow.clearAnimation();

				footerArrow.startAnimation(rotateDown);  //向下

				footerText.setText(R.string.pull_to_refresh_footer_pull_label);  //改变label

			}

			footerState = 2;    //处于下拉状态

		}

	}



	/**
	 * Used when no pages remain: the footer can still be dragged into view but shows the no-more
	 * label without its arrow, and never arms a load.
	 */
	public void dragFooter(int moveY) {
		int topMargin = applyDragOffset(moveY);

		footerArrow.setVisibility(View.GONE);//全部加载状态没有footerarrow

		footerText.setText(R.string.nomore_date_footer_refreshing_label);//中间些全部加载好了
		if (Math.abs(topMargin) >= headerHeight + footerHeight && footerState != 3) {
			// 底部布局完全显示
			footerState = 3;
		} else if (Math.abs(topMargin) < headerHeight + footerHeight) {
			
			footerState = 2;
		}
		loadingFromFooter = false;//不需要恢复
	}

	/**
	 * Adds 30 percent of the finger travel to the header margin, truncated to an int; a 50 pixel
	 * move shifts the content 15 pixels. A move back toward rest stops being applied once the
	 * margin returns to minus the header height, so neither pull travels past its resting
	 * position.
	 */
	private int applyDragOffset(int moveY) {


		int topMargin;
//控制header,footer的位置
		LayoutParams p = (LayoutParams) headerView.getLayoutParams();

		float newTopMargin = p.topMargin + moveY * 0.3f;

		if (moveY > 0 && pullDirection == 0 && Math.abs(p.topMargin) <= headerHeight) {   //向下滑, 位置不变

		} else if (moveY < 0 && pullDirection == 1 && Math.abs(p.topMargin) >= headerHeight) {     //向上滑动, 位置不变

		} else {

			p.topMargin = (int) newTopMargin;

			headerView.setLayoutParams(p);  //刷新view

			invalidate();  //更新了一个view

		}

		topMargin = p.topMargin;

		return topMargin;

	}


	
	/**
	 * page is reset to 1 before the listener runs, so getPage inside the callback returns the
	 * first page.
	 */
	private void startHeaderRefresh() {   //下拉进度条

		// State 4 blocks new pulls in canPull until resetHeader sets state 2.
		headerState = 4;

		pullType = 0;

		setHeaderTopMargin(0);

		headerArrow.setVisibility(View.GONE);

		headerArrow.clearAnimation();

		// Clearing the drawable here is why resetHeader sets the arrow image again.
		headerArrow.setImageDrawable(null);

		headerProgress.setVisibility(View.VISIBLE);

		headerText.setText(R.string.pull_to_refresh_refreshing_label);    //正在刷新状态

		page = 1;

		if (headerListener != null) {

			headerListener.onHeaderRefresh(PullToRefreshView.this);

		}

		page = 1;

	}



	/**
	 * Starts a header refresh from code without a drag; the new layout params carry a top margin
	 * of 0, so the header shows at once.
	 */
	public void startRefreshing() {



		headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));

		headerState = 4;

		pullType = 0;

		setHeaderTopMargin(0);

		headerArrow.setVisibility(View.GONE);

		headerArrow.clearAnimation();

		headerArrow.setImageDrawable(null);

		headerProgress.setVisibility(View.VISIBLE);

		headerText.setText(R.string.pull_to_refresh_footer_refreshing_label);

		page = 1;

		if (headerListener != null) {

			headerListener.onHeaderRefresh(PullToRefreshView.this);

		}

		page = 1;

	}

	

	/**
	 * Holds the footer in view in state 4 and advances page before the callback, so getPage inside
	 * onFooterRefresh returns the page to fetch (1 becomes 2). With no pages left, header and
	 * footer reset at once.
	 */
	private void startFooterRefresh() {   //刷新加载更多的方式

		footerState = 4;   //正在加载更多

		pullType = 1;

		setHeaderTopMargin(-(headerHeight + footerHeight));   //没有特殊处理，与header一样

		footerArrow.setVisibility(View.GONE);

		footerArrow.clearAnimation();

		footerArrow.setImageDrawable(null);

		footerProgress.setVisibility(View.VISIBLE);

		footerText.setText(R.string.pull_to_refresh_refreshing_label);



		//调用滑动的回调

		if (footerListener != null) {



			if (totalCount > page * perPage) {

				page += 1;

				footerListener.onFooterRefresh(PullToRefreshView.this);

			} else {

				resetFooter();

				resetHeader();

			}

		}

	}



	private void setHeaderTopMargin(int topMargin) {

		final LayoutParams p = (LayoutParams) headerView.getLayoutParams();

		// A 500 ms run from 0 to 1; the margin is not set here but by the update listener, which
		// gets the header params and the target.
		ValueAnimator anim = ObjectAnimator.ofFloat(new float[]{0, 1}).setDuration(500);

		anim.addUpdateListener(new PullRefreshAnimationListener(this, p, topMargin));

		anim.start();

	}

	

	/**
	 * Ends a header refresh: restores the arrow, animates the header back out of view, sets state
	 * 2 and pullType -1, and hides the empty-result view if items exist.
	 */
	public void resetHeader() {

		headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		setHeaderTopMargin(-headerHeight);

		headerArrow.setVisibility(View.VISIBLE);

		headerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow);

		headerText.setText(R.string.pull_to_refresh_pull_label);

		headerProgress.setVisibility(View.GONE);

		headerState = 2;

		pullType = -1;

		hideLoadingResult();

	}

	

	/**
	 * Call when a header refresh finishes; a null text hides the last-updated line.
	 */
	public void onHeaderRefreshComplete(CharSequence lastUpdated) {   //头部刷新完毕

		setLastUpdated(lastUpdated);   //最终更新提示文字

		resetHeader();

	}

	

	/**
	 * Ends a footer load; after a footer pull the list jumps to restorePosition, one past the item
	 * first visible at release.
	 */
	public void resetFooter() {

		setHeaderTopMargin(-headerHeight);

		footerArrow.setVisibility(View.VISIBLE);

		footerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);

		footerText.setText(R.string.pull_to_refresh_footer_pull_label);

		footerProgress.setVisibility(View.GONE);

		footerState = 2;

		pullType = -1;

		if (loadingFromFooter) {

			if (adapterView != null) {

				adapterView.setSelection(restorePosition);

			}

		}

		hideLoadingResult();

	}

	

	/**
	 * With no items it adds the empty-result view once; with items it hides that view if it
	 * exists.
	 */
	public void updateLoadingResult(int result) {

		if (totalCount == 0) {   //如果无内容

			addLoadingView();

			if (null != loadingResultText) {

			}

		} else {

			if (loadingView != null) {

				if (totalCount > 0) {

					loadingView.setVisibility(View.GONE);

				}

			}

		}

	}

	

	private void hideLoadingResult() {

		if (loadingView != null) {

			if (totalCount > 0) {

				loadingView.setVisibility(View.GONE);

			}

		}

	}

	

	public void setLastUpdated(CharSequence lastUpdated) {

		if (lastUpdated != null) {

			lastUpdatedText.setVisibility(View.VISIBLE);

			lastUpdatedText.setText(lastUpdated);

		} else {

			lastUpdatedText.setVisibility(View.GONE);

		}

	}

	/**
	 * onTouchEvent compares this value against the thresholds on release.
	 */
	private int getHeaderTopMargin() {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		return params.topMargin;

	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
	}
	
	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnabled =enable;
	}

	

	public void setHeaderViewHide(boolean hide) {   //headervisible

		// Only hides; passing false does not show the header again.
		if (hide && headerView != null) {

			headerView.setVisibility(View.INVISIBLE);

		}

	}

	

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {

		headerListener = listener;

	}



	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {

		footerListener = listener;

	}



	public interface OnHeaderRefreshListener {

	

		public void onHeaderRefresh(PullToRefreshView view);

	}



	public interface OnFooterRefreshListener {

        /***
         * 能回调就是调到底部了
         * @param view
         */
		public void onFooterRefresh(PullToRefreshView view);

	}
	

	
	public int getPage() {

		return page;

	}



	public void setPage(int page) {

		this.page = page;

	}



	public int getPerpage() {

		return perPage;

	}



	public void setPerpage(int perpage) {

		this.perPage = perpage;

	}



	public int getTotalCount() {

		return totalCount;

	}



	public void setTotalCount(int totalCount) {

		this.totalCount = totalCount;

	}



	public int getPull_Type() {

		return pullType;

	}



	public void setPull_Type(int pullType) {

		this.pullType = pullType;

	}

	

}
