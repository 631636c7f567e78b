/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.cobol;

import com.ibm.adapter.framework.common.DataType;
import com.ibm.adapter.framework.common.SourceDiscoveryAgent;
import com.ibm.propertygroup.api.SingleValuedProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Discovery agent for COBOL: one type per 01-level record; its elementary items (with a PICTURE,
 * or COMP-1 / COMP-2) become fields. Columns 1-6 and comment lines (* or / in column 7) are skipped.
 */
public class CobolDiscoveryAgent extends SourceDiscoveryAgent {
	private static final Pattern DIGITS = Pattern.compile("9(\\((\\d+)\\))?");

	public CobolDiscoveryAgent() {
		String[] keys = {"PLATFORM_PROP_NAME", "TRUNC_PROP_NAME", "NSYMBOL_PROP_NAME", "EXTERNAL_DECIMAL_SIGN_PROP_NAME", "QUOTE_PROP_NAME",
				"NUMPROC_PROP_NAME", "REMOTE_INTEGER_ENDIAN_PROP_NAME", "ENDIAN_PROP_NAME", "CODEPAGE_PROP_NAME", "FLOATING_POINT_FORMAT_PROP_NAME"};
		for (int i = 0; i < keys.length; i++) {
			filterProperties.add(new SingleValuedProperty(CobolMessageResource.Instance().getString(keys[i]), String.class, null));
		}
	}

	protected List parse(String text) {
		StringBuffer code = new StringBuffer();
		String[] lines = text.split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].length() > 6 && "*/".indexOf(lines[i].charAt(6)) < 0) {
				code.append(lines[i].substring(7, Math.min(lines[i].length(), 72))).append(' ');
			}
		}
		List types = new ArrayList();
		DataType type = null;
		String[] entries = code.toString().split("\\.(\\s+|$)");
		for (int i = 0; i < entries.length; i++) {
			String[] words = entries[i].trim().split("\\s+");
			if (words.length < 2 || !words[0].matches("\\d+")) {
				continue;
			}
			int level = Integer.parseInt(words[0]);
			if (level == 1) {
				types.add(type = new DataType(words[1]));
			} else if (type != null && level < 50 && !words[1].equalsIgnoreCase("FILLER")) {
				String javaType = javaType(entries[i].trim().toUpperCase().split("\\s+"));
				if (javaType != null) {
					type.getFields().put(javaName(words[1]), javaType);
				}
			}
		}
		return types;
	}

	private String javaType(String[] words) {
		String type = null;
		boolean array = false;
		for (int i = 2; i < words.length; i++) {
			if ((words[i].equals("PIC") || words[i].equals("PICTURE")) && i + 1 < words.length) {
				String picture = words[++i];
				if (picture.matches(".*[XAN].*")) {
					type = "String";
				} else if (picture.matches(".*[V.].*")) {
					type = "java.math.BigDecimal";
				} else {
					int digits = 0;
					for (Matcher m = DIGITS.matcher(picture); m.find();) {
						digits += m.group(2) == null ? 1 : Integer.parseInt(m.group(2));
					}
					type = digits > 9 ? "long" : "int";
				}
			} else if (words[i].startsWith("COMP-1")) {
				type = "float";
			} else if (words[i].startsWith("COMP-2")) {
				type = "double";
			} else if (words[i].equals("OCCURS")) {
				array = true;
			}
		}
		return array && type != null ? type + "[]" : type;
	}

	/** CUST-NAME becomes custName. */
	private String javaName(String name) {
		String[] parts = name.toLowerCase().split("-");
		StringBuffer javaName = new StringBuffer(parts[0]);
		for (int i = 1; i < parts.length; i++) {
			javaName.append(Character.toUpperCase(parts[i].charAt(0))).append(parts[i].substring(1));
		}
		return javaName.toString();
	}
}
