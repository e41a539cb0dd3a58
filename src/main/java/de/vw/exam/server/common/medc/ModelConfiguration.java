package de.vw.exam.server.common.medc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ModelConfiguration complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ModelConfiguration">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="domains" type="DomainVersion" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="parent" type="ModelConfiguration" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="group" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="properties" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cannotBeImported" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModelConfiguration", propOrder = {
        "domains",
        "parent"
})
public class ModelConfiguration {

    // With field access and no annotation, each entry marshals as a repeated "domains" element.
    // propOrder writes all domains before any parent.
    protected List<DomainVersion> domains;
    // Entries are nested ModelConfiguration elements, so the structure is a tree. Each parent may
    // carry its own domains and parents.
    protected List<ModelConfiguration> parent;
    // id and name are required in the schema. The other attributes are optional and stay null when
    // absent.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "group")
    protected String group;
    @XmlAttribute(name = "description")
    protected String description;
    // properties is a single string attribute, and nothing here parses any structure inside it.
    @XmlAttribute(name = "properties")
    protected String properties;
    // Kept as a plain string with no boolean conversion, so callers see the attribute text as
    // written.
    @XmlAttribute(name = "cannotBeImported")
    protected String cannotBeImported;

    /**
     * Gets the value of the domains property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the domains property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDomains().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DomainVersion }
     *
     *
     */
    public List<DomainVersion> getDomains() {
        // The list is created lazily, so this getter never returns null. Until first access the
        // field stays null.
        if (domains == null) {
            domains = new ArrayList<DomainVersion>();
        }
        return this.domains;
    }

    /**
     * Gets the value of the parent property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the parent property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParent().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ModelConfiguration }
     *
     *
     */
    public List<ModelConfiguration> getParent() {
        // Same lazy creation as getDomains. A configuration with no parents yields an empty,
        // mutable list.
        if (parent == null) {
            parent = new ArrayList<ModelConfiguration>();
        }
        return this.parent;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getId() {
        // May return null for an unvalidated document even though id is required.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the group property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getGroup() {
        return group;
    }

    /**
     * Sets the value of the group property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setGroup(String value) {
        this.group = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the properties property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getProperties() {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setProperties(String value) {
        this.properties = value;
    }

    /**
     * Gets the value of the cannotBeImported property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getCannotBeImported() {
        return cannotBeImported;
    }

    /**
     * Sets the value of the cannotBeImported property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setCannotBeImported(String value) {
        this.cannotBeImported = value;
    }

}
