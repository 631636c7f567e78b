package com.ibm.adapter.command;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the Command Adapter plug-in.
 */
public class CommandPlugin extends Plugin
{
	private static CommandPlugin plugin;

	public CommandPlugin()
	{
		// The instance is set here as well as in start, so getDefault answers from construction
		// on, before the bundle is started.
		plugin = this;
	}

	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception
	{
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance, or null while the plug-in is not active.
	 */
	public static CommandPlugin getDefault()
	{
		return plugin;
	}
}
