package de.vw.exam.server.data.core.base;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * The temporary tables of the schema, which jobs fill for the statements that follow.
 */
public enum TemporaryTables implements IDbSql {
    XMTMPPICKER;

    /**
     * The statement that refreshes this table's optimizer statistics.
     */
    @Override
    public String get(DatabaseKind dbKind) {
        return (dbKind == DatabaseKind.ORACLE)
                ? "BEGIN DBMS_STATS.GATHER_TABLE_STATS(USER, '" + name() + "'); END;"
                : "ANALYZE TABLE " + name();
    }

    /**
     * Makes the new contents of the temporary tables known to the database, by refreshing their
     * optimizer statistics, so that the following statements are planned for them.
     */
    public static void publishTemporaryTableData(Statement stmt) throws SQLException {
        DatabaseKind dbKind = DatabaseKindUtil.getDbKind(stmt.getConnection());
        for (TemporaryTables table : values()) {
            stmt.execute(table.get(dbKind));
        }
    }
}
