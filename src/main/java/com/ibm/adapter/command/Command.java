/*
 * Base for the adapter commands, holding static state that every subclass shares: the import
 * environment, configuration and result, and the write, import, binding and resource adapter
 * property objects. That state is set either through the static setters or by a subclass while it
 * runs. Helpers resolve a path to a URI, flatten a property group into a name-keyed map, and turn
 * an error message into a thrown CoreException. Two static tables, filled when the class loads,
 * map C and COBOL property ids to names.
 */
package com.ibm.adapter.command;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.adapter.command.properties.BindingProperties;
import com.ibm.adapter.command.properties.ImportProperties;
import com.ibm.adapter.command.properties.ResourceAdapterProperties;
import com.ibm.adapter.command.properties.WriteProperties;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * A class using the import and outbound APIs directly
 *
 */
public class Command implements ICommandConstants
{
	protected static CommandMessageResource commandMessageResource = CommandMessageResource.Instance();
	protected static CobolMessageResource cobolMessageResource = CobolMessageResource.Instance();
	
	/**
	 * Never returns normally, so callers such as the adapter lookups in CreateBindingCommand add a
	 * return after the call only to satisfy the compiler.
	 */
	protected void throwCoreException(String message, Throwable t) throws CoreException
	{
		// The status carries the plugin id and code IStatus.ERROR; the message is also
		// printed to standard output before the exception is thrown.
		Status status = new Status(IStatus.ERROR, PLUGIN_ID,
				IStatus.ERROR,
				message, t);
		System.out.println(message);
		throw new CoreException(status);
	}
	
	/**
	 * Tries the local file system first, then the workspace, and returns null when the path exists
	 * in neither; environment must already be assigned, or the URI factory call fails with a
	 * NullPointerException. A path such as proj/in.cbl that is not a local file but names a
	 * workspace file yields the resource prefix followed by its full workspace path, /proj/in.cbl.
	 */
	protected URI getURI(String filePath) throws URIException
	{
		File f = new File(filePath);
		if (f.exists())
		{
			return environment.getURIFactory().newURI(URI_FILE_PREFIX+filePath);
		}
		
		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = workspace.getFile(new Path(filePath));
		if (file.exists())
		{
			return environment.getURIFactory().newURI(URI_RESOURCE_PREFIX + file.getFullPath());
		}
		return null;
	}
	
	/**
	 * Recurses into nested groups with the same map, so the result is flat: every single-valued
	 * property at any depth is keyed by its bare name, a later duplicate name replaces an earlier
	 * one, and groups and other property kinds add no entry; a null h starts a new map.
	 */
	protected HashMap convert2HashMap(IPropertyGroup pg, HashMap h)
	{
		if (h == null)
		{
			h = new HashMap();
		}
		List properties = Arrays.asList(pg.getProperties());
		for (int i=0; i<properties.size(); i++)
		{
			Object p = properties.get(i);
			if (p instanceof IPropertyGroup)
			{
				convert2HashMap((IPropertyGroup) p, h);
			}
			else if (p instanceof ISingleValuedProperty)
			{
				ISingleValuedProperty property = (ISingleValuedProperty) p;
				String name = property.getName();
				h.put(name, property);
			}
		}
		return h;
	}

	/**
	 * These fields are static, so one value is shared by all commands in the class loader, and a
	 * command that assigns one replaces what an earlier run left.
	 */
	protected static IImportResult importResult;
	protected static IImportConfiguration importConfiguration;
	protected static IImportEnvironment environment;
	protected static WriteProperties writeProperties;
	protected static ImportProperties importProperties;
	protected static BindingProperties bindingProperties;
	protected static ResourceAdapterProperties resourceAdapterProperties;

	public static void setWriterProperties(WriteProperties writeProperties) 
	{
		Command.writeProperties = writeProperties;
	}

	public static void setImportProperties(ImportProperties importProperties) 
	{
		Command.importProperties = importProperties;
	}
	
	/**
	 * A value set here takes precedence, because CreateBindingCommand reads binding properties
	 * from its context only while this field is still null.
	 */
	public static void setBindingProperties(BindingProperties bindingProperties) 
	{
		Command.bindingProperties = bindingProperties;
	}
	
	public static void setResourceAdapterProperties(ResourceAdapterProperties resourceAdapterProperties) 
	{
		Command.resourceAdapterProperties = resourceAdapterProperties;
	}


	/**
	 * Maps C property id -> tag name
	 */
	public static HashMap cPropertyMap = new HashMap();
	
	static
	{
		cPropertyMap.put("com.ibm.etools.c.C_BYTE_ORDER", "ByteOrder");
		cPropertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", "SizeOfEnumeration");
		cPropertyMap.put("com.ibm.etools.c.C_ALIGNMENT_RULE", "AlignmentRule");
		cPropertyMap.put("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", "FloatingPointFormat");
		cPropertyMap.put("com.ibm.etools.c.C_STRING_ENCODING", "StringEncoding");
		cPropertyMap.put("com.ibm.etools.c.C_US_SHORT_ARRAYS_DBCS", "TreatUnsignedShortArraysAsStrings");
		cPropertyMap.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", "SizeOfLongDouble");
		cPropertyMap.put("com.ibm.etools.c.C_PACK_LEVEL", "PackLevel");
		cPropertyMap.put("com.ibm.etools.c.C_COMPILER_NAME", "PlatformCompiler");
		cPropertyMap.put("com.ibm.etools.c.C_ADDRESS_SIZE", "AddressSize");
		cPropertyMap.put("com.ibm.etools.c.C_CODEPAGE", "Codepage");
	}
	
	/**
	 * Maps COBOL property id -> localized property name
	 */
	public static HashMap cobolPropertyMap = new HashMap();
	
	/**
	 * Runs after cobolMessageResource is assigned because static initializers execute in textual
	 * order; moving this block above that field would make every lookup fail. Names are resolved
	 * once, at class load.
	 */
	static
	{
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION", cobolMessageResource.getString("PLATFORM_PROP_NAME"));
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_TRUNC", cobolMessageResource.getString("TRUNC_PROP_NAME"));
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_NSYMBOL", cobolMessageResource.getString("NSYMBOL_PROP_NAME"));
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN", cobolMessageResource.getString("EXTERNAL_DECIMAL_SIGN_PROP_NAME"));
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_QUOTE", cobolMessageResource.getString("QUOTE_PROP_NAME"));
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_NUMPROC", cobolMessageResource.getString("NUMPROC_PROP_NAME"));
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_REMOTE_ENDIAN", cobolMessageResource.getString("REMOTE_INTEGER_ENDIAN_PROP_NAME"));
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_ENDIAN", cobolMessageResource.getString("ENDIAN_PROP_NAME"));
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_CODEPAGE", cobolMessageResource.getString("CODEPAGE_PROP_NAME"));
		cobolPropertyMap.put("com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT", cobolMessageResource.getString("FLOATING_POINT_FORMAT_PROP_NAME"));
	}
}
