/*
 * Operations on stored LocationAddress rows: single-row writes, bulk deletes, a full read, a count
 * and the highest id.
 */
package com.lanvitia.peopledesk.roomdatabase;

import java.util.List;

public interface LocationDAO {
    void insert(LocationAddress location);

    void delete(LocationAddress location);

    void update(LocationAddress location);

    void clearTableData();

    void deleteOldData(String ids);

    List<LocationAddress> getAll();

    int countOfData();

    int lastDataIds();
}
