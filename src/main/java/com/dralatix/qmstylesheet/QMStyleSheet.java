/*
 * Holds the theme colors and gives the UI its colors, text sizes, typefaces and widget background
 * drawable ids. Colors come in as strings through the setters and are parsed once into ints. init
 * writes fixed defaults over most of them, so it has to run before a theme's values are applied,
 * or it will overwrite them. One transparency flag changes what several getters return. Many other
 * getters return fixed constants or pass through the primary, secondary or bar tint color.
 * Typefaces are built on first use and cached.
 */
package com.dralatix.qmstylesheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.widget.WidgetBackgroundRoundedType;

/**
 * Styling data model: holds the theme colors and provides the colors, text sizes,
 * typefaces and widget backgrounds used across the UI.
 */
public class QMStyleSheet {

    /**
     * These keys name each style value. The setters below take the values themselves, not these
     * keys.
     */
    public static final String STYLE_USE_TRANSPARENT_VIEW = "useTransparentView";

	public static final String STYLE_BAR_TINT_RGB_COLOR = "barTintColor";

    public static final String STYLE_BACKGROUND_DEFAULT_RGB_COLOR = "backgroundColor";

    public static final String STYLE_NAVIGATION_BACKGROUND_RGB_COLOR = "navigationBackgroundColor";

    public static final String STYLE_NAVIGATION_TEXT_RGB_COLOR = "navigationTextColor";

    public static final String STYLE_PRIMARY_RGB_COLOR = "primaryRGBColor";

    public static final String STYLE_SECONDARY_RGB_COLOR = "secondaryRGBColor";

    public static final String STYLE_TERTIARY_RGB_COLOR = "tertiaryRGBColor";

    public static final String STYLE_QUATERNARY_RGB_COLOR = "quaternaryRGBColor";

    public static final String STYLE_QUINARY_RGB_COLOR = "quinaryRGBColor";

    private Typeface sansSerifTypeface;
    
    private Typeface sansSerifLightTypeface;
    
    // Style Information //

    private int primaryColor;

    private int secondaryColor;

    private int tertiaryColor;

    private int quaternaryColor;

    private int quinaryColor;

    private int barTintColor;

    private int backgroundColor;

    private int navBackgroundColor;

    private int navTextColor;

    private boolean isTransparent;

    /**
     * Each setter ignores empty input, so any default set here stays in place for a value that a
     * theme leaves empty. Turning transparency off makes the getters return the stored colors.
     */
    public void init(){
        //Initialize default values

        setBarTintColor("#000000");
        setPrimaryColor("#000000");
        setSecondaryColor("#000000");
        setTertiaryColor("#000000");
        setQuaternaryColor("#000000");
        setQuinaryColor("#000000");
        setNavigationBackgroundColor("#000000");
        setNavigationTextColor("#DFDFDF");
        setTransparency(false);
    }

    /**
     * An empty or null value keeps the current color. Otherwise Color.parseColor accepts forms
     * such as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for a string it cannot
     * parse. All the setters below follow this same pattern.
     */
    public void setPrimaryColor(String value){
        if (!TextUtils.isEmpty(value)) {
            primaryColor = Color.parseColor(value);
        }
    }

    public void setSecondaryColor(String value){
        if (!TextUtils.isEmpty(value)) {
            secondaryColor = Color.parseColor(value);
        }
    }

    public void setTertiaryColor(String value){
        if (!TextUtils.isEmpty(value)) {
            tertiaryColor = Color.parseColor(value);
        }
    }

    public void setQuaternaryColor(String value){
        if (!TextUtils.isEmpty(value)) {
            quaternaryColor = Color.parseColor(value);
        }
    }

    public void setQuinaryColor(String value){
        if (!TextUtils.isEmpty(value)) {
            quinaryColor = Color.parseColor(value);
        }
    }

    public void setBarTintColor(String value){
        if (!TextUtils.isEmpty(value)) {
            barTintColor = Color.parseColor(value);
        }
    }

    public void setBackgroundColor(String value){

        if (!TextUtils.isEmpty(value)) {
            backgroundColor = Color.parseColor(value);
        }
    }

    public void setNavigationBackgroundColor(String value){
        if (!TextUtils.isEmpty(value)) {
            navBackgroundColor = Color.parseColor(value);
        }
    }

    public void setNavigationTextColor(String value){
        if (!TextUtils.isEmpty(value)) {
            navTextColor = Color.parseColor(value);
        }
    }

    /**
     * When the sheet is transparent, the primary, secondary and tertiary colors all read as
     * Color.WHITE, whatever was stored. The quaternary, quinary, bar tint and navigation colors
     * are returned as stored in either mode.
     */
    public int getPrimaryColor() {
        return (!isTransparent) ? primaryColor : Color.WHITE;
    }

    public int getSecondaryColor() {
        return (!isTransparent) ? secondaryColor : Color.WHITE;
    }

    public int getTertiaryColor() {
        return (!isTransparent) ? tertiaryColor : Color.WHITE;
    }

    public int getQuaternaryColor() {
        return quaternaryColor;
    }
    public int getQuinaryColor() {
        return quinaryColor;
    }
    public int getBarTintColor(){
        return barTintColor;
    }

    /**
     * A fixed ARGB value, independent of barTintColor and of the transparency flag.
     */
    public int getTransparentBarTintColor() {
        return 0xcdffffff;
    }

    /**
     * In transparent mode this returns a fixed ARGB constant instead of the stored background
     * color.
     */
    public int getBackgroundColor() {
        return (!isTransparent) ? backgroundColor : 0x5c393939;
    }

    public int getNavigationBackgroundColor(){
        return navBackgroundColor;
    }

    public int getNavigationTextColor(){
        return navTextColor;
    }

    public int getListingViewBackgroundColor() {
        return Color.TRANSPARENT;
    }

    /**
     * This goes through getPrimaryColor, so it turns white in transparent mode.
     */
    public int getDetailsViewBackgroundColor() {
        return getPrimaryColor();
    }

    public int getHeaderTitleColor() {
        return Color.WHITE;
    }

    public float getHeaderTitleSize() {
        return 17;
    }

    public int getRowHeaderTextColor() {
        return Color.WHITE;
    }

    /**
     * This is the bar tint color, which ignores transparency.
     */
    public int getRowHeaderBackgroundColor(){
        return getBarTintColor();
    }

    public int getButtonTextColor(){
        return Color.WHITE;
    }

    /**
     * Masks off the alpha byte and prints the low 24 bits as six upper-case hex digits. For
     * example, Color.RED (0xFFFF0000) becomes "#FF0000", and a color with any alpha gives the same
     * string as its opaque version.
     */
    public String toHexString(int color) {
        int c = color & 0x00FFFFFF;
        return String.format("#%06X", c);
    }

    public float getDefaultTextSize() {
        return 15;
    }

    public float getDefaultSectionHeaderTextSize() {
        return 14;
    }

    public float getCardTimeTextSize(){
        return 14;
    }

    public float getCardTitleTextSize(){
        return 24;
    }

    public float getCardSecondaryTextSize(){
        return 18;
    }

    public float getCardThirdTextSize(){
        return 16;
    }

    public float getDefaultNavigationTextSize() {
        return 18;
    }

    public float getOptionsTextSize() {
        return 18;
    }

    public float getAttendeeTitleTextSize() {
        return 18;
    }

    public float getAttendeeSecondaryTextSize() {
        return 14;
    }

    /**
     * Without a context it returns Color.TRANSPARENT.
     */
    public int getSeparatorColor(Context context) {
        // The resource is looked up through the context on every call rather than cached.
        if(context != null){
            return context.getResources().getColor(R.color.bg_content_secondary);
        }
        return Color.TRANSPARENT;
    }

    public int getPhotoGalleryCaptionColor() {
        return Color.WHITE;
    }

    public int getPhotoViewBackgroundColor() {
        return Color.BLACK;
    }

    public int getPhotoGalleryUnavailablePhotoTextColor() {
        return Color.WHITE;
    }

    /**
     * The three Twitter row colors pass through the primary or secondary getters, so they also
     * turn white in transparent mode.
     */
    public int getTwitterRowLeftColor() {
        return getPrimaryColor();
    }

    public int getTwitterRowRightColor() {
        return getPrimaryColor();
    }

    public int getTwitterRowBottomColor() {
        return getSecondaryColor();
    }

    public int getTwitterCharactersLeftColor() {
        return Color.BLACK;
    }

    public int getTweetAboutPrefixLabelColor() {
        return Color.BLACK;
    }

    public int getCurrentTwitterHashTagColor() {
        return Color.BLACK;
    }

    /**
     * The typeface is created on the first call and kept in the field, so later calls return the
     * same instance.
     */
    public Typeface getSansSerifLightTypeface() {
        if(sansSerifLightTypeface == null){
            sansSerifLightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        }
        return sansSerifLightTypeface;
    }

    public Typeface getSansSerifTypeface() {
        if(sansSerifTypeface == null){
            sansSerifTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        return sansSerifTypeface;
    }

    /**
     * This checks the caller's flag, not the sheet's own transparency. When the flag is false the
     * result still goes through getPrimaryColor, so a transparent sheet yields white either way.
     */
    public int getActivityFeedPrimaryColor(boolean useTransparentView){
        return (useTransparentView) ? Color.WHITE :getPrimaryColor();
    }

    public int getActivityFeedSecondaryColor(boolean useTransparentView){
        return (useTransparentView) ? Color.WHITE :getSecondaryColor();
    }

    /**
     * Maps the rounding type to a drawable resource id. The top, bottom and all cases pick
     * transparent or opaque and selector or plain. Any other type gets the plain unrounded
     * background, which ignores isSelectable. For example, top on an opaque sheet with
     * isSelectable true gives bg_opaque_rounded_top_selector. A null type throws
     * NullPointerException at the switch.
     */
    public int getWidgetBackground(WidgetBackgroundRoundedType type, boolean isSelectable){
        int background;
        switch(type){
            case top:
                background = getWidgetTopRoundedCornerBackground(isSelectable);
                break;
            case bottom:
                background = getWidgetBottomRoundedCornerBackground(isSelectable);
                break;
            case all:
                background = getWidgetRoundedCornerBackground(isSelectable);
                break;
            default:
                background = isThemeTransparent() ? R.drawable.bg_transparent_normal : R.drawable.bg_opaque_normal;
        }
        return background;
    }

    /**
     * The outer test chooses between the transparent and opaque drawables. The inner test picks
     * the selector variant when isSelectable is true. The bottom and all-corner methods below use
     * the same structure.
     */
    public int getWidgetTopRoundedCornerBackground(boolean isSelectable){
        return isThemeTransparent() ?
                (isSelectable) ? R.drawable.bg_transparent_rounded_top_selector : R.drawable.bg_transparent_rounded_top :
                (isSelectable) ? R.drawable.bg_opaque_rounded_top_selector : R.drawable.bg_opaque_rounded_top;
    }

    public int getWidgetBottomRoundedCornerBackground(boolean isSelectable){
        return  isThemeTransparent() ?
                (isSelectable) ? R.drawable.bg_transparent_rounded_bottom_selector : R.drawable.bg_transparent_rounded_bottom :
                (isSelectable) ? R.drawable.bg_opaque_rounded_bottom_selector : R.drawable.bg_opaque_rounded_bottom;
    }

    public int getWidgetRoundedCornerBackground(boolean isSelectable){
        return  isThemeTransparent() ?
                (isSelectable) ? R.drawable.bg_transparent_rounded_selector : R.drawable.bg_transparent_rounded :
                (isSelectable) ? R.drawable.bg_opaque_rounded_selector : R.drawable.bg_opaque_rounded;
    }

    /**
     * This one flag changes several getters at once. Primary, secondary, tertiary and background
     * read differently afterwards, and the widget background methods switch to the transparent
     * drawables.
     */
    public void setTransparency(boolean useTransparentView){
        isTransparent = useTransparentView;
    }

    public boolean isThemeTransparent(){
        return isTransparent;
    }
}
