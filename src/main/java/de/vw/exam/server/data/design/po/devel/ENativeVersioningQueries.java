package de.vw.exam.server.data.design.po.devel;

import de.vw.exam.server.data.core.base.DatabaseKind;
import de.vw.exam.server.data.core.base.IDbSql;

/**
 * Native queries on the versioning tables.
 */
public enum ENativeVersioningQueries implements IDbSql {

    /**
     * Adds the picker id, bound to both parameters, to the job's temporary picker table unless it is
     * there already.
     */
    ADD_PICKER_FOR_CONFIG(
            "INSERT INTO XMTMPPICKER (ID) SELECT ? FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM XMTMPPICKER WHERE ID = ?)",
            "INSERT INTO XMTMPPICKER (ID) SELECT CAST(? AS BIGINT) WHERE NOT EXISTS (SELECT 1 FROM XMTMPPICKER WHERE ID = ?)");

    private final String oracleSql;
    private final String h2Sql;

    ENativeVersioningQueries(String oracleSql, String h2Sql) {
        this.oracleSql = oracleSql;
        this.h2Sql = h2Sql;
    }

    @Override
    public String get(DatabaseKind dbKind) {
        return (dbKind == DatabaseKind.ORACLE) ? oracleSql : h2Sql;
    }
}
