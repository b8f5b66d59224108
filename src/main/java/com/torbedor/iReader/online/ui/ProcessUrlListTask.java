/*
 * Runnable that turns an HTTP result into navigation tabs and web views on the listener's context.
 * A what of 0 shows the load-failed view, 5 parses obj as a JSON array, and other values do
 * nothing.
 */
package com.torbedor.iReader.online.ui;

import com.torbedor.iReader.app.URL;

import app.booklist.model.NamedLink;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProcessUrlListTask implements Runnable {
   final OnlineTabHttpListener outer;
   final int what;
   final Object obj;

   ProcessUrlListTask(OnlineTabHttpListener outer, int what, Object obj) {
      this.outer = outer;
      this.what = what;
      this.obj = obj;
   }

   public void run() {
      int currentWhat = this.what;
      if(currentWhat != 0) {
         if(currentWhat == 5) {
            if(this.what == 0) {
               this.outer.mContext.showLoadFailed();
               return;
            }

            // A result that is not a String is dropped without showing a failure.
            if(!(this.obj instanceof String)) {
               return;
            }

            try {
               String json = (String)this.obj;
               List<NamedLink> links = new ArrayList<>();
               // Only this constructor throws JSONException, and when it does, naviLinks and the
               // views stay as they were. optString gives "" for a missing title or url, so
               // [{"title":"News","url":"/n"}] yields one link named News with URL /n.
               JSONArray array = new JSONArray(json);
               for(int i = 0; i < array.length(); i++) {
                  JSONObject item = array.optJSONObject(i);
                  NamedLink link = new NamedLink();
                  link.setName(item.optString("title"));
                  link.setUrl(item.optString("url"));
                  links.add(link);
               }

               // The list is stored before the tabs and web views are built and bound. The load
               // processor is set on each web view only after the first URL load has started.
               this.outer.mContext.naviLinks = links;
               this.outer.mContext.buildNaviTabs();
               this.outer.mContext.buildWebViews();
               this.outer.mContext.bindWebViews();
               // The first link is loaded only when the array is not empty.
               if(!links.isEmpty()) {
                  this.outer.mContext.webViews.get(0).loadUrl3(URL.resolveUrl(this.outer.mContext.naviLinks.get(0).getUrl()));
                  this.outer.mContext.naviLinks.get(0).setEnabled(false);
               }

               for(ProgressWebView view : this.outer.mContext.webViews) {
                  view.setLoadUrlProcesser(this.outer.mContext.loadUrlProcesser);
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      } else {
         this.outer.mContext.showLoadFailed();
      }
   }
}
