package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dralatix.conference.videos.model.QMVideo;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.picasso.CropCircleTransformation;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * Presentation class for the Video List Widget.
 * Assigns data mapper to QMStandardRowWidget
 * <BR>
 * Two textviews/one imageview populated: 1.) title, 2.) time duration, and the video image
 */
public class QMVideoWidget extends QMStandardRowWidget<QMVideo> {
	
	/**
	 * Passed straight to the image view as its placeholder, so a null here means no placeholder
	 * drawable.
	 */
	private Drawable mPlaceholder;

	/**
	 * Constructor.
	 * @param context Base context for the theme
	 * @param qmContext QMContext of the app
	 * @param styleSheet QM object to work with the UI style
	 * @param picassoContext {@link QPicQMContext} instance for loading images
	 * @param videoObject Selected QMVideo to display in this view
	 * @param placeholder Drawable shown until the video image is loaded
	 * @param contentDescriptor Content descriptor of the widget
	 */
	public QMVideoWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext picassoContext, QMVideo videoObject, Drawable placeholder, String contentDescriptor) {
		super(context, qmContext, styleSheet, picassoContext, videoObject, contentDescriptor);
		
		mStyleSheet = styleSheet;
		mPlaceholder = placeholder;

	}

	@Override
	public void setDataMapper() {

		QMPresentationWidgetDataMapper mapper = new QMPresentationWidgetDataMapper<QMVideo>(mStyleSheet);
		
		// A null video still ends with an empty mapper being set below, so the row gets a mapper
		// but shows no title, duration or image.
		if(mQMObject != null){
			// Title
			mapper.setTextView1Data(mQMObject.getTitle());
			mapper.setTextView1ContentDescription(mContext.getString(R.string.VIDEO_ROW_TITLE));
			// Duration
			int duration = mQMObject.getDuration();
			String durationString;
			// Only exactly zero is treated as no duration. Negative values go to getTimeString
			// unchanged.
			if (duration == 0) {
				// Set a single space so this view does not collapse.
				durationString = " ";
			} else {
				durationString = DateTimeExtensions.getTimeString(duration);
			}
			mapper.setTextView2Data(durationString);
			mapper.setTextView2ContentDescription(mContext.getString(R.string.VIDEO_ROW_DURATION));
			// Image
			mapper.setImageView1(mQMObject.getImageUrl(), mPlaceholder, mContext.getString(R.string.VIDEO_ROW_IMAGE), new CropCircleTransformation());
		}
		
		// Runs whether or not a video was given.
		setDataMapper(mapper);
		
	}
}
