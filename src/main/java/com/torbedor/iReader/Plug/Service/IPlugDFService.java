package com.torbedor.iReader.Plug.Service;

/**
 * Document-feature service of the "DFService" plugin (loaded from its classes.jar): it turns a
 * sample of a book's text into the feature string the recommendation request carries.
 */
public interface IPlugDFService {

	/**
	 * Number of characters the host reads from a chapter for one sample.
	 */
	public int getDocStrLen();

	/**
	 * Direction flag of the sample; the host passes its inverse to readStringFromTxt.
	 */
	public boolean getDocDirction();

	/**
	 * Feature string of the given text sample.
	 */
	public String getFeatureStr(String txt);
}
