/*
 * Base for export and import jobs that run native SQL over one shared connection and report
 * progress to a job monitor. Each statement's text is chosen for the configured database kind, so
 * one query constant can carry SQL for several databases. executeUpdate first calls nextTask to
 * move progress on, then runs the update and turns an SQLException into an unchecked
 * ServerInternalErrorException that is also logged. Updates and picker-id inserts are followed by
 * TemporaryTables.publishTemporaryTableData on the connection's statement. The progress counter in
 * worked is shared state: each step's amount is reported only when the next step starts.
 */
package de.vw.exam.server.common.util;

import de.vw.exam.server.common.em.ExamEntityManagerProvider;
import de.vw.exam.server.data.core.base.DatabaseKind;
import de.vw.exam.server.data.core.base.DatabaseKindUtil;
import de.vw.exam.server.data.core.base.IDbSql;
import de.vw.exam.server.data.core.base.IDbSqlLogging;
import de.vw.exam.server.data.core.base.QueryUtil;
import de.vw.exam.server.data.core.base.TemporaryTables;
import de.vw.exam.server.data.core.hibernate.ConnectionWrapper;
import de.vw.exam.server.data.design.po.devel.ENativeQueries;
import de.vw.exam.server.data.design.po.devel.ENativeVersioningQueries;
import de.vw.exam.server.shared.common.IJobProgressMonitor;
import de.vw.exam.server.shared.common.callercontext.CallerContext;
import de.vw.exam.server.shared.common.exception.ImportNotPossibleException;
import de.vw.exam.server.shared.common.exception.ServerInternalErrorException;
import de.vw.exam.server.shared.common.log.ExamLogger;
import de.vw.exam.server.shared.common.log.ILogCode;

import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;

import javax.persistence.EntityManager;

import org.eclipse.jdt.annotation.Checks;

public class ExportImportBase {

    protected final ConnectionWrapper conn;
    /**
     * Chooses which dialect's SQL text IDbSql.get returns for every statement run through this
     * class.
     */
    protected final DatabaseKind dbKind;
    protected final IJobProgressMonitor monitor;
    protected final ExamLogger logger;
    protected final ILogCode logCode;

    /**
     * Amount of work announced by the last nextTask call and not yet reported; it stays 0 until
     * the first step is announced.
     */
    private int worked = 0;

    public ExportImportBase(IJobProgressMonitor monitor, ConnectionWrapper conn, DatabaseKind dbKind, ExamLogger logger,
            ILogCode logCode) {
        super();
        this.monitor = monitor;
        this.conn = conn;
        this.dbKind = dbKind;
        this.logger = logger;
        this.logCode = logCode;
    }

    /**
     * Derives the database kind from the current model name in CallerContext, so it must run
     * inside a caller context that has a model.
     */
    public ExportImportBase(IJobProgressMonitor monitor, ConnectionWrapper conn, ExamLogger logger, ILogCode logCode) {
        this(monitor, conn, //
                DatabaseKindUtil.getDbKind(CallerContext.getCurrentModelName()), logger, logCode);
    }

    /**
     * Reports the previous step's work before storing the new amount, so work is credited one step
     * late; for example, nextTask(10,"A") then nextTask(5,"B") reports 10 on the second call, and
     * the 5 waits for a later call. Cancellation is checked before the new message is shown, and a
     * null message skips beginTask.
     */
    protected void nextTask(int willBeWorked, String message) {
        if (worked > 0) monitor.worked(worked);
        worked = willBeWorked;
        monitor.checkCancel();
        if (message != null) monitor.beginTask(message);
    }

    protected static ConnectionWrapper createCurrentConnection() {
        EntityManager em = ExamEntityManagerProvider.getInstance(CallerContext.getSessionIdWithModel())
                .getCurrentEntityManager();
        return new ConnectionWrapper(em);
    }

    /**
     * Logs and returns rather than throws, so callers write "throw processSQLException(...)" and
     * the compiler treats that path as ending.
     */
    protected ServerInternalErrorException processSQLException(String logText, String sql, SQLException e) {
        logger.error(logCode, e, "%s \"%s\"", logText, sql);
        return new ServerInternalErrorException("When executing SQL: " + logText + " \"" + sql + "\"", null, e);
    }

    public PreparedStatement prepareStatement(IDbSql dbSql) throws SQLException {
        final String sql = dbSql.get(dbKind);
        return conn.prepareStatement(sql);
    }

    /**
     * Because no throws clause is declared, ServerInternalErrorException must be unchecked, and
     * callers do not handle SQLException themselves.
     */
    protected int executeUpdate(int willBeWorked, IDbSqlLogging sqlEnum) {
        nextTask(willBeWorked, sqlEnum.logText());
        String sql = sqlEnum.get(dbKind);
        try {
            Statement stmt = conn.getStatement();
            int result = stmt.executeUpdate(sql);
            TemporaryTables.publishTemporaryTableData(stmt);
            return result;
        } catch (SQLException e) {
            throw processSQLException(sqlEnum.logText(), sql, e);
        }
    }

    protected ResultSet executeQuery(IDbSql sql) throws SQLException {
        final String sqlText = sql.get(dbKind);
        return conn.getStatement().executeQuery(sqlText);
    }

    protected void executeScriptLineByLine(String fileName, boolean cutSemicolons) throws IOException {
        // The resource is found relative to the runtime class, so a relative name is resolved in
        // the subclass's package; a missing resource fails here instead of passing null to
        // QueryUtil.
        try (InputStream is = Checks.requireNonNull(getClass().getResourceAsStream(fileName))) {
            QueryUtil.executeScriptLineByLine(is, conn, cutSemicolons, logger, logCode);
        }
    }

    public void persistPickerIds(boolean addConfig) throws SQLException {
        Collection<Long> pickerIds = CallerContext.getPickerIds();
        // The configuration id is added to the collection returned by CallerContext.getPickerIds()
        // itself before all ids are persisted.
        if (addConfig) pickerIds.add(CallerContext.getModelConfigurationId());
        persistPickerIds(pickerIds);
    }

    /**
     * Each id is bound to both parameters of the insert.
     */
    public void persistPickerIds(Collection<Long> pickerIds) throws SQLException {
        final int batchSize = ExamServerConstant.MAX_BATCH_SIZE;
        try (PreparedStatement pStmt = prepareStatement(ENativeVersioningQueries.ADD_PICKER_FOR_CONFIG)) {
            int cnt = 0;
            for (Long id : pickerIds) {
                pStmt.setLong(1, id);
                pStmt.setLong(2, id);
                pStmt.addBatch();
                cnt++;
                // Sends a batch every MAX_BATCH_SIZE rows to bound batch size; with a size of 100,
                // 250 ids would go out as 100, 100, then 50 in the final call.
                if (cnt % batchSize == 0) pStmt.executeBatch();
            }
            // Sends whatever remains, which is an empty batch when the count is an exact multiple
            // of the batch size or the collection is empty.
            pStmt.executeBatch();
        }
        TemporaryTables.publishTemporaryTableData(conn.getStatement());
    }

    public long getElementId(String uuid) throws SQLException {

        try (PreparedStatement pStmtFetchElementId = prepareStatement(ENativeQueries.XMELMT_SELECT_ELEMENT_ID)) {
            pStmtFetchElementId.setString(1, uuid);
            try (ResultSet rs = pStmtFetchElementId.executeQuery()) {
                // An unknown uuid ends the import with ImportNotPossibleException; if several rows
                // match, the first row's id is returned.
                if (!rs.next())
                    throw new ImportNotPossibleException("Element " + uuid + " not found!", null);
                else return rs.getLong("id");
            }
        }
    }

}
