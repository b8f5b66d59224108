package com.torbedor.iReader.Plug.Search;

/**
 * Told when the host has finished clearing books whose files are gone (IPlatform.openLocalBook).
 */
public interface ClearInvalidBookListener {
	public void ClearInvalidBookFinish(boolean cleared);
}
