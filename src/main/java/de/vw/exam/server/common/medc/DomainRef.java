package de.vw.exam.server.common.medc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DomainRef complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DomainRef">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="packageId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="baseline" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DomainRef")
public class DomainRef {

    /**
     * required only shapes the schema. Without schema validation on the unmarshaller, a missing
     * packageId still leaves this field null.
     */
    @XmlAttribute(name = "packageId", required = true)
    protected String packageId;
    /**
     * Bound to the XML attribute "baseline". The explicit name keeps the format fixed if the field
     * is renamed. The attribute is optional here, so the field is null when it is absent.
     */
    @XmlAttribute(name = "baseline")
    protected String deprecatedDoNotUse;

    /**
     * Gets the value of the packageId property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getPackageId() {
        return packageId;
    }

    /**
     * Sets the value of the packageId property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setPackageId(String value) {
        this.packageId = value;
    }

    /**
     * Gets the value of the legacy baseline attribute; deprecated, do not use.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeprecatedDoNotUse() {
        return deprecatedDoNotUse;
    }

    /**
     * Sets the value of the deprecatedDoNotUse property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeprecatedDoNotUse(String value) {
        this.deprecatedDoNotUse = value;
    }

}
