package de.vw.exam.server.data.design.util;

import de.vw.exam.server.data.design.so.ad.AdMeta;
import de.vw.exam.server.data.design.so.cp.CpMeta;
import de.vw.exam.server.data.design.so.gen.GenMeta;
import de.vw.exam.server.data.design.so.sd.SdMeta;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * Writes SOs as XML text, which carries the namespace prefix of the SO's package, and reads them
 * back.
 */
public class SOConverter {

    /**
     * Registers the SO packages under their namespace URIs, so that text of each can be read.
     */
    static {
        for (EPackage soPackage : new EPackage[] {GenMeta.PACKAGE, AdMeta.PACKAGE, SdMeta.PACKAGE, CpMeta.PACKAGE}) {
            EPackage.Registry.INSTANCE.put(soPackage.getNsURI(), soPackage);
        }
    }

    public String serializeSO(EObject so) {
        XMLResource resource = new XMLResourceImpl();
        resource.getContents().add(so);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            resource.save(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            resource.getContents().clear();
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Reads the SO of the given class from the text that a PO holds; null or empty text gives null.
     * Text that can't be read as such an SO throws IllegalArgumentException naming the PO.
     *
     * @param poClass
     *            the class of the PO that holds the text
     * @param idVal
     *            the id of that PO
     */
    public EObject deserializeSO(String text, Class<?> poClass, String idVal, Class<?> soClass) {
        if ((text == null) || text.isEmpty()) {
            return null;
        }
        XMLResource resource = new XMLResourceImpl();
        try {
            resource.load(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), null);
        } catch (IOException | RuntimeException e) {
            throw new IllegalArgumentException(cannotRead(poClass, idVal, soClass), e);
        }
        EObject so = resource.getContents().isEmpty() ? null : resource.getContents().get(0);
        if (!soClass.isInstance(so)) {
            throw new IllegalArgumentException(cannotRead(poClass, idVal, soClass));
        }
        return so;
    }

    private static String cannotRead(Class<?> poClass, String idVal, Class<?> soClass) {
        return "Cannot read the " + soClass.getSimpleName() + " of " + poClass.getSimpleName() + " " + idVal;
    }
}
