/*
 * Runs PerformImportCommand on temporary source files with the configuration map the Ant tasks
 * build, which holds the properties under their type plus the debug flag. Each run checks the
 * single data type left in Command's shared import result. Two tests import a C header and a COBOL
 * copybook. A third checks that a bad agent name or an unknown import parameter ends in a
 * CoreException carrying the command's message and this plug-in's id.
 */
package com.ibm.adapter.command;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.adapter.command.properties.ImportProperties;
import com.ibm.adapter.framework.common.DataType;
import com.ibm.adapter.framework.common.ImportResult;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The import job through PerformImportCommand, with a context as the Ant tasks build it. */
class PerformImportCommandTest {
	@TempDir Path dir;

	@BeforeEach
	void clearSharedProperties() {
		// Command keeps the import properties in a static slot, so each test starts from null and
		// no run's settings reach the next.
		Command.setImportProperties(null);
	}

	/**
	 * Writes the text to the named file under the temp folder and imports it with the given agent
	 * type and searched type name. It asserts that the command returns true and that exactly one
	 * type was found, then returns that type.
	 */
	private DataType runImport(String type, String file, String text, String typeName, Map parameters) throws Exception {
		Path source = Files.writeString(dir.resolve(file), text);
		ImportProperties properties = new ImportProperties();
		properties.setType(type);
		properties.setResourceName("FileName");
		properties.setResourceValue(source.toString());
		properties.getImportParameters().putAll(parameters);
		properties.getSearchParameters().add(typeName);
		Map configuration = new HashMap(Map.of(ImportProperties.PROPERTY_TYPE, properties, "debug", "true"));
		assertTrue(new PerformImportCommand().execute(null, null, () -> configuration));
		List types = ((ImportResult) Command.importResult).getTypes();
		assertEquals(1, types.size());
		return (DataType) types.get(0);
	}

	@Test
	void importsTheNamedStructOfACHeader() throws Exception {
		// The header holds two structs, and searching for account must pick the typedef name after
		// the closing brace, not the tag. The pack level is passed under the name that
		// cPropertyMap gives its id.
		DataType type = runImport(ICommandConstants.C_DA_QNAME, "a.h",
				"/* two types */\nstruct header { int id; };\ntypedef struct tag {\n char name[20];\n unsigned short count;\n long double rate;\n} account;\n",
				"account", Map.of(Command.cPropertyMap.get("com.ibm.etools.c.C_PACK_LEVEL"), "4"));
		assertEquals("account", type.getName());
		// char name[20] maps to String, unsigned short to short and long double to double. The
		// fields are compared as a map, so their order does not matter.
		assertEquals(Map.of("name", "String", "count", "short", "rate", "double"), type.getFields());
	}

	@Test
	void importsTheNamedRecordOfACobolCopybook() throws Exception {
		String copybook = "       01  CUSTOMER-REC.\n"
				+ "      * a comment line\n"
				+ "           05  CUST-NAME      PIC X(20).\n"
				+ "           05  CUST-BALANCE   PIC S9(7)V99 COMP-3.\n"
				+ "           05  ORDER-COUNT    PIC 9(12).\n"
				+ "           05  FILLER         PIC X(4).\n"
				+ "       01  ORDER-REC.\n"
				+ "           05  ORDER-ID       PIC 9(4).\n";
		DataType type = runImport(ICommandConstants.COBOL_DA_QNAME, "a.cpy", copybook, "CUSTOMER-REC",
				Map.of(Command.cobolPropertyMap.get("com.ibm.etools.cobol.COBOL_QUOTE"), "DOUBLE"));
		// PIC X(20) gives String, and S9(7)V99, with its implied decimal point, gives BigDecimal.
		// 9(12) has more than nine digits, so it gives long. FILLER and the comment line yield no
		// field.
		assertEquals(Map.of("custName", "String", "custBalance", "java.math.BigDecimal", "orderCount", "long"), type.getFields());
	}

	@Test
	void failuresEndInCoreExceptionsWithTheCommandsMessages() throws Exception {
		CoreException x = assertThrows(CoreException.class,
				() -> runImport("com/ibm/adapter/pli:PliDiscoveryAgent", "a.h", "struct a { int i; };", "a", Map.of()));
		assertTrue(x.getMessage().startsWith("Cannot retrieve the discovery agent {com/ibm/adapter/pli}PliDiscoveryAgent. "), x.getMessage());
		assertEquals("com.ibm.adapter.command", x.getStatus().getPlugin());

		// Clears the shared properties again, since the second import runs inside the same test
		// method.
		clearSharedProperties();
		x = assertThrows(CoreException.class,
				() -> runImport(ICommandConstants.C_DA_QNAME, "a.h", "struct a { int i; };", "a", Map.of("NoSuchProperty", "1")));
		// The unknown parameter name and its value must both appear at the start of the message.
		assertTrue(x.getMessage().startsWith("Cannot set property NoSuchProperty to value 1. "), x.getMessage());
	}
}
