/*
 * Supplies the current APN type code from CommonUtils, looked up from the service's application
 * context on every call.
 */
package com.torbedor.ad;

import com.torbedor.net.ResponseCodeProvider;

import app.security.CommonUtils;

class NetworkStateProvider implements ResponseCodeProvider {
	
	final AdService service;
	
	NetworkStateProvider(AdService service) {
		this.service = service;
	}
	
	@Override
	public int getCode() {
		return CommonUtils.getApnType(service.getApplicationContext());
	}
}
