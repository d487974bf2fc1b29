/*
 * Maps one row of the ORMLite table of blocked phone numbers.
 */
package bolo.codeplay.com.bolo.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * One blocked phone number. BlockHelper queries the "phnNumber" column by name.
 */
@DatabaseTable(tableName = "BlockListTable")
public class BlockListTable {

    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField(columnName = "phnNumber")
    private String phnNumber;

    @DatabaseField
    private Date createdOn;

    public String getPhnNumber() {
        return phnNumber;
    }

    public void setPhnNumber(String phnNumber) {
        this.phnNumber = phnNumber;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }
}
