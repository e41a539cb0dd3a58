/*
 * Builds a model export with two domains, a domain reference, and a configuration that has a
 * parent. It writes the export to XML through JAXB and reads it back. A second write must give the
 * same text, and the fields must survive. A domain whose type is left null writes no type
 * attribute and is read back as LIBRARY.
 */
package de.vw.exam.server.common.medc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

public class ModelExportTest {

    private final ObjectFactory factory = new ObjectFactory();

    /**
     * A domain with parent hierarchy "1/" plus its package id and an empty baseline, so the
     * baseline is present after the round trip.
     */
    private ModelDomain domain(String packageId, ModelDomainKind type) {
        ModelDomain domain = factory.createModelDomain();
        domain.setPackageId(packageId);
        domain.setParentHierarchy("1/" + packageId);
        domain.setType(type);
        domain.setBaseline(factory.createBaseline());
        return domain;
    }

    private static String write(JAXBContext context, ModelExport export) throws JAXBException {
        StringWriter out = new StringWriter();
        // The factory wraps the export in a JAXBElement so the marshaller writes it with its root
        // element name.
        context.createMarshaller().marshal(new ObjectFactory().createModelExport(export), out);
        return out.toString();
    }

    @Test
    public void writtenAndReadBack() throws JAXBException {
        ModelExport export = factory.createModelExport();
        ModelDomain logic = domain("100", ModelDomainKind.TEST_LOGIC);
        DomainRef ref = factory.createDomainRef();
        ref.setPackageId("200");
        logic.getRefs().add(ref);
        export.getDomains().add(logic);
        // The type is left null to see what reading makes of it.
        export.getDomains().add(domain("200", null));
        ModelConfiguration config = factory.createModelConfiguration();
        config.setId("3");
        config.setName("Release");
        DomainVersion version = factory.createDomainVersion();
        version.setPackageId("100");
        version.setBaseline("B1");
        config.getDomains().add(version);
        ModelConfiguration parent = factory.createModelConfiguration();
        parent.setId("2");
        parent.setName("Base");
        config.getParent().add(parent);
        export.setConfig(config);

        // The context is built from the ObjectFactory, which makes all the export's types known to
        // it.
        JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
        String xml = write(context, export);
        // A null type writes no attribute at all.
        assertFalse(xml.contains("type=\"LIBRARY\""));
        JAXBElement<ModelExport> read = context.createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml)),
                ModelExport.class);
        ModelExport back = read.getValue();
        // Round trip: writing what was read yields exactly the same XML.
        assertEquals(xml, write(context, back));
        assertEquals(ModelDomainKind.TEST_LOGIC, back.getDomains().get(0).getType());
        assertEquals("200", back.getDomains().get(0).getRefs().get(0).getPackageId());
        assertNotNull(back.getDomains().get(0).getBaseline());
        // The absent attribute comes back as LIBRARY.
        assertEquals(ModelDomainKind.LIBRARY, back.getDomains().get(1).getType());
        assertEquals("Base", back.getConfig().getParent().get(0).getName());
        assertEquals("B1", back.getConfig().getDomains().get(0).getBaseline());
    }
}
