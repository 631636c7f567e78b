package com.ibm.adapter.command;

/**
 * Provides a single location for access to miscellaneous constant
 * values.
 */
public interface ICommandConstants {    

	/**
	 *  This is the defining plugin for the Command Adapter.
	 */
	public static final String PLUGIN_ID = "com.ibm.adapter.command"; //$NON-NLS-1$

	/**
	 *  The fully qualified name of the ECIInteractionSpec class.
	 */
	public static final String ECIInteractionSpec = "com.ibm.connector2.cics.ECIInteractionSpec"; //$NON-NLS-1$
	
	/**
	 *  The fully qualified name of the ECIConnectionSpec class.
	 */
	public static final String ECIConnectionSpec = "com.ibm.connector2.cics.ECIConnectionSpec"; //$NON-NLS-1$
	
	/**
	 *  The canned string for ". " to simply appending of error messages.
	 */
	public static final String DOT = ". "; //$NON-NLS-1$
	
	/**
	 *  File URI string prefix.
	 */
	public static final String URI_FILE_PREFIX = "file:"; //$NON-NLS-1$

	/**
	 *  Resource URI string prefix.
	 */
	public static final String URI_RESOURCE_PREFIX = "platform:/resource"; //$NON-NLS-1$

	/**
	 *  The {@link org.eclipse.ant.core.Task} platform attribute.
	 */
	public static final String ANT_PLATFORM = "platform"; //$NON-NLS-1$
	
	/**
	 *  The {@link org.eclipse.ant.core.Task} type attribute.
	 */
	public static final String ANT_TYPE = "type"; //$NON-NLS-1$
	
	/**
	 *  The {@link org.eclipse.ant.core.Task} overwrite attribute.
	 */
	public static final String ANT_OVERWRITE = "overwrite"; //$NON-NLS-1$
	
	/**
	 *  The {@link org.eclipse.ant.core.Task} package attribute.
	 */
	public static final String ANT_PACKAGE = "package"; //$NON-NLS-1$
	
	/**
	 *  The {@link org.eclipse.ant.core.Task} resourceAdapterProjectName attribute.
	 */
	public static final String ANT_ADAPTER = "resourceAdapterProjectName"; //$NON-NLS-1$
	
	/**
	 *  The {@link org.eclipse.ant.core.Task} debug flag attribute.
	 */
	public static final String ANT_DEBUG = "debug"; //$NON-NLS-1$

	/**
	 *  The {@link org.eclipse.ant.core.Task} classification attribute.
	 */
	public static final String ANT_CLASSIFICATION = "classification"; //$NON-NLS-1$

	/**
	 *  The connection property specifying the server.
	 */
	public static final String MCF_SERVER_PROPERTY_NAME = "ServerName"; //$NON-NLS-1$
	
	/**
	 *  The connection property specifying the connection url (or host).
	 */
	public static final String MCF_CONNECTION_PROPERTY_NAME = "ConnectionURL"; //$NON-NLS-1$

	/**
	 *  The connection property specifying the user name.
	 */
	public static final String MCF_USER_PROPERTY_NAME = "UserName"; //$NON-NLS-1$

	/**
	 *  The connection property specifying the password.
	 */
	public static final String MCF_PASSWORD_PROPERTY_NAME = "Password"; //$NON-NLS-1$

	/**
	 *  The resource name element used by the {@link ImportCommand}.
	 */
	public static final String INPUT_NAME = "input_name"; //$NON-NLS-1$
	
	/**
	 *  The resource name element used by the {@link ImportCommand}.
	 */
	public static final String INPUT_IMPORT_FILE = "input_importFile"; //$NON-NLS-1$

	/**
	 *  The resource name element used by the {@link ImportCommand}.
	 */
	public static final String INPUT_NATIVE_TYPENAME = "input_nativeTypeName"; //$NON-NLS-1$

	/**
	 *  The resource name element used by the {@link ImportCommand}.
	 */
	public static final String OUTPUT_NAME = "output_name"; //$NON-NLS-1$

	/**
	 *  The resource name element used by the {@link ImportCommand}.
	 */
	public static final String OUTPUT_IMPORT_FILE = "output_importFile"; //$NON-NLS-1$

	/**
	 *  The resource name element used by the {@link ImportCommand}.
	 */
	public static final String OUTPUT_NATIVE_TYPENAME = "output_nativeTypeName"; //$NON-NLS-1$


	/**
	 *  The service name element used by the {@link ImportCommand}.
	 */
	public static final String SERVICE_NAME = "serviceName"; //$NON-NLS-1$
	
	/**
	 *  The function name element used by the {@link ImportCommand}.
	 */
	public static final String FUNCTION_NAME = "functionName"; //$NON-NLS-1$
	
	/**
	 *  The operation name element used by the {@link ImportCommand}.
	 */
	public static final String OPERATION_NAME = "operationName"; //$NON-NLS-1$
	
	/**
	 *  The MCF server property used by the {@link ImportEIService}.
	 */
	public static final String SERVER_NAME = "serverName"; //$NON-NLS-1$
	
	/**
	 *  The MCF connection url property used by the {@link ImportEIService}.
	 */
	public static final String CONNECTION_URL = "connectionURL"; //$NON-NLS-1$

	/**
	 *  The MCF user name property used by the {@link ImportEIService}.
	 */
	public static final String USER_NAME = "userName"; //$NON-NLS-1$

	/**
	 *  The MCF password property used by the {@link ImportEIService}.
	 */
	public static final String PASSWORD = "password"; //$NON-NLS-1$

	/**
	 *  The canned import type for COBOL.
	 */
	public static final String COBOL_TYPE = "Cobol"; //$NON-NLS-1$

	/**
	 *  The canned import type for C.
	 */
	public static final String C_TYPE = "C"; //$NON-NLS-1$

	/**
	 *  The canned import format of Windows NT.
	 */
	public static final String NT = "NT"; //$NON-NLS-1$

	/**
	 *  The canned import format of MVS.
	 */
	public static final String MVS = "MVS"; //$NON-NLS-1$

	/**
	 *  The canned import format of AIX.
	 */
	public static final String AIX = "AIX"; //$NON-NLS-1$

	/**
	 *  The COBOL Writer QName, used by the {@link WriteToWorkspaceCommand}.
	 */
	public static final String COBOL_WRW_QNAME = "com/ibm/adapter/cobol/writer:JAVA_WRITER"; //$NON-NLS-1$

	/**
	 *  The C Writer QName, used by the {@link WriteToWorkspaceCommand}.
	 */
	public static final String C_WRW_QNAME = "com/ibm/adapter/c/writer:JAVA_WRITER"; //$NON-NLS-1$

	/**
	 *  The C Discovery Agent QName, used by the {@link ImportCommand}.
	 */
	public static final String C_DA_QNAME = "com/ibm/adapter/c:CDiscoveryAgent"; //$NON-NLS-1$

	/**
	 *  The COBOL Discovery Agent QName, used by the {@link ImportCommand}.
	 */
	public static final String COBOL_DA_QNAME = "com/ibm/adapter/cobol:CobolDiscoveryAgent"; //$NON-NLS-1$

	/**
	 *  The binding (outbound interface) Writer QName, used by the {@link ImportEIService}.
	 */
	public static final String BINDING_WRW_QNAME = "com/ibm/adapter/j2ca/writer:JAVA_WRITER"; //$NON-NLS-1$


	/**
	 *  The Interface suffix string. This is appended to create an Interface data object from the Service name.
	 */
	public static final String INTERFACE_NAME_SUFFIX = "Interface"; //$NON-NLS-1$

	/**
	 *  The Binding suffix string. This is used as value of the Binding Data Object ibm:enablement property. 
	 */
	public static final String BINDING_NAME_PROPERTY_VALUE_SUFFIX = "Binding"; //$NON-NLS-1$


	/**
	 *  The Proxy default property value. This will be used by the Binding genration phase to determine if also Command Beans should be generated.
	 */
	public static final String ENABLE_GENERATE_COMMAND_BEAN_PROPERTY_VALUE = "true"; //$NON-NLS-1$

	/**
	 *  The Proxy suffix string. This is appended to create a Proxy data object from the Service name to be used as a ibm:defaultValue of the property.
	 */
	public static final String COMMAND_BEAN_PROPERTY_VALUE_SUFFIX = "CICSECIServiceProxy"; //$NON-NLS-1$

	/**
	 *  The CommandBean Input Name suffix.
	 */
	public static final String COMMAND_BEAN_INPUT_NAME_VALUE_SUFFIX = "Part"; //$NON-NLS-1$

	/**
	 *  The CommandBean Output Name suffix.
	 */
	public static final String COMMAND_BEAN_OUTPUT_NAME_VALUE_SUFFIX = "Part"; //$NON-NLS-1$


	/**
	 *  Tags used for generating bpel docgroup for EIS themed bpels.
	 */
	/** the tag name for the Operation of a DocGroup */
	public static final String EIS_OPERATION_TAG = "Operation"; //$NON-NLS-1$

	/** the tag name for the EISProject of a DocGroup */
	public static final String EIS_PROJECT_TAG = "EISProject"; //$NON-NLS-1$

	/** the tag name for the EISService of a DocGroup */
	public static final String EIS_SERVICE_TAG = "EISService"; //$NON-NLS-1$

	/** the tag name for a DocGroup's EISService's TargetNameSpace */
	public static final String EIS_SERVICE_NAMESPACE_TAG = "targetNameSpace"; //$NON-NLS-1$

	/** the tag name for a DocGroup's EISService's type */
	public static final String EIS_SERVICE_TYPE_TAG = "type"; //$NON-NLS-1$

	/** the tag name for a DocGroup's EISService's name */
	public static final String EIS_SERVICE_NAME_TAG = "name"; //$NON-NLS-1$

	/** the tag name for a DocGroup's EISService's value */
	public static final String EIS_SERVICE_VALUE_TAG = "value"; //$NON-NLS-1$

}
