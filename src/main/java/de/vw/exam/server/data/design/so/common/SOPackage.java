package de.vw.exam.server.data.design.so.common;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Builds the EPackage of an SO package in code and is the package's factory: it makes the SO class
 * that each EClass was added with. SOConverter registers the packages.
 */
public class SOPackage extends EFactoryImpl {

    private static final EcoreFactory ECORE = EcoreFactory.eINSTANCE;

    private final EPackage soPackage = ECORE.createEPackage();
    private final Map<EClass, Function<EClass, EObject>> makers = new HashMap<>();

    /**
     * @param name
     *            the package's name, which is also its namespace prefix
     */
    public SOPackage(String name) {
        soPackage.setName(name);
        soPackage.setNsPrefix(name);
        soPackage.setNsURI("http://so.exam.vw.de/" + name);
        soPackage.setEFactoryInstance(this);
    }

    @Override
    public EPackage getEPackage() {
        return soPackage;
    }

    /**
     * Adds a class whose instances the maker makes.
     */
    public EClass addClass(String name, Function<EClass, EObject> maker) {
        EClass eClass = ECORE.createEClass();
        eClass.setName(name);
        soPackage.getEClassifiers().add(eClass);
        makers.put(eClass, maker);
        return eClass;
    }

    /**
     * Adds a string attribute.
     */
    public EAttribute addAttribute(EClass owner, String name) {
        EAttribute attribute = ECORE.createEAttribute();
        attribute.setName(name);
        attribute.setEType(EcorePackage.Literals.ESTRING);
        owner.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    /**
     * Adds a containment reference to any number of the type's instances.
     */
    public EReference addContainment(EClass owner, String name, EClass type) {
        EReference reference = ECORE.createEReference();
        reference.setName(name);
        reference.setEType(type);
        reference.setContainment(true);
        reference.setUpperBound(EReference.UNBOUNDED_MULTIPLICITY);
        owner.getEStructuralFeatures().add(reference);
        return reference;
    }

    @Override
    public EObject create(EClass eClass) {
        Function<EClass, EObject> maker = makers.get(eClass);
        return (maker == null) ? super.create(eClass) : maker.apply(eClass);
    }
}
