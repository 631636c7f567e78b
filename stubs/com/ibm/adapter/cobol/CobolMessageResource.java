/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.cobol;

import java.util.HashMap;

/** The COBOL importer's localized property names. */
public class CobolMessageResource {
	private static CobolMessageResource instance = new CobolMessageResource();
	private HashMap names = new HashMap();

	private CobolMessageResource() {
		String[] pairs = {"PLATFORM_PROP_NAME", "Platform", "TRUNC_PROP_NAME", "TRUNC", "NSYMBOL_PROP_NAME", "NSYMBOL",
				"EXTERNAL_DECIMAL_SIGN_PROP_NAME", "External decimal sign", "QUOTE_PROP_NAME", "Quote",
				"NUMPROC_PROP_NAME", "NUMPROC", "REMOTE_INTEGER_ENDIAN_PROP_NAME", "Remote integer endian",
				"ENDIAN_PROP_NAME", "Endian", "CODEPAGE_PROP_NAME", "Code page", "FLOATING_POINT_FORMAT_PROP_NAME", "Floating point format"};
		for (int i = 0; i < pairs.length; i += 2) {
			names.put(pairs[i], pairs[i + 1]);
		}
	}

	public static CobolMessageResource Instance() {
		return instance;
	}

	/** The text for the key, or the key itself when there is none. */
	public String getString(String key) {
		return names.containsKey(key) ? (String) names.get(key) : key;
	}
}
