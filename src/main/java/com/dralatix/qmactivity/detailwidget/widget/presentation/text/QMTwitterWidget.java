/*
 * Shows one tweet: relative posting time, display name, @handle, body text and the author's
 * profile image, plus an optional follow button. The constructor copies the tweet into a data
 * mapper. bindView turns the stored body into HTML, optionally rewriting link and media URLs, and
 * loads the image through the image context. styleView applies all styling itself. The three
 * boolean setters must be called before binding and styling, because both methods read the flags
 * then. The follow button is looked up in setupView, so setupView must run before any use of the
 * button.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;

import com.dralatix.conference.twitter.view.details.TwitterDetailViewFragmentHelper;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.URLImageParser;
import com.dralatix.utility.picasso.QPicQMContext;
import com.dralatix.utility.picasso.RoundedCornersTransformation;
import com.squareup.picasso.Transformation;

import java.util.Date;

import twitter4j.MediaEntity;
import twitter4j.Status;
import twitter4j.URLEntity;
import twitter4j.User;

/**
 * Widget used to display a tweet with the author's profile image, names,
 * posting time and an optional follow button.
 */
public class QMTwitterWidget extends QMSmartTextBlockWidget {
    /**
     * Cast from the generic helper passed in; it receives follow-button clicks.
     */
    private TwitterDetailViewFragmentHelper mTwitterHelper;
    /**
     * Found in setupView under R.id.rightImage; it stays null until setupView runs.
     */
    private ImageButton               mFollowButton;
    /**
     * Cached in the constructor for the integer size lookups in styleView.
     */
    private Resources                 mResources;
    private Status                    qTweet; 
    private User                      qUser; 
    /**
     * Controls both wiring the follow button in bindView and colouring it in styleView.
     */
    private boolean                   mShowFollowButton;
    /**
     * When set, media URLs in the tweet become inline images loaded by a URLImageParser.
     */
    private boolean                   mShowURLImage;
    /**
     * When set, URL entities become anchors and the body view handles link taps.
     */
    private boolean                   mShowClickableLink;

    /**
     * Fails on a null tweet, since it reads the user straight away; the user itself is used
     * unchecked in setDataMapper.
     */
    public QMTwitterWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic, String baseContentDescriptor, Status tweet, QMDetailViewFragmentHelper helper) {
        super(context, qmContext, styleSheet, qPic, baseContentDescriptor);
        mResources  = context.getResources();
        qTweet      = tweet;
        qUser       = tweet.getUser();
        // The helper must be a TwitterDetailViewFragmentHelper, or this cast throws
        // ClassCastException.
        mTwitterHelper = (TwitterDetailViewFragmentHelper) helper;
        // Calls the private no-argument method, not the base setDataMapper(mapper), which that
        // method calls at the end.
        setDataMapper();
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder holder = super.createWidgetViewHolder();
        holder.putViewFromParent(getView(), R.id.rightImage);
        return holder;
    }

    @Override
    public void setupView(View convertView){
        super.setupView(convertView);
        View v = getView();
        ViewHolder holder = (ViewHolder) v.getTag();
        mFollowButton = (ImageButton) holder.get(R.id.rightImage);
    }

    private void setDataMapper() {
        QMPresentationWidgetDataMapper dataMapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);

        // information about the User of the Tweet
        Date createdAt = qTweet.getCreatedAt();
        // getRelativeTimeSpanString measures against the current time, so the text is fixed at
        // construction: a tweet posted five minutes earlier reads as five minutes ago even if the
        // widget is bound much later.
        String timePosted = DateUtils.getRelativeTimeSpanString(createdAt.getTime()).toString();
        String userAcctName = qUser.getName();
        // The screen name is shown with an @ prefix; the display name goes above it.
        String userAcctUserName = "@" + qUser.getScreenName();
        String tweetContent = qTweet.getText();

        dataMapper.setTextView1Data(timePosted);
        dataMapper.setTextView1ContentDescription(mContext.getString(R.string.TWITTER_DETAIL_TIME_POSTED));

        dataMapper.setTextView2Data(userAcctName);
        dataMapper.setTextView2ContentDescription(mContext.getString(R.string.TWITTER_DETAIL_USER_NAME));

        dataMapper.setTextView3Data(userAcctUserName);
        dataMapper.setTextView3ContentDescription(mContext.getString(R.string.TWITTER_DETAIL_USER_SCREEN_NAME));

        dataMapper.setTextView4Data(tweetContent);
        dataMapper.setTextView4ContentDescription(mContext.getString(R.string.TWITTER_DETAIL_TWEET));

        // Rounded-corner transformation with the arguments 4 and 0. The default attendee drawable
        // is the placeholder while the profile image loads.
        dataMapper.setImageView1(qUser.getBiggerProfileImageURL(), R.drawable.image_attendee_default, mContext.getString(R.string.TWITTER_DETAIL_PROFILE_IMAGE), new RoundedCornersTransformation(4, 0));

        setDataMapper(dataMapper);
    }

    @Override
    public void bindView(View convertView){

        setTextData(textView1, dataMapper.getTextView1Data());
        setTextData(textView2, dataMapper.getTextView2Data());
        setTextData(textView3, dataMapper.getTextView3Data());


        // This data is set to TextView4 in the setDataMapper()
        String tweetContent = dataMapper.getTextView4Data();

        // Link rewriting runs before media rewriting, so the media step works on text that may
        // already contain anchors.
        if(mShowClickableLink) {
            URLEntity[] urlEntities = qTweet.getURLEntities();
            for (URLEntity entity : urlEntities) {
                tweetContent = tweetContent.replace(entity.getURL(), String.format("<a href=\"%s\">%s</a>", entity.getURL(), "http://" + entity.getDisplayURL()));
            }
            // Without LinkMovementMethod, anchors in a TextView render but do not respond to taps.
            textView4.setMovementMethod(LinkMovementMethod.getInstance());
        }

        URLImageParser imageParser = null;
        if(mShowURLImage) {
            MediaEntity[] mediaEntities = qTweet.getMediaEntities();
            for (MediaEntity entity : mediaEntities) {
                // Each media URL becomes an anchor around an img tag pointing at the HTTPS media
                // URL, so the image is also a link.
                tweetContent = tweetContent.replace(entity.getURL(), String.format("<a href=\"%s\"><img src=\"%s\" alt=\"\" /></a>", entity.getURL(), entity.getMediaURLHttps()));
            }
            // The parser loads img sources for Html.fromHtml; when it is left null, img tags get
            // no image drawn.
            imageParser = new URLImageParser(textView4, mContext);
        }
        // The body is always parsed as HTML, even with both flags off, so markup-like text and
        // line breaks follow HTML rules. The tag handler is null.
        Spanned htmlSpan = Html.fromHtml(tweetContent,imageParser, null);
        textView4.setText(htmlSpan);

        setContentDescriptors();

        
        // Image sources are tried in order: string URI, then string resource, then a non-zero
        // drawable id. The view is hidden when none is set; each branch adds the transformation
        // only when one exists.
        Transformation imageTransform = dataMapper.getImageView1Transformation();
        if(dataMapper.getImageView1ResourceStringUri() != null){
            TextUtility.setViewVisibility(imageView1, View.VISIBLE);
            // This is a String URI of the Image to load in the ImageView
            if(imageTransform != null){
                mQPicContext
                        .with(mContext)
                        .load(dataMapper.getImageView1ResourceStringUri())
                        .placeholder(dataMapper.getImageView1Placeholder())
                        .transform(imageTransform)
                        .into(imageView1);
            }
            else {
                mQPicContext
                        .with(mContext)
                        .load(dataMapper.getImageView1ResourceStringUri())
                        .placeholder(dataMapper.getImageView1Placeholder())
                        .into(imageView1);
            }
        }else if(dataMapper.getImageView1ResourceString() != null){
            TextUtility.setViewVisibility(imageView1, View.VISIBLE);
            // This is a String resource reference
            if(imageTransform != null)
                mQPicContext
                    .with(mContext)
                    .load(dataMapper.getImageView1ResourceString())
                    .placeholder(dataMapper.getImageView1Placeholder())
                    .transform(imageTransform)
                    .into(imageView1);
            else{
                mQPicContext
                        .with(mContext)
                        .load(dataMapper.getImageView1ResourceString())
                        .placeholder(dataMapper.getImageView1Placeholder())
                        .into(imageView1);
            }
        }else if(dataMapper.getImageView1ResourceStringDrawable() != 0) {
            TextUtility.setViewVisibility(imageView1, View.VISIBLE);
            // This is a drawable resource id

            if (imageTransform != null)
                mQPicContext
                        .with(mContext)
                        .load(dataMapper.getImageView1ResourceStringDrawable())
                        .placeholder(dataMapper.getImageView1Placeholder())
                        .transform(imageTransform)
                        .into(imageView1);
            else {
                mQPicContext
                        .with(mContext)
                        .load(dataMapper.getImageView1ResourceStringDrawable())
                        .placeholder(dataMapper.getImageView1Placeholder())
                        .into(imageView1);
            }
        }else{
            TextUtility.setViewVisibility(imageView1, View.GONE);
        }
        
        // With the flag off, the button's image and click listener are left unset.
        if(mShowFollowButton) {
            mFollowButton.setImageResource(R.drawable.twitter_follow_image_button_selector);
            mFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTwitterHelper.onClickFollowImageButton();
                }
            });
        }
    }

    @Override
    public void styleView() {
        View v = getView();
        // Set the color of this view to the background color
        v.setBackgroundColor(mStyleSheet.getBackgroundColor());

        TextUtility.setTextSize(textView1, mResources.getInteger(R.integer.subtitle_text_size));
        TextUtility.setTextColor(textView1, mStyleSheet.getPrimaryColor());


        TextUtility.setTextSize(textView2, mResources.getInteger(R.integer.large_text_size));
        TextUtility.setTextTypeFace(textView2, Typeface.BOLD);
        TextUtility.setTextColor(textView2, mStyleSheet.getPrimaryColor());

        TextUtility.setTextSize(textView3, mResources.getInteger(R.integer.normal_text_size));
        TextUtility.setTextTypeFace(textView3, Typeface.BOLD_ITALIC);
        TextUtility.setTextColor(textView3, mStyleSheet.getPrimaryColor());

        TextUtility.setTextSize(textView4, mResources.getInteger(R.integer.normal_text_size));
        TextUtility.setTextColor(textView4, mStyleSheet.getPrimaryColor());

        // Only styled when the button is shown; mFollowButton must already be set by setupView.
        if(mShowFollowButton) {
            mFollowButton.setBackgroundColor(mStyleSheet.getBackgroundColor());
            // On a transparent theme the image is not recoloured with the row-header colour.
            if(!mStyleSheet.isThemeTransparent()) {
                BitmapDrawableUtility.styleImageView(mFollowButton, mStyleSheet.getRowHeaderBackgroundColor());
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_twitter_tweet;
    }

    /**
     * Sets the button's selected flag, which getFollowButtonState reads back; needs setupView to
     * have run.
     */
    public void setFollowButtonState(boolean flag) {
        mFollowButton.setSelected(flag);
    }

    public boolean getFollowButtonState() {
        return mFollowButton.isSelected();
    }

    /**
     * Takes effect at the next bindView and styleView; it does not change a view already bound.
     */
    public void setFollowButtonVisibility(boolean flag) {
        mShowFollowButton = flag;
    }

    public void setURLImageVisibility(boolean flag) {
        mShowURLImage = flag;
    }

    public void setURLLinkClickable(boolean flag) {
        mShowClickableLink = flag;
    }
}
