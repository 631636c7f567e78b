/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.env.uri;

public class URIException extends Exception {
	public URIException(String message) {
		super(message);
	}
}
