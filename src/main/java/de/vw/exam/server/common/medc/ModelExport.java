package de.vw.exam.server.common.medc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ModelExport complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ModelExport">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="domains" type="ModelDomain" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="config" type="ModelConfiguration"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModelExport", propOrder = {
        "domains",
        "config"
})
public class ModelExport {

    // This class has no root-element annotation, so it is marshalled as a document through
    // ObjectFactory.createModelExport(value). All domains are written before config, per
    // propOrder.
    protected List<ModelDomain> domains;
    // The schema requires exactly one config, but the field is null when the element is absent and
    // the document is not validated.
    protected ModelConfiguration config;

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
     * {@link ModelDomain }
     *
     *
     */
    public List<ModelDomain> getDomains() {
        // Lazy creation means this never returns null, and changes to the returned list change
        // this export.
        if (domains == null) {
            domains = new ArrayList<ModelDomain>();
        }
        return this.domains;
    }

    /**
     * Gets the value of the config property.
     *
     * @return possible object is
     * {@link ModelConfiguration }
     *
     */
    public ModelConfiguration getConfig() {
        return config;
    }

    /**
     * Sets the value of the config property.
     *
     * @param value allowed object is
     * {@link ModelConfiguration }
     *
     */
    public void setConfig(ModelConfiguration value) {
        this.config = value;
    }

}
