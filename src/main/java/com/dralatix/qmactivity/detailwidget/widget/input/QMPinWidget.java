/*
 * Runs a four-box pin entry: each box holds one character, typing moves focus to the next box, and
 * delete in an empty box steps back. When a character lands in the last box, all four boxes are
 * joined into one string and handed to the submit callback. The boxes are then cleared after a
 * delay and focus returns to box 1. setupView must run before styleView and bindView, because
 * those use the view fields it fills from the ViewHolder that createWidgetViewHolder builds. The
 * data and visibility mappers use the keys Text1 to Text4 for the instructions, the pin boxes, the
 * code text and the middle text.
 */
package com.dralatix.qmactivity.detailwidget.widget.input;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextVisibilityMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;

public class QMPinWidget extends QMWidget {
	
	/**
	 * A non-null style for a key makes styleView skip the default styling of that key's views.
	 */
	protected QMMultiTextDataMapper mDataMapper;
	/**
	 * Read only in bindView; a false value for a key sets the matching views to GONE rather than
	 * INVISIBLE, so they take no layout space.
	 */
	protected QMMultiTextVisibilityMapper mVisibilityMapper;

	protected TextView mInstructionsTopText;
	protected TextView mCodeText;
	protected EditText mPin1Text;
	protected EditText mPin2Text;
	protected EditText mPin3Text;
	protected EditText mPin4Text;
	protected TextView mMiddleText;
	
	/**
	 * Passed unchanged to TextUtility.setTextStyle for every text view styled here.
	 */
	protected int mTypeface;

	/**
	 * May be null; then a filled fourth box neither submits nor clears the boxes.
	 */
	private final QMCallback<String> mSubmitCallback;
	
	/**
	 * Stores the mappers and callback only; the view fields stay null until setupView runs.
	 */
	public QMPinWidget(Context ctx, QMContext qmContext, QMStyleSheet qmStyleSheet, int typeface,
			QMMultiTextDataMapper multiTextDataMapper, QMMultiTextVisibilityMapper multiTextVisibilityMapper, QMCallback<String> submitCallback, String contentDescriptor) {
		super(ctx, qmContext, qmStyleSheet, contentDescriptor);
		mTypeface = typeface;
		mDataMapper = multiTextDataMapper;
		mVisibilityMapper = multiTextVisibilityMapper;
		mSubmitCallback = submitCallback;
	}

	@Override
	public void setupView(View view) {
		super.setupView(view);
		
		View v = getView();
		// The tag is the ViewHolder from createWidgetViewHolder; if it is missing, the error is
		// only logged and the view fields stay unset.
		ViewHolder viewHolder = (ViewHolder) v.getTag();

		if (viewHolder != null) {

			mInstructionsTopText = (TextView) viewHolder.get(R.id.instructionsTopText);			
			
			mPin4Text = (EditText) viewHolder.get(R.id.pin4Text);
			mPin3Text = (EditText) viewHolder.get(R.id.pin3Text);
			mPin2Text = (EditText) viewHolder.get(R.id.pin2Text);
			mPin1Text = (EditText) viewHolder.get(R.id.pin1Text);
			
			mMiddleText = (TextView) viewHolder.get(R.id.middleText);
			mCodeText = (TextView) viewHolder.get(R.id.codeText);
			
		} else {
			QL.with(qmContext, this).e("ViewHolder should not be null at this point. Please verify createWidgetViewHolder() is implemented and correctly fills the viewHolder in this widget");
		}
	}	

	@Override
	public void styleView() {
		// Default styling is applied only when the mapper defines no style for the key; otherwise
		// this method leaves those views as they are.
		if(mDataMapper.getStyle("Text1")==null){
			TextUtility.setTextStyle(mInstructionsTopText, mContext.getResources().getInteger(
				R.integer.normal_text_size), mStyleSheet.getPrimaryColor(), mTypeface);
		}
		if(mDataMapper.getStyle("Text2")==null){
			TextUtility.setTextStyle(mPin4Text, mContext.getResources().getInteger(
					R.integer.pinscannerwidget_edittext_text_size), mStyleSheet.getPrimaryColor(), mTypeface);
			TextUtility.setTextStyle(mPin3Text, mContext.getResources().getInteger(
					R.integer.pinscannerwidget_edittext_text_size), mStyleSheet.getPrimaryColor(), mTypeface);
			TextUtility.setTextStyle(mPin2Text, mContext.getResources().getInteger(
					R.integer.pinscannerwidget_edittext_text_size), mStyleSheet.getPrimaryColor(), mTypeface);
			TextUtility.setTextStyle(mPin1Text, mContext.getResources().getInteger(
					R.integer.pinscannerwidget_edittext_text_size), mStyleSheet.getPrimaryColor(), mTypeface);
			final Resources res = mContext.getResources();
			// mutate() gives this drawable its own state, so setStroke and setColor do not alter
			// the shared resource instance loaded elsewhere.
			GradientDrawable backgroundDrawable = (GradientDrawable) res.getDrawable(R.drawable.bg_transparent_rounded_pin).mutate();
			backgroundDrawable.setStroke(res.getInteger(R.integer.pinscannerwidget_stroke_width),
					mStyleSheet.getPrimaryColor());
			// In a transparent theme the fill is a fixed resource color; otherwise it is the
			// primary color with the alpha from pinscannerwidget_text_background_opacity applied
			// by BitmapDrawableUtility.
			backgroundDrawable.setColor((mStyleSheet.isThemeTransparent()?res.getColor(R.color.bg_showmore_button_transparent_normal):BitmapDrawableUtility.setAlphaForColor(
					res.getInteger(R.integer.pinscannerwidget_text_background_opacity),
					mStyleSheet.getPrimaryColor())));
			mPin1Text.setBackgroundDrawable(backgroundDrawable);
			// Boxes 2 to 4 each get a separate Drawable built from the styled state of the first,
			// so all four show the same stroke and fill.
			mPin2Text.setBackgroundDrawable(backgroundDrawable.getConstantState().newDrawable());
			mPin3Text.setBackgroundDrawable(backgroundDrawable.getConstantState().newDrawable());
			mPin4Text.setBackgroundDrawable(backgroundDrawable.getConstantState().newDrawable());
		}
		if(mDataMapper.getStyle("Text3")==null){
			TextUtility.setTextStyle(mCodeText, mContext.getResources().getInteger(
					R.integer.normal_text_size), mStyleSheet.getPrimaryColor(), mTypeface);
		}
		if(mDataMapper.getStyle("Text4")==null){
			TextUtility.setTextStyle(mMiddleText, mContext.getResources().getInteger(
					R.integer.normal_text_size), mStyleSheet.getPrimaryColor(), mTypeface);
		}

	}

	/**
	 * Listeners chain the boxes: text in box 1 moves focus to box 2, box 2 to box 3, box 3 to box
	 * 4, and text in box 4 submits; the key listeners point boxes 2 to 4 back to their
	 * predecessors.
	 */
	@Override
	public void bindView(View view) {
		//Setup Pin Edit Text Views
		mPin1Text.addTextChangedListener(getTextChangedListener(mPin2Text));
		// Every box shares the same touch behaviour, which sends focus to the first empty box
		// rather than to the tapped one.
		mPin1Text.setOnTouchListener(getOnTouchListener());
		mPin1Text.setContentDescription(mContext.getString(R.string.UNLOCK_WIDGET_PIN_1));
		mPin2Text.addTextChangedListener(getTextChangedListener(mPin3Text));
		mPin2Text.setOnKeyListener(getOnKeyListener(mPin2Text, mPin1Text));
		mPin2Text.setOnTouchListener(getOnTouchListener());
		mPin2Text.setContentDescription(mContext.getString(R.string.UNLOCK_WIDGET_PIN_2));
		mPin3Text.addTextChangedListener(getTextChangedListener(mPin4Text));
		mPin3Text.setOnKeyListener(getOnKeyListener(mPin3Text, mPin2Text));
		mPin3Text.setOnTouchListener(getOnTouchListener());
		mPin3Text.setContentDescription(mContext.getString(R.string.UNLOCK_WIDGET_PIN_3));
		// Box 4 has no next box, so its watcher submits instead of moving focus.
		mPin4Text.addTextChangedListener(getOnSubmitListener());
		mPin4Text.setOnKeyListener(getOnKeyListener(mPin4Text, mPin3Text));
		mPin4Text.setOnTouchListener(getOnTouchListener());
		mPin4Text.setContentDescription(mContext.getString(R.string.UNLOCK_WIDGET_PIN_4));
		
		//Setup instruction, code and middle text views
		if(mDataMapper != null){
			String data1, descriptor1;
			
			// Text1, Text3 and Text4 each get text, description and visibility in turn, reusing
			// the same two locals.
			data1 = mDataMapper.getData("Text1");
			descriptor1 = mDataMapper.getContentDescriptor("Text1");
			
			mInstructionsTopText.setText(data1);
			mInstructionsTopText.setContentDescription(descriptor1);
			mInstructionsTopText.setVisibility(mVisibilityMapper.getVisibility("Text1")?View.VISIBLE:View.GONE);
			
			data1 = mDataMapper.getData("Text3");
			descriptor1 = mDataMapper.getContentDescriptor("Text3");
			
			mCodeText.setText(data1);
			mCodeText.setContentDescription(descriptor1);
			mCodeText.setVisibility(mVisibilityMapper.getVisibility("Text3")?View.VISIBLE:View.GONE);
			
			data1 = mDataMapper.getData("Text4");
			descriptor1 = mDataMapper.getContentDescriptor("Text4");
			
			mMiddleText.setText(data1);
			mMiddleText.setContentDescription(descriptor1);
			mMiddleText.setVisibility(mVisibilityMapper.getVisibility("Text4")?View.VISIBLE:View.GONE);
			
			//Hide the pin entry views if they should not be visible
			if(!mVisibilityMapper.getVisibility("Text2")){
				// This runs after the Text3 and Text4 visibility was set, so a hidden Text2 also
				// hides the code and middle texts whatever their own keys say.
				mCodeText.setVisibility(View.GONE);
				mMiddleText.setVisibility(View.GONE);
				
				mPin1Text.setVisibility(View.GONE);
				mPin2Text.setVisibility(View.GONE);
				mPin3Text.setVisibility(View.GONE);
				mPin4Text.setVisibility(View.GONE);
			}
		}
		
	}

	/**
	 * On a tap release on any box, the first empty box in order 1 to 4 gets focus and the
	 * keyboard; if all four are filled, focus is left as is. Example: with boxes 1 and 2 filled,
	 * tapping box 4 focuses box 3.
	 */
	private View.OnTouchListener getOnTouchListener() {
		return new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					if(mPin1Text.getText().length() < 1){
						mPin1Text.requestFocus();
						toggleKeyboard(mPin1Text, true);
					} else if (mPin2Text.getText().length() < 1){
						mPin2Text.requestFocus();
						toggleKeyboard(mPin2Text, true);
					} else if (mPin3Text.getText().length() < 1){
						mPin3Text.requestFocus();
						toggleKeyboard(mPin3Text, true);
					} else if (mPin4Text.getText().length() < 1){
						mPin4Text.requestFocus();
						toggleKeyboard(mPin4Text, true);
					}
					
					// Returning false only for an empty box 1 lets that EditText handle the tap
					// itself; every other event, including each non-ACTION_UP one, is consumed by
					// returning true, so the tapped EditText does not process it.
					if(v != null && v.equals(mPin1Text)){
						if(mPin1Text.getText().length() < 1){
							return false;
						}
					}
				}
				return true;
			}
		};
	}
	
	/**
	 * Handles delete in an already empty box: on key press, focus goes back to the previous box
	 * and that box is cleared. Returning false lets the key still reach the EditText. Box 1 gets
	 * no such listener because there is no box before it.
	 */
	private View.OnKeyListener getOnKeyListener(final EditText cur, final EditText previous) {
		return new View.OnKeyListener() {
			@Override
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		        if(keyCode == KeyEvent.KEYCODE_DEL) {
		            if(event.getAction() == KeyEvent.ACTION_DOWN){
		                if (TextUtility.isEmpty(cur.getText().toString())){
		                    previous.requestFocus();
		                    previous.setText("");
		                }
		            }
		        }
		        return false;
		    }
		};
	}

	/**
	 * Moves focus to next once onTextChanged reports at least one inserted character; deletions
	 * and setText("") give count 0 and leave focus in place. Example: typing '7' in box 1 gives
	 * count 1, so focus jumps to box 2.
	 */
	private TextWatcher getTextChangedListener(final View next) {
		return new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(count >= 1){
					next.requestFocus();
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
	}
	
	private TextWatcher getOnSubmitListener() {
		return new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				//Lets submit this pin data back to the parent widget
				if(s.length() >= 1){
					//Callback
					if(mSubmitCallback != null){
						// Reads all four boxes at the moment box 4 gains a character, and passes
						// null as the second argument of done.
						mSubmitCallback.done(getFullPinData(), null);
						// The boxes are emptied 500 ms later, not now; when box 4 is emptied this
						// watcher runs again with length 0 and does not submit.
						clearPinDataDelayed(500);
						toggleKeyboard(mPin4Text, false);
						// Focus goes back to box 1 before the delayed clear runs, so the next
						// entry starts from the first box.
						mPin1Text.requestFocus();
					}
				}
				
			}
		};
	}
	
	/**
	 * Does nothing when the view or its context is null; hiding goes through the view's window
	 * token.
	 */
	private void toggleKeyboard(View view, boolean show){
		if(view != null && view.getContext() != null){
			InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if(show){
				imm.showSoftInput(view, 0);
			} else {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}
	
	@Override
	public ViewHolder createWidgetViewHolder() {
		// Registers the same seven view IDs that setupView reads back.
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.putViewFromParent(getView(), R.id.instructionsTopText);
		viewHolder.putViewFromParent(getView(), R.id.pin4Text);
		viewHolder.putViewFromParent(getView(), R.id.pin3Text);
		viewHolder.putViewFromParent(getView(), R.id.pin2Text);
		viewHolder.putViewFromParent(getView(), R.id.pin1Text);
		viewHolder.putViewFromParent(getView(), R.id.middleText);
		viewHolder.putViewFromParent(getView(), R.id.codeText);
		
		return viewHolder;
	}

	@Override
	protected int getLayout() {
		return R.layout.qm_pin_scanner_widget;
	}
	
	/**
	 * Joins boxes 1 to 4 in order; empty boxes add nothing, so boxes "1", "", "3", "4" give "134",
	 * which is shorter than four characters.
	 */
	public String getFullPinData(){
		StringBuffer pinBuffer = new StringBuffer(mPin1Text.getText().toString());
		pinBuffer.append(mPin2Text.getText()).append(mPin3Text.getText()).append(mPin4Text.getText());
		return pinBuffer.toString();
	}
	
	/**
	 * Empties all boxes at once and then calls refresh(), which clearPinDataDelayed does not do.
	 */
	public void clearPinData(){
		mPin1Text.setText("");
		mPin2Text.setText("");
		mPin3Text.setText("");
		mPin4Text.setText("");
		refresh();
	}
	
	/**
	 * Posts one runnable to each box's own queue with the same delay, so all four boxes are
	 * emptied about millis ms later.
	 */
	public void clearPinDataDelayed(long millis){
		mPin1Text.postDelayed(new Runnable() {
			public void run() {
				mPin1Text.setText("");
			}
		}, millis);
		mPin2Text.postDelayed(new Runnable() {
			public void run() {
				mPin2Text.setText("");
			}
		}, millis);
		mPin3Text.postDelayed(new Runnable() {
			public void run() {
				mPin3Text.setText("");
			}
		}, millis);
		mPin4Text.postDelayed(new Runnable() {
			public void run() {
				mPin4Text.setText("");
			}
		}, millis);
	}
	
	/**
	 * Only the first four characters are placed, for example "1234" with length 4; a shorter pin is
	 * ignored. Each setText fires the box's watcher, so filling box 4 also submits the pin when a
	 * callback is set.
	 */
	public void setFullPinData(String pin, int length){
		//Check if the substring passed is valid entry data
		if(!TextUtility.isEmpty(pin) && pin.length() == length && length >= 4){
			// The length argument must equal pin.length() and be at least 4: ("12345", 5) fills 1,
			// 2, 3, 4, while ("1234", 5) changes nothing. Each setText fires that box's watcher,
			// so focus moves along the chain.
			mPin1Text.setText(""+pin.charAt(0));
			mPin2Text.setText(""+pin.charAt(1));
			mPin3Text.setText(""+pin.charAt(2));
			mPin4Text.setText(""+pin.charAt(3));
		}
	}

}
