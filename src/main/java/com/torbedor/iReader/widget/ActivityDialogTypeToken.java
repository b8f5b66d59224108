package com.torbedor.iReader.widget;

import com.torbedor.iReader.nativeBookStore.model.ActivityDialogBody;
import com.torbedor.iReader.nativeBookStore.model.BaseResponse;

import typeutil.TypeCapture;

/**
 * The subclass exists to keep the generic type argument for the Gson parse.
 */
class ActivityDialogTypeToken extends TypeCapture<BaseResponse<ActivityDialogBody>> {

    final ActivityDialog outer;

    ActivityDialogTypeToken(ActivityDialog activityDialog) {
        super();
        this.outer = activityDialog;
    }
}
