/*
 * Robolectric test of QMClassicListLoaderFragment2 through a small subclass. HostActivity adds
 * RowsFragment under the tag "rows". The fragment loads whatever the static sRows holds, and its
 * helper builds a RowAdapter of plain TextViews. onLoaderFinish attaches the helper's adapter only
 * on the first load, so a refresh must update that same adapter in place. One test checks the
 * first load, the view visibility and a refresh with new rows. The other checks that an empty load
 * hides the list and shows the empty views.
 */
package com.dralatix.qmactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatix.adapter.QMArrayViewHolderAdapter2;
import com.dralatix.conference13.R;
import com.dralatix.core.loader.helper.ArrayViewHolderLoaderHelperImpl2;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class QMClassicListLoaderFragment2Test {

    /**
     * The rows the fragment loads; tests change them between loads.
     */
    static volatile List<String> sRows;

    /**
     * Builds a new TextView for every position and ignores convertView. The tests read items
     * through the adapter, not through the views.
     */
    static class RowAdapter extends QMArrayViewHolderAdapter2<String> {

        RowAdapter(Context context, QMQuickEvent quickEvent, List<String> rows) {
            super(context, quickEvent, rows);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = new TextView(getContext());
            view.setText(getItem(position));
            return view;
        }
    }

    public static class RowsFragment extends QMClassicListLoaderFragment2<QMArrayViewHolderAdapter2<String>, ArrayList<String>> {

        @Override
        public ArrayList<String> getLoaderContents() {
            // Copies into a new ArrayList because the declared contents type is ArrayList, and
            // Arrays.asList returns a different List type.
            return new ArrayList<>(sRows);
        }

        @Override
        protected QMArrayViewHolderAdapter2<String> createListAdapter(ArrayList<String> contents) {
            return new RowAdapter(mContext, qmQuickEvent, contents);
        }

        @Override
        protected void onLoaderFinish(ArrayList<String> dataObject) {
            // The adapter is set only when the list has none. Later loads reuse the helper's
            // adapter, which the refresh test checks with assertSame.
            if (mListView.getAdapter() == null) {
                setListAdapter(mLoaderHelper.getAdapter());
            }
        }

        @Override
        protected LoaderAdapterHelper<QMArrayViewHolderAdapter2<String>, ArrayList<String>> getLoaderHelper() {
            return new ArrayViewHolderLoaderHelperImpl2<>(true);
        }
    }

    /**
     * bindContents is where QMStandardListFragmentActivity expects the content to be added. Here
     * it adds the fragment under the tag the tests look up.
     */
    public static class HostActivity extends QMStandardListFragmentActivity {

        @Override
        protected void bindContents() {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new RowsFragment(), "rows").commit();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void showsWhatGetLoaderContentsReturnedAndLoadsAgainOnRefresh() throws Exception {
        sRows = Arrays.asList("Keynote", "Lunch");
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        final RowsFragment fragment = (RowsFragment) activity.getSupportFragmentManager().findFragmentByTag("rows");
        // Loading runs off the main thread. The adapter being attached is the sign that the first
        // load has finished.
        waitFor(() -> fragment.mListView.getAdapter() != null);

        final QMArrayViewHolderAdapter2<String> adapter = fragment.mLoaderHelper.getAdapter();
        assertSame(adapter, fragment.mListView.getAdapter());
        assertEquals(View.VISIBLE, fragment.mListView.getVisibility());
        // After a non-empty load the loading bar is gone and the list is visible.
        assertEquals(View.GONE, fragment.mListLoadingProgressBar.getVisibility());
        assertEquals("Keynote", adapter.getItem(0));
        assertEquals(2, adapter.getCount());

        // sRows is volatile, so the load that refresh() starts sees the new one-item list.
        sRows = Arrays.asList("Closing");
        fragment.refresh();
        // Waits on the same adapter object, because the refresh fills that adapter rather than a
        // new one.
        waitFor(() -> adapter.getCount() == 1);

        assertEquals("Closing", adapter.getItem(0));
        assertSame(adapter, fragment.mListView.getAdapter());
    }

    @Test
    public void showsTheEmptyViewsWhenNothingLoads() throws Exception {
        // With nothing loaded, the adapter is still attached but the list is hidden and both empty
        // views are shown instead.
        sRows = Arrays.asList();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        final RowsFragment fragment = (RowsFragment) activity.getSupportFragmentManager().findFragmentByTag("rows");
        waitFor(() -> fragment.mListView.getAdapter() != null);

        assertEquals(View.GONE, fragment.mListView.getVisibility());
        assertEquals(View.VISIBLE, fragment.mEmptyListTextView.getVisibility());
        assertEquals(View.VISIBLE, fragment.mEmptyDetailsView.getVisibility());
    }
}
