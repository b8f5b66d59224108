/*
 * Lets the user reorder the store tabs by dragging them and returns the new order. onCreate reads
 * the list from the "sort_data" extra, gives it to SortListAdapter, and attaches an
 * ItemTouchHelper whose drags start through onStartDrag. A one-time tip is shown until it is
 * closed or a touch interaction clears it, and that state is stored under key_sort_tip. finish
 * calls saveSortResult, which returns the list as the activity result and saves it through
 * SortDataStore, but only when the adapter reports a change.
 */
package com.torbedor.iReader.nativeBookStore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.adapter.SortListAdapter;
import com.torbedor.iReader.nativeBookStore.helper.SimpleItemTouchHelperCallback;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.io.Serializable;
import java.util.List;

import drag.OnStartDragListener;

import app.bookstore.SortDataStore;

public class SortTabActivity extends ActivityBase implements View.OnClickListener, OnStartDragListener {

    public View tipView;
    public View closeButton;

    public ItemTouchHelper touchHelper;

    public RecyclerView recyclerView;

    public SortListAdapter adapter;

    public List<StoreTabBean> sortList;
    public List<StoreTabBean> originalSortList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_tab_sort_layout);
        recyclerView = (RecyclerView) findViewById(R.id.store_tab_list_recycleview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(this));
        ZYTitleBar titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        tipView = findViewById(R.id.store_tab_tip);
        closeButton = findViewById(R.id.store_tip_close);
        closeButton.setOnClickListener(this);
        titleBar.setTitleText(R.string.store_tab_sort_title);
        titleBar.getLeftIconView().setOnClickListener(this);
        // Any setup failure prints the error and finishes. finish still calls saveSortResult,
        // which returns early if the adapter was never created.
        try {
            if (!SPHelper.getInstance().getBoolean("key_sort_tip", false)) {
                tipView.setVisibility(View.VISIBLE);
            }
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // With no extras, sortList stays null and is passed to the adapter as it is.
                sortList = (List<StoreTabBean>) bundle.getSerializable("sort_data");
            }
            adapter = new SortListAdapter(this, sortList);
            recyclerView.setAdapter(adapter);
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter
                    , new SimpleItemTouchHelperCallback.OnClearListener() {
                @Override
                public void onClear() {
                    // The flag is stored only if the tip was actually visible; the tip is then
                    // hidden in either case.
                    if (tipView.isShown()) {
                        SPHelper.getInstance().setBoolean("key_sort_tip", true);
                    }
                    tipView.setVisibility(View.GONE);
                }
            });
            touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void saveSortResult() {
        // When nothing changed, no result is set, so the caller gets the default cancelled result.
        if (adapter == null) return;
        if (!adapter.isChanged()) return;
        Intent data = new Intent();
        // sortList is the same list object that was handed to the adapter.
        data.putExtra("sort_data", (Serializable) sortList);
        setResult(RESULT_OK, data);
        SortDataStore.save(sortList);
    }

    @Override
    public void finish() {
        // The result has to be set before super.finish, otherwise it would not reach the caller.
        saveSortResult();
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_iv_back) {
            finish();
        } else if (v.getId() == R.id.store_tip_close) {
            tipView.setVisibility(View.GONE);
            SPHelper.getInstance().setBoolean("key_sort_tip", true);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // This activity is passed to the SortListAdapter constructor; a drag begins on the given
        // holder whenever this method is called.
        touchHelper.startDrag(viewHolder);
    }
}
