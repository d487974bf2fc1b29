/*
 * Standalone main program that has ORMLite's OrmLiteConfigUtil generate the table configuration
 * file "ormlite_config.txt" for annotated entity classes.
 */
package bolo.codeplay.com.bolo.database.helper;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

public class DatabaseConfigUtil extends OrmLiteConfigUtil {

    public static void main(String[] args) throws IOException, SQLException {
        OrmLiteConfigUtil.writeConfigFile("ormlite_config.txt");
    }
}
