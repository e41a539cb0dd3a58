package de.vw.exam.server.common.util;

import org.supercsv.cellprocessor.CellProcessorAdaptor;
import org.supercsv.util.CsvContext;

/**
 * claims bool column and re-classifies certain values as "1" or "0".
 */
public class BooleanColumnMapper extends CellProcessorAdaptor {

    /**
     * Claim "0" or "1" for bool values; other values are passed through unchanged.
     */
    @Override
    public Object execute(Object value, CsvContext context) {
        // The CSV constants wrap this in NotNull or Optional, so null stops before this cast and
        // switch.
        String val = (String) value;
        switch (val) {
            case "t":
            case "true":
            case "T":
            case "True":
                return "1";
            case "f":
            case "false":
            case "F":
            case "False":
                return "0";
            // Matching is exact, so "TRUE", "yes" or "1" pass through unchanged.
            default:
                return val;
        }
    }

}
