package de.vw.exam.server.data.core.hibernate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.persistence.EntityManager;

import org.hibernate.engine.spi.SessionImplementor;

/**
 * The JDBC connection of an entity manager's Hibernate session, so that plain SQL runs in the
 * entity manager's transaction.
 */
public class ConnectionWrapper {

    private final Connection connection;
    private Statement statement;

    public ConnectionWrapper(EntityManager em) {
        this.connection = em.unwrap(SessionImplementor.class).connection();
    }

    public Connection getConnection() {
        return connection;
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException {
        return connection.prepareStatement(sql);
    }

    /**
     * One statement, made on first use.
     */
    public Statement getStatement() throws SQLException {
        if (statement == null) {
            statement = connection.createStatement();
        }
        return statement;
    }
}
