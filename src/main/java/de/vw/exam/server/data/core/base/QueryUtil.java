package de.vw.exam.server.data.core.base;

import de.vw.exam.server.data.core.hibernate.ConnectionWrapper;
import de.vw.exam.server.shared.common.exception.ServerInternalErrorException;
import de.vw.exam.server.shared.common.log.ExamLogger;
import de.vw.exam.server.shared.common.log.ILogCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

/**
 * Runs SQL that is not given as an {@link IDbSql}.
 */
public final class QueryUtil {

    private QueryUtil() {
        // only static members
    }

    /**
     * Runs each line of the UTF-8 script as one statement, leaving out blank lines and comments
     * ("--"). A failing line is logged with the code and thrown as ServerInternalErrorException.
     *
     * @param cutSemicolons
     *            whether a trailing semicolon is cut from each line
     */
    public static void executeScriptLineByLine(InputStream is, ConnectionWrapper conn, boolean cutSemicolons,
            ExamLogger logger, ILogCode logCode) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            String sql = line.trim();
            if (sql.isEmpty() || sql.startsWith("--")) continue;
            if (cutSemicolons && sql.endsWith(";")) sql = sql.substring(0, sql.length() - 1);
            try {
                conn.getStatement().execute(sql);
            } catch (SQLException e) {
                logger.error(logCode, e, "When executing script line \"%s\"", sql);
                throw new ServerInternalErrorException("When executing script line \"" + sql + "\"", null, e);
            }
        }
    }
}
