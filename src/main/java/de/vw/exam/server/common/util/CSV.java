/*
 * Shared SuperCSV cell processors for required or optional cells, plus boolean variants that turn
 * text such as true or F into 1 or 0.
 */
package de.vw.exam.server.common.util;

import org.supercsv.cellprocessor.Optional;
import org.supercsv.cellprocessor.constraint.NotNull;
import org.supercsv.cellprocessor.ift.CellProcessor;

/**
 * Fixed cell processors for CSV exports.
 *
 */
public interface CSV {

    NotNull NOT_NULL = new NotNull();
    Optional OPTIONAL = new Optional();
    CellProcessor BOOLEAN_NOT_NULL = new NotNull(new BooleanColumnMapper());
    CellProcessor BOOLEAN_OPTIONAL = new Optional(new BooleanColumnMapper());
}
