/*
 * ORMLite DAO for entity type T with id type I, built from the entity class; create only delegates
 * to BaseDaoImpl.
 */
package bolo.codeplay.com.bolo.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;

import java.sql.SQLException;

public class CustomDao<T, I> extends BaseDaoImpl<T, I> {

    public CustomDao(Class<T> dataClass) throws SQLException {
        super(dataClass);
    }

    @Override
    public int create(T t) throws SQLException {
        return super.create(t);
    }
}
