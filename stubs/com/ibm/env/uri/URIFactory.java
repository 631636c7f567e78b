/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.env.uri;

/** Makes URIs of the forms the framework knows: "file:" and "platform:/resource". */
public class URIFactory {
	public URI newURI(String text) throws URIException {
		if (text == null || !(text.startsWith("file:") || text.startsWith("platform:/resource/"))) {
			throw new URIException("Not a file: or platform:/resource URI: " + text);
		}
		return new URI(text);
	}
}
