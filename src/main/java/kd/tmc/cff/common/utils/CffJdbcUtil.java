/*
 * Runs parameterized SQL over JDBC. getConnection builds a connection from three system
 * properties. query opens one, binds the parameters, maps each row through a RowMapper and closes
 * everything before returning the list.
 */
package kd.tmc.cff.common.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain JDBC; the settings cff.db.url, cff.db.user and cff.db.password are system properties.
 */
public class CffJdbcUtil {

    public static Connection getConnection() throws SQLException {
        // Each missing property falls back to a built-in default, so none has to be set before a
        // connection is attempted.
        return DriverManager.getConnection(System.getProperty("cff.db.url", "jdbc:postgresql://localhost:5432/test"),
                System.getProperty("cff.db.user", "postgres"), System.getProperty("cff.db.password", ""));
    }

    public static <T> List<T> query(String sql, RowMapper<T> mapper, Object... params) {
        try (Connection connection = getConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            // JDBC parameters are 1-based, so params[0] binds the first placeholder; every call
            // opens its own connection.
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            List<T> rows = new ArrayList<>();
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    rows.add(mapper.map(resultSet));
                }
            }
            return rows;
        } catch (SQLException e) {
            // Any SQLException from connecting, binding or mapping comes back unchecked as
            // IllegalStateException; a query with no rows gives an empty list.
            throw new IllegalStateException(e);
        }
    }

    /**
     * map reads only the current row; query moves the cursor itself, so an implementation should
     * not call next().
     */
    public interface RowMapper<T> {
        T map(ResultSet resultSet) throws SQLException;
    }
}
