package com.ibm.adapter.command;

/**
 * Holds the copyright notice of this build
 *
 */
public class BuildInfo
{
	/**
	 * Kept as a public compile-time constant so the notice is embedded in the class file.
	 */
	public final static String copyright = "Licensed Materials -- Property of Acme Software\n" + 
		"(c) Copyright Acme Software, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
}
