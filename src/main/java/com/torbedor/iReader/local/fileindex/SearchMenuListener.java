/*
 * Handles the aliquot menu by data id: 1 deletes the adapter's items, 3 toggles select all, and 4
 * asks for import confirmation; other ids are ignored.
 */
package com.torbedor.iReader.local.fileindex;

import android.view.View;

import dialog.AliquotData;

import com.torbedor.iReader.ui.extension.view.listener.ViewDataListener;

class SearchMenuListener implements ViewDataListener {

	final LocalSearchDialog dialog;

	SearchMenuListener(LocalSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onViewDataChanged(View v, AliquotData data) {
		switch (data.id) {
			// 删除
			case 1: {
				dialog.deleteBooks(dialog.adapter.getItems(), false);
				break;
			}
			// 全选或取消全选
			case 3: {
				// For example, with 5 files and checkedCount 5 the selection is cleared; with 3
				// checked, all 5 are selected.
				if (dialog.adapter.countFiles() == dialog.checkedCount) {
					dialog.adapter.clearSelection();
				} else {
					dialog.adapter.selectAll();
				}
				break;
			}
			// 导入
			case 4: {
				dialog.showImportConfirm(dialog.adapter.getItems(), false);
				break;
			}
			default:
				break;
		}

	}

}
