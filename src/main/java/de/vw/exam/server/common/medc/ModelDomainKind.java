package de.vw.exam.server.common.medc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ModelDomainKind.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="ModelDomainKind">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="TEST_LOGIC"/>
 *     &lt;enumeration value="LIBRARY"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "ModelDomainKind")
@XmlEnum
public enum ModelDomainKind {

    TEST_LOGIC,
    LIBRARY;

    /**
     * The XML text equals the constant name, so renaming a constant changes the format.
     */
    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive, so "library" or any unknown text throws IllegalArgumentException,
     * and null throws NullPointerException.
     */
    public static ModelDomainKind fromValue(String v) {
        return valueOf(v);
    }

}
