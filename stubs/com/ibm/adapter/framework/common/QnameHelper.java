/* Stand-in (stubs/): the import framework is served by no registry; only what com.ibm.adapter.command calls. */
package com.ibm.adapter.framework.common;

import javax.xml.namespace.QName;

public class QnameHelper {
	/** "namespace:local" splits at the last colon; text without a colon is a local name. */
	public static QName createQName(String qname) {
		int colon = qname.lastIndexOf(':');
		return colon < 0 ? new QName(qname) : createQName(qname.substring(0, colon), qname.substring(colon + 1));
	}

	public static QName createQName(String namespace, String localPart) {
		return new QName(namespace, localPart);
	}
}
