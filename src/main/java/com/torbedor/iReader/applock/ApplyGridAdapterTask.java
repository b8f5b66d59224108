/*
 * Installs the activity's adapter on its grid, then sets the grid's horizontal spacing from
 * labelHeight and its vertical spacing from labelWidth, both cast to int.
 */
package com.torbedor.iReader.applock;

// 设置Grid排版等
class ApplyGridAdapterTask implements Runnable {

    final ActivityForgetPassword activity;

    ApplyGridAdapterTask(ActivityForgetPassword paramActivityForgetPassword) {
        activity = paramActivityForgetPassword;
    }

    @Override
    public void run() {
        activity.gridView.setAdapter(activity.adapter);
        activity.gridView.setHorizontalSpacing((int) activity.labelHeight);
        activity.gridView.setVerticalSpacing((int) activity.labelWidth);
    }
}
