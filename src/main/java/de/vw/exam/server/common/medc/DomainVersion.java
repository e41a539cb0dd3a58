package de.vw.exam.server.common.medc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DomainVersion complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DomainVersion">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="packageId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="baseline" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DomainVersion")
public class DomainVersion {

    /**
     * Both attributes are required only by the schema. Unmarshalling without validation can still
     * leave either field null.
     */
    @XmlAttribute(name = "packageId", required = true)
    protected String packageId;
    /**
     * Unlike in DomainRef, baseline is required here, so the schema demands both packageId and
     * baseline on every DomainVersion.
     */
    @XmlAttribute(name = "baseline", required = true)
    protected String baseline;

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
     * Gets the value of the baseline property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getBaseline() {
        return baseline;
    }

    /**
     * Sets the value of the baseline property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setBaseline(String value) {
        // The value is not checked. A null value means the attribute is not written on
        // marshalling, though the schema requires it.
        this.baseline = value;
    }

}
