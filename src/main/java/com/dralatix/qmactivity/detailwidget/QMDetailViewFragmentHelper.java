/*
 * Abstract source of the widget sections shown on a detail screen, plus a place to hold the
 * cursors those sections read. Subclasses build the sections and add their cursors to the list,
 * and the owning fragment calls closeCursors when it is destroyed.
 */
package com.dralatix.qmactivity.detailwidget;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.FragmentManager;

import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmstylesheet.QMStyleSheet;

import java.util.ArrayList;

public abstract class QMDetailViewFragmentHelper {
	
	protected QMFragment mFragment;
	/**
	 * Holds every cursor a subclass opens for its sections. The list is never cleared, so cursors
	 * stay in it after closing.
	 */
	protected ArrayList<Cursor> mCursorList = new ArrayList<Cursor>();
	
	public abstract ArrayList<QMWidgetSectionInterface> getWidgetSections(Context mContext,
			QMStyleSheet styleSheet, QMObject detailObject,
			FragmentManager childFragmentManager);
	
	public void closeCursors() {
		// Null entries are skipped. A repeated call closes the same cursors again.
		for(Cursor c : mCursorList) {
			if(c!=null) {
				c.close();
			}
		}
	}
	
	public void attachFragment(QMFragment fragment) {
		mFragment = fragment;
	}
}
