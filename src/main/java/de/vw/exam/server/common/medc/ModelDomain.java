package de.vw.exam.server.common.medc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ModelDomain complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ModelDomain">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="baseline"/>
 *         &lt;element name="refs" type="DomainRef" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="type" type="ModelDomainKind" default="LIBRARY" />
 *       &lt;attribute name="packageId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="parentHierarchy" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModelDomain", propOrder = {
        "baseline",
        "refs"
})
public class ModelDomain {

    // Required in the schema and written before refs, as propOrder fixes.
    @XmlElement(required = true)
    protected Baseline baseline;
    // Zero or more entries, each marshalled as a "refs" element that carries only attributes.
    protected List<DomainRef> refs;
    @XmlAttribute(name = "type")
    protected ModelDomainKind type;
    @XmlAttribute(name = "packageId", required = true)
    protected String packageId;
    // parentHierarchy is required and kept as raw text. Nothing here splits or checks it.
    @XmlAttribute(name = "parentHierarchy", required = true)
    protected String parentHierarchy;

    /**
     * Gets the value of the baseline property.
     *
     * @return possible object is
     * {@link Baseline }
     *
     */
    public Baseline getBaseline() {
        return baseline;
    }

    /**
     * Sets the value of the baseline property.
     *
     * @param value allowed object is
     * {@link Baseline }
     *
     */
    public void setBaseline(Baseline value) {
        this.baseline = value;
    }

    /**
     * Gets the value of the refs property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the refs property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRefs().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DomainRef }
     *
     *
     */
    public List<DomainRef> getRefs() {
        // Lazy creation keeps this getter from returning null. The returned list is live.
        if (refs == null) {
            refs = new ArrayList<DomainRef>();
        }
        return this.refs;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link ModelDomainKind }
     *
     */
    public ModelDomainKind getType() {
        // A null field means the attribute was absent, and returning LIBRARY applies the schema
        // default. The field itself stays null, so marshalling still omits the attribute.
        if (type == null) {
            return ModelDomainKind.LIBRARY;
        } else {
            return type;
        }
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     * {@link ModelDomainKind }
     *
     */
    public void setType(ModelDomainKind value) {
        // Passing null restores the LIBRARY default on read and drops the attribute on write.
        this.type = value;
    }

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
     * Gets the value of the parentHierarchy property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getParentHierarchy() {
        return parentHierarchy;
    }

    /**
     * Sets the value of the parentHierarchy property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setParentHierarchy(String value) {
        this.parentHierarchy = value;
    }

}
