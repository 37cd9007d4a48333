package com.dralatix.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Text helpers: setters that style a view and do nothing when the view is null, and small string
 * checks.
 */
public class TextUtility {

    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setTextColor(TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }

    /**
     * Size in scaled pixels (sp).
     */
    public static void setTextSize(TextView view, float size) {
        if (view != null) {
            view.setTextSize(size);
        }
    }

    public static void setTextGravity(TextView view, int gravity) {
        if (view != null) {
            view.setGravity(gravity);
        }
    }

    /**
     * Gives the view's font the Typeface style (NORMAL, BOLD, ITALIC, BOLD_ITALIC).
     */
    public static void setTextTypeFace(TextView view, int style) {
        if (view != null) {
            view.setTypeface(Typeface.create(view.getTypeface(), style));
        }
    }

    public static void setTextTypeFace(TextView view, Typeface typeface) {
        if (view != null) {
            view.setTypeface(typeface);
        }
    }

    /**
     * Size in sp, colour, and Typeface style at once.
     */
    public static void setTextStyle(TextView view, float size, int color, int style) {
        setTextSize(view, size);
        setTextColor(view, color);
        setTextTypeFace(view, style);
    }

    public static void setTextBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    public static void setTextVisibility(TextView view, int visibility) {
        setViewVisibility(view, visibility);
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Shows the HTML text in the web view, in the given colour ("#RRGGBB").
     */
    public static void setTextInWebView(WebView webView, String html, String color) {
        if (webView != null) {
            String page = "<html><body style=\"color:" + color + "\">" + html + "</body></html>";
            webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
        }
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * "true" or "1" (any case) is true, other text false, and a null or empty text the default.
     */
    public static boolean parseString(String text, boolean defaultValue) {
        if (TextUtils.isEmpty(text)) {
            return defaultValue;
        }
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    public static boolean isFirstCharAlphanumeric(String text) {
        return !TextUtils.isEmpty(text) && Character.isLetterOrDigit(text.charAt(0));
    }

    /**
     * The address on one line, then the city followed by the rest (already joined, e.g.
     * ", state, country") on the next; a missing address leaves the second line alone.
     */
    public static String formatAddress(String address, String city, String rest) {
        String cityLine = (city != null ? city : "") + (rest != null ? rest : "");
        return TextUtils.isEmpty(address) ? cityLine : address + "\n" + cityLine;
    }

    public static void hideKeyboardFromTextView(TextView view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
