/*
 * Gives Gson the full generic type Result<ActivityDialogBody>, which the TypeToken subclass keeps
 * so getType() can return it for parsing the popup reply.
 */
package com.torbedor.iReader.widget;

import com.torbedor.iReader.nativeBookStore.model.ActivityDialogBody;
import com.torbedor.iReader.nativeBookStore.model.Result;

import com.google.gson.reflect.TypeToken;

class ActivityDialogTypeToken extends TypeToken<Result<ActivityDialogBody>> {

    final ActivityDialog outer;

    ActivityDialogTypeToken(ActivityDialog activityDialog) {
        super();
        this.outer = activityDialog;
    }
}
