package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;

import com.dralatix.conference.venues.model.QMVenue;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * Presentation class for the venue List Widget. Gives a venue list of venues.
 * Assigns data mapper to QMStandardRowWidget
 * <BR>
 * Two textviews populated: 1.) name and 2.) address
 */
public class QMVenueWidget extends QMStandardRowWidget<QMVenue> {

	/**
	 * Constructor
	 * @param context Base context for the theme
	 * @param qmContext QMContext of the app
	 * @param styleSheet QM object to work with the UI style
	 * @param picassoContext {@link QPicQMContext} instance for loading images
	 * @param venueObject Selected QMVenue to display in this view
	 * @param contentDescriptor Content descriptor of the widget
	 */
	public QMVenueWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext picassoContext, QMVenue venueObject, String contentDescriptor) {
		super(context, qmContext, styleSheet, picassoContext, venueObject, contentDescriptor);

		mStyleSheet = styleSheet;

	}
	
	/**
	 * Subclasses can return false to leave the second text view without data, so the row shows
	 * only the name.
	 */
	protected boolean shouldIncludeFullAddress(){
		return true;
	}

	@Override
	public void setDataMapper() {

		QMPresentationWidgetDataMapper mapper = new QMPresentationWidgetDataMapper<QMVenue>(mStyleSheet);

		// With a null venue, an empty mapper is still handed on below, so the row always gets a
		// mapper but shows no text.
		if(mQMObject != null){
			mapper.setTextView1Data(mQMObject.getName());
			mapper.setTextView1ContentDescription(mContext.getString(R.string.VENUE_DETAIL_NAME));
			if (shouldIncludeFullAddress()) {
				String fullAddress = mQMObject.getFullAddress();
				mapper.setTextView2Data(fullAddress);
				mapper.setTextView2ContentDescription(mContext.getString(R.string.VENUE_DETAIL_ADDRESS));
			}

        }
		setDataMapper(mapper);

	}

}
