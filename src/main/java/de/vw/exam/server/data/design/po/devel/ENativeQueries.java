package de.vw.exam.server.data.design.po.devel;

import de.vw.exam.server.data.core.base.DatabaseKind;
import de.vw.exam.server.data.core.base.IDbSql;

/**
 * Native queries on the element tables.
 */
public enum ENativeQueries implements IDbSql {

    /** The id, column "id", of the element whose uuid is parameter 1. */
    XMELMT_SELECT_ELEMENT_ID("SELECT ID FROM XMELMT WHERE UUID = ?", "SELECT ID FROM XMELMT WHERE UUID = ?");

    private final String oracleSql;
    private final String h2Sql;

    ENativeQueries(String oracleSql, String h2Sql) {
        this.oracleSql = oracleSql;
        this.h2Sql = h2Sql;
    }

    @Override
    public String get(DatabaseKind dbKind) {
        return (dbKind == DatabaseKind.ORACLE) ? oracleSql : h2Sql;
    }
}
