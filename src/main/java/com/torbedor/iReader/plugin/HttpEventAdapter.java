/*
 * Bridges cache-manager results to a plugin's IHttpEvent: string data goes to onHttpEventSuccess
 * as is, and any other data type is reported as error code 0 with the message "error".
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.Plug.IHttpEvent;
import com.torbedor.iReader.httpCache.DataType;
import com.torbedor.iReader.httpCache.ResultListener;

class HttpEventAdapter implements ResultListener {

	final PluginPlatform platform ;
	final IHttpEvent event;
	
	HttpEventAdapter(PluginPlatform platform,IHttpEvent event) {
		this.platform = platform;
		this.event = event;
	}

	@Override
	public void onDataResult(String url, String key, DataType dataType,
			Object data, DataSource dataSource) {
		if(dataType !=DataType.Strings){
			event.onHttpEventError(0, "error");
		}else{
			event.onHttpEventSuccess(data);
		}
	}

}
