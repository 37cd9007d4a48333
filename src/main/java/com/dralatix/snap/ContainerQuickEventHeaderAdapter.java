/*
 * Binds a mixed list of section headers, container quick events and the user's own quick events
 * into rows of one shared layout, showing or hiding parts of the row by item type. For event rows,
 * bindViews fills the name, date, location and thumbnail. It then shows download progress read
 * from the status listener, narrowed by the state kept in QuickEventDownloadStateManager, and sets
 * the action button from that manager and the event status. The action button carries the event's
 * app id as its tag, and the shared click listener uses it to reload the event through the DAO
 * before calling the callback. Expanded descriptions are tracked by list position in a set;
 * toggling one updates the set and calls notifyDataSetChanged so every row rebinds from it.
 */
package com.dralatix.snap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralatix.adapter.QMHeaderRowArrayAdapterNew;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.dao.ContainerQuickEventDAO;
import com.dralatix.core.data.dao.MyContainerQuickEventDAO;
import com.dralatix.core.data.model.QMContainerQuickEvent;
import com.dralatix.core.data.model.QMMyContainerQuickEvent;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.quickstart.model.Header;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.DrawableUtility;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;
import com.dralatix.utility.picasso.RoundedCornersTransformation;
import com.dralatix.wrapper.ViewWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

/**
 * Items in the inherited qList are handled as Header, QMContainerQuickEvent or
 * QMMyContainerQuickEvent; any other type leaves the row's views as they were, apart from the
 * optional slide animation.
 */
public class ContainerQuickEventHeaderAdapter extends QMHeaderRowArrayAdapterNew<Object> {
	
	private Context mContext;
	private SnapActionClickCallback mCallback;
	private SnapEventStatusListener mStatusListener;
	/**
	 * Midnight of the day the adapter was constructed, set once in the constructor.
	 */
	protected Time mCurrentTime;

	/**
	 * These view references point at the row most recently passed to bindViews; each bind
	 * overwrites them, so they are not tied to any one position.
	 */
	protected View mLayoutHeader;
	protected TextView mHeaderView;
	protected RelativeLayout mLayoutBody;
	protected TextView mEventTitleTextView;
	protected TextView mDateTextView;
	protected TextView mLocationTextView;
	protected ImageView mQuickImageView;
	protected ImageView mActionImageView;

	protected TextView mProgressText;
	protected ProgressBar mProgressBar;

	protected ImageView mShowDescriptionImageView;
	protected WebView mDescriptionWebView;
	protected TextView mDetailTV;

	/**
	 * All three flags default to true and are read on each bind; their setters do not refresh the
	 * list, so a change shows only when rows are next bound.
	 */
	private boolean mShouldAnimate = true;
	private boolean mShowDetails = true;
	private boolean mShowDownloadibility = true;

	private ContainerQuickEventDAO mQuickEventDAO;
	private MyContainerQuickEventDAO mMyQuickEventDAO;
	private QuickEventDownloadStateManager mQuickEventFileManager;
	
	private Localer mLocaler;
	/**
	 * Holds list positions, not ids, of rows whose description is expanded; bindViews reads it and
	 * setDescriptionVisible adds and removes entries.
	 */
	private HashSet<Integer> mSelectedSet;
	private RoundedCornersTransformation mPicassoRoundedCornersTransformation;
	private QPicQMContext mQPicContext;

	public ContainerQuickEventHeaderAdapter(
			Context context,
			QMQuickEvent event, 
			ContainerQuickEventDAO quickEventDAO, 
			MyContainerQuickEventDAO myQuickEventDAO, 
			int rowResourceId, 
			ArrayList<Object> objectList, 
			boolean displayHeaders,
			SnapActionClickCallback callback,
			Handler handler,
			boolean animate,
			SnapEventStatusListener statusListener) {
		super(context, event, rowResourceId, objectList, displayHeaders);

		this.mCallback = callback;
		this.mSelectedSet = new HashSet<Integer>();
		this.mContext = context;
		this.mShouldAnimate = animate;
		this.mStatusListener = statusListener;
		this.mQuickEventDAO = quickEventDAO;
		this.mMyQuickEventDAO = myQuickEventDAO;
		this.mLocaler = qmQuickEvent.getLocaler();
		Calendar currentDate = Calendar.getInstance();
		this.mCurrentTime = new Time();
		// Time.set takes second, minute, hour, day, month, year, so zeros give midnight; Time
		// months are 0-based like Calendar's, so the values copy over directly.
		mCurrentTime.set(0, 0, 0, currentDate.get(Calendar.DAY_OF_MONTH),
				currentDate.get(Calendar.MONTH), currentDate.get(Calendar.YEAR));
		Resources res = this.mContext.getResources();
		// Corner radius and margin come from integer resources, and one transformation instance is
		// reused for every thumbnail load.
		this.mPicassoRoundedCornersTransformation = new RoundedCornersTransformation(res.getInteger(R.integer.container_dialog_corner_radius), res.getInteger(R.integer.container_dialog_corner_margin));
		this.mQuickEventFileManager = new QuickEventDownloadStateManager(context);
		this.mQPicContext = event.getQPicContext();
	}

	@Override
	protected void bindViews(View view, int position) {
		// Looked up for every item type because header and event rows share one layout, and each
		// branch toggles these three views.
		mLayoutHeader = view.findViewById(R.id.header);
		mLayoutBody = (RelativeLayout) view.findViewById(R.id.snap_event_desc);
		mDescriptionWebView = (WebView) view.findViewById(R.id.snap_event_description);

		Object obj = qList.get(position);

		if (obj instanceof Header) {
			Header header = (Header) qList.get(position);
			
			// Only a header at position 0 gets MATCH_PARENT params with zero margins; headers
			// further down keep whatever params the view already has.
			if (position == 0) {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				lp.setMargins(0, 0, 0, 0);
				mLayoutHeader.setLayoutParams(lp);
			}

			mLayoutHeader.setVisibility(View.VISIBLE);
			// Hiding the body and description keeps a recycled event row from showing its old
			// content under a header.
			mLayoutBody.setVisibility(View.GONE);
			mDescriptionWebView.setVisibility(View.GONE);

			mHeaderView = (TextView) view.findViewById(R.id.headerTextView);
			mHeaderView.setText(header.getTitle());
			mHeaderView.setTextColor(styleSheet.getRowHeaderTextColor());
			mHeaderView.setTextSize(mContext.getResources().getInteger(R.integer.normal_text_size));
			mHeaderView.setBackgroundColor(styleSheet.getBarTintColor());
			TextUtility.setTextBackgroundColor(mHeaderView, styleSheet.getBarTintColor());
		} else if(obj instanceof QMContainerQuickEvent){
			QMContainerQuickEvent sEvent = (QMContainerQuickEvent)obj;
			// Context keyed by the event's app id; the download state manager answers per app
			// through it.
			QMContext qmContext = new QMContext(sEvent.getAppId());

			mLayoutHeader.setVisibility(View.GONE);
			mLayoutBody.setVisibility(View.VISIBLE);
			// The position tag is what the details listener reads to know which row to toggle.
			mLayoutBody.setTag(position);
			mLayoutBody.setOnClickListener(getDetailsClickListener());
			Drawable background = mContext.getResources().getDrawable(R.drawable.bg_semiopaque_rounded_selector);
			BitmapDrawableUtility.styleDrawable(background, styleSheet.getBackgroundColor());
			mLayoutBody.setBackgroundDrawable(background);

			mEventTitleTextView = (TextView) view.findViewById(R.id.snap_event_name);
			mShowDescriptionImageView = (ImageView) view.findViewById(R.id.snap_event_show_description);
			mDetailTV = (TextView) view.findViewById(R.id.snap_event_detail_btn);
			mDetailTV.setText(mLocaler.getString(L.LABEL_DETAILS));
			mDateTextView = (TextView) view.findViewById(R.id.snap_event_date);
			mLocationTextView = (TextView) view.findViewById(R.id.snap_event_location);
			mQuickImageView = (ImageView) view.findViewById(R.id.snap_event_image);
			mActionImageView = (ImageView) view.findViewById(R.id.snap_event_action);
			mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
			mProgressText = (TextView) view.findViewById(R.id.snap_event_progress);

			TextUtility.setTextColor(mEventTitleTextView, styleSheet.getPrimaryColor());
			TextUtility.setTextColor(mDateTextView, styleSheet.getSecondaryColor());
			TextUtility.setTextColor(mDetailTV, styleSheet.getSecondaryColor());
			TextUtility.setTextColor(mProgressText, styleSheet.getSecondaryColor());
			
			Locale systemLocale = Locale.getDefault();
			TextUtility.setText(mEventTitleTextView, sEvent.getName());
			// Date and location share one line here: the merged date, then " - ", then the
			// location. The my-event branch puts the location in its own view instead.
			TextUtility.setText(mDateTextView, sEvent.getMergedDate(systemLocale) + " - " + sEvent.getLocation());
			mQPicContext.with(getContext()).load(sEvent.getThumbnailUrl())
			.transform(mPicassoRoundedCornersTransformation)
			.placeholder(R.drawable.image_default_event)
			.into(mQuickImageView);
			
			// Each code sets both bar and label: -1 shows only the label, 0 shows an empty bar,
			// 1..100 fills the bar that far, and anything else hides both. For example, 40 gives a
			// 40% bar labelled downloading.
			if(mStatusListener != null){
				// -1 means pending, 0 connecting, 1..100 downloading
				int prg = mStatusListener.onCheckProgressStatus(sEvent.getAppId());
				mProgressText.setVisibility(View.VISIBLE);

				if (prg == -1) {
					mProgressBar.setVisibility(View.GONE);
					TextUtility.setText(mProgressText,
							mLocaler.getString(L.LABEL_PENDING));
				} else if (prg == 0) {
					mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.setProgress(prg);
					
					TextUtility.setText(mProgressText,
							mLocaler.getString(L.ALERT_CONNECTING));
				} else if (prg > -1 && prg < 101) {
					mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.setProgress(prg);
					
					TextUtility.setText(mProgressText,
							mLocaler.getString(L.ALERT_DOWNLOADING));
				} else {
					mProgressBar.setVisibility(View.GONE);
					mProgressText.setVisibility(View.GONE);
				}
			} else {
				mProgressBar.setVisibility(View.GONE);
				mProgressText.setVisibility(View.GONE);
			}
			
			QuickEventDownloadStatus downloadStatus = mQuickEventFileManager.getDownloadStatus(qmContext);
			// Manager state overrides the listener: unless the manager reports inProgress, bar and
			// label are hidden. A listener value of 40 therefore still shows nothing for an app
			// whose state is not inProgress.
			if (!QuickEventDownloadStatus.inProgress.equals(downloadStatus)) {
				mProgressBar.setVisibility(View.GONE);
				mProgressText.setVisibility(View.GONE);
			}
			
			// Ready apps get the added drawable; the click listener checks readiness again and
			// then skips the callback.
			if(mQuickEventFileManager.isReady(qmContext)){
				mActionImageView.setImageResource(R.drawable.button_added_snap_event);
			} else {
				mActionImageView.setImageResource(R.drawable.button_add_snap_event_selector);
			}
			
			// The app id tag is read back with toString by onActionClickListener to reload the
			// event from the DAO.
			mActionImageView.setTag(sEvent.getAppId());

			mActionImageView.setOnClickListener(onActionClickListener);

			// Expanded state comes from mSelectedSet, so after notifyDataSetChanged each row
			// redraws its own description state.
			if(mShowDetails){
				setDescriptionVisible(mSelectedSet.contains(position), position, mDescriptionWebView);
			} else {
				mDescriptionWebView.setVisibility(View.GONE);
				mShowDescriptionImageView.setVisibility(View.GONE);
			}

			// With downloadability shown, the button is always visible and enabled only for
			// statuses SnapEventStatusUtil treats as active. Otherwise it appears only when the
			// manager says the app can be downloaded.
			if(mShowDownloadibility){
				if(SnapEventStatusUtil.getInstance().isActive(sEvent.getStatus())){
					mActionImageView.setEnabled(true);
				} else {
					mActionImageView.setEnabled(false);
				}
				TextUtility.setViewVisibility(mActionImageView, View.VISIBLE);
			} else {
				if(mQuickEventFileManager.canDownload(qmContext)){
					TextUtility.setViewVisibility(mActionImageView, View.VISIBLE);	
				} else {
					TextUtility.setViewVisibility(mActionImageView, View.GONE);	
				}
			}
		} else if(obj instanceof QMMyContainerQuickEvent){
			// Same row structure as a container event, but location gets its own text view and the
			// action is always the redownload button.
			QMMyContainerQuickEvent sEvent = (QMMyContainerQuickEvent)obj;
			QMContext qmContext = new QMContext(sEvent.getAppId());

			mLayoutHeader.setVisibility(View.GONE);
			mLayoutBody.setVisibility(View.VISIBLE);
			mLayoutBody.setTag(position);
			Drawable background = mContext.getResources().getDrawable(R.drawable.bg_semiopaque_rounded_selector);
			BitmapDrawableUtility.styleDrawable(background, styleSheet.getBackgroundColor());
			mLayoutBody.setBackgroundDrawable(background);

			mEventTitleTextView = (TextView) view.findViewById(R.id.snap_event_name);
			mShowDescriptionImageView = (ImageView) view.findViewById(R.id.snap_event_show_description);
			mDetailTV = (TextView) view.findViewById(R.id.snap_event_detail_btn);
			mDetailTV.setText(mLocaler.getString(L.LABEL_DETAILS));
			mDateTextView = (TextView) view.findViewById(R.id.snap_event_date);
			mLocationTextView = (TextView) view.findViewById(R.id.snap_event_location);
			mQuickImageView = (ImageView) view.findViewById(R.id.snap_event_image);
			mActionImageView = (ImageView) view.findViewById(R.id.snap_event_action);
			mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
			mProgressText = (TextView) view.findViewById(R.id.snap_event_progress);

			TextUtility.setTextColor(mEventTitleTextView, styleSheet.getPrimaryColor());
			TextUtility.setTextColor(mDateTextView, styleSheet.getSecondaryColor());
			TextUtility.setTextColor(mLocationTextView, styleSheet.getSecondaryColor());
			TextUtility.setTextColor(mDetailTV, styleSheet.getSecondaryColor());
			TextUtility.setTextColor(mProgressText, styleSheet.getSecondaryColor());
			
			Locale systemLocale = Locale.getDefault(); 
			TextUtility.setText(mEventTitleTextView, sEvent.getName());
			TextUtility.setText(mDateTextView, sEvent.getMergedDate(systemLocale));
			TextUtility.setText(mLocationTextView, sEvent.getLocation());
			mQPicContext.with(getContext()).load(sEvent.getThumbnailUrl())
			.transform(mPicassoRoundedCornersTransformation)
			.placeholder(R.drawable.image_default_event)
			.into(mQuickImageView);
			
			if(mStatusListener != null){
				int prg = mStatusListener.onCheckProgressStatus(sEvent.getAppId());
				mProgressText.setVisibility(View.VISIBLE);

				if (prg == -1) {
					mProgressBar.setVisibility(View.GONE);
					TextUtility.setText(mProgressText,
							mLocaler.getString(L.LABEL_PENDING));
				} else if (prg == 0) {
					mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.setProgress(prg);
					TextUtility.setText(mProgressText,
							mLocaler.getString(L.ALERT_CONNECTING));
				} else if (prg > -1 && prg < 101) {
					mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.setProgress(prg);
					TextUtility.setText(mProgressText,
							mLocaler.getString(L.ALERT_DOWNLOADING));
				} else {
					mProgressBar.setVisibility(View.GONE);
					mProgressText.setVisibility(View.GONE);
				}
			} else {
				mProgressBar.setVisibility(View.GONE);
				mProgressText.setVisibility(View.GONE);
			}
			
			QuickEventDownloadStatus downloadStatus = mQuickEventFileManager.getDownloadStatus(qmContext);
			if (!QuickEventDownloadStatus.inProgress.equals(downloadStatus)) {
				mProgressBar.setVisibility(View.GONE);
				mProgressText.setVisibility(View.GONE);
			}

			// Always enabled here, unlike container events whose enabled state follows their
			// status; visibility still depends on canDownload.
			mActionImageView.setImageResource(R.drawable.button_redownload_selector);
			mActionImageView.setEnabled(true);
			mActionImageView.setTag(sEvent.getAppId());

			mActionImageView.setOnClickListener(onActionClickListener);

			if(mShowDetails){
				setDescriptionVisible(mSelectedSet.contains(position), position, mDescriptionWebView);
			} else {
				mDescriptionWebView.setVisibility(View.GONE);
				mShowDescriptionImageView.setVisibility(View.GONE);
				// Unlike the container branch, the details label is hidden as well when details
				// are off.
				TextUtility.setViewVisibility(mDetailTV, View.GONE);
			}

			if (mQuickEventFileManager.canDownload(qmContext)) {
				TextUtility.setViewVisibility(mActionImageView, View.VISIBLE);
			} else {
				TextUtility.setViewVisibility(mActionImageView, View.GONE);
			}
		}

		// The row slides up from one window height below its place. The duration is position * 75
		// ms, e.g. position 4 gives 300 ms, and position 0 appears at once.
		if (mShouldAnimate) {
			// Slide the row in from the bottom, later rows taking longer
			TranslateAnimation anim = new TranslateAnimation(0,0,ActivityUtility.getWindowHeight(mContext),0);
			anim.setDuration(position * 75);
			view.startAnimation(anim);
		} 
	}
	
	/**
	 * Shared by every event row. It does nothing when no callback was given. The tag, the app id
	 * set in bindViews, is passed to mQuickEventDAO.init, which returns a QMContainerQuickEvent
	 * for rows bound from either event type.
	 */
	View.OnClickListener onActionClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mCallback != null){
				QMContainerQuickEvent sEvent = mQuickEventDAO.init(v.getTag().toString());
				QMContext qmContext = new QMContext(sEvent.getAppId());
				
				// Ready apps are only invalidated; others first hand the event's id, not its app
				// id, to the callback.
				if(mQuickEventFileManager.isReady(qmContext)){
					sEvent.invalidate();
				} else {
					mCallback.onActionButtonClick(sEvent.getId());
					sEvent.invalidate();
				}
			}
		}
	};

	/**
	 * A new listener is created per bind; it depends on the Integer position tag set on the body
	 * view.
	 */
	private View.OnClickListener getDetailsClickListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				toggleDescription((Integer) v.getTag());
			}
		};
	}

	/**
	 * Flips the position's membership through setDescriptionVisible, then refreshes the list so
	 * bindViews applies the new state to whichever row shows that position.
	 */
	public void toggleDescription(int pos) {
		if (mSelectedSet.contains(pos)){
			setDescriptionVisible(false, pos, mDescriptionWebView);
		} else {
			setDescriptionVisible(true, pos, mDescriptionWebView);
		}
		notifyDataSetChanged();
	}
	

	@SuppressLint("NewApi")
	private void setDescriptionVisible(boolean visible, int pos, WebView web) {
		if (visible) {
			Object obj = qList.get(pos);
			
			if(obj instanceof QMContainerQuickEvent){
				QMContainerQuickEvent sEvent = (QMContainerQuickEvent) obj;
				// Software layer on API 11 and above; older versions lack setLayerType, which is
				// why NewApi is suppressed.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					mDescriptionWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
				// A null or empty description falls back to the localized no-details label, and
				// the text is styled with the tertiary color as a hex string.
				TextUtility.setTextInWebView(web, TextUtils.isEmpty(sEvent.getDescription())
						? mLocaler.getString(L.LABEL_NO_DETAILS_AVAILABLE) : sEvent.getDescription(), 
						styleSheet.toHexString(styleSheet.getTertiaryColor()));
				web.setBackgroundColor(Color.TRANSPARENT);
				web.setVisibility(View.VISIBLE);
				
				ViewWrapper.setBackground(mShowDescriptionImageView, DrawableUtility.getDrawable(getContext(),
						"", R.drawable.button_event_detail_hide, qmQuickEvent));

				mSelectedSet.add(pos);
			} else if(obj instanceof QMMyContainerQuickEvent ){
				QMMyContainerQuickEvent sEvent = (QMMyContainerQuickEvent) obj;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					mDescriptionWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
				web.setBackgroundColor(Color.TRANSPARENT);
				// Loaded directly as UTF-8 HTML, without the tertiary color styling the container
				// branch applies.
				web.loadDataWithBaseURL("www.fake.com", 
						TextUtils.isEmpty(sEvent.getDescription())
						? mLocaler.getString(L.LABEL_NO_DETAILS_AVAILABLE) : sEvent.getDescription(),
								"text/html", "utf-8", "www.fake.com");
				web.setVisibility(View.VISIBLE);
				
				ViewWrapper.setBackground(mShowDescriptionImageView, DrawableUtility.getDrawable(getContext(),
						"", R.drawable.button_event_detail_hide, qmQuickEvent));

				mSelectedSet.add(pos);
			}
		} else {
			web.setVisibility(View.GONE);
			
			ViewWrapper.setBackground(mShowDescriptionImageView, DrawableUtility.getDrawable(getContext(),
					"", R.drawable.button_event_detail, qmQuickEvent));

			mSelectedSet.remove(pos);
		}
		// Runs in both cases so the WebView does not take focus away from the list row.
		mDescriptionWebView.setFocusable(false);
		mDescriptionWebView.setFocusableInTouchMode(false);
	}

	/**
	 * Only stores the flag; rows pick it up on their next bind.
	 */
	public void setShowDetails(boolean value){
		this.mShowDetails = value;
	}

	public void setShouldAnimate(boolean value){
		this.mShouldAnimate = value;
	}

	public void setShowDownloadibility(boolean value){
		this.mShowDownloadibility = value;
	}


	/**
	 * Non-header rows return their QMObject id. Headers, and any item that fails the cast or
	 * lookup, return 0; the exception is logged at debug level.
	 */
	@Override
	public long getItemId(int position) {
		try {
			if (!isHeader(position)) {
				return ((QMObject) super.getItem(position)).getId();
			}
		} catch (Exception e) {
			QL.with(mQuickEventDAO.getQMContext(), this).d(e.getMessage(), e);
		}
		return 0;
	}
	
	/**
	 * Only QMMyContainerQuickEvent items are checked; null entries, headers and container events
	 * are skipped. Each app whose manager state is inProgress is put back to its initial state, so
	 * the progress views stay hidden on the next bind.
	 */
	public void resetInProgressDownloads() {
		if(qList != null){
			for (Object obj : qList) {
				if (obj != null && obj instanceof QMMyContainerQuickEvent) {
					QMMyContainerQuickEvent myQuickEvent = (QMMyContainerQuickEvent) obj;
					QMContext qmContext = new QMContext(myQuickEvent.getAppId());
					QuickEventDownloadStatus downloadStatus = mQuickEventFileManager.getDownloadStatus(qmContext);
					if (QuickEventDownloadStatus.inProgress.equals(downloadStatus)) {
						mQuickEventFileManager.markInitialState(qmContext);
					}
				}
			}
		}
	}

	/**
	 * Receives the event's database id when the action button is tapped for an app that is not yet
	 * ready.
	 */
	public interface SnapActionClickCallback {
		void onActionButtonClick(long id);
	}
	
	/**
	 * Returns a progress code for an app id as read by bindViews: -1 pending, 0 connecting, 1..100
	 * percent, any other value hides progress.
	 */
	public interface SnapEventStatusListener {
		int onCheckProgressStatus(String appId);
	}
}
