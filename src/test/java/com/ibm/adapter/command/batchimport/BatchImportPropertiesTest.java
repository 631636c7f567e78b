/*
 * Loads a platform file and a driver file through BatchImportProperties and checks what it
 * exposes. It exposes the import properties, with the driver's values over the platform's, and the
 * chosen platform's connection properties. It also exposes a flat project info map in which the
 * message attributes carry input_ and output_ prefixes.
 */
package com.ibm.adapter.command.batchimport;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BatchImportPropertiesTest {
	@TempDir Path dir;

	/**
	 * Both platforms set the C property order, to different values, so a result of little proves
	 * that only the NT entry was read. Only NT has connection properties.
	 */
	private static final String PLATFORM = "<PlatformArray>"
			+ "<Platform name=\"AIX\"><ImportPropertyArray type=\"C\"><ImportProperty name=\"order\" value=\"big\"/></ImportPropertyArray></Platform>"
			+ "<Platform name=\"NT\"><ImportPropertyArray type=\"C\">"
			+ "<ImportProperty name=\"order\" value=\"little\"/><ImportProperty name=\"pack\" value=\"8\"/></ImportPropertyArray>"
			+ "<ConnectionPropertyArray><ConnectionProperty name=\"serverName\" value=\"CICS1\"/></ConnectionPropertyArray></Platform>"
			+ "</PlatformArray>";

	/**
	 * Writes both files afresh under the temp folder and loads them for platform NT, platform
	 * first, in the same order the import command uses.
	 */
	private BatchImportProperties load(String driver) throws Exception {
		BatchImportProperties properties = BatchImportProperties.Instance();
		properties.loadPaltformProperties(Files.writeString(dir.resolve("platform.xml"), PLATFORM).toFile(), "NT");
		properties.loadImportProperties(Files.writeString(dir.resolve("driver.xml"), driver).toFile());
		return properties;
	}

	@Test
	void driverValuesLayerOverTheNamedPlatform() throws Exception {
		BatchImportProperties properties = load("<EISProject name=\"P\"><ImportPropertyArray type=\"C\">"
				+ "<ImportProperty name=\"pack\" value=\"4\"/></ImportPropertyArray></EISProject>");
		// pack comes from the driver, whose 4 wins over the platform's 8, while order, which the
		// driver leaves out, keeps NT's little.
		assertEquals(Map.of("order", "little", "pack", "4"), properties.getImportProperties());
		assertEquals(Map.of("serverName", "CICS1"), properties.getConnectionProperties());
	}

	@Test
	void commentsBeforeTheRootElementsAreSkipped() throws Exception {
		BatchImportProperties properties = BatchImportProperties.Instance();
		properties.loadPaltformProperties(Files.writeString(dir.resolve("platform.xml"), "<!-- platforms -->" + PLATFORM).toFile(), "NT");
		properties.loadImportProperties(Files.writeString(dir.resolve("driver.xml"), "<!-- driver --><EISProject name=\"Commented\"/>").toFile());
		assertEquals(Map.of("serverName", "CICS1"), properties.getConnectionProperties());
		assertEquals("Commented", properties.getEISProjectInfo().get("projectName"));
	}

	@Test
	void separateMessagesGiveInputAndOutputKeys() throws Exception {
		HashMap info = load("<EISProject name=\"P\"><ImportPropertyArray type=\"Cobol\"/>"
				+ "<EISService name=\"S\" type=\"CICS\" targetNameSpace=\"urn:s\"><Operation name=\"op\"><OperationProperty value=\"PROG\"/>"
				+ "<InputMessage name=\"In\" importFile=\"in.cpy\" nativeTypeName=\"IN-REC\"/>"
				+ "<OutputMessage name=\"Out\" importFile=\"out.cpy\" nativeTypeName=\"OUT-REC\"/></Operation></EISService></EISProject>")
				.getEISProjectInfo();
		// The service's OperationProperty value is stored as functionName, and the
		// ImportPropertyArray type becomes importType.
		Map expected = new HashMap(Map.of("projectName", "P", "importType", "Cobol", "serviceName", "S", "serviceType", "CICS",
				"serviceNameSpace", "urn:s", "operationName", "op", "functionName", "PROG"));
		// Each message's attributes are keyed by input_ or output_ followed by the attribute name.
		expected.putAll(Map.of("input_name", "In", "input_importFile", "in.cpy", "input_nativeTypeName", "IN-REC",
				"output_name", "Out", "output_importFile", "out.cpy", "output_nativeTypeName", "OUT-REC"));
		// The whole map is compared, so any extra key the loader adds would fail this test.
		assertEquals(expected, info);
	}

	@Test
	void anInputOutputMessageWinsOverSeparateMessages() throws Exception {
		HashMap info = load("<EISProject name=\"P\"><EISService name=\"S\"><Operation name=\"op\">"
				+ "<OutputMessage name=\"Out\" importFile=\"out.h\" nativeTypeName=\"out\"/>"
				+ "<InputOutputMessage name=\"Both\" importFile=\"both.h\" nativeTypeName=\"both\"/></Operation></EISService></EISProject>")
				.getEISProjectInfo();
		// Though OutputMessage comes first, the InputOutputMessage fills the input keys and no
		// output keys are set, so the import command reuses the input type as the output.
		assertEquals("Both", info.get("input_name"));
		assertEquals("both.h", info.get("input_importFile"));
		assertFalse(info.containsKey("output_name"));
	}
}
