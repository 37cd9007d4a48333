/*
 * Shows one detail object as a list of widget sections. A loader calls getLoaderContents, which
 * asks the helper to rebuild the sections from the detail object. When the load finishes, the
 * loader helper's adapter is attached to the list on the first load only. The screen is styled
 * with a blurred background image from local storage. On destroy, the detail object is invalidated
 * and the helper closes its cursors. Subclasses must set both the helper and the detail object
 * before a load runs, since getLoaderContents uses the helper without a null check.
 */
package com.dralatix.qmactivity.detailwidget;

import android.widget.AdapterView;

import com.dralatix.adapter.QMArrayViewHolderAdapter2;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.loader.helper.ArrayViewHolderLoaderHelperImpl2;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.file.QMFileManagerCore;
import com.dralatix.qmactivity.QMClassicListLoaderFragment2;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetAdapter;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;

import java.util.ArrayList;

public abstract class QMDetailsViewFragment extends QMClassicListLoaderFragment2<QMArrayViewHolderAdapter2<QMWidgetSectionInterface>, ArrayList<QMWidgetSectionInterface>>{
	
	
	//***********************************
    //* Variables
    //***********************************
	
	protected QMDetailViewFragmentHelper mDetailViewFragmentHelper;
	
	
	/**
	 * The object whose details are shown. It is passed to the helper on every load and invalidated
	 * in onDestroy.
	 */
	protected QMObject mDetailObject;
	
	//***********************************
    //* Lifecycle Methods
    //***********************************
    /* (non-Javadoc)
     * @see com.dralatix.qmactivity.QMFragment#initUI()
     */
    @Override
    protected void initUI() {
    	// The view must be set up before styling and binding, which both work on the views that
    	// setupFragment prepares.
    	super.initUI();
    	setupFragment(mView);
    	styleViews();
    	bindContents();
    }
    
    @Override
    public void onDestroy() {
    	// Null checks cover a fragment destroyed before a subclass set the object or the helper.
    	super.onDestroy();
    	if(mDetailObject!=null) {
    		mDetailObject.invalidate();
    	}
    	if(mDetailViewFragmentHelper!=null) {
    		mDetailViewFragmentHelper.closeCursors();
    	}
    }
    
    //**********************************
	//* Plumbing
	//**********************************
    
	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return null;
	}
    
    @Override
	protected QMArrayViewHolderAdapter2 createListAdapter(ArrayList<QMWidgetSectionInterface> contents) {
		// Each section list from a load becomes a QMWidgetAdapter, which draws one widget per
		// section.
		return new QMWidgetAdapter(mContext, getQMQuickEvent(), contents);
	}
    
	@Override
	public ArrayList<QMWidgetSectionInterface> getLoaderContents() {
		// Called for each load. The whole section list is rebuilt from the current mDetailObject.
		// Nested fragments go in this fragment's own manager; a load that ends after it is
		// detached, whose result is dropped, gets none.
		return mDetailViewFragmentHelper.getWidgetSections(mContext, styleSheet, mDetailObject, isAdded() ? getChildFragmentManager() : null);
	}
	
	@Override
	protected void onLoaderFinish(ArrayList<QMWidgetSectionInterface> dataObject) {
		// Only the first finished load attaches an adapter. Later loads leave the list's existing
		// adapter in place.
		if(mListView.getAdapter()==null){
    		setListAdapter(mLoaderHelper.getAdapter());
    	}
	}
	
	@Override
	protected void styleViews() {
		// The style sheet is fetched here, before the first load, because getLoaderContents passes
		// it to the helper.
		styleSheet = getStyleSheet();
		QMFileManager fileManager = new QMFileManagerCore(mContext);
		// Resolves the full path of the blurred background image in the local Artifacts folder.
		// The image is then loaded asynchronously into the background target.
		String folderURL = fileManager.getCompleteFilePath(qmContext, 
				QMFileManager.LOCAL_STORAGE_FOLDER_TYPE.Artifacts, "image_main_bg_blurred.png");
		this.qmQuickEvent.getQPicContext().with(mContext).load(folderURL).into(getBackgroundQPicTarget());
	}
	
	@Override
	protected LoaderAdapterHelper<QMArrayViewHolderAdapter2<QMWidgetSectionInterface>, ArrayList<QMWidgetSectionInterface>> getLoaderHelper() {
		return new ArrayViewHolderLoaderHelperImpl2<>(true);
	}
	
	@Override
	protected boolean providesOptionsMenu() {
		return true;
	}
	
	//**********************************
	//* Constants
	//**********************************
	
	@Override
    protected int getFragmentLayout() {
    	return R.layout.qm_detail_fragment;
    }

}
