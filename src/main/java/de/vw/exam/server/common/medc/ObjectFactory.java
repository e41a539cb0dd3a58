package de.vw.exam.server.common.medc;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the de.vw.exam.server.common.medc package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The namespace must match the one in package-info, and ModelExport is the root element name.
     */
    private final static QName _ModelExport_QNAME = new QName("http://mex.exam.volkswagenag.com", "ModelExport");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: de.vw.exam.server.common.medc
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ModelExport }
     *
     */
    public ModelExport createModelExport() {
        // Plain construction. The lists inside start null and are created on first get.
        return new ModelExport();
    }

    /**
     * Create an instance of {@link ModelDomain }
     *
     */
    public ModelDomain createModelDomain() {
        return new ModelDomain();
    }

    /**
     * Create an instance of {@link DomainRef }
     *
     */
    public DomainRef createDomainRef() {
        return new DomainRef();
    }

    /**
     * Create an instance of {@link ModelConfiguration }
     *
     */
    public ModelConfiguration createModelConfiguration() {
        return new ModelConfiguration();
    }

    /**
     * Create an instance of {@link Baseline }
     *
     */
    public Baseline createBaseline() {
        // Baseline is created here as well, since ModelDomain requires one in the schema.
        return new Baseline();
    }

    /**
     * Create an instance of {@link DomainVersion }
     *
     */
    public DomainVersion createDomainVersion() {
        return new DomainVersion();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ModelExport }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://mex.exam.volkswagenag.com", name = "ModelExport")
    public JAXBElement<ModelExport> createModelExport(ModelExport value) {
        // ModelExport has no root-element annotation, so a document needs this wrapper. A null
        // scope makes this a global element.
        return new JAXBElement<ModelExport>(_ModelExport_QNAME, ModelExport.class, null, value);
    }

}
