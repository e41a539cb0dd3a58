/*
 * Runs ExportImportBase jobs and IdGeneratorUtil against an in-memory H2 database registered for
 * the session. The caller context holds picker 2007 and the value 2003. A subclass of the job adds
 * a count query on the job's connection. A recording monitor stores each progress call as text, so
 * tests can check the order of checkCancel, beginTask and worked. The tests cover batched picker
 * ids, element lookup by uuid, running a script, update progress, wrapping of SQL failures and
 * increasing generated ids.
 */
package de.vw.exam.server.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.vw.exam.server.common.em.ExamEntityManagerProvider;
import de.vw.exam.server.common.log.LogCode;
import de.vw.exam.server.data.core.base.DatabaseKind;
import de.vw.exam.server.data.core.base.IDbSqlLogging;
import de.vw.exam.server.data.design.po.generatordata.XmChangeLogEntryPO;
import de.vw.exam.server.shared.common.IJobProgressMonitor;
import de.vw.exam.server.shared.common.callercontext.CallerContext;
import de.vw.exam.server.shared.common.callercontext.VersionPicker;
import de.vw.exam.server.shared.common.exception.ImportNotPossibleException;
import de.vw.exam.server.shared.common.exception.ServerInternalErrorException;
import de.vw.exam.server.shared.common.log.ExamLogger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.Persistence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * An export/import job and the id generator on the current entity manager of the caller's session.
 */
public class DatabaseJobsTest {

    private static final String SESSION = "jobs#s1";

    /**
     * Fixed statements for the update tests. logText is the constant's name, and the monitor
     * receives that name as the task message.
     */
    private enum Sql implements IDbSqlLogging {
        CLEAR_PICKERS("DELETE FROM XMTMPPICKER"),
        BROKEN("DELETE FROM NO_SUCH_TABLE");

        private final String sql;

        Sql(String sql) {
            this.sql = sql;
        }

        @Override
        public String get(DatabaseKind dbKind) {
            return sql;
        }

        @Override
        public String logText() {
            return name();
        }
    }

    private static class Job extends ExportImportBase {
        Job(IJobProgressMonitor monitor) {
            // Must be built after the provider, its entity manager and the caller context exist,
            // because the job takes its connection when it is constructed.
            super(monitor, createCurrentConnection(), ExamLogger.getLogger(DatabaseJobsTest.class), LogCode.JOB_INFO);
        }

        long count(String sql) throws SQLException {
            // Reads the first column of the single result row, which is what COUNT(*) gives.
            try (ResultSet rs = conn.getStatement().executeQuery(sql)) {
                rs.next();
                return rs.getLong(1);
            }
        }
    }

    private final List<String> progress = new ArrayList<>();
    private Job job;

    @Before
    public void open() {
        // An entity manager is created here so there is a current one when the job asks for a
        // connection.
        ExamEntityManagerProvider.createInstance(SESSION, Persistence.createEntityManagerFactory("exam-model",
                Map.of("javax.persistence.jdbc.url", "jdbc:h2:mem:jobs"))).createEntityManager();
        CallerContext.set(SESSION, List.of(new VersionPicker(2007L, 100L, 1, true)), 2003L);
        job = new Job(new IJobProgressMonitor() {
            @Override
            public void worked(int units) {
                progress.add("worked " + units);
            }

            @Override
            public void checkCancel() {
                progress.add("checkCancel");
            }

            @Override
            public void beginTask(String message) {
                progress.add(message);
            }
        });
    }

    @After
    public void close() {
        CallerContext.clear();
        ExamEntityManagerProvider.releaseInstance(SESSION);
    }

    @Test
    public void persistsPickerIdsInBatches() throws SQLException {
        List<Long> ids = new ArrayList<>();
        // 1002 ids, with 500 given twice. The table ends up with 1001 rows, so the repeated id is
        // stored once.
        for (long id = 1; id <= 1001; id++) {
            ids.add(id);
        }
        ids.add(500L);
        job.persistPickerIds(ids);
        assertEquals(1001, job.count("SELECT COUNT(*) FROM XMTMPPICKER"));

        // The boolean form adds the caller context's ids 2003 and 2007: 1001 + 2 = 1003 rows.
        job.persistPickerIds(true);
        assertEquals(1003, job.count("SELECT COUNT(*) FROM XMTMPPICKER"));
        assertEquals(2, job.count("SELECT COUNT(*) FROM XMTMPPICKER WHERE ID IN (2003, 2007)"));
    }

    @Test
    public void findsElementIdByUuid() throws SQLException {
        // Writes the element straight through SQL on the job's connection.
        job.conn.getStatement().executeUpdate("INSERT INTO XMELMT (ID, UUID) VALUES (42, 'uuid-42')");
        assertEquals(42, job.getElementId("uuid-42"));
        try {
            // An unknown uuid throws ImportNotPossibleException.
            job.getElementId("uuid-43");
            fail("unknown uuid");
        } catch (ImportNotPossibleException expected) {
            // not found
        }
    }

    @Test
    public void executesScriptLineByLine() throws Exception {
        // The script, run one statement per line, must leave two rows in SCRIPTED.
        job.executeScriptLineByLine("script.sql", true);
        assertEquals(2, job.count("SELECT COUNT(*) FROM SCRIPTED"));
    }

    @Test
    public void executeUpdateReportsProgress() throws SQLException {
        job.persistPickerIds(List.of(1L, 2L));
        // Trace: each call checks for cancellation and then begins a task named by the SQL's log
        // text. The first call deleted 2 rows and reports its 5 units. The second found no rows
        // and reports no work.
        assertEquals(2, job.executeUpdate(5, Sql.CLEAR_PICKERS));
        job.executeUpdate(3, Sql.CLEAR_PICKERS);
        assertEquals(List.of("checkCancel", "CLEAR_PICKERS", "worked 5", "checkCancel", "CLEAR_PICKERS"), progress);
    }

    @Test
    public void failingStatementIsThrownAsServerError() {
        try {
            // The failing SQL text goes into the message, and the SQLException is kept as the
            // cause.
            job.executeUpdate(1, Sql.BROKEN);
            fail("no such table");
        } catch (ServerInternalErrorException e) {
            assertTrue(e.getMessage().contains("DELETE FROM NO_SUCH_TABLE"));
            assertTrue(e.getCause() instanceof SQLException);
        }
    }

    @Test
    public void generatesIncreasingIds() {
        // Each call draws a new id for the entity class, and a later id is larger than an earlier
        // one.
        long first = IdGeneratorUtil.generateNextId(SESSION, XmChangeLogEntryPO.class);
        assertTrue(IdGeneratorUtil.generateNextId(SESSION, XmChangeLogEntryPO.class) > first);
    }
}
