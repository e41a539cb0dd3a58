/**
 * Places the JAXB-bound types of this package in one shared XML namespace when marshalling and
 * unmarshalling.
 */
@XmlSchema(namespace = "http://mex.exam.volkswagenag.com")
package de.vw.exam.server.common.medc;

import javax.xml.bind.annotation.XmlSchema;
